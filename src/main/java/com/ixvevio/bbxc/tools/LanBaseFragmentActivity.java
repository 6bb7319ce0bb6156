package com.ixvevio.bbxc.tools;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

//多语言基类（FragmentActivity 版，ImgPageView 用）：与 LanBaseActivity 相同
public class LanBaseFragmentActivity extends FragmentActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		applyOverrideConfiguration(LanBaseActivity.languageConfig(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarBackgroundColor(getStatusBarBackgroundColor());
	}

	protected int getStatusBarBackgroundColor() {
		return getWindow().getStatusBarColor();
	}

	protected void setStatusBarBackgroundColor(int color) {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(color);
	}
}
