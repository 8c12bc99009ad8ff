/*
 * Copies per-request caller context from cookies into InvocationInfoProxy and the SLF4J MDC,
 * passes the request down the filter chain, and clears both stores once the chain returns or
 * fails. When an Authority header is present, its semicolon-separated name=value pairs are used in
 * place of the real cookies. Known names go to dedicated InvocationInfoProxy setters, three names
 * go to the MDC, and every other name is stored through setParameter. Both stores are
 * thread-bound, so the clearing in the finally block keeps one request's values from reaching the
 * next request on the same thread.
 */
package com.galnovex.iuap.context.filter;

import com.galnovex.iuap.context.InvocationInfoProxy;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class ContextFilter implements Filter {
	private final Logger logger = LoggerFactory.getLogger(getClass());
	private static final String PARAM_SYSID = "u_sysid";  // system id
	private static final String PARAM_TRACEID = "u_traceid"; // trace id
	private static final String PARAM_CALLID = "u_callid";   // call id
	private static final String PARAM_LOCALE = "u_locale";   // user locale
	private static final String PARAM_THEME = "u_theme";     // ui theme
	private static final String PARAM_TIMEZONE = "u_timezone";
	private static final String PARAM_TENANTID = "tenantid";
	private static final String PARAM_USERCODE = "u_usercode";
	private static final String PARAM_TOKEN = "token";
	
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest hrequest = (HttpServletRequest)request;
		HttpServletResponse rp = (HttpServletResponse) response;
		try {
			Cookie[] cookies = hrequest.getCookies();
			// A non-blank Authority header replaces the cookie array entirely, so the request's
			// real cookies are then ignored, even for names the header lacks.
			String authority = hrequest.getHeader("Authority");
			if(StringUtils.isNotBlank(authority)){
				Set<Cookie> cookieSet = new HashSet<>();
				String[] ac= authority.split(";");
				for(String s : ac){
					// Limit 2 keeps any later '=' in the value: "token=a=b" gives key "token" and
					// value "a=b"; a piece with no '=' is skipped.
					String[] cookieArr = s.split("=", 2);
					if(cookieArr.length < 2){
						continue;
					}
					String key = StringUtils.trim(cookieArr[0]);
					String value = StringUtils.trim(cookieArr[1]);
					// A key that the Cookie constructor rejects throws here and is handled by the
					// catch below.
					Cookie cookie = new Cookie(key,value);
					cookieSet.add(cookie);
				}
				// HashSet iteration does not follow the header's order, so if a name repeats,
				// which of its values is applied last is not fixed.
				cookies = cookieSet.toArray(new Cookie[]{});
			}
			if(cookies != null){
				for(Cookie cookie : cookies){
					String cname = cookie.getName();
					String cvalue = cookie.getValue();
					if(cname.equals(PARAM_SYSID)){
						InvocationInfoProxy.setSysid(cvalue);
					}else if(cname.equals(PARAM_TENANTID)){
						InvocationInfoProxy.setTenantid(cvalue);
					}else if(cname.equals(PARAM_USERCODE)){
						// The u_usercode value is stored as the user id.
						InvocationInfoProxy.setUserid(cvalue);
					}else if(cname.equals(PARAM_CALLID)){
						InvocationInfoProxy.setCallid(cvalue);
					}else if(cname.equals(PARAM_TRACEID)){
						InvocationInfoProxy.setTraceid(cvalue);
					}else if(cname.equals(PARAM_LOCALE)){
						InvocationInfoProxy.setLocale(cvalue);
					}else if(cname.equals(PARAM_TIMEZONE)){
						InvocationInfoProxy.setTimeZone(cvalue);
					}else if(cname.equals(PARAM_TOKEN)){
						InvocationInfoProxy.setToken(cvalue);
					}else if(cname.equals(PARAM_THEME)){
						InvocationInfoProxy.setTheme(cvalue);
					}else if(cname.equals("current_tenant_id")){
						MDC.put("current_tenant_id",cvalue);
					}else if(cname.equals("current_user_name")){
						MDC.put("current_user_name",cvalue);
					}else if(cname.equals("X-traceId")){
						MDC.put("X-traceId",cvalue);
					} else {
						// Unrecognised names are kept as generic parameters rather than dropped.
						InvocationInfoProxy.setParameter(cname, cvalue);
					}
				}
			}
			chain.doFilter(request, response);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			// The error body is written only if nothing has been sent yet; the exception is
			// rethrown either way so the container also sees it.
			if(!rp.isCommitted()){
				rp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				rp.getWriter().write("get InvocationInfo error:"  + e.getMessage());
			}
			throw new RuntimeException("get InvocationInfo error!", e);
		} finally {
			clear();
		}
	}

	/**
	 * clear InvocationInfoProxy and the MDC entries set by this filter
	 */
	private void clear() {
		InvocationInfoProxy.reset();
		MDC.remove("current_user_name");
		MDC.remove("X-traceId");
		MDC.remove("current_tenant_id");
	}

	@Override
	public void destroy() {
		
	}

}
