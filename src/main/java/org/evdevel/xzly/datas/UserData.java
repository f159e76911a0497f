/*
 * Holds one user's account details, currencies, tower and mission progress, win and loss counts
 * and login counters as plain fields. Every setter stores its argument unchecked, so no range is
 * enforced. HeroData.setRoleData reads and writes user_zhanli through the Singleton instance to
 * apply each hero's power change. setQian is the only method with logic of its own: it deducts
 * from one of the two coin balances.
 */
package org.evdevel.xzly.datas;

/**
 * 用户实体
 * 
 *
 */
public class UserData {
	/**
	 * These accessors come before the field declarations they use, which Java allows anywhere in
	 * the class body.
	 */
	public int getEmo_lev() {
		return emo_lev;
	}


	public void setEmo_lev(int emo_lev) {
		this.emo_lev = emo_lev;
	}


	public int getUser_progress() {
		return user_progress;
	}


	public void setUser_progress(int user_progress) {
		this.user_progress = user_progress;
	}

	private int user_progress;
	private int user_id;
	private String user_loginname;
	private String user_nickname;
	private int user_role;
	private int user_exp;
	private int user_lev;
	private int user_city;
	/**
	 * HeroData adds each hero's power difference here rather than recomputing a sum. This value is
	 * right only if every stat change goes through setRoleData with change set to true, and only
	 * once.
	 */
	private int user_zhanli;
	private int user_tili;
	/**
	 * Changed directly by setUser_mcoin, or reduced by setQian when type is 0.
	 */
	private int user_mcoin;
	/**
	 * Changed directly by setUser_hcoin, or reduced by setQian for any type other than 0.
	 */
	private int user_hcoin;
	private int user_yuehun;
	private int user_shengwang;
	private int user_layer;
	private int user_layer1;//爬塔经过
	private int user_mission_id;
	private int user_mission_progress;
	private int user_mission_status;
	private int user_lose;
	private int user_win;
	private int emo_lev;
	private int lingqu_denglu;
	private int lscount;
	private int user_jyrefrash;
	private int denglu_tianshu;
	public int getDenglu_tianshu() {
		return denglu_tianshu;
	}


	public void setDenglu_tianshu(int denglu_tianshu) {
		this.denglu_tianshu = denglu_tianshu;
	}


	public int getUser_jyrefrash() {
		return user_jyrefrash;
	}


	public void setUser_jyrefrash(int user_jyrefrash) {
		this.user_jyrefrash = user_jyrefrash;
	}


	public int getLscount() {
		return lscount;
	}


	public void setLscount(int lscount) {
		this.lscount = lscount;
	}


	public int getLingqu_denglu() {
		return lingqu_denglu;
	}


	public void setLingqu_denglu(int lingqu_denglu) {
		this.lingqu_denglu = lingqu_denglu;
	}


	public int getUser_id() {
		return user_id;
	}


	public String getUser_loginname() {
		return user_loginname;
	}


	public String getUser_nickname() {
		return user_nickname;
	}


	public int getUser_role() {
		return user_role;
	}


	public int getUser_exp() {
		return user_exp;
	}


	public int getUser_lev() {
		return user_lev;
	}


	public int getUser_city() {
		return user_city;
	}


	public int getUser_zhanli() {
		return user_zhanli;
	}


	public int getUser_tili() {
		return user_tili;
	}


	public int getUser_mcoin() {
		return user_mcoin;
	}


	public int getUser_hcoin() {
		return user_hcoin;
	}


	public int getUser_yuehun() {
		return user_yuehun;
	}


	public int getUser_shengwang() {
		return user_shengwang;
	}


	public int getUser_layer() {
		return user_layer;
	}


	public int getUser_layer1() {
		return user_layer1;
	}


	public int getUser_mission_id() {
		return user_mission_id;
	}


	public int getUser_mission_progress() {
		return user_mission_progress;
	}


	public int getUser_mission_status() {
		return user_mission_status;
	}


	public int getUser_lose() {
		return user_lose;
	}


	public int getUser_win() {
		return user_win;
	}


	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}


	public void setUser_loginname(String user_loginname) {
		this.user_loginname = user_loginname;
	}


	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}


	public void setUser_role(int user_role) {
		this.user_role = user_role;
	}


	public void setUser_exp(int user_exp) {
		this.user_exp = user_exp;
	}


	public void setUser_lev(int user_lev) {
		this.user_lev = user_lev;
	}


	public void setUser_city(int user_city) {
		this.user_city = user_city;
	}


	public void setUser_zhanli(int user_zhanli) {
		this.user_zhanli = user_zhanli;
	}


	public void setUser_tili(int user_tili) {
		this.user_tili = user_tili;
	}


	public void setUser_mcoin(int user_mcoin) {
		this.user_mcoin = user_mcoin;
	}


	public void setUser_hcoin(int user_hcoin) {
		this.user_hcoin = user_hcoin;
	}


	public void setUser_yuehun(int user_yuehun) {
		this.user_yuehun = user_yuehun;
	}


	public void setUser_shengwang(int user_shengwang) {
		this.user_shengwang = user_shengwang;
	}


	public void setUser_layer(int user_layer) {
		this.user_layer = user_layer;
	}


	public void setUser_layer1(int user_layer1) {
		this.user_layer1 = user_layer1;
	}


	public void setUser_mission_id(int user_mission_id) {
		this.user_mission_id = user_mission_id;
	}


	public void setUser_mission_progress(int user_mission_progress) {
		this.user_mission_progress = user_mission_progress;
	}


	public void setUser_mission_status(int user_mission_status) {
		this.user_mission_status = user_mission_status;
	}


	public void setUser_lose(int user_lose) {
		this.user_lose = user_lose;
	}


	public void setUser_win(int user_win) {
		this.user_win = user_win;
	}
	/**
	 * Type 0 takes i from user_mcoin, and every other type takes it from user_hcoin. Example:
	 * user_mcoin 100 with setQian(0, 30) leaves 70, while setQian(2, 30) lowers user_hcoin
	 * instead. The balance is not checked, so the result can go below zero, and a negative i adds
	 * coins.
	 */
	public void setQian(int type,int i){
		if(type == 0){
			user_mcoin = user_mcoin -i;
		}else{
			user_hcoin = user_hcoin - i;
		}
	}
}
