/*
 * Shows a book's detail page: it reads a book id from the launching intent, asks a presenter for
 * the book detail and its leaderboard placing, and fills the header, score, tabs and shelf button
 * when the presenter calls back. The detail callback stores fields that later code reuses: the
 * catalog tab, the reader launch and the share dialog all read them, so they are empty until the
 * detail arrives. Books with a video show a video header and trigger a second request whose
 * callback sets up the player. onStop, onRestart and onDestroy then pause, resume and release that
 * player.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.qb.daxiong.R;
import com.qb.mango.ijkplayer.custom.XVideoPlayer;
import com.qb.mango.ijkplayer.custom.XVideoUtil;
import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.common.bean.ShareInfo;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.ToastUtils;
import com.dravara.common.widget.ForegroundImageView;
import com.dravara.common.widget.dialog.ShareDialog;
import com.dravara.daxiong.data.network.model.BookDetailDataModel;
import com.dravara.daxiong.data.network.model.BookDetailInfoModel;
import com.dravara.daxiong.data.network.model.LeaderboardTop;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.repository.CategoryNames;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.reader.XReaderProxyActivity;
import com.dravara.daxiong.video.VideoController;
import com.dravara.daxiong.widget.FixedViewPager;
import com.dravara.daxiong.widget.behavior.ContentBehavior;
import com.dravara.daxiong.widget.behavior.HeaderBehavior;
import com.dravara.daxiong.widget.behavior.NavigationBehavior;
import com.dravara.daxiong.widget.behavior.NestedRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BookDetailActivity extends BaseReportActivity implements BookDetailMvpView {

    /**
     * Overwritten in onCreate from the intent and again with the id from the detail response, so
     * this starting value is never used for a request.
     */
    int bookId = 17;
    /**
     * Set from the detail response and updated by the add-to-shelf callback; the catalog tab, the
     * video controller and the reader launch each receive the value current at their call.
     */
    private boolean joinBookshelf;
    /**
     * Recorded in onStop and read in onRestart, so playback resumes only if it was running or
     * buffering when the page was stopped.
     */
    private boolean wasVideoPlaying;
    /**
     * Kept so onDestroy can reset the saved play position for this URL; it stays null for books
     * without video.
     */
    private String videoUrl;

    private BookDetailPresenter<BookDetailActivity> presenter;

    /**
     * Copied from the detail response and passed to the catalog tab when the tabs are built.
     */
    private int bookFinish;
    private String newChapterPos;
    /**
     * The name, logo and summary feed the share dialog and are null until the detail callback
     * runs.
     */
    private String bookName;
    private String bookLogoUrl;
    private String bookSummary;

    @BindView(R.id.detail_header)
    View mHeader;
    @BindView(R.id.detail_video_header)
    View mVideoHeader;
    @BindView(R.id.iv_blur_cover)
    ForegroundImageView mHeaderBg;
    @BindView(R.id.detail_header_container)
    NestedRelativeLayout mHeaderContainer;
    @BindView(R.id.tv_detail_title)
    TextView mTitleTv;
    @BindView(R.id.iv_book_cover)
    ImageView mBookCover;
    @BindView(R.id.tv_book_name)
    TextView mBookName;
    @BindView(R.id.iv_dv_book_cover)
    ImageView mVideoCover;
    @BindView(R.id.tv_dv_book_author)
    TextView mVideoAuthor;
    @BindView(R.id.tv_dv_book_name)
    TextView mVideoName;
    @BindView(R.id.tv_dv_book_state)
    TextView mVideoState;
    @BindView(R.id.detail_video)
    XVideoPlayer mVideoView;
    @BindView(R.id.tv_book_category)
    TextView mCategoryTv;
    @BindView(R.id.tv_detail_rank)
    TextView mBookRanking;
    @BindView(R.id.tv_detail_hotness)
    TextView mBookHotness;
    @BindView(R.id.tv_hot_comment)
    TextView mHotComment;
    @BindView(R.id.tv_book_state_desc)
    TextView mBookASD;
    @BindView(R.id.tv_add_bookshelf)
    TextView mAddBookshelfAc;
    @BindView(R.id.tv_leaderboard_top)
    TextView mLeaderboardTop;
    @BindView(R.id.detail_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_detail)
    FixedViewPager mViewPager;
    /**
     * Holds the introduction and catalog pages in tab order, so index 0 and 1 match the two tabs
     * added in initTabs.
     */
    List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookdetail;
    }

    @Override
    public String getPageName() {
        return "书籍详情页";
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The id may arrive as an int extra or as a string extra; -1 marks "not found as int" and
        // triggers the string fallback.
        bookId = getIntent().getIntExtra("bookId", -1);
        if (bookId == -1) {
            String b = getIntent().getStringExtra("bookId");
            if (TextUtils.isEmpty(b)) {
                ToastUtils.makeToast("无效的书籍ID").show();
                finish();
                super.onCreate(savedInstanceState);
                return;
            }
            // A non-numeric string throws here; the exception is swallowed so bookId stays -1 and
            // the check below finishes the page. A string of "-1" ends the same way.
            try {
                bookId = Integer.valueOf(b);
            } catch (Exception e) {
            }
            if (bookId == -1) {
                ToastUtils.makeToast("无效的书籍ID").show();
                finish();
                super.onCreate(savedInstanceState);
                return;
            }
        }

        // Every path calls super.onCreate, which Android requires; a page finished above requests
        // nothing (requestData).
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));

        ImmersionBar.with(this)
                .titleBar(R.id.fl_detail_title)
                .init();

        initTabListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // mVideoView.restart() resumes the player only when onStop saw it playing or buffering.
        if (wasVideoPlaying) {
            mVideoView.restart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Buffering counts as playing for the restart decision, but only a player that is actually
        // playing is paused.
        wasVideoPlaying = mVideoView.isPlaying() || mVideoView.isBufferingPlaying();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onBusEvent(BusEvent busEvent) {
        super.onBusEvent(busEvent);
        Bundle data = busEvent.getData();
        // Only event type 20 is handled; its bundle carries the add-to-shelf result, which redraws
        // the button the same way the presenter callback does.
        if (busEvent.getEventType() == 20) {
            boolean result = data.getBoolean("addShelfResult");
            updateAddShelfState(result);
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // onCreate finishes the page on an invalid id, so this stops any request from being sent
        // with bookId -1.
        if (isFinishing()) {
            return;
        }

        // The presenter is created once and reused, so later calls to requestData send fresh
        // requests through the same instance.
        if (presenter == null) {
            presenter = new BookDetailPresenter<>(this);
        }

        // Both results return asynchronously through onRequestBookDetail and
        // onRequestLeaderboardTop10, in whatever order they arrive.
        presenter.requestBookDetail(bookId);
        presenter.requestLeaderboardTop10(bookId);
    }

    private void setTextDrawable(TextView v, int drawableId) {
        Drawable icon = getResources().getDrawable(drawableId);
        if (icon == null) return;
        // setCompoundDrawables draws the icon using its current bounds, so without this call the
        // icon would have zero size and not show.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        v.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * True shows the disabled "already in shelf" look and false the clickable "add" look; the
     * final setEnabled(!result) fixes the button's enabled state for both branches.
     */
    private void updateAddShelfState(boolean result) {
        if (result) {
            mAddBookshelfAc.setEnabled(false);
            setTextDrawable(mAddBookshelfAc, R.mipmap.ic_add_to_shelf_completed);
            mAddBookshelfAc.setText(R.string.already_in_shelf);
            mAddBookshelfAc.setTextColor(getResources().getColor(R.color.color_DDDDDD));
        } else {
            findViewById(R.id.add_to_shelf).setEnabled(true);
            setTextDrawable(mAddBookshelfAc, R.mipmap.ic_add_to_shelf);
            mAddBookshelfAc.setText(R.string.add_to_shelf);
            mAddBookshelfAc.setTextColor(getResources().getColor(R.color.color_505050));
        }
        mAddBookshelfAc.setEnabled(!result);
    }

    /**
     * Links the title bar and the content area to the header container's scroll, using behaviors
     * read from each view's CoordinatorLayout params.
     */
    private void initHeaderBehaviors() {
        NavigationBehavior navigationBehavior = (NavigationBehavior) ((CoordinatorLayout.LayoutParams) findViewById(R.id.fl_detail_title)
                .getLayoutParams()).getBehavior();
        navigationBehavior.setDependsLayoutId(R.id.detail_header_container);

        HeaderBehavior headerBehavior = (HeaderBehavior) ((CoordinatorLayout.LayoutParams) mHeaderContainer
                .getLayoutParams()).getBehavior();
        // The range is the negative header height, letting the header scroll fully off; the height
        // is only known after layout, which is why this method is posted.
        headerBehavior.setHeaderOffsetRange(-mHeaderContainer.getHeight());
        headerBehavior.setCouldScrollOpen(true);
        headerBehavior.setPagerStateListener(new HeaderScrollListener(this));

        ContentBehavior contentBehavior = (ContentBehavior) ((CoordinatorLayout.LayoutParams) findViewById(R.id.ll_detail_content)
                .getLayoutParams()).getBehavior();
        contentBehavior.setDependsLayoutId(R.id.detail_header_container);
        // Content stops scrolling at the title bar's height plus the status bar height, so it
        // stays visible just below the immersive title bar.
        contentBehavior.setFinalY(getResources().getDimensionPixelOffset(R.dimen.detail_nav_height) +
                DisplayUtils.getStatusBarHeight(mContext));
    }

    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new BookDetailTabListener(this));
    }

    /**
     * Needs newChapterPos, bookFinish and joinBookshelf, so it is only called from the detail
     * callback after those fields are set.
     */
    private void initTabs() {
        mTabLayout.addTab(mTabLayout.newTab().setText("简介"));
        mTabLayout.addTab(mTabLayout.newTab().setText("目录"));

        mFragments = new ArrayList<>();
        mFragments.add(IntroductionFragment.newInstance(bookId));
        mFragments.add(CatalogFragment.newInstance(bookId,
                newChapterPos, bookFinish, joinBookshelf));
        // Swiping the pager selects the matching tab; tab clicks are handled by the listener added
        // in initView.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setAdapter(new BookDetailPagerAdapter(this, getSupportFragmentManager()));
    }

    @OnClick({R.id.iv_detail_back, R.id.iv_detail_share, R.id.tv_detail_begin_read, R.id.tv_add_bookshelf})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.iv_detail_share:
                showShareDialog();
                break;
            case R.id.tv_detail_begin_read:
                // Both reader and shelf clicks are reported with the book id before the action
                // runs.
                reportPresenter.reportClickEvent("点击开始阅读", String.valueOf(bookId), getPageName());
                XReaderProxyActivity.startActivity(this, bookId, joinBookshelf, -1);
                break;
            case R.id.tv_add_bookshelf:
                reportPresenter.reportClickEvent("点击加入书架", String.valueOf(bookId), getPageName());
                // The result comes back through onRequestAddToShelf, which updates the button and
                // the joinBookshelf flag.
                presenter.requestAddToShelf(bookId);
                break;
            default:
                break;
        }
    }

    /**
     * Builds share content from the name, logo and summary stored by the detail callback, with the
     * book id put into the share link.
     */
    private void showShareDialog() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setActivity(this);
        shareInfo.setImgUrl(bookLogoUrl);
        shareInfo.setLinkUrl("http://share.example/#/details?id=" + bookId + "&share=1");
        shareInfo.setTitle(bookName);
        shareInfo.setContent(bookSummary);
        ShareDialog shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.setShareItemClickListener((position) -> {
            // 调用接口告知我分享了
            String sessionId = AppPreferences.getInstance().getString("sessionId", "");
            // The share is only reported to the server when a session id is stored; the analytics
            // events below are sent either way.
            if (!TextUtils.isEmpty(sessionId)) {
                presenter.requestSendShare(sessionId);
            }
            // Positions 0, 1 and 2 map to WeChat, WeChat Moments and QQ; any other position, such
            // as 3, falls through to Qzone.
            String platform = getString(0 == position ? R.string.wechat :
                    1 == position ? R.string.wechat_circle :
                            2 == position ? R.string.qq : R.string.qzone);
            // 友盟事件上报
            Map<String, String> params = new HashMap<>(16);
            // The same share is recorded three ways: a Umeng event with book id and platform, a
            // book-share report and a click report.
            params.put("bookId", String.valueOf(bookId));
            params.put("sharePlatform", platform);
            MobclickAgent.onEvent(mContext, "book_share", params);
            reportPresenter.reportBookShare(bookId, bookName);
            reportPresenter.reportClickEvent("分享", platform, "书籍详情页");
        });
        shareDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stores position 0 for this video so reopening it starts from the beginning rather than a
        // saved position.
        if (!TextUtils.isEmpty(videoUrl)) {
            XVideoUtil.savePlayPosition(mContext, videoUrl, 0);
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onRequestBookDetail(BookDetailDataModel model) {
        // A null model is ignored, so the loading state stays on screen.
        if (model != null) {
            hideLoading();
            showContent();

            // Each later step reads these fields, so they are set before the views, tabs and
            // behaviors are built.
            bookId = model.getBookInfoDTO().getId();
            // The server flag is 1 for a book already on the shelf; any other value counts as not
            // on the shelf.
            joinBookshelf = model.getBookInfoDTO().getJoinBookshelf() == 1;
            bookFinish = model.getBookInfoDTO().getBookFinish();
            bookName = model.getBookInfoDTO().getBookName();
            bookLogoUrl = model.getBookInfoDTO().getBookLogoUrl();
            bookSummary = model.getBookInfoDTO().getBookSummary();
            newChapterPos = model.getNewChapterPos();

            mTitleTv.setText(bookName);
            bindBookDetail(model);
            if (model.getBookInfoDTO().getJoinBookshelf() == 1) {
                updateAddShelfState(true);
            } else {
                updateAddShelfState(false);
            }

            // The tabs are built here rather than in initView because the catalog page needs the
            // chapter and shelf data just stored.
            initTabs();
            // 等头部布局完成后再初始化 Behavior
            mHeaderContainer.post(() -> initHeaderBehaviors());
        }
    }

    /**
     * Called after bindVideoInfo requests the video; player type 111 is set before setUp, and the
     * controller gets the current shelf flag and the video's default image.
     */
    @Override
    public void onRequestVideoDetail(VideoListDetailModel model) {
        mVideoView.setPlayerType(111);
        // Stored so onDestroy can reset this URL's play position.
        videoUrl = model.getVideoUrl();
        mVideoView.setUp(model.getVideoUrl(), null);
        VideoController controller = new VideoController(mContext, bookId,
                model.getVideoUrl(), joinBookshelf);
        Glide.with(mContext)
                .load(model.getVideoDefaultImg())
                .placeholder(R.drawable.bookdetail_default_header_bg)
                .into(controller.imageView());
        mVideoView.setController(controller);
        controller.start();
    }

    @Override
    public void onRequestAddToShelf(boolean result) {
        // 直接更改按钮状态
        joinBookshelf = result;
        // joinBookshelf is updated first, so a reader launch after this passes the new shelf
        // state.
        updateAddShelfState(result);
        // 通知其他页面书架状态已变化
        BusEvent event = new BusEvent(1);
        // BusEvent(1) goes to the default EventBus so other pages can refresh their shelf state.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRequestLeaderboardTop10(LeaderboardTop top) {
        // A null result hides the leaderboard line entirely.
        if (top == null) {
            mLeaderboardTop.setVisibility(View.GONE);
        } else {
            mLeaderboardTop.setVisibility(View.VISIBLE);
            String t10 = String.format(getString(R.string.leaderboard_top_placeholder),
                    top.getLeaderboardName(), top.getOrder());
            // The colored span starts before the order and stops one character before the end. For
            // order 7 and a 20-character text, numIndex is 18 and only index 18 is colored; for
            // order 12 it is 17, coloring indices 17 and 18.
            int numIndex = top.getOrder() >= 10 ? t10.length() - 3 : t10.length() - 2;

            SpannableString ss = new SpannableString(t10);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8700)),
                    numIndex, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mLeaderboardTop.setText(ss);
        }
    }

    /**
     * A hasVideo of 0 shows the plain header with cover and background; any other value shows the
     * video header, which also starts the video request. Score and hotness are bound in both
     * cases.
     */
    void bindBookDetail(BookDetailDataModel model) {
        if (model.getBookInfoDTO().getHasVideo() == 0) {
            mHeader.setVisibility(View.VISIBLE);
            mVideoHeader.setVisibility(View.GONE);
            bindBookInfo(model.getBookInfoDTO());
        } else {
            mHeader.setVisibility(View.GONE);
            mVideoHeader.setVisibility(View.VISIBLE);
            bindVideoInfo(model.getBookInfoDTO());
        }
        bindScoreAndHotness(model.getBookInfoDTO());
    }

    void bindBookInfo(BookDetailInfoModel b) {
        if (b == null) return;
        // The same logo is loaded twice: as a bitmap into HeaderBgTarget and with 5dp rounded
        // corners into the cover view.
        Glide.with(mContext)
                .asBitmap()
                .load(b.getBookLogoUrl())
                .into(new HeaderBgTarget(this));
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5f)));
        Glide.with(mContext)
                .load(b.getBookLogoUrl())
                .apply(myOptions)
                .into(mBookCover);
        mBookName.setText(b.getBookName());
        String asdTemplate = getString(R.string.book_asd_placeholder);
        // Author names longer than 10 characters are cut to their first 10 plus "..."; a
        // 12-character name becomes 10 characters and the ellipsis.
        String author = b.getBookAuthor().length() > 10 ? b.getBookAuthor().substring(0, 10) + "..." : b.getBookAuthor();
        // A bookFinish of 0 selects finished_already, any other value finished_loading; the
        // chapter count fills the last slot.
        String asd = b.getBookFinish() == 0 ?
                String.format(asdTemplate, author, getString(R.string.finished_already), b.getBookNum()) :
                String.format(asdTemplate, author, getString(R.string.finished_loading), b.getBookNum());
        mBookASD.setText(asd);
        String category = b.getCategory();
        if (!TextUtils.isEmpty(category)) {
            // Each comma-separated part is an index into CategoryNames.CATETORIES; one to three
            // parts are joined with "·", more than three leave the text unchanged, and a
            // non-numeric part throws NumberFormatException.
            String[] cs = category.split(",");
            if (cs.length == 1) {
                mCategoryTv.setText(CategoryNames.CATETORIES[Integer.parseInt(cs[0])]);
            } else if (cs.length == 2) {
                mCategoryTv.setText(CategoryNames.CATETORIES[Integer.parseInt(cs[0])] + "·" +
                        CategoryNames.CATETORIES[Integer.parseInt(cs[1])]);
            } else if (cs.length == 3) {
                mCategoryTv.setText(CategoryNames.CATETORIES[Integer.parseInt(cs[0])] + "·" +
                        CategoryNames.CATETORIES[Integer.parseInt(cs[1])] + "·" +
                        CategoryNames.CATETORIES[Integer.parseInt(cs[2])]);
            }
        }
    }

    /**
     * Unlike bindBookInfo, this fills the state line's first slot with the first category, not the
     * author, and shows the author on its own line.
     */
    void bindVideoInfo(BookDetailInfoModel b) {
        if (b == null) return;
        int videoId = b.getVideoId();
        // Starts the video request; its result arrives in onRequestVideoDetail, which builds the
        // player.
        presenter.requestVideoDetail(videoId);

        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5f)));
        Glide.with(mContext)
                .load(b.getBookLogoUrl())
                .apply(myOptions)
                .into(mVideoCover);
        mVideoName.setText(b.getBookName());
        String author = b.getBookAuthor().length() > 10 ? b.getBookAuthor().substring(0, 10) + "..." : b.getBookAuthor();
        mVideoAuthor.setText(author + getString(R.string.book_author_sufix));

        String category = b.getCategory();
        String finish = getString(b.getBookFinish() == 0 ? R.string.finished_already : R.string.finished_loading);
        String all = "";
        if (!TextUtils.isEmpty(category)) {
            String[] cs = category.split(",");
            // Only the first category is shown; an empty category leaves the slot as an empty
            // string.
            all = CategoryNames.CATETORIES[Integer.parseInt(cs[0])];
        }
        mVideoState.setText(String.format(getString(R.string.book_asd_placeholder),
                all, finish, b.getBookNum()));
    }

    /**
     * Both texts end in a fixed suffix that gets its own color, while the number before it is
     * enlarged to 22dp.
     */
    void bindScoreAndHotness(BookDetailInfoModel b) {
        String score = String.format(getString(R.string.book_score_placeholder), b.getBookScore());
        String hotness = String.format(getString(R.string.book_discussion_placeholder), b.getHotness());

        // All characters except the last two get the large orange style and the last two a second
        // color; for a 6-character score, indices 0 to 3 are large and 4 to 5 are the suffix.
        SpannableString ss = new SpannableString(score);
        // 设置分数颜色
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8700)),
                0, ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置分数文字大小
        ss.setSpan(new AbsoluteSizeSpan(22, true),
                0, ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置末尾两个字符颜色
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8A06)),
                ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBookRanking.setText(ss);

        // Same styling as the score, but the suffix is the last three characters; for an
        // 8-character text, indices 0 to 4 are large and 5 to 7 form the suffix.
        SpannableString discussion = new SpannableString(hotness);
        // 设置热度颜色
        discussion.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8700)),
                0, discussion.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置热度文字大小
        discussion.setSpan(new AbsoluteSizeSpan(22, true),
                0, discussion.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置末尾三个字符颜色
        discussion.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8A06)),
                discussion.length() - 3, discussion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBookHotness.setText(discussion);

        // An empty or null hot comment hides the line instead of showing blank text.
        if (TextUtils.isEmpty(b.getHotComment())) {
            mHotComment.setVisibility(View.GONE);
        } else {
            mHotComment.setVisibility(View.VISIBLE);
            mHotComment.setText(b.getHotComment());
        }
    }

}
