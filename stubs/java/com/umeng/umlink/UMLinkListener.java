// Stands in for com.umeng.umlink.UMLinkListener of Umeng's U-Link SDK (not served by any registry).
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
	void onLink(String path, HashMap<String, String> queryParams);

	void onInstall(HashMap<String, String> queryParams, Uri appData);

	void onError(String msg);
}
