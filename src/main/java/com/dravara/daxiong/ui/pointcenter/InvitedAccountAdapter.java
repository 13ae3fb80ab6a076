/*
 * List adapter that shows each invited account as a formatted nickname line and its add time.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.content.Context;
import android.text.TextUtils;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.InviteTask;

import java.util.List;

class InvitedAccountAdapter extends CommonAdapter<InviteTask.InvitedAccount> {

    final PointsCenterActivity activity;

    InvitedAccountAdapter(PointsCenterActivity activity, Context context, int layoutId, List<InviteTask.InvitedAccount> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, InviteTask.InvitedAccount invitedAccount, int position) {
        String inviteUserName = invitedAccount.getNickname();
        String formatInviteName = String.format(activity.getResources().getString(R.string.invite_user_name), inviteUserName);
        holder.setText(R.id.tv_invite_user, formatInviteName);
        // With a null or empty add time, the date view is left empty.
        if (!TextUtils.isEmpty(invitedAccount.getAddTime())) {
            holder.setText(R.id.tv_invite_date, invitedAccount.getAddTime());
        } else {
            // The empty text is set explicitly so a recycled row cannot keep an earlier account's
            // date.
            holder.setText(R.id.tv_invite_date, "");
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the activity's invitedAccounts list, not the list given to the
        // constructor. So convert is only asked for positions within that list's size.
        return activity.invitedAccounts.size();
    }

}
