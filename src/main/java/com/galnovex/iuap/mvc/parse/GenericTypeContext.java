/*
 * Carries a per-thread element type for List conversion: setGenericType stores it, getGenericType
 * reads it, and remove restores String.class, the default an unset thread also sees.
 */
package com.galnovex.iuap.mvc.parse;

/**
 * 泛型类型包装
 */
public class GenericTypeContext {

    private static final ThreadLocal<Class<?>> genericType = new ThreadLocal<Class<?>>() {
        @Override
        protected Class<?> initialValue() {
            return String.class;
        }
    };

    /**
     * 获取泛型列表的参数类型
     */
    public static Class<?> getGenericType() {
        return genericType.get();
    }

    /**
     * 设置泛型类型值
     */
    public static void setGenericType(Class<?> type) {
        genericType.set(type);
    }


    public static void remove(){
        genericType.remove();
    }

}
