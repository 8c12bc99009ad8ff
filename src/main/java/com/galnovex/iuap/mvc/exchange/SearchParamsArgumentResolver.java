/*
 * Lets Spring MVC controller methods take a SearchParams argument, once this resolver is
 * registered as a custom argument resolver.
 */
package com.galnovex.iuap.mvc.exchange;

import com.galnovex.iuap.mvc.type.SearchParams;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Spring MVC参数解析器,将<code>SearchParams</code>类型的参数交给<code>ParamExchanger</code>构造.
 */
public class SearchParamsArgumentResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        // This is an exact type match, so a subclass of SearchParams is not handled here.
        return SearchParams.class.equals(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        // Each argument is built by its own new exchanger instance.
        return new ParamExchanger(webRequest, parameter).exchange();
    }
}
