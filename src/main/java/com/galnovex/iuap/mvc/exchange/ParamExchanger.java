/*
 * Builds a SearchParams from the request parameters whose names start with search_. The handler
 * parameter's FrontModelExchange annotation, if present, names a VO class. A parameter whose
 * stripped name matches a field declared on that class is converted to the field's type through
 * ConvertManager; any other parameter is stored as raw strings. Without the annotation every value
 * stays a String.
 */
package com.galnovex.iuap.mvc.exchange;

import com.galnovex.iuap.mvc.annotation.FrontModelExchange;
import com.galnovex.iuap.mvc.parse.ConvertManager;
import com.galnovex.iuap.mvc.parse.GenericTypeContext;
import com.galnovex.iuap.mvc.type.SearchParams;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.context.request.WebRequest;

/**
 * 参数转换,参数转为<code>SearchParams</code>类型.<br>
 * 注：由于不知道Search参数为什么类型，此处构造参数类需要转由前段进行标注，通过注解<code>FrontModelExchange</code>进行标注，如果找不到此标注，那么参数默认都会转换为字符串.
 */
public class ParamExchanger {

    private MethodParameter methodParameter;

    private static final Logger logger = LoggerFactory.getLogger(ParamExchanger.class);

    private WebRequest request;

    public ParamExchanger(WebRequest webRequest, MethodParameter methodParameter) {
        this.methodParameter = methodParameter;
        this.request = webRequest;
    }

    /**
     * 参数转换
     */
    public SearchParams exchange() {
        // The annotation is read from the method parameter being resolved, not from the method;
        // when it is absent the code only logs at info level and leaves voType null.
        FrontModelExchange frontModelExchange = methodParameter.getParameterAnnotation(FrontModelExchange.class);
        Class<?> voType = null;
        if (frontModelExchange == null) {
            logger.info("请求[[["
                    + Arrays.toString(AnnotatedElementUtils.findMergedAnnotation(methodParameter.getMethod(),
                            RequestMapping.class).value()) + "]]]没有找到"
                    + FrontModelExchange.class.getSimpleName()
                    + "注解，不会进行参数类型转换，SearchParams参数类型默认为"
                    + String.class.getSimpleName() + ".");
        } else {
            voType = frontModelExchange.modelType();
        }

        SearchParams params = new SearchParams();
        Iterator<String> paramNames = this.request.getParameterNames();
        while (paramNames != null && paramNames.hasNext()) {
            // Example: search_age=18&search_age=20 gives propertyName age with values [18, 20]; a
            // parameter named just search_ yields the empty property name.
            String paramName = paramNames.next();
            // 不处理非search_开头的参数值
            if (!paramName.startsWith("search_")) {
                continue;
            }
            // 截掉 search_ 字符串
            String propertyName = paramName.substring("search_".length());
            String[] values = this.request.getParameterValues(paramName);
            // 没有VO类型，按照String处理
            if (voType == null) {
                addParam(params, propertyName, values);
                continue;
            }
            // 判断VO类型，有则利用其字段类型进行转换
            Field field = ReflectUtils.getField(voType, propertyName);
            if (field == null) {
                addParam(params, propertyName, values);
                continue;
            }
            // 进行转换
            convertParam(params, propertyName, values, field);

        }

        return params;
    }

    /**
     * For a List field whose first type argument is a class, that class is published through
     * GenericTypeContext for the converters to read; otherwise the elements stay Strings. The
     * finally block clears it so a pooled thread does not carry it into the next request.
     */
    private void convertParam(SearchParams params, String propertyName, String[] values, Field field) {
        try {
            Class<?> fieldType = field.getType();
            if (List.class.isAssignableFrom(fieldType) && field.getGenericType() instanceof ParameterizedType) {
                // 根据泛型服务进行解析
                Type[] types = ((ParameterizedType) field.getGenericType()).getActualTypeArguments();
                // 取第一个泛型即可
                if (types != null && types.length > 0 && types[0] instanceof Class) {
                    GenericTypeContext.setGenericType((Class<?>) types[0]);
                }
            }
            // fieldType, not the element type, selects the converter; for a List field the element
            // type is visible only through GenericTypeContext. Whatever the chain returns is
            // stored, including the raw String[] when no converter fits.
            Object result = ConvertManager.convertValue(fieldType, values);
            params.addCondition(propertyName, result);
        } finally {
            GenericTypeContext.remove();
        }

    }

    /**
     * Example: ?search_name=a gives condition name="a", while ?search_name=a&search_name=b gives
     * name as the String[] ["a","b"]; a name with no values adds nothing.
     */
    private void addParam(SearchParams params, String propertyName, String[] values) {
        if (values == null || values.length == 0) {
            return;
        }
        // 多个值按数组赋值，一个值按单值赋值
        if (values.length > 1) {
            params.addCondition(propertyName, values);
        } else {
            params.addCondition(propertyName, values[0]);
        }

    }

}
