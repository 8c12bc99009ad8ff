/*
 * Parses the first request value into a short for Short or short destinations.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import org.apache.commons.lang3.StringUtils;

public class ShortConvertor extends AbstractConvertor {
    public ShortConvertor() {}

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        boolean isPrimitive = isPrimitive(destType);
        if(StringUtils.isEmpty(value)) {
            // Empty or null text gives 0 for a primitive destination and null for the wrapper.
            return isPrimitive?Short.valueOf((short)0):null;
        } else {
            try {
                // The range is -32768 to 32767, so "40000" fails here and is rethrown as
                // IllegalArgumentException.
                return Short.parseShort(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("value [" + value + "] 不是整数格式!", e);
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && (destType.equals(Short.class) || destType.equals(Short.TYPE));
    }
}
