/*
 * Turns the first request value into a BigDecimal, matching only a destination of exactly
 * BigDecimal; null or empty text gives null and unparsable text fails with
 * IllegalArgumentException.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class BigDecimalConvertor extends AbstractConvertor{

    public BigDecimalConvertor() {
    }

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        if(StringUtils.isEmpty(value)) {
            return null;
        } else {
            try {
                // Exponent forms parse too, e.g. "1.5E3" gives 1.5E+3.
                return new BigDecimal(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("value [" + value + "] 不是浮点数格式!", e);
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && destType.equals(BigDecimal.class);
    }
}
