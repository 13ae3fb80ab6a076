/*
 * A plain holder filled by setters and read back by getters; nothing is checked, so any field left
 * unset reads as null.
 */
package com.dravara.common.bean;

import android.app.Activity;

/**
 * What a ShareDialog shares: a web page (link, title, summary text and thumbnail image), shared
 * from the given activity.
 */
public class ShareInfo {

    /**
     * The activity is held strongly for as long as this object lives.
     */
    private Activity activity;
    private String title;
    private String content;
    /**
     * Image and link are kept as plain strings; nothing here parses or validates them.
     */
    private String imgUrl;
    private String linkUrl;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
