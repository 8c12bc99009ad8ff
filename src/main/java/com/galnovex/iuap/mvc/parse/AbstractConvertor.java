/*
 * Base link of the converter chain: each subclass states which types it accepts and how to convert
 * them, and handle either converts or forwards to the next link.
 */
package com.galnovex.iuap.mvc.parse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 抽象转换器,实现转换器模式，进行参数转换
 */
public abstract class AbstractConvertor implements ParamterChain {

    private static final Logger logger = LoggerFactory.getLogger(AbstractConvertor.class);

    private ParamterChain nextParamterChain;

    /**
     * 实现转换功能
     * 如果无法转换，那么交给下一个转换器进行处理
     * 无合适转换器，返回原值，后续再进行转换处理
     * @param destType 参数类型
     * @param value 参数值
     */
    @Override
    public Object handle(Class<?> destType, String[] value) {
        // 匹配自身
        if (suitable(destType)) {
            // Once a link accepts the type, no later link is consulted, even if this one returns
            // null.
            return convertValue(destType, value);
        }
        // 如果自模式不适合，判断下次转换器是否有
        if (nextParamterChain != null) {
            // 子类无法进行转换，交给下次
            return nextParamterChain.handle(destType, value);
        }
        // 【注：】 此时说明所有转换器都不适应，直接返回原始值
        logger.info("没有找到合适的转换器，返回原始值");
        // End of chain with no match: the original String[] is returned unchanged, so callers may
        // receive an array instead of the target type.
        return value;

    }

    /**
     * 转换器值转换
     * @param destType 类型信息
     * @param value    值(默认Springmvc参数值都是String)
     */
    public abstract Object convertValue(Class<?> destType, String[] value);

    /**
     * 判断转换器是否适合
     *
     * @return true - 适合|false - 不适合
     */
    public abstract boolean suitable(Class<?> destType);

    /**
     * False for null; otherwise true only for primitive types such as int, not for wrappers like
     * Integer.
     */
    public boolean isPrimitive(Class<?> destType) {
        if (destType == null) {
            return false;
        }
        return destType.isPrimitive();
    }

    public void setNextParamterChain(ParamterChain nextParamterChain) {
        this.nextParamterChain = nextParamterChain;
    }

    public ParamterChain getNextParamterChain() {
        return nextParamterChain;
    }
}
