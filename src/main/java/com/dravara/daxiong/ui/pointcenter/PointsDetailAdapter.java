/*
 * Fills each points-record row with its description, creation time and signed point amount, and
 * colours the amount by its sign. Rows come from the activity's records list.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.content.Context;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.PointsDetail;

import java.util.List;

class PointsDetailAdapter extends CommonAdapter<PointsDetail.Record> {
  final PointsDetailActivity activity;

  PointsDetailAdapter(PointsDetailActivity activity, Context context, int layoutId, List<PointsDetail.Record> records) {
    super(context, layoutId, records);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder holder, PointsDetail.Record record, int position) {
    holder.setText(R.id.tv_get_score_type, record.getDesc());
    holder.setText(R.id.tv_get_score_time, record.getCreateTime());
    // For a negative value, String.valueOf already supplies the minus sign, so -20 shows as "-20"
    // in color_FF5555. Zero and positive values get a leading "+", so 0 shows as "+0" and 15 as
    // "+15", both in color_00AD82.
    if (record.getPoints() < 0) {
      holder.setText(R.id.tv_score_num, String.valueOf(record.getPoints()));
      holder.setTextColor(R.id.tv_score_num, activity.getResources().getColor(R.color.color_FF5555));
    } else {
      holder.setText(R.id.tv_score_num, "+" + record.getPoints());
      holder.setTextColor(R.id.tv_score_num, activity.getResources().getColor(R.color.color_00AD82));
    } 
  }

  /**
   * The count is read from the activity's list, which is the same list given to super, so the two
   * stay in step as pages are appended.
   */
  @Override
  public int getItemCount() {
    return activity.records.size();
  }
}
