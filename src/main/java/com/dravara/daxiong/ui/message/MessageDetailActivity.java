/*
 * Shows a page-by-page list of either system or reward messages, chosen by the title string passed
 * in the start intent. The title is read before super.onCreate, initView wires the RecyclerView,
 * adapter, spacing and scroll listener, and requestData asks the presenter for page 1. The
 * presenter callbacks turn each server record into a MessageItem, append it to the shared messages
 * list and refresh the adapter. They also save the page count that MessageLoadMoreListener checks
 * before it asks for later pages.
 */
package com.dravara.daxiong.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.common.widget.rv.SpaceItemDecoration;
import com.dravara.daxiong.entity.MessageItem;
import com.dravara.daxiong.data.network.model.MessageInfo;
import com.dravara.daxiong.ui.base.BaseReportActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseReportActivity implements MessageDetailView {
    public static final String INTENT_TITLE = "title";
    @BindView(R.id.rv_message)
    RecyclerView mMessageRv;

    /**
     * Must equal R.string.system_message or R.string.reward_message for any request to go out; any
     * other value loads nothing.
     */
    String title;
    /**
     * Created here and only appended to by the two callbacks; MessageAdapter reads its size for
     * getItemCount.
     */
    List<MessageItem> messages = new ArrayList<>();
    private CommonAdapter<MessageItem> adapter;
    MessageDetailPresenterImpl<MessageDetailActivity> presenter;

    /**
     * Total page count from the latest response. It starts at 0, so MessageLoadMoreListener sends
     * nothing until the first page has arrived.
     */
    int pages;

    /**
     * Saved by loadMessages so that requests for later pages reuse the same session.
     */
    String sessionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public String getPageName() {
        return getString(R.string.message_detail_page);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // A missing or empty extra keeps whatever title the base toolbar set.
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
        presenter = new MessageDetailPresenterImpl<>(this);
        adapter = new MessageAdapter(this, mContext, R.layout.item_message, messages);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Puts a 15dp vertical gap between items, converted to pixels.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, DisplayUtils.dp2px(15.0F));
        mMessageRv.addItemDecoration(spaceItemDecoration);
        mMessageRv.setLayoutManager(layoutManager);
        mMessageRv.setAdapter(adapter);
        // The listener's onLoadMore reads pages, title, sessionId and presenter from this activity
        // to request later pages.
        mMessageRv.addOnScrollListener(new MessageLoadMoreListener(this, layoutManager));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // the title is needed by initToolbar, which runs inside super.onCreate
        Intent intent = getIntent();
        title = intent.getStringExtra(INTENT_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void requestData() {
        super.requestData();

        loadMessages();
    }

    @Override
    public void onRequestRewardMessages(MessageInfo<MessageInfo.RewardMsg> data) {

        // Stored before the items are handled, so a response with an empty list still sets the
        // page limit.
        pages = data.getPages();

        // Null or empty data adds nothing, but the list is still refreshed below.
        if (data.getData() != null && data.getData().size() > 0) {
            for (MessageInfo.RewardMsg msg : data.getData()) {

                MessageItem messageItem = new MessageItem();
                messageItem.setTime(msg.getTime());
                messageItem.setContent(msg.getMsg());

                messages.add(messageItem);
            }
        }

        // Refreshes the whole list; new items go after the existing ones, so page 2 follows page
        // 1.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestSystemMessages(MessageInfo<MessageInfo.SystemMsg> data) {

        pages = data.getPages();

        if (data.getData() != null && data.getData().size() > 0) {
            for (MessageInfo.SystemMsg msg : data.getData()) {

                MessageItem messageItem = new MessageItem();
                messageItem.setTime(msg.getTime());
                messageItem.setContent(msg.getMessageContent());

                LogUtils.v("message content:" + msg.getMessageContent());

                messages.add(messageItem);
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Requests page 1 with a page size of 4. With no session id nothing is requested and the list
     * stays empty.
     */
    private void loadMessages() {
        sessionId = presenter.getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            if (getString(R.string.system_message).equals(title)) {
                presenter.requestSystemMessages(1, 4, sessionId);
            } else if (getString(R.string.reward_message).equals(title)) {
                presenter.requestRewardMessages(1, 4, sessionId);
            }
        }
    }
}
