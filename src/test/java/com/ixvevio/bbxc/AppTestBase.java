/*
 * Robolectric base for activity tests: each test gets a new MockWebServer whose dispatcher answers
 * by URL path from the replies map, and the application's web domain fields point at it so the
 * app's requests land there. Helpers run the main looper until asynchronous replies arrive, build
 * list XML replies and check the intents the activity under test starts. The map is read on the
 * server's thread when each request arrives, so tests fill it before building an activity, and
 * entries changed mid-test apply to later requests.
 */
package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

//测试基类：应用指向 MockWebServer，每个路径的回复由测试放进 replies，未放的回 404
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected MockWebServer server;
	protected pubapplication app;
	/**
	 * Concurrent because the dispatcher reads it on the server's thread while the test thread
	 * writes it.
	 */
	protected final Map<String, String> replies = new ConcurrentHashMap<String, String>();

	@Before
	public void startServer() throws Exception {
		server = new MockWebServer();
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				String body = replies.get(request.getRequestUrl().encodedPath());
				// Only the encoded path is looked up, so query parameters never choose a reply,
				// and a path with no entry gets 404. The body string is sent as UTF-8, as the
				// header declares.
				return body == null ? new MockResponse().setResponseCode(404)
						: new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8").setBody(body);
			}
		});
		server.start();
		app = (pubapplication) RuntimeEnvironment.getApplication();
		String base = server.url("/").toString();
		app.c_pub_webdomain_m = base.substring(0, base.length() - 1);
		app.c_pub_cur_webmain_m = app.c_pub_webdomain_m;
	}

	@After
	public void stopServer() throws Exception {
		server.shutdown();
	}

	//主线程消息循环跑到条件成立(服务器回复在其他线程到达)，最多 10 秒
	protected boolean waitFor(BooleanSupplier cond) {
		// Each pass idles the main looper so messages posted by worker threads run, then sleeps 20
		// ms so network threads can move on; it returns false on timeout or interrupt and leaves
		// the assertion to the caller.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return true;
			try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
		}
		return false;
	}

	//列表回复：每行是 "tag=value|tag=value"
	protected static String listXml(String root, String... rows) {
		// Example: listXml("hlqj", "a=1|b=2") gives the XML header, then
		// <hlqj><date_count>1</date_count><lists><a>1</a><b>2</b></lists></hlqj>; date_count is
		// the number of rows. Values go in as is, so they must not contain < or &.
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><" + root + "><date_count>" + rows.length + "</date_count>");
		for (String row : rows) {
			sb.append("<lists>");
			for (String kv : row.split("\\|")) {
				// Limit 2 keeps any later '=' inside the value, such as a URL query; an entry with
				// no '=' throws ArrayIndexOutOfBoundsException.
				String[] p = kv.split("=", 2);
				sb.append('<').append(p[0]).append('>').append(p[1]).append("</").append(p[0]).append('>');
			}
			sb.append("</lists>");
		}
		return sb.append("</").append(root).append('>').toString();
	}

	protected Intent nextStarted() {
		// Pops from the application's started-activity queue, so each call uses up one intent;
		// null when none is left.
		return shadowOf(app).getNextStartedActivity();
	}

	protected Intent click(Activity a, int id) {
		// performClick runs the listener at once, so any activity it starts is already queued.
		a.findViewById(id).performClick();
		return nextStarted();
	}

	//打开的界面和附加值(值按字符串比较)
	protected static void assertOpens(Intent it, Class<?> cls, String... kv) {
		assertEquals(cls.getName(), it.getComponent().getClassName());
		// Values are compared through String.valueOf, so an int extra 2 matches "2" and a missing
		// key matches "null".
		for (int i = 0; i < kv.length; i += 2) assertEquals(kv[i], kv[i + 1], String.valueOf(it.getExtras().get(kv[i])));
	}

	//打开的界面和附加值(值连类型一起比较)
	protected static void assertExtras(Intent it, Class<?> cls, Object... kv) {
		assertEquals(cls.getName(), it.getComponent().getClassName());
		Bundle b = it.getExtras();
		// Compared with equals on the stored object, so Integer 2 does not match "2"; keys can be
		// any object and are looked up by toString.
		for (int i = 0; i < kv.length; i += 2) assertEquals(kv[i].toString(), kv[i + 1], b.get(kv[i].toString()));
	}

	protected Intent started() {
		Intent[] it = new Intent[1];
		// The array slot lets the lambda keep the popped intent; it waits up to 10 s for a start
		// that follows an asynchronous reply.
		return waitFor(() -> (it[0] = nextStarted()) != null) ? it[0] : null;
	}

	//带请求码打开的界面，也从已开列表取走
	protected IntentForResult forResult(Activity a) {
		// A start for result is also queued as a plain started activity, so that entry is dropped
		// first to keep later nextStarted calls in step.
		nextStarted();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	//微信 SDK 校验的签名证书，取自 SDK 本身
	protected static String wechatCert() throws Exception {
		// The class file's bytes are read as ISO-8859-1, one char per byte, so the hex text stored
		// in it can be matched by a regex; the first match is returned, and no match fails the
		// test.
		byte[] b = AppTestBase.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class").readAllBytes();
		Matcher m = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(b, "ISO-8859-1"));
		assertTrue(m.find());
		return m.group();
	}

	//返回键：第一次提示，2 秒后复位(每次都复位)，2 秒内第二次结束并退出
	protected void assertBackTwiceExits(Activity a) {
		// Resets the activity's static isExit and hasTask and the recorded killed processes so
		// earlier tests don't carry over; the activity class must declare both static fields.
		ReflectionHelpers.setStaticField(a.getClass(), "isExit", false);
		ReflectionHelpers.setStaticField(a.getClass(), "hasTask", false);
		ShadowProcess.clearKilledProcesses();
		int shown = ShadowToast.shownToastCount();
		// Two rounds of one press each: every press must show the toast, then isExit must drop
		// back to false, which shows the reset runs after each first press.
		for (int i = 1; i <= 2; i++) {
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(shown + i, ShadowToast.shownToastCount());
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertTrue(waitFor(() -> !ReflectionHelpers.<Boolean>getStaticField(a.getClass(), "isExit")));
		}
		// Then a quick pair: the first press only arms the exit, and the second, inside the
		// window, finishes the activity and kills the process.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	//c 的工作线程都已结束(各自的消息循环已退出)
	protected boolean threadsEnded(Class<?> c) {
		// Scans every live thread's stack for a frame whose class is nested in c (its name starts
		// with c's name plus '$'), which covers inner and anonymous classes such as Bbxcmain$1;
		// true once none is left, within 10 s.
		return waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(st -> java.util.Arrays.stream(st)
				.anyMatch(f -> f.getClassName().startsWith(c.getName() + "$"))));
	}
}
