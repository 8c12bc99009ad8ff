package com.galnovex.iuap.mvc.parse;

/**
 * 参数转换链，实现职责链模式进行转换
 */
public interface ParamterChain {

    /**
     * 参数转换处理
     * @param destType 目标类型
     * @param value    原始值(均为字符串值)
     */
    Object handle(Class<?> destType, String[] value);
}
