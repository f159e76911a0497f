package org.evdevel.xzly.datas;

/**
 * 背包实体类
 *
 */

public class BagData {
	/**
	 * Plain holder for one bag row. The fields are package-private, so classes in
	 * org.evdevel.xzly.datas can read and write them without the accessors.
	 */
	int bag_id;
	int user_id;
	int hero_id;
	int goods_lev;
	int goods_code;
	int count;
	
	
	public int getBag_id() {
		return bag_id;
	}
	public int getCount() {
		return count;
	}
	public int getGoods_code() {
		return goods_code;
	}
	public int getGoods_lev() {
		return goods_lev;
	}
	public int getHero_id() {
		return hero_id;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setBag_id(int bagId) {
		bag_id = bagId;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setGoods_code(int goodsCode) {
		goods_code = goodsCode;
	}
	public void setGoods_lev(int goodsLev) {
		goods_lev = goodsLev;
	}
	public void setHero_id(int heroId) {
		hero_id = heroId;
	}
	public void setUser_id(int userId) {
		user_id = userId;
	}
	
}
