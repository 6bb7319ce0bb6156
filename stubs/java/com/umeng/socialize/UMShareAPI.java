// Stands in for com.umeng.socialize.UMShareAPI of Umeng's share SDK (not served by any registry).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

	private static final UMShareAPI instance = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return instance;
	}

	//ShareAction 在交给平台应用时已回报结果，这里没有要收的回调
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
