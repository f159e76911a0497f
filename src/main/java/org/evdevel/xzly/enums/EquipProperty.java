package org.evdevel.xzly.enums;

/**
 * 装备强化属性, the upper-cased strong_type of an equip
 */
public enum EquipProperty {
	ATTACK, SPEED, DEFENSE, HP, HIT
}
