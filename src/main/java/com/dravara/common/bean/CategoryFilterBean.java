/*
 * A bean stored as JSON with one nullable Integer, so null stays distinct from 0 and 1 after a
 * round trip.
 */
package com.dravara.common.bean;

/**
 * The category screen's filter for one gender, kept by AppPreferences as JSON: the finished state
 * its sorted lists open with (null all, 0 finished, 1 ongoing, as bookFinish).
 */
public class CategoryFilterBean extends BaseBean {

    private Integer finished;

    public Integer getFinished() {
        return finished;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }
}
