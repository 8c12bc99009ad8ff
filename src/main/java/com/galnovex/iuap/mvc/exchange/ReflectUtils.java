/*
 * Looks up a Field on a class by property name. It builds a name-to-Field map from the class's own
 * declared fields under a lock and consults beanPropMap, keyed by class name, before and after
 * acquiring the lock. Also resolves a class by name, returning null when it cannot be found.
 */
package com.galnovex.iuap.mvc.exchange;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 反射工具类
 */
public class ReflectUtils {


    private static final Map<String, PropertyType> beanPropMap = new ConcurrentHashMap<String, PropertyType>();

    private static final ReentrantLock lock = new ReentrantLock();


    /**
     * 根据Class获取属性名对应的Field
     * 【双重检测】
     */
    public static Field getField(Class<?> clz, String propName) {
        PropertyType propertyType = beanPropMap.get(clz.getName());
        if (propertyType == null) {
            // 【双重检測】
            propertyType = initReflectInfo(clz);
        }

        // Null when the class declares no field of that name, including a field that is only
        // inherited from a superclass.
        return propertyType.getFieldMap().get(propName);
    }


    /**
     * 初始化反射信息
     * 【双重检測】
     */
    private static PropertyType initReflectInfo(Class<?> clz) {
        PropertyType propertyType = beanPropMap.get(clz.getName());
        if (propertyType != null) {
            return propertyType;
        }
        try {
            lock.lock();
            propertyType = beanPropMap.get(clz.getName());
            if (propertyType != null) {
                return propertyType;
            }
            // 反射过程
            propertyType = new PropertyType();
            // getDeclaredFields returns private and static fields too, so any of them can match a
            // property name.
            Field[] fields = clz.getDeclaredFields();
            for (Field field : fields) {
                propertyType.getFieldMap().put(field.getName(), field);
            }

        } finally {
            lock.unlock();
        }

        return propertyType;

    }

    /**
     * 获取名字对应的类Class,不存在返回空
     */
    public static Class<?> findClassByName(String className) {
        try {
            // Class.forName also initializes the class; only ClassNotFoundException maps to null,
            // and linkage errors still propagate.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }


    private static class PropertyType {
        private Map<String, Field> fieldMap = new HashMap<String, Field>();


        public Map<String, Field> getFieldMap() {
            return fieldMap;
        }

        public void setFieldMap(Map<String, Field> fieldMap) {
            this.fieldMap = fieldMap;
        }
    }
}
