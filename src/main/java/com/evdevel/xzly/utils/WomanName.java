/*
 * Holds six female given names in a public array.
 */
package com.evdevel.xzly.utils;

/**
 * 随机女性名字
 */
public class WomanName {
	public String[] woman = { "小红", "小芳", "小燕", "小琳", "小雪", "小玉" };
}
