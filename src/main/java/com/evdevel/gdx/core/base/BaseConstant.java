/*
 * Shared stage size; the screen fields stay 0 until code assigns them.
 */
package com.evdevel.gdx.core.base;

public class BaseConstant {
	// 虚拟舞台大小，所有界面按 960x540 布局
	public static final int BASE_WIDTH = 960;
	public static final int BASE_HEIGHT = 540;
	// 设备屏幕的实际像素，启动时设置
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
}
