/*
 * Parses the first request value into a byte for Byte or byte destinations.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import org.apache.commons.lang3.StringUtils;

public class ByteConvertor extends AbstractConvertor{

    public ByteConvertor(){}

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        boolean isPrimitive = isPrimitive(destType);
        if(StringUtils.isEmpty(value)) {
            // A primitive field cannot hold null, so empty or null text gives 0 there and null for
            // the wrapper.
            return isPrimitive?Byte.valueOf((byte)0):null;
        } else {
            try {
                // The range is -128 to 127; "128" fails here and is rethrown as
                // IllegalArgumentException.
                return Byte.parseByte(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("value [" + value + "] 不是整数格式!", e);
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && (destType.equals(Byte.class) || destType.equals(Byte.TYPE));
    }
}
