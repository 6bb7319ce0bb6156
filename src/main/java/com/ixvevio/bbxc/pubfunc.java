/*
 * Holds the shared OkHttp client and a blocking form-POST helper that turns every failure into one
 * marker string. Asynchronous callers receive their results through OkHttpUrlCallback.
 */
package com.ixvevio.bbxc;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//网络公共函数
public class pubfunc {

	//异步请求的回调：onResponse 收到 200 的返回内容，onFailure 为网络错误或非 200
	public interface OkHttpUrlCallback {
		String onResponse(String result);
		String onFailure(IOException e);
	}

	//各处共用的连接
	static final OkHttpClient http = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
			.readTimeout(20, TimeUnit.SECONDS).build();

	//表单POST，返回服务器内容；服务器出错或网络失败时返回 "http_error_400"
	public static String sendPostRequest(String url, Map<String, String> params, String encoding, int timeout) {
		FormBody.Builder form = new FormBody.Builder(Charset.forName(encoding));
		for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
		// newBuilder shares the base client's connection pool and dispatcher while applying the
		// caller's timeout in seconds to connect, read and write. For example, 10 replaces the
		// shared 10 s connect and 20 s read limits.
		OkHttpClient client = http.newBuilder().connectTimeout(timeout, TimeUnit.SECONDS)
				.readTimeout(timeout, TimeUnit.SECONDS).writeTimeout(timeout, TimeUnit.SECONDS).build();
		try (Response r = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
			// A server reply that is literally the marker text cannot be told apart from a
			// failure.
			return r.isSuccessful() ? r.body().string() : "http_error_400";
		} catch (IOException e) {
			return "http_error_400";
		}
	}
}
