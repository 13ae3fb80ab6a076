/*
 * Each tab tap records the gender, saves it and asks the presenter for that gender's categories.
 * The answer is dropped when the gender has changed meanwhile. The adapter then lists the names
 * from the gender's string array that have books. Loading waits for lazyLoad, which restores the
 * last gender from AppPreferences.
 */
package com.dravara.daxiong.ui.main.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.AppPreferences;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.rv.SpaceItemDecoration;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.base.LifecycleFragment;
import com.dravara.daxiong.ui.booksort.SortDetailActivity;
import com.dravara.daxiong.ui.finished.FinishedActivity;
import com.qb.daxiong.R;

import java.util.List;
import java.util.Map;

/**
 * 分类 (MainActivity tab 3): the boys' or the girls' categories from the backend, in the order of
 * boy_sort_names / girl_sort_names; a category opens its sorted book list (SortDetailActivity), the
 * finished entry the gender's finished books. The gender shown is kept in AppPreferences, shared
 * with SortActivity.
 */
public class CategoryFragment extends LifecycleFragment implements CategoryView {

    private TextView mBoyTab;
    private TextView mGirlTab;
    private TextView mEmptyTv;
    private CategoryAdapter adapter;
    private CategoryPresenter<CategoryFragment> presenter;
    /**
     * Set before each request, so responses can be checked against the gender now shown.
     */
    private boolean isBoy;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        mBoyTab = v.findViewById(R.id.category_tab_boy);
        mGirlTab = v.findViewById(R.id.category_tab_girl);
        mEmptyTv = v.findViewById(R.id.category_empty);
        mBoyTab.setOnClickListener(view -> showGender(true));
        mGirlTab.setOnClickListener(view -> showGender(false));
        // The finished list opens for the gender shown at the time of the tap.
        v.findViewById(R.id.category_finished).setOnClickListener(view -> startActivity(
                new Intent(mContext, FinishedActivity.class).putExtra(FinishedActivity.GENDER, gender())));

        RecyclerView rv = v.findViewById(R.id.category_rv);
        adapter = new CategoryAdapter();
        adapter.setOnItemClickListener((a, view, position) -> openSortDetail(adapter.getItem(position)));
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(10f)));
        rv.setAdapter(adapter);
        // Created here, before lazyLoad can ask it for data.
        presenter = new CategoryPresenter<>(this);
        return v;
    }

    @Override
    protected void lazyLoad() {
        showGender(AppPreferences.getInstance().getCategoryGender());
    }

    private void showGender(boolean boy) {
        isBoy = boy;
        // Saved on every switch, so the next visit opens on the same gender.
        AppPreferences.getInstance().setCategoryGender(boy);
        mBoyTab.setSelected(boy);
        mGirlTab.setSelected(!boy);
        // Earlier requests are not cancelled; onRequestCategories drops their answers.
        presenter.requestCategories(gender());
    }

    /** 1 boys, 2 girls, as the backend and the book lists take it. */
    private int gender() {
        return isBoy ? 1 : 2;
    }

    @Override
    public void onRequestCategories(int gender, Map<String, List<Book>> categories) {
        // Example: tapping boys then girls quickly lets the boys' reply, gender 1, arrive while
        // gender() is 2, and it is ignored.
        if (gender != gender()) return;
        // Null comes only from a failed request; a refused one arrives as an empty map and shows
        // the empty text instead.
        if (categories == null) {
            onError(R.string.network_error_toast);
            return;
        }
        // The array sets the order and which names can appear; a server name outside it is never
        // shown.
        adapter.setCategories(getResources().getStringArray(isBoy ? R.array.boy_sort_names : R.array.girl_sort_names), categories);
        mEmptyTv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openSortDetail(String name) {
        Intent intent = new Intent(mContext, SortDetailActivity.class);
        // SortDetailActivity receives the category name under "sort" and 1 or 2 under "gender".
        intent.putExtra("sort", name);
        intent.putExtra("gender", gender());
        startActivity(intent);
    }

    @Override
    public String getPageName() {
        return getString(R.string.category_page_name);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment whose view was never created.
        if (presenter != null) presenter.onDetach();
        super.onDestroy();
    }
}
