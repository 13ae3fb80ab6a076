/*
 * Shows a module's books in a grid. Bind builds the url from the module's param, sets the title
 * and operation button, and requests data. The first response creates the grid adapter; later
 * responses and refreshes replace its list.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qb.daxiong.R;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.common.widget.XGrideView;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.main.library.adapter.BookListAdapter;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;

import java.util.List;

public class ConvergenceViewHolder extends BaseComponentViewHolder {

    private TextView titleView;
    private XGrideView gridView;
    /**
     * Created lazily on the first data response and kept for later binds of this holder.
     */
    BookListAdapter<Book> bookAdapter;
    TextView operationButton;

    public ConvergenceViewHolder(ViewGroup parent, LibraryAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_layout_convergence, parent, false), adapter);

        titleView = itemView.findViewById(R.id.component_layout_convergence_title);
        operationButton = itemView.findViewById(R.id.component_layout_2_operation);
        gridView = itemView.findViewById(R.id.grid_view);
    }

    private void showBooks(Context context, List<Book> books) {

        if (null == bookAdapter) {
            bookAdapter = new ConvergenceBookAdapter(
                    this,
                    context,
                    R.layout.item_book_layout_type_convergence,
                    books,
                    context);
            // Item clicks go to ConvergenceItemClickListener, which is given this holder.
            bookAdapter.setOnItemClickedListenerAdapter(new ConvergenceItemClickListener(this));
            gridView.setAdapter(bookAdapter);
        } else {
            bookAdapter.setList(books);
        }

        // Runs after both branches, including the first creation, where the list was passed to the
        // constructor.
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo) {

        int subSourcePosition = bindInfo.getSubSourcePosition();
        module = adapter.getList().get(subSourcePosition);
        // The request path is book followed by the module's param as it stands.
        url = "book" + module.getParam();

        titleView.setText(module.getTitle());

        bindMoreButton(operationButton);

        presenter.requestModuleData(url);
    }

    @Override
    public void onRequestModuleData(List<Book> data) {
        if (data == null) {
            return;
        }


        showBooks(getContext(), data);
    }

    /**
     * A refresh that arrives before any data response is dropped, since there is no adapter to
     * update yet.
     */
    @Override
    public void onRequestRefresh(List<Book> data) {
        if (null == bookAdapter) {
            return;
        }

        bookAdapter.setList(data);
        bookAdapter.notifyDataSetChanged();
    }
}
