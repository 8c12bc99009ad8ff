/*
 * Points the iuap.multilang.conf.url system property at a temporary XML file and checks how
 * XmlMultiLangProvider reads it. The cases are ordering, the enabled and default flags, whole-id
 * lookup, the classpath fallback, and a bad sequence value.
 */
package com.galnovex.iuap.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnovex.iuap.ml.provider.XmlMultiLangProvider;
import com.galnovex.iuap.ml.vo.LanguageVO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlMultiLangProviderTest {
	private static final String PROPERTY = "iuap.multilang.conf.url";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void clearProperty() {
		// The property is JVM-wide, so leaving it set would feed this file to later tests.
		System.clearProperty(PROPERTY);
	}

	private void configure(String languages) throws Exception {
		// newFile fails if the file already exists, so configure runs at most once per test.
		File file = folder.newFile("multilang.xml");
		Files.write(file.toPath(), ("<languages>" + languages + "</languages>").getBytes(StandardCharsets.UTF_8));
		System.setProperty(PROPERTY, file.getAbsolutePath());
	}

	private static List<String> codes(List<LanguageVO> vos) {
		List<String> codes = new ArrayList<>();
		for (LanguageVO vo : vos) {
			codes.add(vo.getLangCode());
		}
		return codes;
	}

	@Test
	public void enabledLanguagesComeInSequenceOrderWithTheDefault() throws Exception {
		// de_DE is disabled, so the enabled list is en_US (sequence 2) then ja_JP (sequence 3),
		// sorted by sequence rather than by document order.
		configure("<l id='3' langCode='ja_JP' langSequence='3' isEnabled='Y' isDefault='N'/>"
				+ "<l id='1' langCode='de_DE' langSequence='1' isEnabled='N' isDefault='N'/>"
				+ "<l id='2' langCode='en_US' langSequence='2' isEnabled='Y' isDefault='Y'/>");
		XmlMultiLangProvider provider = new XmlMultiLangProvider();
		assertEquals(3, provider.getAllLangVos().size());
		assertEquals(Arrays.asList("en_US", "ja_JP"), codes(provider.getEnableLangVOs()));
		assertEquals("en_US", provider.getDefaultLangVO().getLangCode());
	}

	@Test
	public void idLookupMatchesTheWholeId() throws Exception {
		// Id 11 also starts with 1, so only an exact comparison returns en_US.
		configure("<l id='11' langCode='ja_JP' langSequence='1' isEnabled='Y' isDefault='N'/>"
				+ "<l id='1' langCode='en_US' langSequence='2' isEnabled='Y' isDefault='Y'/>");
		assertEquals("en_US", MultiLangContext.getInstance().getLanguageVoById("1").getLangCode());
	}

	@Test
	public void missingFileFallsBackToTheClasspath() {
		System.setProperty(PROPERTY, new File(folder.getRoot(), "absent.xml").getAbsolutePath());
		// When the file is missing, the classpath copy gives zh_CN then en_US.
		assertEquals(Arrays.asList("zh_CN", "en_US"), codes(new XmlMultiLangProvider().getEnableLangVOs()));
	}

	@Test
	public void nonNumericSequenceGivesNoLanguages() throws Exception {
		configure("<l id='1' langCode='en_US' langSequence='first' isEnabled='Y' isDefault='Y'/>");
		// A non-numeric sequence yields an empty list rather than an exception.
		assertTrue(new XmlMultiLangProvider().getEnableLangVOs().isEmpty());
	}
}
