/*
 * Carries a book's details between screens as a Parcelable. writeToParcel and the Parcel
 * constructor move the scalar fields in one fixed order, and CREATOR rebuilds a book from that
 * stream. Booleans travel as single bytes, 1 for true and 0 for false. The chapter list belongs
 * only to the object it was set on, starts empty and is never made null by setChapters.
 */
package com.selrelio.x.reader.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravara.daxiong.data.db.model.ChapterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The book the reader opens, passed to it as a Parcelable extra. Its chapter list is filled once
 * the reader has loaded the book's directory and is not parcelled.
 */
public class CollBook implements Parcelable {

    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    private boolean hasCp;
    private int latelyFollower;
    private double retentionRatio;
    private String updated;
    private int chaptersCount;
    private String lastChapter;
    private boolean isLocal;
    private boolean isUpdate;
    /**
     * Starts empty, so getChapters does not return null after either constructor; the Parcel
     * constructor leaves this initial list in place.
     */
    private List<ChapterEntity> chapters = new ArrayList<>();

    /**
     * Leaves every field at its default, to be filled through the setters.
     */
    public CollBook() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one place must be mirrored in the other, or every later value is read
     * from the wrong bytes.
     */
    protected CollBook(Parcel in) {
        _id = in.readString();
        title = in.readString();
        author = in.readString();
        shortIntro = in.readString();
        cover = in.readString();
        // Any nonzero byte reads as true.
        hasCp = in.readByte() != 0;
        latelyFollower = in.readInt();
        retentionRatio = in.readDouble();
        updated = in.readString();
        chaptersCount = in.readInt();
        lastChapter = in.readString();
        isLocal = in.readByte() != 0;
        isUpdate = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(shortIntro);
        dest.writeString(cover);
        // Written as one byte, 1 or 0, to match the byte comparison in the Parcel constructor.
        dest.writeByte((byte) (hasCp ? 1 : 0));
        dest.writeInt(latelyFollower);
        dest.writeDouble(retentionRatio);
        dest.writeString(updated);
        dest.writeInt(chaptersCount);
        dest.writeString(lastChapter);
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeByte((byte) (isUpdate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors among the contents, so no content flags.
        return 0;
    }

    /**
     * Android unparcels through this public static CREATOR field; newArray supplies typed arrays
     * for parcelled arrays of books.
     */
    public static final Creator<CollBook> CREATOR = new Creator<CollBook>() {
        @Override
        public CollBook createFromParcel(Parcel in) {
            return new CollBook(in);
        }

        @Override
        public CollBook[] newArray(int size) {
            return new CollBook[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }

    public void setLatelyFollower(int latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public void setRetentionRatio(double retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Returns the live list, so a caller's changes change the book.
     */
    public List<ChapterEntity> getChapters() {
        return chapters;
    }

    /** A null list counts as no chapters. */
    public void setChapters(List<ChapterEntity> chapters) {
        this.chapters = chapters == null ? new ArrayList<>() : chapters;
    }
}
