/*
 * Loads network images into ImageViews through Glide. from(context) wraps the context that each
 * displayImage call passes to Glide.with.
 */
package com.ixvevio.bbxc;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

//网络图片显示：交给 Glide 加载，loadingRes 不为 -1 时加载期间先显示它
public class ImageManager2 {
	private final Context mContext;

	private ImageManager2(Context context) {
		mContext = context;
	}

	public static ImageManager2 from(Context context) {
		return new ImageManager2(context);
	}

	//w、h、fit、cache：调用方只传 0、0、0或1、1，尺寸、缩放和缓存都按控件与 Glide 的默认处理
	public void displayImage(ImageView view, String url, int loadingRes, int w, int h, int fit, int cache) {
		// Only -1 skips the placeholder; any other value is passed to Glide as a drawable resource
		// id.
		if (loadingRes != -1) Glide.with(mContext).load(url).placeholder(loadingRes).into(view);
		else Glide.with(mContext).load(url).into(view);
	}
}
