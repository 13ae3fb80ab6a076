/*
 * Adds nothing to ListView; its one constructor is the one layout inflation uses.
 */
package com.selrelio.x.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The reader's chapter list: a ListView.
 */
public class XListView extends ListView {

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
