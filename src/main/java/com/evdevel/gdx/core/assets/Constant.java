/*
 * Shared constants: the server host and TCP port, success and fail status codes, two point-card
 * type codes, a string code and the role walking speed.
 */
package com.evdevel.gdx.core.assets;

import com.evdevel.gdx.core.base.BaseConstant;

public class Constant extends BaseConstant{
	// 通讯 相关
	public static final String SERVER_HOST = "203.0.113.10";
	public static final int TCP_PORT = 7810;// tcp外网连接端口
	
	// 合法状态
	public static final int SUCCESS = 0;
	// 非法状态
	public static final int FAIL = 1;
	
	// 点卡类型
	public static final int mcoin = 0;
	public static final int hcoin = 1;
	
	public static final String JFDM = "JFDM_PLACEHOLDER";
	public static final int ROLE_WALK_SPEED = 5;
}
