/*
 * Builds a java.sql.Timestamp from the first request value, given as epoch milliseconds or as
 * date-time text.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import java.sql.Timestamp;

import org.apache.commons.lang3.StringUtils;

public class TimestampConvertor extends AbstractConvertor{

    public TimestampConvertor() {
    }

    public Object convertValue(Class<?> destType, String[] values) {
        String value = values[0];
        if(StringUtils.isEmpty(value)) {
            return null;
        } else {
            // Only unsigned digit strings take this path, so "0" gives the epoch instant and "-5"
            // falls through to the text parse.
            if(StringUtils.isNumeric(value)) {
                return new Timestamp(Long.parseLong(value));
            }
            try {
                // Fractional seconds are kept down to nanoseconds, as in "2020-01-01
                // 10:00:00.123456789"; a date with no time fails.
                return Timestamp.valueOf(value);
            } catch (Exception e) {
                throw new IllegalArgumentException("value [" + value + "] 不支持解析的格式，请将格式调整为毫秒数或者yyyy-MM-dd HH:mm:ss[.fffff]的格式!");
            }
        }
    }

    public boolean suitable(Class<?> destType) {
        return destType != null && destType.equals(Timestamp.class);
    }
}
