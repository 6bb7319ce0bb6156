/*
 * Base activity that sets the UI locale from the application's c_cur_language before any resources
 * exist, then recolours the status bar once the window is created. The locale is read in
 * attachBaseContext, so a change to c_cur_language takes effect for activities attached after it.
 * Subclasses choose their colour by overriding getStatusBarBackgroundColor, which onCreate reads
 * after super.onCreate.
 */
package com.ixvevio.bbxc.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixvevio.bbxc.pubapplication;

import java.util.Locale;

//多语言基类：按 c_cur_language（1 中文 2 英文）设置界面语言，并给状态栏上色
public class LanBaseActivity extends Activity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// applyOverrideConfiguration must run before the first getResources call, which is why it
		// sits here and not in onCreate, where Android would reject it.
		applyOverrideConfiguration(languageConfig(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hook is read after super.onCreate, so the window already carries the theme's colour
		// that the default implementation hands back unchanged.
		setStatusBarBackgroundColor(getStatusBarBackgroundColor());
	}

	//子类覆盖返回自己的状态栏颜色，默认保持主题的颜色
	protected int getStatusBarBackgroundColor() {
		return getWindow().getStatusBarColor();
	}

	protected void setStatusBarBackgroundColor(int color) {
		// A translucent status bar ignores setStatusBarColor, and the colour is only painted while
		// the window draws system bar backgrounds, so clear one flag and add the other before
		// setting the colour.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(color);
	}

	//2 为英文，其余为简体中文
	static Configuration languageConfig(Context base) {
		// Only the locale is filled in; the other fields of a new Configuration stay undefined, so
		// the override changes the language and leaves the rest of the base configuration alone.
		Configuration config = new Configuration();
		// The cast needs the application context to be pubapplication; any value other than 2,
		// such as 0 or 1, gives simplified Chinese.
		config.setLocale(((pubapplication) base.getApplicationContext()).c_cur_language == 2 ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE);
		return config;
	}
}
