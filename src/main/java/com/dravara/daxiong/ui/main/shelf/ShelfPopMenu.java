/*
 * Drop-down menu attached to the shelf that either enters manage mode or opens the weekly reading
 * record; each action runs only after the menu has finished dismissing.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.content.Context;
import android.content.Intent;

import com.lxj.xpopup.core.AttachPopupView;
import com.qb.daxiong.R;
import com.dravara.daxiong.ui.readrecord.WeeklyReadActivity;

class ShelfPopMenu extends AttachPopupView {
    final BookshelfFragment fragment;

    ShelfPopMenu(BookshelfFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_shelf_pop_menu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_manage_shelf).setOnClickListener((local) -> dismissWith(() -> {
            // An empty shelf gets only a hint; otherwise manage mode starts, the select-all state
            // is reset to 0 and a click event is reported.
            if (fragment.isShelfEmpty) {
                fragment.toast(R.string.shelf_empty_manage_hint);
            } else {
                fragment.setManageMode(true);
                fragment.setSelectAllState(0);
                fragment.analytics.reportClickEvent("点击管理书架", "", "");
            }
        }));
        findViewById(R.id.tv_shelf_read_record).setOnClickListener((local) -> dismissWith(() -> {
            Intent intent = new Intent(fragment.context, WeeklyReadActivity.class);
            fragment.startActivity(intent);
        }));
    }

}
