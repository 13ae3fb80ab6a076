package com.dravara.common.bean;

/**
 * The category screen's filter for one gender, kept by AppPreferences as JSON.
 */
public class CategoryFilterBean extends BaseBean {
}
