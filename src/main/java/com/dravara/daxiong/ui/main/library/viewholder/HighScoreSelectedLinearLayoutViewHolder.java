/*
 * Shows a module's books as a vertical list in a RecyclerView with a single item delegate. Bind
 * sets a fresh LinearLayoutManager, the title, the url built from the module param and the
 * operation button, then requests data. The first response creates the adapter; later responses
 * reset its data.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.daxiong.R;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;

import java.util.List;

public class HighScoreSelectedLinearLayoutViewHolder extends BaseComponentViewHolder {

    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearBookAdapter bookAdapter;
    private TextView operationButton;

    public HighScoreSelectedLinearLayoutViewHolder(ViewGroup parent, LibraryAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_layout_17, parent, false), adapter);

        recyclerView = itemView.findViewById(R.id.recycler_view);
        titleView = itemView.findViewById(R.id.component_title);
        operationButton = itemView.findViewById(R.id.component_layout_7_operation);
    }

    /**
     * Registers only HighScoreSelectedLinearLayoutItemDelegate, which gets this adapter and the
     * owning holder.
     */
    static class LinearBookAdapter extends MultiItemTypeAdapter<Book> {

        public LinearBookAdapter(Context context, List<Book> books, BaseComponentViewHolder viewHolder) {
            super(context, books);

            addItemViewDelegate(new HighScoreSelectedLinearLayoutItemDelegate(this, context, viewHolder));
        }
    }

    /**
     * Keeps at most the first six characters: abcdefgh gives abcdef, and shorter strings are
     * returned as they are.
     */
    static String truncate(String src) {
        if (src.length() <= 6) {
            return src;
        }

        return src.substring(0, 6);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo) {
        int subSourcePosition = bindInfo.getSubSourcePosition();
        module = adapter.getList().get(subSourcePosition);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        // A new layout manager is set on every bind and replaces the one from the previous bind.
        recyclerView.setLayoutManager(linearLayoutManager);

        titleView.setText(module.getTitle());

        url = "book" + module.getParam();

        bindMoreButton(operationButton);

        presenter.requestModuleData(url);
    }

    @Override
    public void onRequestModuleData(List<Book> data) {
        if (data == null) {
            return;
        }

        // Null responses are ignored. Otherwise the adapter is built once and reused, with new
        // data passed to resetData.
        if (null == bookAdapter) {
            bookAdapter = new LinearBookAdapter(itemView.getContext(), data, this);
            bookAdapter.setOnItemClickListener(new HighScoreLinearItemClickListener(this));
            recyclerView.setAdapter(bookAdapter);
        } else {
            bookAdapter.resetData(data);
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestRefresh(List<Book> data) {
        // Refresh only swaps the list of an existing adapter; before the first data response it is
        // dropped.
        if (null == bookAdapter) {
            return;
        }

        bookAdapter.replaceData(data);
        bookAdapter.notifyDataSetChanged();
    }

}
