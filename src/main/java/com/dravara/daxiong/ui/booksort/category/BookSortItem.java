/*
 * Plain mutable holder for one sort entry: a main name, a sub name and a drawable resource id.
 * Each is set and read through its own accessor with no checks, so the names stay null and the id
 * stays 0 until set.
 */
package com.dravara.daxiong.ui.booksort.category;

public class BookSortItem {
    private String mainSortName;
    private String subSortName;
    private int drawableResId;
    public int getDrawableResId() {
        return drawableResId;
    }

    public String getMainSortName() {
        return mainSortName;
    }

    public String getSubSortName() {
        return subSortName;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public void setMainSortName(String mainSortName) {
        this.mainSortName = mainSortName;
    }

    public void setSubSortName(String subSortName) {
        this.subSortName = subSortName;
    }
}
