/*
 * Looks up every view BookDetailActivity needs in the given root and stores each in the activity's
 * fields with the expected type. It sets debounced click listeners on the back, share,
 * start-reading and add-to-shelf views, and all four call the same onClick. The four clickable
 * views are also kept here, because unbind needs them to take the listeners off after the
 * activity's fields are cleared. Construction must come after the layout is set, and unbind may
 * run only once per binding.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qb.daxiong.R;
import com.qb.mango.ijkplayer.custom.XVideoPlayer;
import com.dravara.common.widget.ForegroundImageView;
import com.dravara.daxiong.widget.FixedViewPager;
import com.dravara.daxiong.widget.behavior.NestedRelativeLayout;

/**
 * Binds BookDetailActivity's headers, book texts, tabs and pager, and routes the back, share,
 * start-reading and add-to-shelf clicks to its onClick. unbind drops every reference again.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind is detected.
     */
    private BookDetailActivity target;

    /**
     * The four views that get click listeners, kept so unbind can remove those listeners; the
     * activity has no field for three of them.
     */
    private View backView;
    private View shareView;
    private View beginReadView;
    private View addBookshelfView;

    @UiThread
    public BookDetailActivity_ViewBinding(BookDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole window;
        // the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, and the typed ones also throw
        // if the view is of another class; the quoted text names the field in that error.
        target.mHeader = Utils.findRequiredView(source, R.id.detail_header, "field 'mHeader'");
        target.mVideoHeader = Utils.findRequiredView(source, R.id.detail_video_header, "field 'mVideoHeader'");
        target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_cover, "field 'mHeaderBg'", ForegroundImageView.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.detail_header_container, "field 'mHeaderContainer'", NestedRelativeLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTitleTv'", TextView.class);
        target.mBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'mBookCover'", ImageView.class);
        target.mBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookName'", TextView.class);
        target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_dv_book_cover, "field 'mVideoCover'", ImageView.class);
        target.mVideoAuthor = Utils.findRequiredViewAsType(source, R.id.tv_dv_book_author, "field 'mVideoAuthor'", TextView.class);
        target.mVideoName = Utils.findRequiredViewAsType(source, R.id.tv_dv_book_name, "field 'mVideoName'", TextView.class);
        target.mVideoState = Utils.findRequiredViewAsType(source, R.id.tv_dv_book_state, "field 'mVideoState'", TextView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.detail_video, "field 'mVideoView'", XVideoPlayer.class);
        target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.tv_book_category, "field 'mCategoryTv'", TextView.class);
        target.mBookRanking = Utils.findRequiredViewAsType(source, R.id.tv_detail_rank, "field 'mBookRanking'", TextView.class);
        target.mBookHotness = Utils.findRequiredViewAsType(source, R.id.tv_detail_hotness, "field 'mBookHotness'", TextView.class);
        target.mHotComment = Utils.findRequiredViewAsType(source, R.id.tv_hot_comment, "field 'mHotComment'", TextView.class);
        target.mBookASD = Utils.findRequiredViewAsType(source, R.id.tv_book_state_desc, "field 'mBookASD'", TextView.class);
        // The add-to-shelf text is both a bound field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_add_bookshelf, "field 'mAddBookshelfAc' and method 'onClick'");
        // castView types the view found above instead of doing a second lookup.
        target.mAddBookshelfAc = Utils.castView(view, R.id.tv_add_bookshelf, "field 'mAddBookshelfAc'", TextView.class);
        addBookshelfView = view;
        // The anonymous listener holds the final target, so the activity stays reachable from this
        // view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click passes only the clicked view, so onClick can tell the four targets
                // apart only by that view.
                target.onClick(p0);
            }
        });
        target.mLeaderboardTop = Utils.findRequiredViewAsType(source, R.id.tv_leaderboard_top, "field 'mLeaderboardTop'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.detail_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'mViewPager'", FixedViewPager.class);
        // Back, share and start-reading are click targets only: the view is kept here and nothing
        // is written to the activity.
        view = Utils.findRequiredView(source, R.id.iv_detail_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_detail_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail_begin_read, "method 'onClick'");
        beginReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Any subclass that overrides unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        BookDetailActivity target = this.target;
        // A second unbind throws here instead of failing later on the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above catches every later call.
        this.target = null;

        target.mHeader = null;
        target.mVideoHeader = null;
        target.mHeaderBg = null;
        target.mHeaderContainer = null;
        target.mTitleTv = null;
        target.mBookCover = null;
        target.mBookName = null;
        target.mVideoCover = null;
        target.mVideoAuthor = null;
        target.mVideoName = null;
        target.mVideoState = null;
        target.mVideoView = null;
        target.mCategoryTv = null;
        target.mBookRanking = null;
        target.mBookHotness = null;
        target.mHotComment = null;
        target.mBookASD = null;
        target.mAddBookshelfAc = null;
        target.mLeaderboardTop = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing each listener drops the anonymous listener and, with it, its reference to the
        // activity. These four fields are never null here, because the constructor always sets
        // them.
        addBookshelfView.setOnClickListener(null);
        addBookshelfView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        beginReadView.setOnClickListener(null);
        beginReadView = null;
    }
}
