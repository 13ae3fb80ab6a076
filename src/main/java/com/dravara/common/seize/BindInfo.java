/*
 * An immutable carrier of one data index, set at construction; a holder reads it to find its
 * entry.
 */
package com.dravara.common.seize;

/**
 * What a {@link BaseViewHolder} is bound to: the index of its entry in the adapter's data list
 * (the "sub source"), which may differ from the adapter position when the adapter shows rows of
 * its own.
 */
public class BindInfo {

    private final int subSourcePosition;

    public BindInfo(int subSourcePosition) {
        this.subSourcePosition = subSourcePosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
