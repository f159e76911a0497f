/*
 * Holds a role's five combat stats and derives a combat-power total from them.
 */
package org.evdevel.xzly.datas;

/**
 * 角色战斗属性: 生命、攻击、防御、速度、命中
 */
public class RoleData {
	private int hp;
	private int att;
	private int def;
	private int spd;
	private int hit;

	public RoleData() {
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getAtt() {
		return att;
	}

	public void setAtt(int att) {
		this.att = att;
	}

	public int getDef() {
		return def;
	}

	public void setDef(int def) {
		this.def = def;
	}

	public int getSpd() {
		return spd;
	}

	public void setSpd(int spd) {
		this.spd = spd;
	}

	public int getHit() {
		return hit;
	}

	public void setHit(int hit) {
		this.hit = hit;
	}

	/**
	 * 战力: the sum of the five stats.
	 */
	public int getZhanli() {
		// For example, hp 100, att 20, def 10, spd 5 and hit 5 give 140; the int sum can overflow
		// for very large stats.
		return hp + att + def + spd + hit;
	}
}
