/*
 * Keeps a public word list; the check itself is handed to Tools.isMinGan.
 */
package com.evdevel.gdx.core.utils;

/**
 * 敏感词
 */
public class MinGanCi {
	public static String[] minganci = { "傻逼", "妈的", "操你", "他妈", "管理员", "客服", "GM" };

	/**
	 * 是否包含敏感词
	 */
	public static boolean isMinGan(String src) {
		return Tools.isMinGan(src);
	}
}
