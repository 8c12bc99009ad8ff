/*
 * Exercises the MultiLangContext singleton in three ways: the current locale taken from
 * InvocationInfoProxy, message lookup through the Spring context held by ContextHolder, and the
 * languages shipped on the classpath.
 */
package com.galnovex.iuap.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galnovex.iuap.context.ContextHolder;
import com.galnovex.iuap.context.InvocationInfoProxy;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.context.support.StaticMessageSource;

public class MultiLangContextTest {
	private final MultiLangContext multiLang = MultiLangContext.getInstance();

	@After
	public void reset() {
		// Both are held statically or per thread, so each test clears them to keep the next one
		// independent.
		new ContextHolder().setApplicationContext(null);
		InvocationInfoProxy.reset();
	}

	@Test
	public void currentLocaleFollowsTheRequest() {
		// With no locale set the result is zh_CN, and an unknown code such as xx_YY falls back to
		// it too.
		assertEquals(Locale.SIMPLIFIED_CHINESE, multiLang.getCurrentLocale());
		InvocationInfoProxy.setLocale("en_US");
		assertEquals(Locale.US, multiLang.getCurrentLocale());
		InvocationInfoProxy.setLocale("xx_YY");
		assertEquals(Locale.SIMPLIFIED_CHINESE, multiLang.getCurrentLocale());
	}

	@Test
	public void messageResolvesInTheCurrentLocale() {
		StaticMessageSource messages = new StaticMessageSource();
		messages.addMessage("greeting", Locale.US, "Hello, {0}!");
		messages.addMessage("greeting", Locale.SIMPLIFIED_CHINESE, "Ni hao, {0}!");
		GenericApplicationContext spring = new GenericApplicationContext();
		// Spring looks up the message source by this exact bean name.
		spring.getBeanFactory().registerSingleton("messageSource", messages);
		spring.registerBean(ContextHolder.class);
		// refresh() is what makes Spring call setApplicationContext on ContextHolder.
		spring.refresh();
		assertEquals("Ni hao, Ann!", multiLang.getMessage("greeting", new Object[]{"Ann"}));
		InvocationInfoProxy.setLocale("en_US");
		assertEquals("Hello, Ann!", multiLang.getMessage("greeting", new Object[]{"Ann"}));
	}

	@Test
	public void shippedLanguagesAreFoundByCodeAndId() {
		assertEquals("zh_CN", multiLang.getDefaultLocaleCode());
		assertEquals("English", multiLang.getLanguageVoByCode("en_US").getDislpayName());
		assertEquals("en_US", multiLang.getLanguageVoById("2").getLangCode());
		// A code with no configured language gives null.
		assertNull(multiLang.getLanguageVoByCode("zh_TW"));
	}
}
