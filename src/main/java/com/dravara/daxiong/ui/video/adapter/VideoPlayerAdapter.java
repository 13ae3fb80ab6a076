/*
 * CommonAdapter fills each page of item_video_player through convert. convert first resets the
 * page to its idle look, then fills the book texts and the cover, and finally attaches the two
 * listeners set on the adapter. Those fields are read at each bind, so a page bound before a
 * setter call keeps the listener it got then, which may be null.
 */
package com.dravara.daxiong.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

import java.util.ArrayList;

/**
 * The pages of the video player: one full-screen page a video, with its player, its cover until
 * the first frame, the book it comes from, and the back, share and read buttons (handed to one
 * click listener, which tells them apart by id). A page is bound in its idle look: cover shown,
 * play icon, back button and progress bar hidden.
 */
public class VideoPlayerAdapter extends CommonAdapter<VideoListDetailModel> {

    /**
     * One instance is shared by all pages. It receives the tapped view, not the page position.
     */
    private View.OnClickListener buttonClickListener;
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;

    public VideoPlayerAdapter(Context context) {
        // The adapter starts with an empty list of videos.
        super(context, R.layout.item_video_player, new ArrayList<>());
    }

    /** Hears the back, share and read buttons of every page. */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, VideoListDetailModel video, int position) {
        // Every state is set explicitly because a reused holder keeps whatever the previous page
        // left on it.
        holder.setVisibility(R.id.video_player_cover, View.VISIBLE);
        holder.setVisibility(R.id.video_player_controller_icon, View.GONE);
        holder.setVisibility(R.id.video_player_back, View.INVISIBLE);
        holder.setVisibility(R.id.video_player_progress, View.INVISIBLE);
        holder.setText(R.id.video_player_book_name, video.getBookName());
        holder.setText(R.id.video_player_book_author, video.getBookAuthor());
        holder.setText(R.id.video_player_book_summary, video.getBookSummary());
        // Glide ties the load to mContext. A colour placeholder fills the cover until the image
        // arrives.
        Glide.with(mContext).load(video.getVideoDefaultImg())
                .placeholder(R.color.color_image_placeholder)
                .into((ImageView) holder.getView(R.id.video_player_cover));
        holder.setOnClickListener(R.id.video_player_back, buttonClickListener);
        holder.setOnClickListener(R.id.activity_video_share, buttonClickListener);
        holder.setOnClickListener(R.id.activity_video_read, buttonClickListener);
        SeekBar progress = holder.getView(R.id.video_player_progress);
        // Without this reset, a reused page would show the previous video's progress.
        progress.setProgress(0);
        progress.setOnSeekBarChangeListener(seekBarChangeListener);
    }
}
