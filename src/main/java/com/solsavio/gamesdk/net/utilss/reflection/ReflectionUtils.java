package com.solsavio.gamesdk.net.utilss.reflection;

import java.lang.reflect.Type;

/**
 * 反射工具
 */
public class ReflectionUtils {

    /**
     * 取得一个类作为 JSON 转换目标时的类型；类中字段的声明类型（含 List 的泛型参数）由
     * JsonUtility 从这里逐层读取。
     */
    public static Type discoverType(Class<?> clazz) {
        return clazz;
    }

}
