/*
 * Shows one library module as a three-column grid of books in a RecyclerView. Binding selects the
 * module, builds the request url and asks the presenter for data. onRequestModuleData then builds
 * the grid, and onRequestRefresh later swaps new data into the existing adapter.
 * TodayMustReadSpanSizeLookup sets how wide each cell is, and taps go to
 * TodayMustReadItemClickListener.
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

/**
 * Shows a module's books in a RecyclerView with a 3-column grid. The lastWidePosition given to
 * the constructor is passed on to both item delegates.
 */
public class TodayMustReadViewHolder extends BaseComponentViewHolder {

    private RecyclerView recyclerView;
    private TextView operationView;
    private TextView titleView;

    BookGridAdapter bookAdapter;
    int lastWidePosition;

    public TodayMustReadViewHolder(ViewGroup parent, LibraryAdapter adapter, int lastWidePosition) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_layout_1, parent, false), adapter);
        this.lastWidePosition = lastWidePosition;
        recyclerView = itemView.findViewById(R.id.grid_view);
        operationView = itemView.findViewById(R.id.component_layout_1_operation);
        titleView = itemView.findViewById(R.id.component_layout_1_title);
    }


    /**
     * Keeps at most the first six characters: "abcdefgh" becomes "abcdef", and a string of six or
     * fewer characters is returned as is. A null source throws NullPointerException.
     */
    static String truncate(final String source) {
        final int length = 6;
        return source.length() > length ? source.substring(0, length) : source;
    }



    @Override
    public void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo) {

        int subSourcePosition = bindInfo.getSubSourcePosition();
        module = adapter.getList().get(subSourcePosition);
        url = "book" + module.getParam();
        bindMoreButton(operationView);
        titleView.setText(module.getTitle());
        presenter.requestModuleData(url);
    }


    @Override
    public void onRequestRefresh(List<Book> vs) {
        // A refresh that arrives before the grid is built is ignored.
        if (bookAdapter != null) {
            bookAdapter.resetData(vs);
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestModuleData(List<Book> vs) {
        // A null list keeps whatever grid is already shown.
        if (vs == null) return;
        setupGrid(vs);
    }



    private void setupGrid(List<Book> list) {
        // Each module-data answer builds a fresh adapter and layout manager. A second answer
        // therefore replaces the whole grid instead of updating its items in place.
        bookAdapter = new BookGridAdapter(getContext(), list, lastWidePosition, this);
        bookAdapter.setOnItemClickListener(new TodayMustReadItemClickListener(this));
        // Each row has three spans, and the lookup decides how many of them each position takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new TodayMustReadSpanSizeLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bookAdapter);
    }

    /**
     * Registers two item delegates. Both share the same lastWidePosition and owning holder.
     */
    static class BookGridAdapter extends MultiItemTypeAdapter<Book> {
        public BookGridAdapter(Context context, List<Book> data, int lastWidePosition, BaseComponentViewHolder holder) {
            super(context, data);
            addItemViewDelegate(new TodayMustReadItemDelegate(this, lastWidePosition, context, holder));
            addItemViewDelegate(new TodayMustReadBookItem(this, lastWidePosition, holder));
        }
    }
}
