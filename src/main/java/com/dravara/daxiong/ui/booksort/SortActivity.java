/*
 * Shows a two-column grid of categories for one gender, built from string arrays, with a radio
 * group for the finished state. initView builds the grid and restores the stored gender through
 * showGender, and only then attaches the radio listener, so the restore itself stores nothing.
 * After that, every tab click rebuilds the list through showGender, and every radio change stores
 * that gender's choice.
 */
package com.dravara.daxiong.ui.booksort;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.bean.CategoryFilterBean;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.booksort.category.BookSortItem;
import com.dravara.daxiong.ui.finished.FinishedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类: the boys' or the girls' categories with their covers. The tab shown and each gender's
 * finished-state choice are kept in AppPreferences; a category opens its sorted list
 * (SortDetailActivity) with that choice, the finished entry the gender's finished books.
 */
public class SortActivity extends BaseReportActivity {

    @BindView(R.id.sort_tab_boy)
    TextView mBoyTab;
    @BindView(R.id.sort_tab_girl)
    TextView mGirlTab;
    @BindView(R.id.sort_finished_filter)
    RadioGroup mFinishedGroup;
    @BindView(R.id.sort_category_rv)
    RecyclerView mCategoryRv;

    /**
     * True while the boys' tab is shown; showGender sets it before checking a radio, so the radio
     * listener saves under the right gender.
     */
    private boolean isBoy;
    private SortCategoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    public String getPageName() {
        return getString(R.string.sort_page_name);
    }

    @Override
    protected void initView() {
        // Binds first: the fields used below stay null until ButterKnife.bind fills them.
        setUnBinder(ButterKnife.bind(this));
        mTitleTv.setText(R.string.sort_page_name);
        adapter = new SortCategoryAdapter(this, R.layout.item_sort_category, new ArrayList<>());
        // The item is looked up at click time, so it always comes from the gender's list now
        // shown.
        adapter.setOnItemClickListener((a, view, position) -> openSortDetail(adapter.getItem(position)));
        mCategoryRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mCategoryRv.addItemDecoration(new TopOffsetItemDecoration(this));
        mCategoryRv.setAdapter(adapter);
        findViewById(R.id.sort_finished_entry).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, FinishedActivity.class);
            intent.putExtra(FinishedActivity.GENDER, isBoy ? FinishedActivity.GENDER_MALE : FinishedActivity.GENDER_FEMALE);
            startActivity(intent);
        });
        showGender(AppPreferences.getInstance().getCategoryGender());
        // The stored filter carries only the finished state, and it is saved for the gender shown
        // now, under the same !isBoy key that showGender reads.
        mFinishedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            CategoryFilterBean filter = new CategoryFilterBean();
            filter.setFinished(finishedFilter());
            AppPreferences.getInstance().setCategoryPrefFilter(!isBoy, filter);
        });
    }

    @OnClick({R.id.sort_tab_boy, R.id.sort_tab_girl})
    public void onClick(View view) {
        // Any view other than the boys' tab selects girls; tapping the tab already shown rebuilds
        // the same list.
        showGender(view.getId() == R.id.sort_tab_boy);
    }

    private void showGender(boolean boy) {
        isBoy = boy;
        AppPreferences.getInstance().setCategoryGender(boy);
        mBoyTab.setTextColor(ContextCompat.getColor(mContext, boy ? R.color.primaryOrange : R.color.color_666666));
        mGirlTab.setTextColor(ContextCompat.getColor(mContext, boy ? R.color.color_666666 : R.color.primaryOrange));

        // names and subs are paired by index, so each subs array needs at least as many entries as
        // its names array; 8 names with 7 subs would throw at i = 7.
        String[] names = getResources().getStringArray(boy ? R.array.boy_sort_names : R.array.girl_sort_names);
        String[] subs = getResources().getStringArray(boy ? R.array.boy_sort_subs : R.array.girl_sort_subs);
        List<BookSortItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            BookSortItem item = new BookSortItem();
            item.setMainSortName(names[i]);
            item.setSubSortName(subs[i]);
            item.setDrawableResId(boy ? R.mipmap.sort_cover_boy : R.mipmap.sort_cover_girl);
            items.add(item);
        }
        adapter.setList(items);

        // The gender's kept choice; checking it stores it again for that gender, unchanged.
        CategoryFilterBean filter = AppPreferences.getInstance().getCategoryPrefFilter(!boy);
        // With no stored filter, or no finished state in it, All is checked; 0 checks Finished and
        // any other value checks Ongoing, the reverse of finishedFilter.
        Integer finished = filter == null ? null : filter.getFinished();
        mFinishedGroup.check(finished == null ? R.id.sort_filter_all
                : finished == 0 ? R.id.sort_filter_finished : R.id.sort_filter_ongoing);
    }

    /** The checked finished state as bookFinish: null all, 0 finished, 1 ongoing. */
    private Integer finishedFilter() {
        // Ongoing gives 1; All, or no radio checked (id -1), gives null.
        int checked = mFinishedGroup.getCheckedRadioButtonId();
        return checked == R.id.sort_filter_finished ? Integer.valueOf(0)
                : checked == R.id.sort_filter_ongoing ? Integer.valueOf(1) : null;
    }

    private void openSortDetail(BookSortItem item) {
        Intent intent = new Intent(mContext, SortDetailActivity.class);
        intent.putExtra(SortDetailActivity.BOOK_SORT, item.getMainSortName());
        intent.putExtra(SortDetailActivity.GENDER, isBoy ? FinishedActivity.GENDER_MALE : FinishedActivity.GENDER_FEMALE);
        Integer finished = finishedFilter();
        // With All checked, the FINISHED extra is left out entirely rather than sent as a special
        // number.
        if (finished != null) {
            intent.putExtra(SortDetailActivity.FINISHED, finished.intValue());
        }
        startActivity(intent);
    }
}
