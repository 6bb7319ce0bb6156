// Stands in for com.umeng.socialize.bean.SHARE_MEDIA of Umeng's share SDK (not served by any registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, QQ, QZONE
}
