/*
 * Holds one chapter record from the server: the chapter text and name, its order within a book,
 * two running chapter counts, a price and a charging flag, a purchase count, a linked chapter id,
 * and bookkeeping dates and a delete flag. Gson maps each field to the JSON key in its
 * @SerializedName, and the getters and setters pass values through unchanged. Integer flags such
 * as txtIsCharge and isDelete are kept as raw numbers and dates stay strings; nothing here
 * interprets either. Missing keys leave 0 for numbers and null for strings.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class ChapterContent extends BaseBean {
    /**
     * 章节内容ID
     */
    @SerializedName("id")
    private int id;
    /**
     *  所属小说的id
     */
    @SerializedName("bookId")
    private int bookId;
    /**
     * 章节顺序
     */
    @SerializedName("chapterOrders")
    private int chapterOrders;
    /**
     * 当前批次累计章节数
     */
    @SerializedName("chapterBackCounts")
    private int chapterBackCounts;
    /**
     * 所有批次累计章节数
     */
    @SerializedName("chapterContentCounts")
    private int chapterContentCounts;
    /**
     * 章节名称
     */
    @SerializedName("chapterName")
    private String chapterName;
    /**
     * 章节价格
     */
    @SerializedName("chapterPrice")
    private int chapterPrice;
    /**
     * 章节收费状态
     */
    @SerializedName("txtIsCharge")
    private int txtIsCharge;
    /**
     * 当前批次待编号章节
     */
    @SerializedName("chapterBackName")
    private String chapterBackName;
    /**
     * 章节内容
     */
    @SerializedName("chapterContent")
    private String chapterContent;
    /**
     * 章节购买次数
     */
    @SerializedName("buyNum")
    private int buyNum;
    /**
     * 关联章节id
     */
    @SerializedName("miguChapterId")
    private String miguChapterId;
    /**
     * 记录删除标记
     */
    @SerializedName("isDelete")
    private int isDelete;
    /**
     * 记录新增时间
     */
    @SerializedName("addDate")
    private String addDate;
    /**
     * 记录更新时间
     */
    @SerializedName("updateDate")
    private String updateDate;

    public String getAddDate() {
        return addDate;
    }

    public int getBookId() {
        return bookId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * Chapter count for the current batch, as opposed to getChapterContentCounts, which covers all
     * batches. The two are stored independently and never checked against each other.
     */
    public int getChapterBackCounts() {
        return chapterBackCounts;
    }

    public String getChapterBackName() {
        return chapterBackName;
    }

    /**
     * The whole chapter body as one string, possibly large; it is null when the response has no
     * chapterContent key.
     */
    public String getChapterContent() {
        return chapterContent;
    }

    public int getChapterContentCounts() {
        return chapterContentCounts;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterOrders() {
        return chapterOrders;
    }

    /**
     * Price as a bare integer; this class applies no unit or conversion.
     */
    public int getChapterPrice() {
        return chapterPrice;
    }

    public int getId() {
        return id;
    }

    /**
     * The delete marker stays an int, and this class defines no values for it, so only callers
     * decide what counts as deleted.
     */
    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Unlike id and bookId, the linked chapter id is a String, so numeric-looking values must be
     * parsed before any numeric comparison.
     */
    public String getMiguChapterId() {
        return miguChapterId;
    }

    public int getTxtIsCharge() {
        return txtIsCharge;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setChapterBackCounts(int chapterBackCounts) {
        this.chapterBackCounts = chapterBackCounts;
    }

    public void setChapterBackName(String chapterBackName) {
        this.chapterBackName = chapterBackName;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setChapterContentCounts(int chapterContentCounts) {
        this.chapterContentCounts = chapterContentCounts;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterOrders(int chapterOrders) {
        this.chapterOrders = chapterOrders;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMiguChapterId(String miguChapterId) {
        this.miguChapterId = miguChapterId;
    }

    public void setTxtIsCharge(int txtIsCharge) {
        this.txtIsCharge = txtIsCharge;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
