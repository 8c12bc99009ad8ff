/*
 * Parses the first request value into a float for Float or float destinations.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import org.apache.commons.lang3.StringUtils;

public class FloatConvertor extends AbstractConvertor{

    public FloatConvertor() {
    }

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        boolean isPrimitive = isPrimitive(destType);
        if(StringUtils.isEmpty(value)) {
            // Empty or null text gives 0.0 when the destination is primitive and null otherwise.
            return isPrimitive?Float.valueOf(0.0F):null;
        } else {
            try {
                // Values past float range round instead of failing, e.g. "1e39" gives Infinity.
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("value [" + value + "] 不是浮点数格式!", e);
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && (destType.equals(Float.class) || destType.equals(Float.TYPE));
    }
}
