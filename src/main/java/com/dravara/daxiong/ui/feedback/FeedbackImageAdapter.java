/*
 * Shows each attached feedback image from its file path, with a delete button that removes the
 * entry from the activity's shared feedbackImages list.
 */
package com.dravara.daxiong.ui.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.FeedBackBean;

import java.io.File;
import java.util.List;

class FeedbackImageAdapter extends CommonAdapter<FeedBackBean> {
    final FeedbackActivity activity;

    FeedbackImageAdapter(FeedbackActivity activity, Context context, int layoutId, List<FeedBackBean> images) {
        super(context, layoutId, images);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, FeedBackBean feedBackBean, final int position) {
        ImageView feedbackImg = holder.getView(R.id.feedback_img);
        File file = new File(feedBackBean.getPath());
        Glide.with(mContext).load(file).into(feedbackImg);
        // The click uses the position captured at bind time; notifyDataSetChanged rebinds every
        // row, so later clicks see the shifted positions. An empty list hides the strip; otherwise
        // the add button shows again, since fewer than three images remain.
        holder.setOnClickListener(R.id.delete_feedback_img, v -> {
            if (!TextUtils.isEmpty(activity.feedbackImages.get(position).getPath())) {
                activity.feedbackImages.remove(position);
                activity.imageAdapter.notifyDataSetChanged();
                if (activity.feedbackImages.size() == 0) {
                    activity.mImagesRv.setVisibility(View.GONE);
                } else {
                    activity.mAddImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the activity's list, which is the same list given to the constructor.
        return activity.feedbackImages.size();
    }
}
