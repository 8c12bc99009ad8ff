/*
 * Resolves the language list and default language through an IMultiLangProvider, which is taken
 * from the context that ContextHolder returns when there is one and is otherwise built as a new
 * XmlMultiLangProvider. It also maps the caller's locale code from InvocationInfoProxy to a
 * java.util.Locale. getMessage combines the two, looking up a message key in the context for the
 * current locale. Nothing is cached here: every language lookup asks the provider again.
 */
package com.galnovex.iuap.ml;

import com.galnovex.iuap.context.ContextHolder;
import com.galnovex.iuap.context.InvocationInfoProxy;
import com.galnovex.iuap.ml.provider.IMultiLangProvider;
import com.galnovex.iuap.ml.provider.XmlMultiLangProvider;
import com.galnovex.iuap.ml.vo.LanguageVO;

import java.util.LinkedList;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class MultiLangContext {

	private static MultiLangContext instance = null;
	
	/**
	 * The single instance is created on the first call and reused afterwards.
	 */
	public static MultiLangContext getInstance() {
		if (instance == null) {
			synchronized (MultiLangContext.class) {
				instance = new MultiLangContext();
			}
		}
		return instance;
	}
	
	/**
	 * TODO 这里需要解决，详细可参考，IMultiLangProvider的实现类都必须有一个无参默认构造器，或者为单例。
	 * 返回LanguageVO对象列表
	 */
	public LinkedList<LanguageVO> getEnableLangVOs(){
		IMultiLangProvider mlProvider = null;
		if(ContextHolder.getContext()!= null){
			mlProvider = ContextHolder.getContext()
					.getBean(IMultiLangProvider.class);
		}
		// Used when there is no context or the context returns null for the provider type; a new
		// provider object is built on each call.
		if (mlProvider == null) {
			mlProvider = new XmlMultiLangProvider();
		}
		return mlProvider.getEnableLangVOs();
	}

	/**
	 * TODO 这里需要解决，详细可参考，IMultiLangProvider的实现类都必须有一个无参默认构造器，或者为单例。
	 * 返回默认的LanguageVO对象
	 */
	public LanguageVO getDefaultLangVO(){
		IMultiLangProvider mlProvider = null;
		if(ContextHolder.getContext()!= null){
			mlProvider = ContextHolder.getContext()
					.getBean(IMultiLangProvider.class);
		}
		if (mlProvider == null){
			mlProvider = new XmlMultiLangProvider();
		}
		return mlProvider.getDefaultLangVO();
	}

	/**
	 * 返回默认语言 编码
	 */
	public String getDefaultLocaleCode(){
		LanguageVO vo=this.getDefaultLangVO();
		if(null!=vo){
			return vo.getLangCode();
		}

		return null;
	}

	/**
	 * 通过languageCode得到languageVo
	 */
	public LanguageVO getLanguageVoByCode(String langCode) {
		LinkedList<LanguageVO> vos = getEnableLangVOs();
		int i = 0;
		LanguageVO targetVo = null;
		for (; i < vos.size(); i++) {
			String code = vos.get(i).getLangCode();
			// Matches by suffix and stops at the first hit in list order: both "CN" and "zh_CN"
			// match "zh_CN".
			if (code.endsWith(langCode)) {
				targetVo = vos.get(i);
				break;
			}
		}
		return targetVo;
	}

	/**
	 * 通过id得到languageVo
	 */
	public LanguageVO getLanguageVoById(String id) {
		LinkedList<LanguageVO> vos = getEnableLangVOs();
		int i = 0;
		LanguageVO targetVo = null;
		for (; i < vos.size(); i++) {
			String voId = vos.get(i).getId();
			if (voId.equals(id)) {
				targetVo = vos.get(i);
				break;
			}
		}
		return targetVo;
	}

	/**
	 * 获取当前语言locale
	 * @return locale
	 */
	public Locale getCurrentLocale(){
		String locale = InvocationInfoProxy.getLocale();
		if(StringUtils.isBlank(locale)){
			// A blank or missing locale falls back to zh_CN, which maps to
			// Locale.SIMPLIFIED_CHINESE.
			locale = "zh_CN";
		}
		return getLocaleByCode(locale);
	}

	private Locale getLocaleByCode(String langCode){
		Locale result = Locale.SIMPLIFIED_CHINESE;
		// Matching is exact and case-sensitive; any other code, e.g. "zh-CN" or "es_ES", falls to
		// the default SIMPLIFIED_CHINESE.
		switch (langCode){
			case "zh_CN": result = Locale.SIMPLIFIED_CHINESE;break;
			case "zh_TW": result = Locale.TRADITIONAL_CHINESE;break;
			case "en_US": result = Locale.US;break;
			case "en_GB": result = Locale.UK;break;
			case "ko_KR": result = Locale.KOREA;break;
			case "ja_JP": result = Locale.JAPAN;break;
			case "de_DE": result = Locale.GERMANY;break;
			case "fr_FR": result = Locale.FRANCE;break;
			case "it_IT": result = Locale.ITALY;break;
			case "en_CA": result = Locale.CANADA;break;
			case "fr_CA": result = Locale.CANADA_FRENCH;break;
			case "en": result = Locale.ENGLISH;break;
			case "zh": result = Locale.CHINESE;break;
			case "fr": result = Locale.FRENCH;break;
			case "de": result = Locale.GERMAN;break;
			case "it": result = Locale.ITALIAN;break;
			case "ja": result = Locale.JAPANESE;break;
			case "ko": result = Locale.KOREAN;break;
			default: result = Locale.SIMPLIFIED_CHINESE;
		}
		return result;
	}

	public String getMessage(String key,Object[] params){
		Locale locale = this.getCurrentLocale();
		// Unlike the provider lookups, this has no fallback: ContextHolder must already hold a
		// context.
		return ContextHolder.getContext().getMessage(key,params,locale);
	}

}
