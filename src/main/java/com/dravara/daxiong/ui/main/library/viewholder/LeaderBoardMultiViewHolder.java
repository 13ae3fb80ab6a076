/*
 * Shows a leaderboard component whose tabs come from a JSON list of LeaderBoardParam stored on the
 * module. One entry shows a single title, two entries show two clickable titles, and three or more
 * use a SegmentTabLayout. Each tab gets its own GridView, cached by tab index and filled through
 * the presenter. Each response lands on whichever tab is current when it arrives, so currentTab
 * must be set before showTabGrid requests data. Title clicks, tab selections and the refresh
 * button all act on that tab.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qb.daxiong.R;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.common.utils.ToastUtils;
import com.dravara.common.widget.tablayout.SegmentTabLayout;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.LeaderBoardParam;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.ui.main.library.adapter.BookListAdapter;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜多组件
 */
public class LeaderBoardMultiViewHolder extends BaseComponentViewHolder {

    private TextView firstTabTitle;
    private TextView secondTabTitle;
    private SegmentTabLayout tabLayout;
    private FrameLayout container;
    private TextView operationButton;
    /**
     * Grid per tab index, created on demand and cleared on every bind.
     */
    private SparseArray<GridView> gridViews;

    /**
     * Index into params of the tab being shown; responses and refreshes are applied to this tab.
     */
    int currentTab = 0;
    /**
     * Parsed again from the module's leaderboard JSON on each bind.
     */
    List<LeaderBoardParam> params;

