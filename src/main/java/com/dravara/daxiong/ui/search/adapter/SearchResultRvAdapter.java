/*
 * Holds keyword search results and the keyword to highlight in them, which its row delegate reads
 * through highlight.
 */
package com.dravara.daxiong.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultRvAdapter extends MultiItemTypeAdapter<Book> {

    public SearchResultRvAdapter(Context context) {
        this(context, new ArrayList<>());
        addItemViewDelegate(new SearchResultItemDelegate(this));
    }

    /**
     * Set through setKeyWord and read on every bind, so a new keyword shows on rows bound after
     * the change.
     */
    private String keyword = "";

    public SearchResultRvAdapter(Context context, List<Book> datas) {
        super(context, datas);
    }

    /**
     * Colours only the first occurrence of the keyword in a fixed colour; keyword "sea" in "Deep
     * sea" is found at 5 and spans 5 to 8. Matching is case-sensitive.
     */
    SpannableString highlight(String cont) {
        SpannableString spannableString = new SpannableString(cont);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E1BB80"));
        int idx = cont.indexOf(keyword);
        if (idx > -1) {
            spannableString.setSpan(span, idx, idx + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setKeyWord(String key) {
        keyword = key;
    }
}
