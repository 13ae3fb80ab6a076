/*
 * Binds each MessageItem of the detail list into a row: it picks an avatar from the activity's
 * title, then sets the time and content text. The row count comes from the activity's messages
 * list, which is the same list the activity passes in as datas and appends to, so the rows and the
 * count stay in step.
 */
package com.dravara.daxiong.ui.message;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.entity.MessageItem;

import java.util.List;

class MessageAdapter extends CommonAdapter<MessageItem> {

    /**
     * Supplies the title that selects the avatar and the messages list behind getItemCount.
     */
    final MessageDetailActivity activity;


    MessageAdapter(MessageDetailActivity activity, Context context, int layoutId, List<MessageItem> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, MessageItem messageItem, int position) {

        // the avatar depends on which message type the activity shows
        ImageView avatar = holder.getView(R.id.message_avatar);
        // The title is compared with localized strings, so a title matching neither string leaves
        // the avatar as it is.
        if (activity.getString(R.string.system_message).equals(activity.title)) {
            Glide.with(mContext)
                    .load(ContextCompat.getDrawable(mContext, R.mipmap.ic_sys_notification))
                    .into(avatar);

        } else if (activity.getString(R.string.reward_message).equals(activity.title)) {
            Glide.with(mContext)
                    .load(ContextCompat.getDrawable(mContext, R.mipmap.ic_reward_avatar))
                    .into(avatar);
        }

        holder.setText(R.id.message_time, messageItem.getTime());
        holder.setText(R.id.message_content, messageItem.getContent());
    }

    @Override
    public int getItemCount() {
        return activity.messages.size();
    }
}
