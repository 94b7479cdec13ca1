/*
 * Static helpers for app-level chores: reading the app's version name, checking that external
 * storage is mounted, hiding or showing the soft keyboard for a view, testing strings for a
 * mobile-number shape or for Chinese characters, and copying text to the clipboard. Each method
 * stands alone and keeps no state.
 */
package com.norvonor.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

/**
 * 应用相关工具类
 */
public class AppUtil {

	/**
	 * 获取版本名称（清单的versionName），取不到时返回""
	 */
	public static String getVersionName(Context context) {
		try {
			// Reads versionName from this package's own PackageInfo; flags 0 asks for no extra
			// data.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 存储卡是否挂载
	 */
	public static boolean isSdcardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view's window token selects the window whose keyboard is closed; flags 0 adds no
		// options.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 显示软键盘
	 */
	public static void showSoftInput(View view) {
		// Focus is requested first so the input method has a target to show the keyboard for.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 是否手机号码（1开头的11位数字）
	 */
	public static boolean isMobileNumber(String number) {
		// Requires exactly 11 digits: a 1, a second digit from 3 to 9, then 9 more, so
		// "13812345678" passes but "12345678901" fails on its second digit; null returns false.
		return number != null && Pattern.matches("^1[3-9]\\d{9}$", number);
	}

	/**
	 * 是否含有中文
	 */
	public static boolean containsChinese(String str) {
		// find() succeeds on any single character in the CJK range U+4E00 to U+9FA5, so "abc中" is
		// true and "abc" is false.
		return str != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
	}

	/**
	 * 复制文本到剪贴板
	 */
	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is plain text with a null label.
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}
