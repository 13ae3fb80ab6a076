/*
 * Mutable pair of strings for one message row. The time is stored as text, exactly as set, and is
 * never parsed or formatted here.
 */
package com.dravara.daxiong.entity;

/**
 * One row of a message list: the text and its time, from a system or a reward message.
 */
public class MessageItem {

    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
