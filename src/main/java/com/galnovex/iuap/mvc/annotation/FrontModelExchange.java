package com.galnovex.iuap.mvc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解主要用于SearchParams上，SeachParams中使用string值进行构造，所有可对此参数做解析。
 * 如果没有此注解，那么只会构造为字符串。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER })
@Documented
public @interface FrontModelExchange {
    /**
     * vo类型
     */
    Class<?> modelType();

}
