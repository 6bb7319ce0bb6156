// Stands in for com.umeng.socialize.ShareAction of Umeng's share SDK (not served by any registry):
// open() lists the platforms and hands the text to the chosen platform's app with ACTION_SEND.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

	private final Activity activity;
	private String text = "";
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	//只把文字交给平台应用，图片和网页不带
	public ShareAction withMedia(UMImage image) {
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void open() {
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) names[i] = label(platforms[i]);
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				share(platforms[which]);
			}
		}).show();
	}

	private void share(SHARE_MEDIA platform) {
		listener.onStart(platform);
		String pkg = platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mobileqq";
		try {
			activity.getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			listener.onError(platform, e);
			return;
		}
		activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg).putExtra(Intent.EXTRA_TEXT, text));
		// onResult fires as soon as the send intent starts, and onCancel is never called; Umeng's
		// SDK reports the outcome after the platform app returns, through
		// UMShareAPI.onActivityResult.
		listener.onResult(platform);
	}

	private static String label(SHARE_MEDIA platform) {
		switch (platform) {
		case SINA: return "新浪微博";
		case QQ: return "QQ";
		default: return "QQ空间";
		}
	}
}
