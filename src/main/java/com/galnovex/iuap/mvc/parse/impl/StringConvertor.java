/*
 * Passes the first request value through unchanged for String destinations.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

public class StringConvertor extends AbstractConvertor{

    public StringConvertor() {
    }

    public Object convertValue(Class<?> destType, String[] values) {
        // Null and empty text come back as they are, with no default put in their place.
        return values[0];
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && destType.equals(String.class);
    }
}
