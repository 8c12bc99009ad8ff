/*
 * Parses the first request value into an int for Integer or int destinations.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import org.apache.commons.lang3.StringUtils;

public class IntegerConvertor extends AbstractConvertor{

    public IntegerConvertor() {}

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        boolean isPrimitive = isPrimitive(destType);
        if(StringUtils.isEmpty(value)) {
            // Empty or null text gives 0 for a primitive destination and null for the wrapper.
            return isPrimitive?Integer.valueOf(0):null;
        } else {
            try {
                // An optional sign is accepted, but "2147483648" is out of range and "1.0" has a
                // point, so both are rethrown as IllegalArgumentException.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("value [" + value + "] 不是整数格式!", e);
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && (destType.equals(Integer.class) || destType.equals(Integer.TYPE));
    }
}
