/*
 * Shows a module's books in a three-column RecyclerView grid with two item delegates;
 * HighScoreSpanSizeLookup sets how many columns each item takes. Bind sets the layout manager, the
 * title, the url from the module param and the operation button, then requests data. The first
 * response builds the adapter; later responses and refreshes replace its data.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.daxiong.R;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;

import java.util.List;

public class HighScoreSelectedViewHolder extends BaseComponentViewHolder {

    private TextView titleView;
    private RecyclerView recyclerView;
    private GridBookAdapter bookAdapter;
    private TextView operationButton;

    public HighScoreSelectedViewHolder(ViewGroup parent, LibraryAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_layout_17, parent, false), adapter);

        recyclerView = itemView.findViewById(R.id.recycler_view);
        titleView = itemView.findViewById(R.id.component_title);
        operationButton = itemView.findViewById(R.id.component_layout_7_operation);
    }

    /**
     * Registers HighScoreSelectedItemDelegate and then HighScoreListItemDelegate, both given this
     * adapter and the owning holder.
     */
    static class GridBookAdapter extends MultiItemTypeAdapter<Book> {

        public GridBookAdapter(Context context, List<Book> books, BaseComponentViewHolder viewHolder) {
            super(context, books);

            addItemViewDelegate(new HighScoreSelectedItemDelegate(this, context, viewHolder));
            addItemViewDelegate(new HighScoreListItemDelegate(this, context, viewHolder));
        }
    }

    /**
     * Keeps at most the first six characters, e.g. abcdefgh gives abcdef; shorter strings are
     * returned unchanged.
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

        // Three spans per row; the lookup, given this holder, decides how many of them each item
        // takes.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        layoutManager.setSpanSizeLookup(new HighScoreSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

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

        // The adapter is made once. Later responses go through replaceData, the same path a
        // refresh takes.
        if (null == bookAdapter) {
            bookAdapter = new GridBookAdapter(itemView.getContext(), data, this);
            bookAdapter.setOnItemClickListener(new HighScoreGridItemClickListener(this));
            recyclerView.setAdapter(bookAdapter);
        } else {
            bookAdapter.replaceData(data);
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestRefresh(List<Book> data) {
        // A refresh that arrives before the first data response is dropped, since there is no
        // adapter yet.
        if (null == bookAdapter) {
            return;
        }

        bookAdapter.replaceData(data);
        bookAdapter.notifyDataSetChanged();
    }
}
