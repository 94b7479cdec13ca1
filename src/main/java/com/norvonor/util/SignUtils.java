/*
 * Builds the lowercase hex MD5 of a string's UTF-8 bytes.
 */
package com.norvonor.util;

import java.security.MessageDigest;

/**
 * 签名工具类
 */
public class SignUtils {

	/**
	 * MD5摘要，小写十六进制（UTF-8字节）
	 */
	public static String digest(String source) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(source.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff turns a signed byte into 0..255 so it prints as two hex
				// digits, e.g. byte -1 becomes "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
