/*
 * Shows the user's points total and a paged list of points records. onCreate reads the session id
 * and the score from the intent. initView binds the views, shows that score and wires the list.
 * requestData creates the presenter and asks for page 1 and the current total. Each page that
 * arrives is appended to records. The scroll listener asks for later pages while they stay within
 * totalPages.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.daxiong.data.network.model.PointsDetail;
import com.dravara.daxiong.ui.base.BaseReportActivity;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailActivity extends BaseReportActivity implements PointsDetailView {
  /**
   * Intent key for the score to show first; it is read both as an int and as a String.
   */
  public static final String KEY_SCORES = "scores";

  /**
   * The adapter shares this list and also reads its size here for the item count, so pages must be
   * added to this same instance.
   */
  List<PointsDetail.Record> records = new ArrayList<>();

  String sessionId;

  /**
   * Taken from the most recent non-empty page response. It stays 0 until then, so the scroll
   * listener refuses every page number of 1 or more.
   */
  int totalPages;

  /**
   * Null until requestData() runs, yet the scroll listener calls it directly.
   */
  PointsDetailPresenterImpl<PointsDetailActivity> presenter;

  private CommonAdapter<PointsDetail.Record> adapter;

  private String scoreText;

  @BindView(R.id.tv_score)
  TextView mPointsTv;

  @BindView(R.id.rv_pointsdetail)
  RecyclerView mPointsDetailRv;

  private void setupRecyclerView() {
    adapter = new PointsDetailAdapter(this, mContext, R.layout.item_pointsdetail, this.records);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    mPointsDetailRv.setLayoutManager(linearLayoutManager);
    mPointsDetailRv.setAdapter(adapter);
    mPointsDetailRv.addOnScrollListener(new PointsDetailScrollListener(this, linearLayoutManager));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pointsdetail;
  }

  @Override
  public String getPageName() {
    return getString(R.string.points_detail_page);
  }

  @Override
  protected void initToolbar() {
    super.initToolbar();
    mTitleTv.setText(getString(R.string.points_detail));
  }

  @Override
  protected void initView() {
    setUnBinder(ButterKnife.bind(this));
    mPointsTv.setText(scoreText);
    setupRecyclerView();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    sessionId = AppPreferences.getInstance().getSessionId();
    // An int extra is read first, with 0 as the default. A non-empty String extra under the same
    // key then replaces it. If the caller put the String "120", the int read gives its default and
    // scoreText becomes "0" and then "120". If the caller put the int 120, the String read gives
    // null and "120" is kept.
    scoreText = String.valueOf(getIntent().getIntExtra(KEY_SCORES, 0));
    String scoreStr = getIntent().getStringExtra(KEY_SCORES);
    if (!TextUtils.isEmpty(scoreStr)) {
      scoreText = scoreStr;
    }
    // sessionId and scoreText are filled before the base onCreate runs.
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onRequestPointsDetail(@Nullable PointsDetail pointsDetail) {
    // A null result shows the error view and an empty page shows the empty view; neither case
    // changes totalPages or records.
    if (pointsDetail == null) {
      showError();
    } else if (pointsDetail.getData() == null || pointsDetail.getData().size() <= 0) {
      showEmptyDataView();
    } else {
      totalPages = pointsDetail.getPages();
      // Pages are appended, never replaced, so scrolling builds up one continuous list.
      records.addAll(pointsDetail.getData());
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onRequestCurrentPoints(@Nullable Integer pointsData) {
    // A null total leaves the score that came from the intent on screen.
    if (pointsData != null)
      mPointsTv.setText(String.valueOf(pointsData));
  }

  @Override
  protected void requestData() {
    super.requestData();
    presenter = new PointsDetailPresenterImpl<>(this);
    // The first page is page 1 with 8 records, the same page size the scroll listener uses for
    // later pages.
    presenter.requestPointsDetail(1, 8, sessionId);
    presenter.requestCurrentPoints();
  }
}
