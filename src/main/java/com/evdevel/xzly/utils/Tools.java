/*
 * Static helpers that copy JSON values into beans and bean properties into JSON by reflection,
 * format dates, pick random names and build padded base-36 user names. getObjectByMap finds a
 * public field and a matching setter for each JSON key, converts the raw value through get, then
 * calls the setter. The base-36 digits go into a shared static list, so getTempUserName is
 * synchronized and clears that list first.
 */
package com.evdevel.xzly.utils;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Tools {

	/* 将日期转换成字符串 */
	public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	
    /* 获取JSON的数据方法 */
    private static Object get(JSONObject jb, String field, Class<?> type)
            throws Exception {
        if (type == null || jb == null || field == null) {
            throw new Exception();
        }
        Object object = null;
        // A missing, null or blank field yields "" for String and 0 for int/Integer. Every other
        // type gets null, which makes getObjectByMap skip the setter.
        if (jb.isNull(field) || jb.getString(field).trim().equals("")) {
            if (type.equals(String.class)) {
                object = "";
            } else if (type.equals(Integer.class) || type.equals(int.class)) {
                object = 0;
            }
        } else {
            
            // Any conversion failure is swallowed and null is returned, and so is null for types
            // not listed here; the bean field then keeps its prior value.
            try {
                if (type.equals(String.class)) {
                    object = jb.getString(field);
                } else if (type.equals(Float.class)
                        || type.equals(float.class)) {
                    object = (float) jb.getDouble(field);
                } else if (type.equals(Long.class) || type.equals(long.class)) {
                    object = jb.getLong(field);
                } else if (type.equals(Integer.class)
                        || type.equals(int.class)) {
                    object = jb.getInt(field);
                } else if (type.equals(Boolean.class)
                        || type.equals(boolean.class)) {
                    object = jb.getBoolean(field);
                } else if (type.equals(Byte.class) || type.equals(byte.class)) {
                    object = (byte) jb.getInt(field);
                } else if (type.equals(char.class)
                        || type.equals(Character.class)) {
                    object = jb.getString(field).charAt(0);
                } else if (type.equals(BigDecimal.class)) {
                    object = new BigDecimal(jb.getString(field));
                } else if (type.equals(BigInteger.class)) {
                    object = new BigInteger(jb.getString(field));
                } else if (type.equals(Timestamp.class)) {
                    // Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.f...] form; anything
                    // else throws and ends up as null.
                    object = Timestamp.valueOf(jb.getString(field));
                }

            } catch (Exception e) {
            }
        }
        return object;
    }

	/**
	 * 讲日期转换成字符串
	 * @param date
	 * @return
	 */
	public static String getDateFormat(Date date) {
		// SimpleDateFormat is not thread-safe, so the shared instance is locked around each call.
		synchronized (format) {
			return format.format(date);
		}
	}

	/**
	 * Each name must also be a public field, because getField throws instead of returning null.
	 * Any reflection error ends the loop, so the result holds only the properties read before the
	 * failure.
	 */
	public static JSONObject getJsonObject(Object object,String... fieldNames) {
		JSONObject jsonObject = new JSONObject();
		try {
			Class cz = object.getClass();

			for (String javaName : fieldNames) {

				if (cz.getField(javaName) != null) {
					Method method = cz.getMethod("get"
							+ initcap(javaName)); // 得到方法
					jsonObject.put(javaName, method.invoke(object));
				}

			}

		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * A sex of 1 picks from WomanName.woman and any other value picks from ManName.man; the index
	 * is uniform over the chosen array.
	 */
	public static String getName(int sex) {
		String[] names = null;
		if (sex == 1) {
			WomanName name = new WomanName();
			names = name.woman;
		} else {
			ManName name = new ManName();
			names = name.man;
		}
		int id = new Random().nextInt(names.length);
		return names[id];
	}

	public static Object getObjectByMap(JSONObject map, Class<?> cls) {
		Object object = null;

		Iterator<?> iterator = map.keys();

		try {
			// Needs an accessible no-argument constructor; if that fails, the method returns null.
			object = cls.newInstance();
			while (iterator.hasNext()) {

				String key = (String) iterator.next();
				
				if(key.equals("type"))
					continue;

				// 没有对应字段或set方法的键跳过，其余的键照样赋值
				Class type;
				Method method;
				try {
					type = cls.getField(key).getType();
					method = cls.getMethod("set" + initcap(key),
							type); // 得到方法
				} catch (NoSuchFieldException e) {
					continue;
				} catch (NoSuchMethodException e) {
					continue;
				}
				// A null from get leaves the field untouched. An exception from invoke ends the
				// loop and returns the bean as filled so far.
				Object value = Tools.get(map, key, type);
				if (value != null) {
					method.invoke(object, value);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;

	}

	private static String[] digits = {
		"0","1","2","3","4","5","6","7","8","9","A","B","C",
		"D","E","F","G","H","I","J","K","L","M","N","O","P",
		"Q","R","S","T","U","V","W","X","Y","Z"
	};//数组元素
	private static List<String> parts = new ArrayList<String>();//结果集
	/**
	 * Appends base-36 digits least significant first, recursing on the quotient. For example, 1295
	 * adds "Z" (1295 % 36 = 35), then recurses on 35 and adds "Z" again.
	 */
	private static void parse(int num){
		int x = 0;//36的余数
		int y = 0;//36的余数除外的十进制数值
		x = num % 36;//取36的余数
		y = num / 36;//取36的除数
		parts.add(digits[x]);//结果集加入元素
		if(y != 0){//除数不为0，继续向下分解
			parse(y);
		}
	}
	//对外接口
	public static synchronized String getTempUserName(int id) {
		String result = "";
		parts.clear();//每次对外接口前将结果清空
		parse(id);//分解
		//反向取出分解后的结果值
		for(int n=parts.size()-1;n>=0;n--){
			result += parts.get(n);
		}
		// Pads on the left to at least six characters but never truncates: 1295 gives "ZZ" and
		// then "0000ZZ", and 0 gives "000000".
		while(result.length()<6)
			result = "0" + result;
		return result;

	}
	/* 首字母大写 */
    public static String initcap(String str) {

        // Null or empty input returns null. Otherwise the first character is upper-cased, e.g.
        // "name" becomes "Name".
        if (str == null || "".equals(str)) {
            return null;
        } else {
            // 截取第一个字母
            String first = str.substring(0, 1);
            // 替换第一个字母
            str = str.replaceFirst(first, first.toUpperCase());
        }
        return str;
    }
}
