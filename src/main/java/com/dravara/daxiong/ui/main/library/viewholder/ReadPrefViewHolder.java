/*
 * Shows a fixed entry row with no data; binding only makes the whole item open a router
 * destination on click. It reads no module and sets no url, so the presenter callbacks below have
 * nothing to update and are left empty.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.general.router.Router;
import com.qb.daxiong.R;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;

import java.util.List;

public class ReadPrefViewHolder extends BaseComponentViewHolder {

    public ReadPrefViewHolder(ViewGroup parent, LibraryAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_layout_read_pref, parent, false), adapter);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo) {
        // The listener is set again on each bind and replaces the earlier one.
        itemView.setOnClickListener(v -> {

            Router.with(itemView.getContext()).uri("mango://read.pref.page").go();

        });
    }

    @Override
    public void onRequestModuleData(List<Book> data) {

    }

    @Override
    public void onRequestRefresh(List<Book> data) {

    }
}
