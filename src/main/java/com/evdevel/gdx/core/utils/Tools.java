/*
 * Static helpers for date and duration formatting, filling a bean from a JSON object by
 * reflection, changing the case of a first letter, word and character checks, and decimal
 * rounding. getObjectByMap pairs each JSON key with a declared field and its setter, whose name
 * comes from initcap. It then converts the value through get according to the field type.
 */
package com.evdevel.gdx.core.utils;

import atg.taglib.json.util.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
	
	public final static int UPPERCASE = 1;
	public final static int LOWERCASE = 2;
	/**
	 * One shared formatter for the pattern "yyyy-MM-dd" serves both getDateFormat overloads; the
	 * long overload takes milliseconds since the epoch.
	 */
	public final static SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd");
	public static String getDateFormat(long time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return getDateFormat(calendar.getTime());
	}
	public static String getDateFormat(Date date){
		return format.format(date);
	}

	@SuppressWarnings("rawtypes")
	public static Object getObjectByMap(JSONObject map, Class<?> entity) {
		@SuppressWarnings("unchecked")
		Iterator<String> keys = map.keys();
		Object obj = null;
		try {
			// Needs an accessible no-argument constructor. If creating the instance fails, the
			// method returns null; an exception inside a setter stops the loop and returns the
			// object filled so far.
			obj = entity.newInstance();
			while (keys.hasNext()) {
				String key = keys.next();
				// Only fields declared on entity itself are found, and a public setter taking the
				// exact field type must exist. A key without them is skipped, and the other keys
				// still fill the object.
				Field field;
				Method method;
				try {
					field = entity.getDeclaredField(key);
					method = entity.getMethod("set" + Tools.initcap(key, UPPERCASE), field.getType());
				} catch (NoSuchFieldException e) {
					continue;
				} catch (NoSuchMethodException e) {
					continue;
				}
				field.setAccessible(true);
				Class type = field.getType();
				Object value = get(map, key, type);
				// get returns null for unsupported types and unreadable values, so such keys leave
				// the field at its default.
				if (value != null)
					method.invoke(obj, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	/**
	 * Chooses the JSON getter by field type. A char takes the first character of the string value,
	 * and BigDecimal, BigInteger and Timestamp are parsed from the string form. Any exception,
	 * such as a missing key or a bad number, gives null.
	 */
	private static Object get(JSONObject map,String key,Class<?> type) throws Exception{
		try {
			Object val = null;
			// 此处的方法主要是避免因为，其中某个值而导致特例的产生
			// 1.字符串
			if (type.equals(String.class))
				val = map.getString(key);
			// 2.浮点类型
			else if (type.equals(Float.class) || type.equals(float.class))
				val = (float) map.getDouble(key);
			// 3.长整型
			else if (type.equals(Long.class) || type.equals(long.class))
				val = map.getLong(key);
			// 4.整型
			else if (type.equals(Integer.class) || type.equals(int.class))
				val = map.getInt(key);
			// 5.布尔类型
			else if (type.equals(Boolean.class) || type.equals(boolean.class))
				val = map.getBoolean(key);
			// 6.byte类型
			else if (type.equals(Byte.class) || type.equals(byte.class))
				val = (byte) map.getInt(key);
			// 7.char类型
			else if (type.equals(char.class) || type.equals(Character.class))

				val = map.getString(key).charAt(0);
			// 8.十进制浮点
			else if (type.equals(BigDecimal.class))
				val = new BigDecimal(map.getString(key));
			// 9.大整型
			else if(type.equals(BigInteger.class))
				val = new BigInteger(map.getString(key));
			// 10.时间搓类型
			else if (type.equals(Timestamp.class))
				val = Timestamp.valueOf(map.getString(key));
			return val;
		} catch (Exception e) {
		}
		return null;
	}
	/**
	 * 获取时分秒
	 * @param time
	 * @return
	 */
	public static String getTime(long time) {
		// For example, 3723000 ms is 3723 s: that is 1 hour, and the remaining 123 s gives 2
		// minutes and 3 seconds, so the result is "01:02:03". Hours do not wrap at 24.
		long currentSecond  = time / 1000;
		int  hour = (int) (currentSecond / 3600);
		int minute = (int) (currentSecond % 3600);
		int second = minute%60;
		minute = minute/60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}
	

	public static String initcap(String str, int mode) {
		String result = null;
		// Returns null for null or empty input. Mode UPPERCASE uppercases the first character; any
		// other value lowercases it.
		if (str != null && !"".equals(str)) {
			String first = str.substring(0, 1);
			// For example, ("name", UPPERCASE) gives "Name", which getObjectByMap turns into the
			// setter name setName.
			result = str.replaceFirst(first, mode == UPPERCASE ? first.toUpperCase() : first.toLowerCase());
		}
		return result;
	}
	/**
	 * 是否包含敏感字
	 * @param src
	 * @return
	 */
	public static boolean isMinGan(String src){
		boolean mingan = false;
		String[] mingans = MinGanCi.minganci;
		// Returns true if src contains any listed word; the loop checks every word and does not
		// stop at the first match.
		for(String s:mingans){
			if(src.contains(s))
				mingan = true;
		}
		return mingan;
	}
	
	 
	public static boolean isSpecialChar(String str) { 
		// Returns true if at least one character from the bracket class appears anywhere in str.
		String regEx = "[`~!#$%^&*()+=|{}':;',\\[\\].<>/?~!#￥%......&*（）——+|{}【】‘；：”“’.,、?]"; 
		Pattern p=Pattern.compile(regEx);   
		Matcher m=p.matcher(str);  
		return m.find(); 
	}
	/**
	 * 按10的(n-1)次方取整，即保留n-1位小数（n为0时取整）
	 * @param value
	 * @param decimalPlaces
	 * @return
	 */
	public static float round(double value, int decimalPlaces) {
		if (decimalPlaces != 0) {
			String str = "1";
			for (int i = 0; i < decimalPlaces - 1; i++) {
				str += 0;
			}
			int k = Integer.parseInt(str);
			// For example, 3.14159 with 3 places gives k = 100; Math.round(314.159) is 314, and
			// 314 / 100f gives 3.14.
			return Math.round(value * k) / (k * 1.0f);
		}
		// With zero places the value is rounded to a long and returned as a float.
		return Math.round(value);
	}

	
}
