/*
 * Contract for reading the available languages: the full list, the enabled subset ordered by
 * langSequence, and the single default language.
 */
package com.galnovex.iuap.ml.provider;

import com.galnovex.iuap.ml.vo.LanguageVO;

import java.util.LinkedList;

public interface IMultiLangProvider {
	/**
	 * 获取所有的多语语种
	 */
	public LinkedList<LanguageVO> getAllLangVos();
	/**
	 * 获取所有启用的语种，按照langSequence升序排列
	 * @return 语种集合
	 */
	public LinkedList<LanguageVO> getEnableLangVOs();

	/**
	 * 获取默认的多语语种
	 */
	public LanguageVO getDefaultLangVO();
}
