/*
 * Acts on a tap in the suggestion list: the tapped value becomes the activity's keyword, then a
 * book is opened or the keyword searched, and either way the keyboard hides and the keyword is
 * saved.
 */
package com.dravara.daxiong.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.SearchResultBean;

class SearchResultClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<SearchResultBean> {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, SearchResultBean searchResultBean) {
        activity.searchKeyword = searchResultBean.getContValue();

        // A non-zero bookOwn opens the row's bookId; zero, the rows SearchingItemDelegate marks
        // with the author tag, runs a fresh keyword search.
        if (searchResultBean.getBookOwn() != 0) {
            activity.mSearchEdt.setText(activity.searchKeyword);
            Router.with(activity)
                    .uri("mango://book.detail.page?bookId=" + searchResultBean.getBookId())
                    .go();
        } else {
            activity.mSearchEdt.clearFocus();
            // The watcher is detached before setText so filling the box doesn't trigger it;
            // results restart at page 1.
            activity.mSearchEdt.removeTextChangedListener(activity.textWatcher);
            activity.mSearchEdt.setText(activity.searchKeyword);
            activity.currentPage = 1;
            activity.searchResultAdapter.clear();
            activity.presenter.requestSearchBooks(activity.currentPage, activity.pageSize, activity.searchKeyword);
        }
        activity.hideKeyboard();
        activity.saveLocalSearchName(activity.searchKeyword);
    }

}
