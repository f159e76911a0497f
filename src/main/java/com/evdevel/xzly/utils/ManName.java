/*
 * Holds six male given names in a public array.
 */
package com.evdevel.xzly.utils;

/**
 * 随机男性名字
 */
public class ManName {
	public String[] man = { "小明", "小刚", "小龙", "小虎", "小军", "小峰" };
}
