// Stands in for com.umeng.umlink.MobclickLink of Umeng's U-Link SDK (not served by any registry).
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {

	//把链接的 path 和 query 参数交给 onLink
	public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		for (String key : uri.getQueryParameterNames()) params.put(key, uri.getQueryParameter(key));
		listener.onLink(uri.getPath(), params);
	}

	//这里没有安装归因服务器：安装参数为空，没有链接
	public static void getInstallParams(Context context, UMLinkListener listener) {
		listener.onInstall(new HashMap<String, String>(), null);
	}
}
