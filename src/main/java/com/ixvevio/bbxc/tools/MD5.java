/*
 * Hashes the UTF-8 bytes of s with MD5 and prints each of the 16 digest bytes, masked to 0–255, as
 * two lowercase hex digits, so the result always has 32 characters; a null s throws
 * NullPointerException.
 */
package com.ixvevio.bbxc.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//MD5 摘要
public class MD5 {

	//小写的 32 位十六进制 MD5（UTF-8）
	public static String lowMD5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
