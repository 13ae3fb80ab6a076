/*
 * Shows one library module as a titled grid of books. Binding picks the module from the library
 * adapter's list by sub-source position, builds a request url from it and asks the presenter for
 * data. The presenter answers through onRequestModuleData, which fills the GridView. The grid
 * adapter is created on the first answer, and later answers and refreshes reuse it.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.qb.daxiong.R;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.main.library.adapter.BookListAdapter;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;

import java.util.List;

public class RecommendedViewHolder extends BaseComponentViewHolder {

    private GridView gridView;
    private TextView titleView;
    private TextView operationView;

    BookListAdapter<Book> bookAdapter;


    public RecommendedViewHolder(ViewGroup parent, LibraryAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_layout_recommended, parent, false), adapter);
        gridView = itemView.findViewById(R.id.grid_view);
        titleView = itemView.findViewById(R.id.component_title);
        operationView = itemView.findViewById(R.id.component_operation);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo) {
        int subSourcePosition = bindInfo.getSubSourcePosition();
        // The sub-source position indexes the library adapter's module list. module and url are
        // kept on the holder so that callbacks arriving after this bind can use them.
        module = adapter.getList().get(subSourcePosition);
        url = "book" + module.getParam();
        bindMoreButton(operationView);
        titleView.setText(module.getTitle());
        presenter.requestModuleData(url);
    }

    @Override
    public void onRequestRefresh(List<Book> vs) {
        // A refresh that arrives before the first module data is dropped, since there is no
        // adapter yet to update.
        if (bookAdapter != null) {
            bookAdapter.setList(vs);
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestModuleData(List<Book> vs) {
        // A null list leaves the grid untouched.
        if (vs == null) return;
        setupAdapter(itemView.getContext(), vs);
    }


    private void setupAdapter(Context context, List<Book> list) {
        if (bookAdapter != null) {
            bookAdapter.setList(list);
            bookAdapter.notifyDataSetChanged();
        } else {
            bookAdapter = new RecommendedBookAdapter(this, context, R.layout.item_book_layout_type_1, list);

            bookAdapter.setOnItemClickedListenerAdapter(new RecommendedBookClickListener(this));

            gridView.setAdapter(bookAdapter);
        }
    }

}
