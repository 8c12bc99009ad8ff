/*
 * Parses the first request value into a double for Double or double destinations.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import org.apache.commons.lang3.StringUtils;

public class DoubleConvertor extends AbstractConvertor{

    public DoubleConvertor() {
    }

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        boolean isPrimitive = isPrimitive(destType);
        if(StringUtils.isEmpty(value)) {
            // Empty or null text gives 0.0 for a primitive destination, which cannot hold null,
            // and null for the wrapper.
            return isPrimitive ? Double.valueOf(0.0D) : null;
        } else {
            try {
                // parseDouble also accepts "NaN", "Infinity", exponents like "1e3" and surrounding
                // whitespace.
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("value [" + value + "] 不是浮点数格式!", e);
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && (destType.equals(Double.class) || destType.equals(Double.TYPE));
    }
}
