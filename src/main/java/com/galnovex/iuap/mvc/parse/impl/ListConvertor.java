/*
 * Converts each request value into a List element through ConvertManager, using the element type
 * from GenericTypeContext.
 */
package com.galnovex.iuap.mvc.parse.impl;

import com.galnovex.iuap.mvc.parse.AbstractConvertor;
import com.galnovex.iuap.mvc.parse.ConvertManager;
import com.galnovex.iuap.mvc.parse.GenericTypeContext;

import java.util.ArrayList;
import java.util.List;

public class ListConvertor extends AbstractConvertor{

    public ListConvertor() {
    }

    @Override
    public Object convertValue(Class<?> dest, String[] values) {
        // Null or no values gives null rather than an empty list.
        if(values != null && values.length != 0) {
            // The type is read once, so {"1","2"} becomes two items, each converted to that same
            // type.
            Class<?> genericType = GenericTypeContext.getGenericType();
            List<Object> valueList = new ArrayList<Object>();
            for(String value : values) {
                // Each value is wrapped in a one-element array because the single-value convertors
                // read only values[0].
                valueList.add(ConvertManager.convertValue(genericType, new String[]{value}));
            }

            return valueList;
        } else {
            return null;
        }
    }

    @Override
    public boolean suitable(Class<?> dest) {
        return dest != null && dest.equals(List.class);
    }
}
