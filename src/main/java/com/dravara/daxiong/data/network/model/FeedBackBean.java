/*
 * Immutable holder of one picked image's path; the path is set once in the constructor and only
 * read afterwards.
 */
package com.dravara.daxiong.data.network.model;

/**
 * An image picked for a feedback, by its local file path.
 */
public class FeedBackBean {

    private final String path;

    public FeedBackBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
