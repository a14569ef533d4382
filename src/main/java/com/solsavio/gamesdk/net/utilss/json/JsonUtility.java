/*
 * Fills plain Java objects from JSON by reflection, walking the target type recursively. Lists are
 * built by their generic element type and String and int are converted directly. Anything else
 * becomes a bean built with its no-argument constructor. Only fields declared on the class itself
 * are set, not inherited ones.
 */
package com.solsavio.gamesdk.net.utilss.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON 与实体类之间的转换
 */
public class JsonUtility {

    /**
     * 按字段名把 JSON 填入实体类。JSON 中没有或为 null 的字段保持默认值，实体类中没有的键被忽略；
     * 字段可以是 String、int、嵌套的实体类或 List（元素类型取字段的泛型参数）。
     *
     * @param type 目标类型，由 ReflectionUtils.discoverType 取得
     * @param json JSON 文本
     * @return 填好的实体对象
     * @throws Exception JSON 格式不对，或值与字段类型不符
     */
    @SuppressWarnings("unchecked")
    public static <T> T createStrongObjectFromJSON(Type type, String json) throws Exception {
        return (T) convert(new JSONTokener(json).nextValue(), type);
    }

    private static Object convert(Object value, Type type) throws Exception {
        // JSON null becomes Java null; fields never arrive here as null because the loop below
        // skips them, but list elements can.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class) {
            JSONArray array = (JSONArray) value;
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<Object>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), elementType));
            }
            return list;
        }
        Class<?> clazz = (Class<?>) type;
        if (clazz == String.class) {
            // Any JSON value becomes its text, so the number 5 yields "5".
            return value.toString();
        }
        if (clazz == int.class || clazz == Integer.class) {
            // Numbers are truncated by intValue, so 3.9 gives 3; a string such as " 12 " is
            // trimmed and parsed to 12.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        }
        JSONObject object = (JSONObject) value;
        // setAccessible allows private constructors, but the class still needs one with no
        // parameters, which non-static inner classes lack.
        Constructor<?> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        for (Field field : clazz.getDeclaredFields()) {
            // Static and synthetic fields are skipped; isNull is also true for a missing key, so
            // absent keys leave field defaults in place.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                    || object.isNull(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            field.set(bean, convert(object.get(field.getName()), field.getGenericType()));
        }
        return bean;
    }

}
