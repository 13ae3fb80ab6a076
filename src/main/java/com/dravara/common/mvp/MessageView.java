/*
 * Implemented by screens that report a page name of their own.
 */
package com.dravara.common.mvp;

/**
 * A screen that names itself in reports.
 */
public interface MessageView {

    String getPageName();
}
