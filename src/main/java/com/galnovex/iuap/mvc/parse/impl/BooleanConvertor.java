/*
 * Maps the first request value to a Boolean for Boolean or boolean destinations.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

public class BooleanConvertor extends AbstractConvertor{

    public BooleanConvertor() {
    }

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        // Y or true in any case, or exactly 1, gives TRUE; anything else, including null, "0" and
        // "yes", gives FALSE, so the result is never null.
        return !"Y".equalsIgnoreCase(value) && !"1".equals(value) && !"true".equalsIgnoreCase(value)?Boolean.FALSE:Boolean.TRUE;
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && (destType.equals(Boolean.class) || destType.equals(Boolean.TYPE));
    }
}
