/*
 * Turns the first request value into a BigInteger for a destination of exactly BigInteger, with no
 * size limit, so digit strings too long for a long still parse.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;

public class BigIntConvertor extends AbstractConvertor{

    public BigIntConvertor(){}

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        // Null or empty text yields null, since there is no primitive form to default to.
        if(StringUtils.isEmpty(value)) {
            return null;
        } else {
            try {
                return new BigInteger(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("value [" + value + "] 不是整数格式!", e);
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && destType.equals(BigInteger.class);
    }
}
