/*
 * Parses the first request value into a long for Long or long destinations.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import org.apache.commons.lang3.StringUtils;

public class LongConvertor extends AbstractConvertor {

    public LongConvertor() {}

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        boolean isPrimitive = isPrimitive(destType);
        if(StringUtils.isEmpty(value)) {
            // Empty or null text gives 0 for a primitive destination and null for the wrapper.
            return isPrimitive?Long.valueOf(0L):null;
        } else {
            try {
                // "9223372036854775808" is one past the long maximum and "1.5" has a point, so
                // both are rethrown as IllegalArgumentException.
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("value [" + value + "] 不是整数格式!", e);
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && (destType.equals(Long.class) || destType.equals(Long.TYPE));
    }
}
