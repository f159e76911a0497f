package org.evdevel.xzly.enums;

/**
 * 场景类型: 主城 / 战场
 */
public enum SceneType {
	CITY, BATTLEFIELD
}
