/*
 * Loads language definitions from an XML file and serves them as LanguageVO lists. getAllLangVos
 * reads and parses the file on every call. getEnableLangVOs filters that list to enabled entries
 * and keeps the result per instance. getDefaultLangVO picks from the enabled list and also keeps
 * its pick. Any load failure yields an empty list rather than an exception.
 */
package com.galnovex.iuap.ml.provider;

import com.galnovex.iuap.ml.vo.LanguageVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlMultiLangProvider implements IMultiLangProvider {
	private static final Logger LOGGER = LoggerFactory
			.getLogger(XmlMultiLangProvider.class);
	private static String confFileUrl;
	/**
	 * Cached enabled list; an empty result does not count as cached, so with no enabled languages
	 * the XML is re-read on each call.
	 */
	private LinkedList<LanguageVO> enableLangVOs = null;
	private LanguageVO defultLanguageVO = null;


	/**
	 * Picks the first enabled entry with isDefault set, in langSequence order, so a default that
	 * is disabled is never chosen; if none matches, the field stays null, the scan repeats on the
	 * next call and null is returned.
	 */
	@Override
	public LanguageVO getDefaultLangVO() {
		if (defultLanguageVO == null) {
			LinkedList<LanguageVO> vos = getEnableLangVOs();
			for (int i = 0; i < vos.size(); i++) {
				LanguageVO vo = vos.get(i);
				if (vo.isDefault()) {
					defultLanguageVO = vo;
					break;
				}
			}
		}
		return defultLanguageVO;
	}

	@Override
	public LinkedList<LanguageVO> getEnableLangVOs() {
		if (enableLangVOs == null || enableLangVOs.size() == 0) {
			LinkedList<LanguageVO> filterVos = new LinkedList<LanguageVO>();
			LinkedList<LanguageVO> vos = getAllLangVos();
			for (int i = 0; i < vos.size(); i++) {
				LanguageVO vo = vos.get(i);
				if (vo.isEnabled()) {
					filterVos.add(vo);
				}
			}
			enableLangVOs = filterVos;
		}
		return enableLangVOs;
	}

	@Override
	public LinkedList<LanguageVO> getAllLangVos() {
        LinkedList<LanguageVO> result = new LinkedList<LanguageVO>();
        InputStream in = null;
        try {
            File file = null;
            // Uses the configured path if it names an existing file, otherwise multilang.xml from
            // the context class loader; if neither is found an empty list is returned.
            String confFileUrl = getConfigFilePath();
            if(StringUtils.isNotBlank(confFileUrl)){
            file = new File(confFileUrl);
            }
            if (file != null && file.exists()) {
                in = new FileInputStream(file);
            } else {
                in = Thread.currentThread().getContextClassLoader().getResourceAsStream("multilang.xml");
            }
            if (in == null) {
                return result;
            }
            SAXReader reader = new SAXReader();
            // 禁止解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = reader.read(in);
            Element root = doc.getRootElement();
            List<LanguageVO> eleList = new ArrayList<LanguageVO>();
            // Every child element of the root is read as one language whatever its tag name;
            // missing attributes come back as null.
            List nodes = root.elements();
            Iterator it = nodes.iterator();
            while (it.hasNext()) {
                Element element = (Element) it.next();
                String id = element.attributeValue("id");
                String langCode = element.attributeValue("langCode");
                String dislpayName = element.attributeValue("dislpayName");
                String langSequence = element.attributeValue("langSequence");
                String isEnabled = element.attributeValue("isEnabled");
                String isDefault = element.attributeValue("isDefault");
                LanguageVO vo = new LanguageVO();
                vo.setId(id);
                vo.setLangCode(langCode);
                // A missing or non-numeric langSequence throws NumberFormatException and aborts
                // the whole load, so the catch returns the empty list, not the entries read so
                // far.
                vo.setLangSequence(Integer.parseInt(langSequence));
                vo.setDislpayName(dislpayName);
                // Only the exact string Y counts as true; y, yes or a missing attribute give
                // false.
                boolean enabled = "Y".equals(isEnabled);
                vo.setEnabled(enabled);
                boolean defaulted = "Y".equals(isDefault);
                vo.setDefault(defaulted);
                eleList.add(vo);
            }
            // Collections.sort is stable, so sequences 2,1,2 become 1,2,2 with the two 2s kept in
            // file order.
            Collections.sort(eleList, new Comparator<LanguageVO>() {
                @Override
                public int compare(LanguageVO vo1, LanguageVO vo2) {
                    Integer value1 = vo1.getLangSequence();
                    Integer value2 = vo2.getLangSequence();
                    // 正序
                    return value1.compareTo(value2);
                }
            });
            return new LinkedList<LanguageVO>(eleList);
        } catch (Exception e) {
            LOGGER.error("Fail to load multilang.xml", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LOGGER.error("Fail to Close inputStream", e);
            }
        }
        return result;
    }

	/**
	 * Tries the system property iuap.multilang.conf.url, then the environment variable of that
	 * name, then confFileUrl, stopping at the first non-blank value.
	 */
	private static String getConfigFilePath() {
        String filePath = null;
        if (StringUtils.isBlank(filePath)) {
            filePath = System.getProperty("iuap.multilang.conf.url");
        }
        if (StringUtils.isBlank(filePath)) {
            filePath = System.getenv("iuap.multilang.conf.url");
        }
        if (StringUtils.isBlank(filePath)) {
            filePath = confFileUrl;
        }
        return filePath;
    }
}
