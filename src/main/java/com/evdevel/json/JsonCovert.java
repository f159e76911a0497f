/*
 * Converts one value from a request's parameters into a handler parameter type. A missing value or
 * JSON null becomes 0, false or null. Strings are parsed for int and boolean types.
 */
package com.evdevel.json;

import atg.taglib.json.util.JSONObject;

/**
 * 把请求参数中的一个值转换成处理方法的参数类型
 */
public class JsonCovert {
	/**
	 * @param type 参数类型
	 * @param param 收到的param
	 * @param key param中的键，为空时取整个param
	 */
	public static Object covert(Class<?> type, Object param, String key) throws Exception {
		Object value = param;
		if (key != null && key.length() > 0) {
			// A key given with a param that is not a JSONObject yields null, so the default branch
			// below applies.
			value = param instanceof JSONObject ? ((JSONObject) param).opt(key) : null;
		}
		if (value == null || value == JSONObject.NULL) {
			if (type == int.class) {
				return 0;
			} else if (type == boolean.class) {
				return false;
			}
			return null;
		}
		if (type == String.class) {
			return value.toString();
		} else if (type == int.class || type == Integer.class) {
			// A Number is truncated, so 3.9 becomes 3; the string " 42 " is trimmed and then
			// parsed to 42.
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
		} else if (type == boolean.class || type == Boolean.class) {
			return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
		}
		return type.cast(value);
	}
}
