/*
 * Wraps one page of weekly reading results: paging counters, a status code and message, and the
 * WeeklyReadBook entries. Gson builds those entries from the "data" array using the list's generic
 * type. All values are plain ints and strings, read and set without checks, and the class has no
 * toString.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.util.List;

public class WeeklyReadInfo extends BaseBean{

    @SerializedName("counts")
    private int counts;

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("pages")
    private int pages;

    /**
     * startLine is stored apart from pageNo and pageSize; nothing here computes one from the
     * others.
     */
    @SerializedName("startLine")
    private int startLine;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the JSON has no "data" key, so iterating it without a check can throw; an empty
     * array gives an empty list instead.
     */
    @SerializedName("data")
    private List<WeeklyReadBook> data;

    public WeeklyReadInfo() {
    }

    public int getCounts() {
        return counts;
    }

    public List<WeeklyReadBook> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getStartLine() {
        return startLine;
    }

    public int getStatus() {
        return status;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setData(List<WeeklyReadBook> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
