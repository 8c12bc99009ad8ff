/*
 * Holds one shared converter chain, wired once in a static initializer with StringConvertor at its
 * head. convertValue is the class's only public method. A conversion walks the links in the order
 * set below until one accepts the type.
 */
package com.galnovex.iuap.mvc.parse;

import com.galnovex.iuap.mvc.parse.impl.BigDecimalConvertor;
import com.galnovex.iuap.mvc.parse.impl.BigIntConvertor;
import com.galnovex.iuap.mvc.parse.impl.BooleanConvertor;
import com.galnovex.iuap.mvc.parse.impl.ByteConvertor;
import com.galnovex.iuap.mvc.parse.impl.DateConvertor;
import com.galnovex.iuap.mvc.parse.impl.DoubleConvertor;
import com.galnovex.iuap.mvc.parse.impl.FloatConvertor;
import com.galnovex.iuap.mvc.parse.impl.IntegerConvertor;
import com.galnovex.iuap.mvc.parse.impl.ListConvertor;
import com.galnovex.iuap.mvc.parse.impl.LongConvertor;
import com.galnovex.iuap.mvc.parse.impl.ShortConvertor;
import com.galnovex.iuap.mvc.parse.impl.StringConvertor;
import com.galnovex.iuap.mvc.parse.impl.TimestampConvertor;

/**
 * 类型转换管理器
 */
public class ConvertManager {

    // 转换器头
    private final static StringConvertor stringConvertor = new StringConvertor();

    static {
        // 初始化
        BigIntConvertor bigIntegerConverter = new BigIntConvertor();
        BigDecimalConvertor bigDecimalConvertor = new BigDecimalConvertor();
        BooleanConvertor booleanConvertor = new BooleanConvertor();
        ByteConvertor byteConvertor = new ByteConvertor();
        DateConvertor dateConvertor = new DateConvertor();
        DoubleConvertor doubleConvertor = new DoubleConvertor();
        FloatConvertor floatConvertor = new FloatConvertor();
        IntegerConvertor integerConvertor = new IntegerConvertor();
        LongConvertor longConvertor = new LongConvertor();
        ShortConvertor shortConvertor = new ShortConvertor();
        TimestampConvertor timestampConvertor = new TimestampConvertor();
        ListConvertor listConvertor = new ListConvertor();

        // 构造转换链
        stringConvertor.setNextParamterChain(bigIntegerConverter);
        // The full chain runs String, BigInt, BigDecimal, Boolean, Byte, Date, Double, Float,
        // Integer, Long, Short, Timestamp, List. The first link whose suitable accepts the type
        // converts it, so where two links accept the same type, the earlier one wins.
        bigIntegerConverter.setNextParamterChain(bigDecimalConvertor);
        bigDecimalConvertor.setNextParamterChain(booleanConvertor);
        booleanConvertor.setNextParamterChain(byteConvertor);
        byteConvertor.setNextParamterChain(dateConvertor);
        dateConvertor.setNextParamterChain(doubleConvertor);
        doubleConvertor.setNextParamterChain(floatConvertor);
        floatConvertor.setNextParamterChain(integerConvertor);
        integerConvertor.setNextParamterChain(longConvertor);
        longConvertor.setNextParamterChain(shortConvertor);
        shortConvertor.setNextParamterChain(timestampConvertor);
        // ListConvertor is the tail and has no next link, so a type it rejects ends the walk and
        // the raw String[] comes back.
        timestampConvertor.setNextParamterChain(listConvertor);
    }

    /**
     * 将字符串值转换为指定类型
     * @param type  要转换的类型值
     * @param values   字符串值
     */
    public static Object convertValue(Class<?> type, String[] values) {
        // The same converter instances serve every caller and thread; the target type and the
        // values are the only inputs passed along the chain.
        return stringConvertor.handle(type, values);
    }

}
