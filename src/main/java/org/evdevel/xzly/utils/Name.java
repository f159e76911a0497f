/*
 * An instance field holding four fixed names; each Name gets its own array.
 */
package org.evdevel.xzly.utils;

/**
 * 随机名字库 (XzlyTools.getRandomName)
 */
public class Name {
	public String[] name = { "路人甲", "路人乙", "路人丙", "路人丁" };
}
