/*
 * Loads the saved preference string through the presenter and turns it into a set of marked names
 * shared by both grids. Each grid draws its items from that set and toggles it on tap. Save walks
 * the two grids' names in order, keeps the marked ones and sends them joined. The activity closes
 * only when the save succeeds.
 */
package com.dravara.daxiong.ui.habit;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.UserPrefs;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.qb.daxiong.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The reading preferences (mango://read.pref.page): the boys' and girls' categories, the saved ones
 * marked; tapping one marks or unmarks it, and save stores the marked names, comma-separated in the
 * order shown, for this device.
 */
public class ReadingPrefsActivity extends BaseReportActivity implements ReadingPrefsView {

    @BindView(R.id.rv_pref_boy)
    RecyclerView mBoyRv;
    @BindView(R.id.rv_pref_girl)
    RecyclerView mGirlRv;

    /**
     * One set for both grids, so a name in both arrays is marked or unmarked in both.
     */
    final Set<String> chosen = new HashSet<>();
    CommonAdapter<String> boyAdapter;
    CommonAdapter<String> girlAdapter;
    private ReadingPrefsPresenterImpl<ReadingPrefsActivity> presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_prefs;
    }

    @Override
    public String getPageName() {
        return getString(R.string.reading_prefs_page);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText(R.string.reading_prefs_title);
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
        presenter = new ReadingPrefsPresenterImpl<>(this);
        boyAdapter = setupGrid(mBoyRv, R.array.boy_sort_names);
        girlAdapter = setupGrid(mGirlRv, R.array.girl_sort_names);
    }

    private CommonAdapter<String> setupGrid(RecyclerView grid, @ArrayRes int names) {
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_reading_pref,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(names)))) {
            @Override
            protected void convert(ViewHolder holder, String name, int position) {
                holder.setText(R.id.tv_pref_name, name);
                // The selected state is what shows an item as marked.
                holder.itemView.setSelected(chosen.contains(name));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, String name) {
                // Toggles: remove returns false when the name was absent, and then it is added.
                if (!chosen.remove(name)) {
                    chosen.add(name);
                }
                // Redraws only the tapped item.
                adapter.notifyItemChanged(position);
            }
        });
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void requestData() {
        presenter.requestGetReadingPrefs();
    }

    @Override
    public void onRequestGetReadPrefs(UserPrefs prefs) {
        // Cleared first so a reload replaces the marks instead of adding to them.
        chosen.clear();
        if (prefs != null && prefs.getPreference() != null) {
            for (String name : prefs.getPreference().split(",")) {
                // Names are trimmed, so "A, B" marks "A" and "B"; a saved name missing from both
                // arrays stays in the set but is never shown or saved again.
                chosen.add(name.trim());
            }
        }
        boyAdapter.notifyDataSetChanged();
        girlAdapter.notifyDataSetChanged();
    }

    /** At least one category must be marked. */
    @OnClick(R.id.tv_save_prefs)
    void onSave() {
        List<String> types = new ArrayList<>();
        // Order comes from the arrays, boys' first, not from the order of taps.
        for (String name : boyAdapter.getDatas()) {
            if (chosen.contains(name)) types.add(name);
        }
        for (String name : girlAdapter.getDatas()) {
            if (chosen.contains(name)) types.add(name);
        }
        if (types.isEmpty()) {
            toast(R.string.reading_prefs_none_chosen);
        } else {
            // Nothing is sent when no name is marked.
            presenter.requestSetReadingPrefs(TextUtils.join(",", types));
        }
    }

    @Override
    public void onRequestSetReadPrefs(boolean success) {
        if (success) {
            toast(R.string.reading_prefs_saved);
            // The screen stays open on failure so the marks can be saved again.
            finish();
        } else {
            toast(R.string.reading_prefs_save_failed);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the activity's own teardown has run.
        presenter.onDetach();
    }
}
