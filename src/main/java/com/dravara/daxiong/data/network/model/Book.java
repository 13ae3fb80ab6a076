/*
 * Describes one book as Gson reads it from JSON. Each annotated field takes the value of the key
 * with the same name, and the four fields declared after them have no annotation, so under Gson's
 * default naming they are keyed by their own names. The class holds no logic besides getters,
 * setters and toString. Nothing in it checks ranges or keeps fields consistent with each other.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class Book extends BaseBean {
    /**
     * Every key here matches its field name, so the annotations fix the JSON names even if a field
     * is renamed; to follow a new key, change the string, not the field.
     */
    @SerializedName("bookAuthor")
    private String bookAuthor;
    @SerializedName("bookFinish")
    private int bookFinish;
    @SerializedName("bookLogoUrl")
    private String bookLogoUrl;
    @SerializedName("bookName")
    private String bookName;
    /**
     * bookNum is a double here, while BookDetailInfoModel keeps bookNum as an int, so a fractional
     * JSON value such as 12.5 parses here but makes Gson reject the parse there.
     */
    @SerializedName("bookNum")
    private double bookNum;
    /**
     * bookScore is read as a float from a JSON number, while realBookScore below is kept as the
     * raw string the response sends, and nothing here converts one into the other.
     */
    @SerializedName("bookScore")
    private float bookScore;
    /**
     * If a key is absent or JSON null, int fields such as bookStatus stay at 0, because Gson does
     * not set a primitive it reads as null; a non-numeric value makes Gson reject the whole parse.
     */
    @SerializedName("bookStatus")
    private int bookStatus;
    @SerializedName("bookSummary")
    private String bookSummary;
    @SerializedName("category")
    private String category;
    @SerializedName("categoryStr")
    private String categoryStr;
    @SerializedName("collecteds")
    private int collecteds;
    @SerializedName("comments")
    private int comments;
    @SerializedName("createBy")
    private String createBy;
    /**
     * createTime and updateTime stay as the strings sent, with no date parsing or time-zone
     * handling in this class.
     */
    @SerializedName("createTime")
    private String createTime;
    /**
     * hasTxt and txtIsCharge arrive as ints rather than booleans, so any test on them has to
     * compare against numeric codes.
     */
    @SerializedName("hasTxt")
    private int hasTxt;
    @SerializedName("id")
    private int id;
    /**
     * miguBookId and id are ints, so a value above 2147483647 in the JSON cannot be held and makes
     * Gson fail the parse.
     */
    @SerializedName("miguBookId")
    private int miguBookId;
    @SerializedName("numChapters")
    private int numChapters;
    @SerializedName("praises")
    private int praises;
    @SerializedName("readingVolume")
    private int readingVolume;
    @SerializedName("realBookScore")
    private String realBookScore;
    @SerializedName("realReadingVolume")
    private int realReadingVolume;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("shares")
    private int shares;
    @SerializedName("thirdAccount")
    private String thirdAccount;
    @SerializedName("txtIsCharge")
    private int txtIsCharge;
    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("views")
    private int views;

    private int hotVolume;//阅读量
    private int studyingVolume;//在读
    private String commentRemark;//热评
    private String videoUrl;//视频链接

    /**
     * Getters return fields as stored, with no defaults substituted, so a missing string key reads
     * back as null.
     */
    public String getBookAuthor() {
        return this.bookAuthor;
    }

    public int getBookFinish() {
        return this.bookFinish;
    }

    public String getBookLogoUrl() {
        return this.bookLogoUrl;
    }

    public String getBookName() {
        return this.bookName;
    }

    public double getBookNum() {
        return this.bookNum;
    }

    public float getBookScore() {
        return this.bookScore;
    }

    public int getBookStatus() {
        return this.bookStatus;
    }

    public String getBookSummary() {
        return this.bookSummary;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCategoryStr() {
        return this.categoryStr;
    }

    public int getCollecteds() {
        return this.collecteds;
    }

    public String getCommentRemark() {
        return this.commentRemark;
    }

    public int getComments() {
        return this.comments;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getHasTxt() {
        return this.hasTxt;
    }

    public int getHotVolume() {
        return this.hotVolume;
    }

    public int getId() {
        return this.id;
    }

    public int getMiguBookId() {
        return this.miguBookId;
    }

    public int getNumChapters() {
        return this.numChapters;
    }

    public int getPraises() {
        return this.praises;
    }

    public int getReadingVolume() {
        return this.readingVolume;
    }

    public String getRealBookScore() {
        return this.realBookScore;
    }

    public int getRealReadingVolume() {
        return this.realReadingVolume;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public int getShares() {
        return this.shares;
    }

    public int getStudyingVolume() {
        return this.studyingVolume;
    }

    public String getThirdAccount() {
        return this.thirdAccount;
    }

    public int getTxtIsCharge() {
        return this.txtIsCharge;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public int getViews() {
        return this.views;
    }

    /**
     * Setters store values unchecked, so a negative count or an out-of-range score is kept as
     * given.
     */
    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public void setBookFinish(int bookFinish) {
        this.bookFinish = bookFinish;
    }

    public void setBookLogoUrl(String bookLogoUrl) {
        this.bookLogoUrl = bookLogoUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookNum(double bookNum) {
        this.bookNum = bookNum;
    }

    public void setBookScore(float bookScore) {
        this.bookScore = bookScore;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setBookSummary(String bookSummary) {
        this.bookSummary = bookSummary;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryStr(String categoryStr) {
        this.categoryStr = categoryStr;
    }

    public void setCollecteds(int collecteds) {
        this.collecteds = collecteds;
    }

    public void setCommentRemark(String commentRemark) {
        this.commentRemark = commentRemark;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHasTxt(int hasTxt) {
        this.hasTxt = hasTxt;
    }

    public void setHotVolume(int hotVolume) {
        this.hotVolume = hotVolume;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMiguBookId(int miguBookId) {
        this.miguBookId = miguBookId;
    }

    public void setNumChapters(int numChapters) {
        this.numChapters = numChapters;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public void setReadingVolume(int readingVolume) {
        this.readingVolume = readingVolume;
    }

    public void setRealBookScore(String realBookScore) {
        this.realBookScore = realBookScore;
    }

    public void setRealReadingVolume(int realReadingVolume) {
        this.realReadingVolume = realReadingVolume;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setStudyingVolume(int studyingVolume) {
        this.studyingVolume = studyingVolume;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public void setTxtIsCharge(int txtIsCharge) {
        this.txtIsCharge = txtIsCharge;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Builds a single line from the 29 annotated fields in declaration order and wraps string
     * values in single quotes, so a null name prints as bookName='null'; the four unannotated
     * fields are left out.
     */
    @Override
    public String toString() {
        return "Book{bookAuthor='" + this.bookAuthor + '\'' + ", bookFinish=" + this.bookFinish + ", bookLogoUrl='" + this.bookLogoUrl + '\'' + ", bookName='" + this.bookName + '\'' + ", bookNum=" + this.bookNum + ", bookScore=" + this.bookScore + ", bookStatus=" + this.bookStatus + ", bookSummary='" + this.bookSummary + '\'' + ", category='" + this.category + '\'' + ", categoryStr='" + this.categoryStr + '\'' + ", collecteds=" + this.collecteds + ", comments=" + this.comments + ", createBy='" + this.createBy + '\'' + ", createTime='" + this.createTime + '\'' + ", hasTxt=" + this.hasTxt + ", id=" + this.id + ", miguBookId=" + this.miguBookId + ", numChapters=" + this.numChapters + ", praises=" + this.praises + ", readingVolume=" + this.readingVolume + ", realBookScore='" + this.realBookScore + '\'' + ", realReadingVolume=" + this.realReadingVolume + ", shareUrl='" + this.shareUrl + '\'' + ", shares=" + this.shares + ", thirdAccount='" + this.thirdAccount + '\'' + ", txtIsCharge=" + this.txtIsCharge + ", updateBy='" + this.updateBy + '\'' + ", updateTime='" + this.updateTime + '\'' + ", views=" + this.views + '}';
    }
}