    public LeaderBoardMultiViewHolder(ViewGroup parent, LibraryAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_layout_leaderboard_3, parent, false), adapter);
        operationButton = itemView.findViewById(R.id.operation_tv);
        firstTabTitle = itemView.findViewById(R.id.component_layout_2_title);
        secondTabTitle = itemView.findViewById(R.id.component_title_2);
        tabLayout = itemView.findViewById(R.id.leader_board_tab);
        container = itemView.findViewById(R.id.leader_board_container);

    }

    /**
     * Each grid gets its own LeaderBoardBookAdapter on the type-2 book item layout, tied to that
     * tab's param, with clicks going to LeaderBoardBookClickListener.
     */
    private BookListAdapter<Book> createBookAdapter(List<Book> data, LeaderBoardParam param) {

        BookListAdapter<Book> bookAdapter = new LeaderBoardBookAdapter(
                this,
                getContext(),
                R.layout.item_book_layout_type_2,
                data,
                param);
        bookAdapter.setOnItemClickedListenerAdapter(new LeaderBoardBookClickListener(this));
        return bookAdapter;
    }

    private void updateTabStyle(int type) {
        // The selected title gets 18sp in the dark colour and the other gets 14sp in grey. Types
        // other than 0 and 1 change nothing.
        if (type == 0) {
            firstTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            firstTabTitle.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            secondTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            secondTabTitle.setTextColor(getContext().getResources().getColor(R.color.color_AAAAAA));
        } else if (type == 1) {
            secondTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            secondTabTitle.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            firstTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            firstTabTitle.setTextColor(getContext().getResources().getColor(R.color.color_AAAAAA));
        }
    }

    /**
     * With reset, the tab's grid gets a new empty adapter, which forces a fresh request. A grid
     * whose adapter already has items is just put into the container. An empty one triggers a
     * request for the first page of 6 books, and onRequestModuleData fills it with the response.
     */
    void showTabGrid(int tab, boolean reset) {
        GridView gridView = gridViews.get(tab);
        LeaderBoardParam param = params.get(tab);
        if (gridView == null) {
            gridView = (GridView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_leader_board_grid_view, null, false);
            gridView.setAdapter(createBookAdapter(new ArrayList<>(), param));
            gridViews.put(tab, gridView);
        }

        if (reset) {
            gridView.setAdapter(createBookAdapter(new ArrayList<>(), param));
        }

        if (gridView.getAdapter().getCount() > 0) {
            container.removeAllViews();
            container.addView(gridView);
        } else {
            // For example, type 3 and gender 1 give
            // book/v1.6/getLeaderboardBook?id=3&sex=1&pageNo=1&pageSize=6. The url field is
            // overwritten here, so the refresh and more buttons then use this tab's request.
            url = "book/v1.6/getLeaderboardBook?id=" + param.getType() + "&sex=" + param.getGender() + "&pageNo=1&pageSize=6";
            presenter.requestModuleData(url);
        }
    }

    private void resetTabSelection() {

        // The listener is removed before moving back to tab 0, so the reset reaches no earlier
        // listener; bindTabListener attaches a new one afterwards.
        tabLayout.setOnTabSelectListener(null);

        if (tabLayout.getCurrentTab() != 0) {
            tabLayout.setCurrentTab(0);
        }
    }

    private void bindTabListener() {
        tabLayout.setOnTabSelectListener(new LeaderBoardTabSelectListener(this));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo) {

        final int subSourcePosition = bindInfo.getSubSourcePosition();
        module = adapter.getList().get(subSourcePosition);

        // A parse exception is printed and the bind goes on with whatever params held before. A
        // null or empty list stops the bind with no grid shown.
        try {
            Gson gson = new Gson();
            final String leaderBoardParam = module.getLeaderboardParam();
            params = gson.fromJson(leaderBoardParam,
                    new LeaderBoardParamListTypeToken(this).getType());

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (params == null) return;
        int size = params.size();
        if (size <= 0) return;

        if (gridViews == null) {
            gridViews = new SparseArray<>(params.size());
        }
        // The bind may be for another module, so no tab keeps the grid of an earlier bind.
        gridViews.clear();

        // The header depends on the tab count: one title, two titles, or the module title above
        // the tab layout.
        switch (size) {
            case 1:
                secondTabTitle.setVisibility(View.INVISIBLE);
                firstTabTitle.setText(params.get(0).getTitle());
                tabLayout.setVisibility(View.GONE);
                break;
            case 2:
                tabLayout.setVisibility(View.GONE);
                secondTabTitle.setVisibility(View.VISIBLE);
                // Title clicks go to this holder's onClick, which switches between tab 0 and tab
                // 1.
                firstTabTitle.setOnClickListener(this);
                secondTabTitle.setOnClickListener(this);
                firstTabTitle.setText(params.get(0).getTitle());
                secondTabTitle.setText(params.get(1).getTitle());
                // The bind starts on the first tab, so its title is the selected one.
                updateTabStyle(0);
                break;
            default:
                // 需要应用tab_layout

                firstTabTitle.setText(module.getTitle());
                secondTabTitle.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.VISIBLE);

                // Reset tab selection state.
                resetTabSelection();

                bindTabListener();

                // Tab labels are the param titles in list order, so tab j maps to params.get(j).
                String[] tabs = new String[params.size()];

                for (int j = 0; j < params.size(); j++) {
                    tabs[j] = params.get(j).getTitle();
                }

                tabLayout.setTabData(tabs);
                break;

        }

        bindMoreButton(operationButton);


        // Every bind starts on tab 0 and loads it from scratch, since the cache was just cleared.
        currentTab = 0;
        showTabGrid(currentTab, true);
    }

    @Override
    public void onRequestModuleData(List<Book> data) {

        if (data == null) {
            return;
        }

        // The grid is looked up by the tab current at response time. If none exists, it is made
        // with the data already set. It then replaces the container's content and its adapter
        // receives the list.
        GridView view = gridViews.get(currentTab);
        if (null == view) {
            view = (GridView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_leader_board_grid_view, null, false);

            view.setAdapter(createBookAdapter(data, params.get(currentTab)));
            gridViews.put(currentTab, view);
        }

        container.removeAllViews();
        container.addView(view);
        if (view.getAdapter() instanceof BookListAdapter) {
            ((BookListAdapter) view.getAdapter()).setList(data);
            ((BookListAdapter) view.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestRefresh(List<Book> data) {
        // Refresh replaces the list of the current tab's adapter only.
        GridView view = gridViews.get(currentTab);
        BookListAdapter adapter = (BookListAdapter) view.getAdapter();
        if (adapter == null) {
            return;
        }

        adapter.setList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A click on the title already selected returns early. A switch keeps the target tab's
        // cached data, since showTabGrid runs without reset.
        switch (v.getId()) {
            case R.id.component_layout_2_title:
                if (currentTab == 0) {
                    return;
                }

                currentTab = 0;
                updateTabStyle(currentTab);
                showTabGrid(currentTab, false);

                break;

            case R.id.component_title_2:
                if (currentTab == 1) {
                    return;
                }

                currentTab = 1;
                updateTabStyle(currentTab);
                showTabGrid(currentTab, false);
                break;

            // The operation button refreshes with the url exactly as stored, without removing its
            // pageNo value, and returns before the click report.
            case R.id.operation_tv:
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.makeToast("无效的url地址").show();
                    return;
                }

                presenter.requestRefresh(url);
                ReportManager.getInstance().reportModuleRefreshClickEvent(module);
                return;
            default:
                return;
        }

        // Only title switches reach this point. The report carries the clicked title text and the
        // page name of the adapter's attached page.
        Map<String, String> map = new HashMap<>(2);

        String content = ((TextView) v).getText().toString();
        map.put("str4", content);
        map.put("str5", adapter.getAttachedPage().getPageName());
        ReportManager.getInstance().commonReportClickEvent(content, map);
    }
}
