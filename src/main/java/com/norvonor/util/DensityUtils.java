/*
 * Converts dp to pixels: dp times display density plus 0.5, then truncated, so 3dp at density 1.5
 * gives 5.
 */
package com.norvonor.util;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public class DensityUtils {

	/**
	 * dp转px（四舍五入）
	 */
	public static int dp2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
