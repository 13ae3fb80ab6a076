/*
 * Holds one page of points records from a paged response, with counts, page number, page size,
 * page total, start line, status and message around the Record list. Record equality rests only on
 * createTime. Anything that deduplicates by equals or hashCode, such as a HashSet or
 * List.contains, treats two rows with the same timestamp as one.
 */
package com.dravara.daxiong.data.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.util.List;
import java.util.Objects;

public class PointsDetail extends BaseBean{
    @SerializedName("counts")
    private int counts;
    /**
     * data is null when the key is absent. An empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<Record> data;
    @SerializedName("message")
    private String message;
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * pageNo, pageSize, pages and startLine are stored as received. None of them is checked
     * against the others or against the size of data.
     */
    @SerializedName("pages")
    private int pages;
    @SerializedName("startLine")
    private int startLine;
    @SerializedName("status")
    private int status;

    public int getCounts() {
        return counts;
    }

    public List<Record> getData() {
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

    public void setData(List<Record> data) {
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

    /**
     * Record is a non-static inner class, so each instance holds a reference to an enclosing
     * PointsDetail. Creating one elsewhere needs an outer instance, as in detail.new Record().
     */
    public class Record extends BaseBean{
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("desc")
        private String desc;
        @SerializedName("points")
        private int points;

        /**
         * Two records are equal when their createTime strings match (both may be null). desc and
         * points are ignored, so two rows with the same timestamp count as one.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (o instanceof Record) {
                Record item = (Record) o;
                return Objects.equals(item.createTime, createTime);
            } else return false;
        }

        /**
         * Hashes only createTime, which keeps it consistent with equals so equal records share a
         * hash. A null createTime hashes to 0 through Objects.hashCode.
         */
        @Override
        public int hashCode() {
            return Objects.hashCode(createTime);
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * points has no sign or range rule here; the record keeps whatever int the server sends.
         */
        public int getPoints() {
            return points;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }
}
