/*
 * Shared integer codes for status results, coin kinds, battle kinds and back messages. Values
 * repeat between groups (SUCCESS, mcoin and NORMAL are all 0), so a code only has meaning within
 * its group.
 */
package com.evdevel.xzly.utils;

public class Constant {

	 public static final String JFDM="616816012013";
	 public static final String QYDM="772168";
	 public static final int hcoin=0x001;
	 public static final int mcoin=0x000;
	 public static final int SUCCESS=0x000;
	 public static final int FAIL=0x001;
	 public static final int NOLOGIN=0x002;
	 /**
	  * Declared as Object, so it holds an autoboxed Integer rather than an int constant.
	  */
	 public static final Object EXCEPTION=0x003;
	 
	 public static final int NORMAL=0x000;//普通战斗
	 public static final int PK=0x001;//PK
	 public static final int JINGYING=0x002;//精英战斗
	 public static final int TIAOZHAN=0x003;//挑战战斗
	 
	 
	 public static final int BACK_MSG_PAR_EXEP = -1; // 参数异常
		public static final int BACK_MSG_NOLOGIN = -2; // 需要重新登录
}
