/*
 * FragmentActivity variant that applies the same locale override, reusing languageConfig so both
 * base classes map c_cur_language the same way; it does not recolour the status bar.
 */
package com.ixvevio.bbxc.tools;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

//多语言基类（FragmentActivity 版，ImgPageView 用）：与 LanBaseActivity 一样按 c_cur_language 设置界面语言
public class LanBaseFragmentActivity extends FragmentActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		applyOverrideConfiguration(LanBaseActivity.languageConfig(newBase));
	}
}
