/*
 * Keeps each request's caller values in per-thread maps. Setters store a string under a fixed key,
 * getters read it back, and a key that was never set reads as null. Named values and free
 * parameters live in separate maps, so a parameter called "sysid" never shadows getSysid(). Values
 * stay on the thread until reset() is called, so the code that sets them must call reset() when
 * the request ends, or a pooled thread hands them to the next request.
 */
package com.galnovex.iuap.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Caller context of the request that runs on the current thread, as ContextFilter stores it.
 * Free parameters are kept apart from the named values; reset() empties both for the next request.
 */
public class InvocationInfoProxy {
	/**
	 * withInitial means get() never returns null, and after remove() the next access starts a new
	 * empty map.
	 */
	private static final ThreadLocal<Map<String, String>> values = ThreadLocal.withInitial(HashMap::new);
	private static final ThreadLocal<Map<String, String>> parameters = ThreadLocal.withInitial(HashMap::new);

	public static String getSysid() {
		return values.get().get("sysid");
	}

	public static void setSysid(String sysid) {
		values.get().put("sysid", sysid);
	}

	public static String getTenantid() {
		return values.get().get("tenantid");
	}

	public static void setTenantid(String tenantid) {
		values.get().put("tenantid", tenantid);
	}

	public static String getUserid() {
		return values.get().get("userid");
	}

	public static void setUserid(String userid) {
		values.get().put("userid", userid);
	}

	public static String getCallid() {
		return values.get().get("callid");
	}

	public static void setCallid(String callid) {
		values.get().put("callid", callid);
	}

	public static String getTraceid() {
		return values.get().get("traceid");
	}

	public static void setTraceid(String traceid) {
		values.get().put("traceid", traceid);
	}

	public static String getLocale() {
		return values.get().get("locale");
	}

	public static void setLocale(String locale) {
		values.get().put("locale", locale);
	}

	public static String getTimeZone() {
		return values.get().get("timezone");
	}

	public static void setTimeZone(String timeZone) {
		values.get().put("timezone", timeZone);
	}

	public static String getToken() {
		return values.get().get("token");
	}

	public static void setToken(String token) {
		values.get().put("token", token);
	}

	public static String getTheme() {
		return values.get().get("theme");
	}

	public static void setTheme(String theme) {
		values.get().put("theme", theme);
	}

	public static String getParameter(String name) {
		return parameters.get().get(name);
	}

	public static void setParameter(String name, String value) {
		parameters.get().put(name, value);
	}

	/**
	 * clear all values of the current thread
	 */
	public static void reset() {
		// remove() drops the thread's map entirely rather than emptying it, and the next access
		// builds a fresh one.
		values.remove();
		parameters.remove();
	}
}
