/*
 * Models a paged server response that Gson fills using the JSON names given in each
 * @SerializedName. It holds a status code, a message, paging fields (total counts, page count,
 * page number, page size, startLine) and a payload of generic type T.
 */
package com.dravara.common.bean;

import com.google.gson.annotations.SerializedName;

public class ResponseBean<T> extends BaseBean {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    String message;
    @SerializedName("counts")
    private int counts;
    @SerializedName("pages")
    private int pages;
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("startLine")
    private String startLine;
    /**
     * Gson needs a parameterized Type naming the concrete T when it deserializes, because erasure
     * leaves only Object here; deserializing with plain ResponseBean.class gives data in Gson's
     * default map or list form.
     */
    @SerializedName("data")
    private T data;

    public int getCounts() {
        return counts;
    }

    public T getData() {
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

    public String getStartLine() {
        return startLine;
    }

    public int getStatus() {
        return status;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setData(T data) {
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

    public void setStartLine(String startLine) {
        this.startLine = startLine;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
