/*
 * Builds a java.util.Date from the first request value, given either as epoch milliseconds or as
 * date-time text.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class DateConvertor extends AbstractConvertor{

    public DateConvertor() {
    }

    @Override
    public Object convertValue(Class<?> dest, String[] values) {
        String value = values[0];
        if(StringUtils.isEmpty(value)) {
            return null;
        } else {
            // Only unsigned digit strings count, so "1500000000000" becomes that instant and "-5"
            // falls through to the text parse.
            if(StringUtils.isNumeric(value)) {
                return new Date(Long.parseLong(value));
            }
            try {
                // The text needs both a date and a time, so "2020-01-01" alone fails; getTime
                // yields a plain Date rather than a Timestamp.
                return new Date(Timestamp.valueOf(value).getTime());
            } catch (Exception e) {
                throw new IllegalArgumentException("value [" + value + "] 不支持解析的格式，请将格式调整为毫秒数或者yyyy-MM-dd HH:mm:ss[.fffff]的格式!");
            }
        }
    }

    @Override
    public boolean suitable(Class<?> dest) {
        return dest != null && dest.equals(Date.class);
    }
}
