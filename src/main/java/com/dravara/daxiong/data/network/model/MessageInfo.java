/*
 * Wraps one paged message response: a status and a message, paging figures (page number, page
 * size, page count, start row, total count) and a list of items of type T. The inner RewardMsg and
 * SystemMsg types describe two kinds of message item. Gson fills the generic data list with T
 * objects only when it is given the full parameterized type, for example through a TypeToken; with
 * the raw class it cannot know T.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.util.List;

public class MessageInfo<T> extends BaseBean {

    /**
     * 状态
     */
    @SerializedName("status")
    private int status;
    /**
     * 提示消息
     */
    @SerializedName("message")
    private String message;
    /**
     * 页码
     */
    @SerializedName("pageNo")
    private int pageNo;
    /**
     * 单页容量
     */
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * 总页数
     */
    @SerializedName("pages")
    private int pages;
    /**
     * 启始行
     */
    @SerializedName("startLine")
    private int startLine;
    /**
     * 数据列表
     */
    @SerializedName("data")
    private List<T> data;
    /**
     * 总条目数
     */
    @SerializedName("counts")
    private int counts;

    public int getCounts() {
        return counts;
    }

    /**
     * Returns the list as parsed, or null if the data key is missing. Its elements have the right
     * type only if Gson was given the full parameterized type.
     */
    public List<T> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The paging values are stored exactly as received; nothing here derives pages from counts and
     * pageSize or checks that the values agree.
     */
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

    /**
     * Raw status code; this class does not say which values mean success.
     */
    public int getStatus() {
        return status;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setData(List<T> data) {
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
     * An inner class, so creating one with new needs an enclosing MessageInfo instance. isRead is
     * an int flag, and time is an unparsed string.
     */
    public class RewardMsg {
        /**
         * 用户Id
         */
        @SerializedName("accountId")
        private int accountId;
        /**
         * 消息Id
         */
        @SerializedName("id")
        private int id;
        /**
         * 是否已读
         */
        @SerializedName("isRead")
        private int isRead;
        /**
         * 发送的消息
         */
        @SerializedName("msg")
        private String msg;
        /**
         * 发送时间
         */
        @SerializedName("time")
        private String time;

        public int getAccountId() {
            return accountId;
        }

        public int getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Also an inner class. Its isDelete and sendStatus flags are raw ints with no meaning assigned
     * here, and time is kept as text.
     */
    public class SystemMsg {
        /**
         * 系统消息ID
         */
        @SerializedName("id")
        private int id;
        /**
         * 系统消息是否删除
         */
        @SerializedName("isDelete")
        private int isDelete;
        /**
         * 系统消息内容
         */
        @SerializedName("messageContent")
        private String messageContent;
        /**
         * 系统消息发送状态
         */
        @SerializedName("sendStatus")
        private int sendStatus;
        /**
         * 系统消息发送时间
         */
        @SerializedName("time")
        private String time;

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public int getSendStatus() {
            return sendStatus;
        }

        public String getTime() {
            return time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setSendStatus(int sendStatus) {
            this.sendStatus = sendStatus;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
