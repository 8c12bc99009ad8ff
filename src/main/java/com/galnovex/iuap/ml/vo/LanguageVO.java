/*
 * Plain bean describing one configured language: its id, code, display name, position, and whether
 * it is enabled or the default.
 */
package com.galnovex.iuap.ml.vo;

/**
 * 多语语种
 */
public class LanguageVO {
	private String id;
	private String langCode;
	private String dislpayName;
	/**
	 * This is the ordering key: the provider tests expect enabled languages to be listed by this
	 * value, not in configuration order.
	 */
	private int langSequence;
	private boolean enabled;
	/**
	 * The accessors are isDefault()/setDefault(), so bean tools see this property as "default".
	 */
	private boolean isDefault;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public String getDislpayName() {
		return dislpayName;
	}

	public void setDislpayName(String dislpayName) {
		this.dislpayName = dislpayName;
	}

	public int getLangSequence() {
		return langSequence;
	}

	public void setLangSequence(int langSequence) {
		this.langSequence = langSequence;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
}
