/*
 * Runs the book-reading screen: it collects the book id from the launching intent, builds the page
 * view's PageLoader, and asks ReaderPresenter for the book detail, bookmarks, chapter catalog and
 * chapter text, whose results come back through public callbacks such as loadBookDetail,
 * showCategory and onBookMarkLoaded. Touches on the page drive top and bottom menus, a left drawer
 * with catalog and bookmark tabs, and popups for brightness, typesetting and more actions. Shared
 * fields (bookId, bookInShelf, nightMode, pageHasBookmark, the bookmark and category adapters) tie
 * these paths together. Lifecycle methods manage a wake lock, a brightness observer, a
 * battery/time receiver, eye-care mode, a read timer and touch-based reading-time totals that are
 * reported when the screen stops.
 */
package com.selrelio.x.reader;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.general.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.common.mvp.BaseActivity;
import com.dravara.common.bean.ShareInfo;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.utils.NetworkUtils;
import com.dravara.common.utils.StatusBarUtils;
import com.dravara.common.utils.ToastUtils;
import com.dravara.common.widget.dialog.ShareDialog;
import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.dravara.daxiong.data.network.model.BookDetailDataModel;
import com.dravara.daxiong.data.network.model.BookDetailInfoModel;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;
import com.dravara.daxiong.data.network.model.BookmarkVO;
import com.umeng.analytics.MobclickAgent;
import com.selrelio.x.reader.base.theme.ThemeManager;
import com.selrelio.x.reader.base.theme.ThemeManager.ThemeMode;
import com.selrelio.x.reader.model.bean.CollBook;
import com.selrelio.x.reader.model.local.ReaderConfig;
import com.selrelio.x.reader.ui.adapter.BookmarkAdapter;
import com.selrelio.x.reader.ui.adapter.CategoryAdapter;
import com.selrelio.x.reader.ui.dialog.AdRemoveDialog;
import com.selrelio.x.reader.ui.dialog.AddShelfDialog;
import com.selrelio.x.reader.ui.dialog.BrightnessSettingPopup;
import com.selrelio.x.reader.ui.dialog.ReadSettingPopup;
import com.selrelio.x.reader.ui.dialog.ReaderMenuPopup;
import com.selrelio.x.reader.ui.dialog.RemindDialog;
import com.selrelio.x.reader.utils.BrightnessHelper;
import com.selrelio.x.reader.utils.EyeCareManager;
import com.selrelio.x.reader.utils.ResourceUtils;
import com.selrelio.x.reader.utils.ToastBuilder;
import com.selrelio.x.reader.widget.XListView;
import com.selrelio.x.reader.widget.page.PageLoader;
import com.selrelio.x.reader.widget.page.PageStyle;
import com.selrelio.x.reader.widget.page.PageView;
import com.selrelio.x.reader.widget.page.TextPage;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅读器页面：负责布局与事件处理，阅读内容由{@link PageLoader}加载与翻页。
 */

public class XReaderActivity extends BaseActivity implements BrightnessSettingPopup.SwitchCheckedListener, ReadSettingPopup.PageStyleCheckListener, ThemeManager.ThemeChangeListener {

    /**
     * Intent extra keys read by initIntentData; EXTRA_BOOK_ID is also the bundle key checked for
     * event type 1 in onBusEvent.
     */
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_BOOK_IN_SHELF = "book_in_shelf";
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_SUPPLY_CHAPTER_POS = "extra_supply_chapter_pos";

    /**
     * System setting URIs for brightness mode, brightness level and auto-brightness adjustment;
     * registerBrightnessObserver watches all three with the same observer.
     */
    private final Uri brightnessModeUri = Settings.System.getUriFor("screen_brightness_mode");
    final Uri brightnessUri = Settings.System.getUriFor("screen_brightness");
    final Uri autoBrightnessAdjUri = Settings.System.getUriFor("screen_auto_brightness_adj");

    private LinearLayout maskLayout;
    FrameLayout topMenuLayout;
    private Toolbar toolbar;
    ImageView bookmarkIcon;
    private TextView addBookshelfText;
    private PageView pageView;
    LinearLayout bottomMenuLayout;
    private TextView preChapterText;
    SeekBar chapterProgressBar;
    private TextView nextChapterText;
    TextView pageTipText;
    private TextView categoryText;
    private TextView modeSettingText;
    private TextView brightnessSettingText;
    private TextView readSettingText;
    private DrawerLayout drawerLayout;
    private RelativeLayout bookDetailBox;
    private TextView drawerBookName;
    private TextView drawerBookAuthor;
    private TextView drawerBookStatus;
    private TextView notFinishedTips;
    private TextView drawerReverseCtrl;
    private View drawerLine;
    XListView categoryListView;
    private ListView bookmarkListView;
    private RadioGroup categoryRadioGroup;
    private RadioButton chaptersRadio;
    private RadioButton bookmarkRadio;
    private LinearLayout emptyBookmarkLayout;
    private ImageView emptyBookmarkImage;
    private TextView emptyBookmarkTitle1;
    private TextView emptyBookmarkTitle2;

    //书籍封面视图
    View coverView;
    private FrameLayout coverRoot;
    private RelativeLayout coverLayer;
    private ImageView coverBookImage;
    private TextView coverBookNameText;
    private TextView coverBookAuthorText;
    private TextView coverDisclaimerText;

    // 广播接收者 接收 手机参数
    private BroadcastReceiver batteryTimeReceiver;

    // 处理器
    @SuppressLint("HandlerLeak")
    Handler handler = new ReaderHandler(this);
    //动画定义
    private Animation slideTopInAnim;
    private Animation slideTopOutAnim;
    private Animation slideBottomInAnim;
    private Animation slideBottomOutAnim;
    private Animation slideRightInAnim;
    private Animation slideRightOutAnim;
    // 组件
    ReaderPresenter readerPresenter;
    public CategoryAdapter mCategoryAdapter;
    public BookmarkAdapter mBookmarkAdapter;
    public BrightnessSettingPopup mBrightnessSettingPopup;
    private RemindDialog remindDialog;
    private AdRemoveDialog adRemoveDialog;
    public ReadSettingPopup mReadSettingPopup;
    private ReaderMenuPopup readerMenuPopup;

    // 屏幕唤醒锁
    private PowerManager.WakeLock wakeLock;

    // 阅读记时器
    private CountDownTimer readTimer;

    // 阅读器
    PageLoader pageLoader;
    // 参数
    private CollBook collBook;
    private String bookName;
    String bookId;
    private String bookCoverUrl;
    private String bookSummary;

    // 小说是否还在更新中
    protected boolean bookOngoing;
    /**
     * Whether the catalog is shown last-chapter-first; flipped by the drawer sort control and
     * passed to the category adapter.
     */
    private boolean reverseOrder = false;
    /**
     * True when the page currently shown matches a loaded bookmark; it decides whether the
     * more-menu item deletes or adds a bookmark, and is kept in step with bookmarkIcon's
     * visibility.
     */
    boolean pageHasBookmark;
    /**
     * Id and adapter index of the bookmark last matched by hasBookmarkAt; the more menu uses them
     * to delete the bookmark on the current page.
     */
    private String bookmarkId;
    private int bookmarkIndex;
    private boolean nightMode = false;
    private boolean brightnessObserverRegistered = false;
    private boolean eyeProtectionMode = false;
    private boolean bookInShelf;
    // 指定开始阅读的章节位置
    int supplyChapterPos;
    // 获取 手机亮度的监听器
    private ContentObserver brightnessObserver = new BrightnessObserver(this, new Handler());

    /**
     * pointAmountTime and readDuration both count seconds between touches; pointAmountTime is
     * reset after each sendReadTime report, readDuration keeps growing and is reported in onStop.
     * lastTouchTime is the wall-clock millis of the last ACTION_DOWN, or 0 when the next touch
     * should start a new interval.
     */
    private long pointAmountTime;
    private long readDuration;
    private long lastTouchTime;

    /**
     * bookDetailLoaded is set by either the detail or the bookmark callback and gates the more
     * menu and the bookmark request; categoryLoaded stops loadBookData from fetching the catalog
     * again once showCategory has run.
     */
    private boolean bookDetailLoaded = false;
    private boolean categoryLoaded = false;

    /**
     * Builds share data from the cached cover, title and summary plus a link containing bookId,
     * then shows the share dialog; the click handler runs only after the user picks a channel.
     */
    private void showShareDialog() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setActivity(this);
        shareInfo.setImgUrl(bookCoverUrl);
        shareInfo.setLinkUrl("http://reader.example/" + "#/details?id=" + bookId + "&share=1");
        shareInfo.setTitle(bookName);
        shareInfo.setContent(bookSummary);
        ShareDialog shareDialog = new ShareDialog(this, shareInfo);
        // The share task is reported only when a session id is stored; the analytics event and the
        // presenter's share and click reports are sent for every pick.
        shareDialog.setShareItemClickListener(index -> {
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getSessionId())) {
                readerPresenter.reportShareTask();
            }
            String shareChannel;
            // Channel index 0, 1 and 2 map to their own labels; any other index, including values
            // above 3, falls through to the last label.
            if (0 == index) {
                shareChannel = getString(R.string.wechat);
            } else if (1 == index) {
                shareChannel = getString(R.string.wechat_circle);
            } else if (2 == index) {
                shareChannel = getString(R.string.qq);
            } else {
                shareChannel = getString(R.string.qzone);
            }

            Map<String, String> map = new HashMap<>(16);
            map.put("bookId", bookId);
            map.put("sharePlatform", shareChannel);
            MobclickAgent.onEvent(mContext, "book_share", map);
            readerPresenter.reportBookShare(Integer.parseInt(bookId), bookName);
            readerPresenter.reportClickEvent("分享", shareChannel, "阅读器");
        });
        shareDialog.showDialog();
    }

    /**
     * 显示加入书架的Dialog
     */
    private void showAddShelfDialog() {
        // The dialog window is resized after show() to a fixed 242 x 150 dp, with the window
        // background cleared so only the inflated layout is drawn.
        addShelfDialog.show();

        Window window = addShelfDialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils.dp2px(242);
            params.height = DisplayUtils.dp2px(150);
            window.setAttributes(params);
        }
    }

    /**
     * Does nothing until bookmark or detail data has arrived, so the menu's bookmark item reflects
     * pageHasBookmark. The popup is anchored top-end and pushed down by status bar plus toolbar
     * height plus 5 dp; for example 72 px + 168 px + 15 px (5 dp at 3x density) places it 255 px
     * from the top.
     */
    private void showMoreMenu() {
        if (!bookDetailLoaded) {
            return;
        }
        readerMenuPopup.setNightMode(nightMode);
        readerMenuPopup.updateOpBookmarkState(pageHasBookmark);
        // 显示在右上角，标题栏下方
        readerMenuPopup.showAtLocation(getWindow().getDecorView(), Gravity.END | Gravity.TOP,
                DisplayUtils.dp2px(10), ImmersionBar.getStatusBarHeight(this) + toolbar.getHeight() + DisplayUtils.dp2px(5));
    }

    /**
     * Shows a short custom toast with the points part of the message colored orange.
     */
    private void showReadTimeToast() {
        //+100积分
        SpannableString spanString = new SpannableString("阅读满10分钟，+100积分");
        // In the message the "+100" substring starts at index 8, so the span runs from 8 to the
        // exclusive end 12 and colors exactly those four characters.
        int codeIndex = spanString.toString().indexOf("+100");
        ForegroundColorSpan fontSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FF8700));
        spanString.setSpan(fontSpan, codeIndex, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ToastBuilder toastBuilder = new ToastBuilder();
        toastBuilder._short(XReaderActivity.this, spanString)
                .setToastBackground(ContextCompat.getColor(XReaderActivity.this, R.color.white), R.drawable.bg_toast)
                .setToastSize(DisplayUtils.dp2px(187), DisplayUtils.dp2px(45), 14)
                .show();
    }

    /**
     * 书籍默认信息
     */
    protected static CollBook newDefaultBook(int bookId) {
        // Builds a CollBook with fixed title, author, intro and counters; only the id comes from
        // the argument, and initIntentData may replace it with the string extra.
        CollBook collectionBook = new CollBook();

        // 默认信息
        collectionBook.set_id(String.valueOf(bookId));
        collectionBook.setTitle("逍遥派");
        collectionBook.setAuthor("白马出淤泥");
        collectionBook.setShortIntro("金庸武侠中有不少的神秘高手，书中或提起名字，或不曾提起，总之他们要么留下了绝世秘笈，要么就名震武林。 独孤九剑的创始者，独孤求败，他真的只创出九剑吗？ 残本葵花...");
        collectionBook.setCover("");
        collectionBook.setHasCp(true);
        collectionBook.setLatelyFollower(60213);
        collectionBook.setRetentionRatio(22.87);
        collectionBook.setUpdated("2017-05-07T18:24:34.720Z");
        collectionBook.setChaptersCount(1160);
        collectionBook.setLastChapter("第1659章 朱长老");
        collectionBook.setIsLocal(false);
        collectionBook.setIsUpdate(true);
        return collectionBook;
    }

    /**
     * 添加书签
     */
    private void addBookmark() {
        // Takes the page without triggering page callbacks and returns if it does not exist; the
        // chapter id comes from the catalog entry at the current chapter position.
        int pagePos = pageLoader.getPagePos();
        TextPage textPage = pageLoader.getCurPageNoCallback(pagePos);
        if (null == textPage) {
            return;
        }
        int chapterPos = pageLoader.getChapterPos();
        int chapterId = pageLoader.getChapterCategory().get(chapterPos).getChapterId();
        if (textPage.getLines() != null && textPage.getLines().size() > 0) {
            // The saved text is the page's second line when on the first page (pagePos <= 0) and
            // that page has more than one line, otherwise its first line; with an empty line list
            // nothing is sent.
            String cont = pagePos <= 0 && textPage.getLines().size() > 1 ? textPage.getLines().get(1) : textPage.getLines().get(0);
            readerPresenter.addBookmark(Integer.parseInt(bookId), chapterId, pageLoader.getPagePos(),
                    chapterPos, cont, pageLoader.getChapterCategory().get(chapterPos).getTitle(),
                    pageLoader.getProgressStr());
        }
    }

    //region 初始化Dialog视图

    private AddShelfDialog addShelfDialog;

    /**
     * The dialog's only button just dismisses it; the night flag is read once here, and later
     * theme changes reach it through updateNightModeViews.
     */
    private void initAdRemoveDialog() {
        View adRemoveView = LayoutInflater.from(mContext).inflate(R.layout.dialog_remove_ad_hint, null);
        adRemoveDialog = new AdRemoveDialog(mContext, nightMode);
        adRemoveDialog.setView(adRemoveView);
        adRemoveView.findViewById(R.id.tv_ad_remove_confirm)
                .setOnClickListener(v -> adRemoveDialog.dismiss());

    }

    /**
     * The add-to-shelf prompt shown on exit for books not in the shelf: cancel leaves the reader,
     * confirm requests the add and keeps the reader open.
     */
    private void initAddShelfDialog() {
        addShelfDialog = new AddShelfDialog(mContext, nightMode);

        View addShelfView = LayoutInflater.from(mContext).inflate(R.layout.dialog_addshelf, null);

        addShelfDialog.setView(addShelfView);

        // 取消按钮
        addShelfView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Dismiss before finish so the dialog is not left attached to a finishing activity.
            addShelfDialog.dismiss();
            finish();
        });

        // 确认按钮
        addShelfView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The toolbar add button is disabled until onAddBookshelf re-enables it, which blocks
            // a second request while the first is pending.
            addBookshelfText.setEnabled(false);
            addShelfDialog.dismiss();
            readerPresenter.addToBookshelf(Integer.parseInt(bookId), true);
        });
    }

    /**
     * The reminder dialog pauses reading; it cannot be closed by tapping outside, so the only way
     * back is the continue button.
     */
    private void initRemindDialog() {
        remindDialog = new RemindDialog(mContext, nightMode);
        View remindView = LayoutInflater.from(mContext).inflate(R.layout.dialog_reader_remind, null);
        remindDialog.setView(remindView);
        remindView.findViewById(R.id.tv_continue_read).setOnClickListener(v -> {
            // Restarting the read timer on continue resumes the countdown that showRemindDialog
            // cancelled.
            startReadTimer();
            remindDialog.dismiss();
        });
        remindDialog.setCanceledOnTouchOutside(false);
    }
    //endregion

    //region 初始化view

    private void findViews() {
        // Binds every view field from the activity layout; initView calls this first because
        // almost every later init step dereferences these fields.
        maskLayout = findViewById(R.id.read_mask_layout);
        topMenuLayout = findViewById(R.id.read_abl_top_menu);
        toolbar = findViewById(R.id.reader_toolbar);
        bookmarkIcon = findViewById(R.id.iv_bookmark_icon);
        addBookshelfText = findViewById(R.id.tv_add_bookshelf);
        pageView = findViewById(R.id.read_pv_page);
        bottomMenuLayout = findViewById(R.id.read_ll_bottom_menu);
        preChapterText = findViewById(R.id.read_tv_pre_chapter);
        chapterProgressBar = findViewById(R.id.read_sb_chapter_progress);
        nextChapterText = findViewById(R.id.read_tv_next_chapter);
        pageTipText = findViewById(R.id.read_tv_page_tip);
        categoryText = findViewById(R.id.read_tv_category);
        modeSettingText = findViewById(R.id.tv_mode_setting);
        brightnessSettingText = findViewById(R.id.tv_brightness_setting);
        readSettingText = findViewById(R.id.tv_read_setting);
        drawerLayout = findViewById(R.id.read_dl_slide);
        bookDetailBox = findViewById(R.id.reader_drawer_book_detail_box);
        drawerBookName = findViewById(R.id.tv_drawer_book_name);
        drawerBookAuthor = findViewById(R.id.tv_drawer_book_author);
        drawerBookStatus = findViewById(R.id.tv_drawer_book_status);
        drawerReverseCtrl = findViewById(R.id.tv_drawer_reverse_ctrl);
        drawerLine = findViewById(R.id.drawer_line);
        notFinishedTips = findViewById(R.id.book_not_finished_tips);
        categoryListView = findViewById(R.id.read_iv_category);
        bookmarkListView = findViewById(R.id.read_iv_bookmark);
        categoryRadioGroup = findViewById(R.id.activity_reader_category_radio_group);
        chaptersRadio = findViewById(R.id.radio_chapters);
        bookmarkRadio = findViewById(R.id.radio_bookmark);
        emptyBookmarkLayout = findViewById(R.id.included_empty_book_mark);
        emptyBookmarkImage = findViewById(R.id.reader_empty_bookmark_img);
        emptyBookmarkTitle1 = findViewById(R.id.reader_empty_bookmark_title1);
        emptyBookmarkTitle2 = findViewById(R.id.reader_empty_bookmark_title2);

        // The cover layout is inflated without a parent and only held in coverView; its child
        // views are themed and filled here but are not added to the activity layout by this
        // method.
        coverView = LayoutInflater.from(this).inflate(R.layout.layout_reader_cover, null, false);
        coverRoot = coverView.findViewById(R.id.fl_cover_root);
        coverLayer = coverView.findViewById(R.id.rl_cover_layer);
        coverBookImage = coverView.findViewById(R.id.img_reader_bookcover);
        coverBookNameText = coverView.findViewById(R.id.tv_reader_bookname);
        coverBookAuthorText = coverView.findViewById(R.id.tv_reader_bookauthor);
        coverDisclaimerText = coverView.findViewById(R.id.tv_cover_disclaimer);
    }
    //endregion

    //region 打开书籍详情页
    private void openBookDetail() {
        // Opens the book detail page through the router with the current bookId as a query
        // parameter.
        Router.with(this)
                .uri("mango://book.detail.page?bookId=" + bookId)
                .go();
    }
    //endregion

    /**
     * 初始化状态栏
     */
    @Override
    protected void initToolbar() {
        // Applies dark status-bar text, a transparent navigation bar with dark icons and disables
        // keyboard resizing on top of the base toolbar setup.
        super.initToolbar();
        // 初始化状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    /**
     * 蒙层
     */
    private void initMaskLayout() {
        // The guide overlay is visible only when ReaderConfig reports a first read; one tap hides
        // it, and nothing here clears the first-read flag.
        if (ReaderConfig.getInstance().isFirstRead()) {
            this.maskLayout.setVisibility(View.VISIBLE);
        } else {
            this.maskLayout.setVisibility(View.GONE);
        }

        this.maskLayout.setOnClickListener(v -> this.maskLayout.setVisibility(
                View.GONE));
    }

    /**
     * 初始化更多弹窗
     */
    private void initMoreMenu() {
        // Handles the three items of the more popup; only the bookmark item dismisses the popup
        // itself.
        readerMenuPopup = new ReaderMenuPopup(mContext);
        readerMenuPopup.setOnMenuItemClickListener(menuItemId -> {
            if (menuItemId == R.id.tv_pop_add_bookmark) {   //添加书签/删除书签
                // With a bookmark on the page the item deletes it using the id and index stored by
                // hasBookmarkAt; otherwise it adds one for the current page.
                if (pageHasBookmark) {
                    readerPresenter.deleteBookmark(bookmarkId, bookmarkIndex);
                } else {
                    readerPresenter.reportClickEvent("点击添加书签", String.valueOf(bookId), "");
                    addBookmark();
                }
                readerMenuPopup.dismiss();
            } else if (menuItemId == R.id.tv_pop_book_detail) {     //书籍详情
                readerPresenter.reportClickEvent("点击书籍详情", String.valueOf(bookId), "");
                openBookDetail();
            } else if (menuItemId == R.id.tv_pop_share) {           //分享
                showShareDialog();
            }
        });
    }

    /**
     * Recolors drawer, cover, toolbar and menu views using ThemeManager's resource for the current
     * theme; it needs pageLoader already set because the cover step reads its page style.
     */
    private void applyThemeColors() {
        applyDrawerThemeColors();
        applyCoverThemeColors();

        addBookshelfText.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(mContext, R.drawable.shape_add_bookshelf)));
        addBookshelfText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.reader_op_textColor1)));

        bookmarkIcon.setImageDrawable(getResources().getDrawable(ThemeManager.getCurrentThemeRes(mContext, R.mipmap.ic_bookmark)));

        topMenuLayout.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.bg_reader_op)));
        bottomMenuLayout.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.bg_reader_op)));

        pageTipText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.reader_op_textColor1)));
        preChapterText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.reader_op_textColor1)));
        nextChapterText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.reader_op_textColor1)));
        categoryText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.reader_op_textColor1)));
        modeSettingText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.reader_op_textColor1)));
        brightnessSettingText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.reader_op_textColor1)));
        readSettingText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.reader_op_textColor1)));
    }

    private void applyCoverThemeColors() {
        // In day theme each of the four background page styles gets its own cover colors; any
        // other page style leaves the cover views unchanged. Night theme uses one fixed set of
        // night colors regardless of page style.
        if (ThemeMode.DAY == ThemeManager.getThemeMode()) {
            ImmersionBar.with(this).statusBarColor(R.color.color_FAFAFA).init();
            toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_reader_back));
            if (pageLoader.getPageStyle() == PageStyle.BG_1) {
                coverRoot.setBackgroundColor(getResources().getColor(R.color.bg_read_page_1));
                coverLayer.setBackgroundResource(R.mipmap.bg_cover_layer_yellow);
                coverBookNameText.setTextColor(getResources().getColor(R.color.color_323030));
                coverBookAuthorText.setTextColor(getResources().getColor(R.color.color_323030));
                coverDisclaimerText.setTextColor(getResources().getColor(R.color.color_323030));
            } else if (pageLoader.getPageStyle() == PageStyle.BG_2) {
                coverRoot.setBackgroundColor(getResources().getColor(R.color.bg_read_page_2));
                coverLayer.setBackgroundResource(R.mipmap.bg_cover_layer_pink);
                coverBookNameText.setTextColor(getResources().getColor(R.color.color_894E5E));
                coverBookAuthorText.setTextColor(getResources().getColor(R.color.color_894E5E));
                coverDisclaimerText.setTextColor(getResources().getColor(R.color.color_894E5E));
            } else if (pageLoader.getPageStyle() == PageStyle.BG_3) {
                coverRoot.setBackgroundColor(getResources().getColor(R.color.bg_read_page_3));
                coverLayer.setBackgroundResource(R.mipmap.bg_cover_layer_green);
                coverBookNameText.setTextColor(getResources().getColor(R.color.color_566352));
                coverBookAuthorText.setTextColor(getResources().getColor(R.color.color_566352));
                coverDisclaimerText.setTextColor(getResources().getColor(R.color.color_566352));
            } else if (pageLoader.getPageStyle() == PageStyle.BG_4) {
                coverRoot.setBackgroundColor(getResources().getColor(R.color.bg_read_page_4));
                coverLayer.setBackgroundResource(R.mipmap.bg_cover_layer_blue);
                coverBookNameText.setTextColor(getResources().getColor(R.color.color_5F7398));
                coverBookAuthorText.setTextColor(getResources().getColor(R.color.color_5F7398));
                coverDisclaimerText.setTextColor(getResources().getColor(R.color.color_5F7398));
            }
        } else if (ThemeMode.NIGHT == ThemeManager.getThemeMode()) {
            // Night theme also switches the status bar color and the toolbar's back icon, so the
            // day branch must set them back.
            ImmersionBar.with(this).statusBarColor(R.color.color_333333).init();
            toolbar.setNavigationIcon(R.mipmap.ic_reader_back_night);
            coverRoot.setBackgroundColor(getResources().getColor(R.color.bg_read_page_night));
            coverLayer.setBackgroundResource(R.mipmap.bg_cover_layer_night);
            coverBookNameText.setTextColor(getResources().getColor(R.color.color_80FFFFFF));
            coverBookAuthorText.setTextColor(getResources().getColor(R.color.color_80FFFFFF));
            coverDisclaimerText.setTextColor(getResources().getColor(R.color.color_80FFFFFF));
        }
    }

    /**
     * Every drawer color is looked up through ThemeManager.getCurrentThemeRes, so a single call
     * repaints the header, tabs, lists, tips and empty-bookmark view for the active theme.
     */
    private void applyDrawerThemeColors() {
        Context context = this.mContext;

        bookDetailBox.setBackgroundColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.bg_drawer_top)));
        drawerBookName.setTextColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.tc_drawer_book_name)));
        drawerBookAuthor.setTextColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.drawer_text_color)));
        drawerReverseCtrl.setTextColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.tc_drawer_reverse_ctrl)));
        drawerLine.setBackgroundColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.bg_drawer_line)));
        categoryRadioGroup.setBackgroundColor(ContextCompat.getColor(context,
                ThemeManager.getCurrentThemeRes(context, R.color.bg_drawer_top)));

        chaptersRadio.setTextColor(ContextCompat.getColor(context,
                ThemeManager.getCurrentThemeRes(context, R.color.drawer_catalog_tab)));
        bookmarkRadio.setTextColor(ContextCompat.getColor(context,
                ThemeManager.getCurrentThemeRes(context, R.color.drawer_catalog_tab)));

        categoryListView.setBackgroundColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.bg_drawer_list)));
        bookmarkListView.setBackgroundColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.bg_drawer_list)));

        notFinishedTips.setBackgroundColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.bg_drawer_list)));
        notFinishedTips.setTextColor(ContextCompat.getColor(context,
                ThemeManager.getCurrentThemeRes(context, R.color.drawer_text_color)));

        emptyBookmarkLayout.setBackgroundColor(
                ContextCompat.getColor(context, ThemeManager.getCurrentThemeRes(context, R.color.bg_drawer_list)));
        emptyBookmarkImage.setImageResource(ThemeManager.getCurrentThemeRes(mContext, R.mipmap.icon_empty_book_mark));
        emptyBookmarkTitle1.setTextColor(ContextCompat.getColor(context,
                ThemeManager.getCurrentThemeRes(context, R.color.tc_drawer_reverse_ctrl)));
        emptyBookmarkTitle2.setTextColor(ContextCompat.getColor(context,
                ThemeManager.getCurrentThemeRes(context, R.color.drawer_text_color2)));
    }

    /**
     * Marks the selected drawer tab by putting an underline image below its text; the unselected
     * tab gets the transparent variant so both tabs keep the same height.
     */
    protected void setTabIcon(RadioButton radioButton, boolean checked) {
        Drawable drawable = checked ? getResources().getDrawable(R.mipmap.icon_title_bg_x)
                : getResources().getDrawable(R.mipmap.icon_title_bg_x_transparent);
        if (null == drawable) {
            return;
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so without
        // the setBounds call above the image would have zero size.
        radioButton.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Fills the cover view, drawer header and share fields from the server detail; a null model
     * leaves everything as it was.
     */
    protected void bindBookDetail(BookDetailInfoModel book) {
        if (null == book) {
            return;
        }

        // bookId is overwritten with the server's id, so later requests and shares use that value.
        this.bookId = String.valueOf(book.getId());

        // Both the drawer cover and the reading cover use rounded corners of radius 10 pixels.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));

        ImageView coverImageView = findViewById(R.id.xreader_category_book_cover);
        Glide.with(this).load(book.getBookLogoUrl()).apply(requestOptions).into(coverImageView);

        coverImageView.setOnClickListener(v -> Router.with(this)
                .uri("mango://book.detail.page?bookId=" + bookId)
                .go());

        this.bookName = book.getBookName();
        this.bookCoverUrl = book.getBookLogoUrl();
        this.bookSummary = book.getBookSummary();

        Glide.with(this).load(bookCoverUrl).apply(requestOptions).into(coverBookImage);
        coverBookNameText.setText(this.bookName);
        coverBookAuthorText.setText(String.format(getResources().getString(R.string.placeholder_author),
                book.getBookAuthor()));
        coverDisclaimerText.setText(String.format(getString(R.string.cover_disclaimer), getSourceName(book.getThirdAccount())));

        drawerBookName.setText(book.getBookName());
        drawerBookAuthor.setText(
                String.format(getResources().getString(R.string.placeholder_author), book.getBookAuthor()));
        // A finish flag of 1 sets bookOngoing, which shows the 连载中 label in green and the
        // not-finished tip; any other value shows 完结 in orange and hides the tip.
        bookOngoing = book.getBookFinish() == 1;
        drawerBookStatus.setText(bookOngoing ? "连载中" : "完结");
        notFinishedTips.setVisibility(bookOngoing ? View.VISIBLE : View.GONE);
        drawerBookStatus.setTextColor(
                getResources().getColor(bookOngoing ? R.color.color_00ad82 : R.color.color_FF8700));
        drawerBookStatus.setBackgroundResource(bookOngoing ? R.drawable.shape_reader_drawer_not_finished_bg
                : R.drawable.shape_reader_drawer_finished_bg);
    }

    /**
     * Maps the third-account code to a display name for the cover disclaimer; codes "1", "2" and
     * "3" have their own names and every other value gets the default name.
     */
    private String getSourceName(String code) {
        String source;
        switch (code) {
            case "1":
                source = "咪咕";
                break;
            case "2":
                source = "暗夜";
                break;
            case "3":
                source = "谜鹿";
                break;
            default:
                source = "书苑";
                break;
        }
        return source;
    }

    /**
     * Replaces the adapter's bookmarks, then recomputes whether the current page is bookmarked.
     * The list or empty view is toggled only when the bookmark tab is selected, because the
     * catalog tab hides both.
     */
    protected void refreshBookmarks(List<BookmarkVO> bookmarkVOList) {
        this.mBookmarkAdapter.refreshItems(bookmarkVOList);
        if (hasBookmarkAt(pageLoader.getPagePos())) {
            pageHasBookmark = true;
            bookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            pageHasBookmark = false;
            bookmarkIcon.setVisibility(View.GONE);
        }
        if (null != this.categoryRadioGroup && this.categoryRadioGroup.getCheckedRadioButtonId()
                == R.id.radio_bookmark) {
            if (this.mBookmarkAdapter.getCount() > 0) {
                bookmarkListView.setVisibility(View.VISIBLE);
                findViewById(R.id.included_empty_book_mark).setVisibility(View.GONE);
            } else {
                bookmarkListView.setVisibility(View.GONE);
                findViewById(R.id.included_empty_book_mark).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true when a bookmark in the current chapter has content found on the page at
     * pagePos; on a match it also records that page index on the bookmark and stores its id and
     * index for deletion.
     */
    protected boolean hasBookmarkAt(int pagePos) {
        if (this.mBookmarkAdapter.getItems().size() == 0) {
            return false;
        }
        int chapterPos = pageLoader.getChapterPos();
        // A chapter position past the end of the catalog, for example before the catalog has
        // loaded, means no bookmark can match.
        if (chapterPos >= pageLoader.getChapterCategory().size()) {
            return false;
        }
        TextPage curTextPage = pageLoader.getCurPageNoCallback(pagePos);
        int curChapterId = pageLoader.getChapterCategory().get(chapterPos).getChapterId();
        for (BookmarkVO bookmark : this.mBookmarkAdapter.getItems()) {
            // Bookmarks are first filtered by chapter id; if the page itself cannot be fetched the
            // loop stops and the result is false.
            if (bookmark.getChaptersId() != curChapterId) {
                continue;
            }
            if (curTextPage == null) {
                break;
            }
            if (curTextPage.marked(bookmark.getContent())) {
                bookmark.setPagePos(pagePos);
                bookmarkId = String.valueOf(bookmark.getId());
                bookmarkIndex = this.mBookmarkAdapter.getItems().indexOf(bookmark);
                return true;
            }
        }
        return false;
    }

    /**
     * 底部菜单下边距归零
     */
    protected void resetBottomMargin() {
        // Forces the bottom menu's bottom margin to 0 while keeping its other layout parameters.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.bottomMenuLayout.getLayoutParams();
        marginLayoutParams.bottomMargin = 0;
        this.bottomMenuLayout.setLayoutParams(marginLayoutParams);
    }

    /**
     * 初始化监听器
     */
    @SuppressLint("WrongConstant")
    protected void initListeners() {
        // Adding from the toolbar button disables it until onAddBookshelf reports the result.
        addBookshelfText.setOnClickListener(v -> {
            readerPresenter.reportClickEvent("点击加入书架", String.valueOf(bookId), "阅读器");
            addBookshelfText.setEnabled(false);
            readerPresenter.addToBookshelf(Integer.parseInt(bookId));
        });

        // Page, seek bar, page type and touch events are routed to listener classes that receive
        // this activity; this must run after initReader because pageLoader is created there.
        pageLoader.setOnPageChangeListener(new PageChangeListener(this));
        chapterProgressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        this.pageView.setReaderPageTypeListener(new PageTypeListener(this));
        pageView.setTouchListener(new TouchListener(this));
        // A reversed adapter lists chapters backwards, so list row pos maps to chapter count - 1 -
        // pos; with 100 chapters, row 0 opens chapter 99.
        categoryListView.setOnItemClickListener((parent, view, pos, id) -> {
            readerPresenter.reportClickEvent("点击目录", String.valueOf(bookId), "阅读器");
            drawerLayout.closeDrawer(Gravity.START);
            if (mCategoryAdapter.isReverse()) {
                pageLoader.skipToChapter(mCategoryAdapter.getItemCount() - 1 - pos);
            } else {
                pageLoader.skipToChapter(pos);
            }
        });
        categoryText.setOnClickListener(v -> {
            readerPresenter.reportClickEvent("点击目录书签", "", "");
            if (mCategoryAdapter.getCount() > 0) {
                // Selection uses the same mirror mapping: with 100 chapters and chapterPos 10, the
                // reversed list scrolls to row 89.
                if (mCategoryAdapter.isReverse()) {
                    categoryListView.setSelection(mCategoryAdapter.getCount() - pageLoader.getChapterPos() - 1);
                } else {
                    categoryListView.setSelection(pageLoader.getChapterPos());
                }
            }
            toggleMenu();
            drawerLayout.openDrawer(Gravity.START);
        });
        readSettingText.setOnClickListener(v -> {
            readerPresenter.reportClickEvent("点击阅读设置", "", "");
            toggleMenu();
            mReadSettingPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        });
        brightnessSettingText.setOnClickListener(v -> {
            readerPresenter.reportClickEvent("点击亮度设置", "", "");
            toggleMenu();
            mBrightnessSettingPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        });
        preChapterText.setOnClickListener(v -> {
            readerPresenter.reportClickEvent("点击进度", String.valueOf(bookId), "");
            // The catalog highlight follows only when the skip reports success; at the first or
            // last chapter the highlight stays unchanged.
            if (pageLoader.skipPreChapter()) {
                mCategoryAdapter.setChapter(pageLoader.getChapterPos());
            }
        });
        nextChapterText.setOnClickListener(v -> {
            readerPresenter.reportClickEvent("点击进度", String.valueOf(bookId), "");
            if (pageLoader.skipNextChapter()) {
                mCategoryAdapter.setChapter(pageLoader.getChapterPos());
            }
        });

        // Toggles between day and night: the theme mode, page style, setting popup and
        // mode-dependent views are all updated from the new nightMode value.
        modeSettingText.setOnClickListener(v -> {
            nightMode = !nightMode;
            ThemeManager.setThemeMode(nightMode ? ThemeMode.NIGHT : ThemeMode.DAY);
            // Night forces the night page style; day passes the page style the loader currently
            // holds.
            pageLoader.setPageStyle(nightMode ? PageStyle.NIGHT : pageLoader.getPageStyle(), true);
            mReadSettingPopup.setNightMode(nightMode);
            readerPresenter.reportClickEvent("日间/夜间模式调节", nightMode ? "夜间模式" : "日间模式", "");
            updateNightModeViews();
        });
        // The chapters tab is checked before the change listener is attached, so this first check
        // does not report a click event.
        this.categoryRadioGroup.check(R.id.radio_chapters);
        this.categoryRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (group.getCheckedRadioButtonId() == R.id.radio_bookmark) {
                readerPresenter.reportClickEvent("点击书签", "", "");
                setTabIcon(this.bookmarkRadio, true);
                setTabIcon(this.chaptersRadio, false);

                notFinishedTips.setVisibility(View.GONE);
                // The sort control becomes INVISIBLE rather than GONE, keeping the header layout
                // stable when switching tabs; the not-finished tip is hidden on the bookmark tab
                // and restored from bookOngoing on the catalog tab.
                drawerReverseCtrl.setVisibility(View.INVISIBLE);
                if (this.mBookmarkAdapter.getCount() > 0) {
                    bookmarkListView.setVisibility(View.VISIBLE);
                    findViewById(R.id.included_empty_book_mark).setVisibility(View.GONE);
                } else {
                    bookmarkListView.setVisibility(View.GONE);
                    findViewById(R.id.included_empty_book_mark).setVisibility(View.VISIBLE);
                }

                categoryListView.setVisibility(View.GONE);
            } else if (group.getCheckedRadioButtonId() == R.id.radio_chapters) {
                readerPresenter.reportClickEvent("点击目录", String.valueOf(bookId), "阅读器");

                notFinishedTips.setVisibility(bookOngoing ? View.VISIBLE : View.GONE);
                drawerReverseCtrl.setVisibility(View.VISIBLE);

                setTabIcon(this.bookmarkRadio, false);
                setTabIcon(this.chaptersRadio, true);

                categoryListView.setVisibility(View.VISIBLE);
                bookmarkListView.setVisibility(View.GONE);
                findViewById(R.id.included_empty_book_mark).setVisibility(View.GONE);
            }
        });
        // 排序事件
        drawerReverseCtrl.setOnClickListener(v -> {
            // Sorting applies only while the catalog list is showing; the adapter is told the new
            // order and the current chapter so it can keep the highlight.
            if (View.VISIBLE != categoryListView.getVisibility()) {
                return;
            }
            reverseOrder = !reverseOrder;
            readerPresenter.reportClickEvent("选择排序", reverseOrder ? "倒序" : "正序", "阅读器");
            drawerReverseCtrl.setText(!reverseOrder ? "正序" : "倒序");
            updateReverseIcon();
            mCategoryAdapter.updateAfterReverse(reverseOrder, pageLoader.getChapterPos());
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen passes through here before normal dispatch, so reading time is
        // counted no matter which view receives the touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentTouchTime;
                // The first touch, or the first after a reset, only records the time; later
                // touches add the gap since the previous touch.
                if (lastTouchTime == 0) {
                    currentTouchTime = new Date().getTime();
                } else {
                    currentTouchTime = new Date().getTime();
                    // 区间点击时间
                    long interval = currentTouchTime - lastTouchTime;
                    Log.d("mango", "interval time:" + interval);
                    // The gap is converted to whole seconds by integer division, so 1999 ms counts
                    // as 1 s; gaps of 120 s or more are treated as idle and not counted, e.g. a 45
                    // s gap adds 45 while a 150 s gap adds nothing.
                    interval = interval / 1000;
                    if (interval < 120) {
                        readDuration += interval;
                        pointAmountTime += interval;
                    }
                }
                lastTouchTime = currentTouchTime;

                // The idle countdown is stopped while a finger is down and restarted on ACTION_UP.
                if (null != readTimer) {
                    readTimer.cancel();
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.v("reader", "pointAmountTime:" + pointAmountTime);
                // 累计满540秒
                if (pointAmountTime >= (9 * 60)) {
                    // Once 540 counted seconds have built up, read time is sent and both the
                    // counter and lastTouchTime are cleared, so the next touch starts a fresh
                    // interval instead of adding the gap across the report.
                    readerPresenter.sendReadTime();
                    pointAmountTime = 0;
                    lastTouchTime = 0;
                }
                startReadTimer();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void initIntentData() {
        // Without a CollBook extra a default book is built from the int id extra. The same key is
        // then read as a string, which overrides the id when present; Bundle returns the default
        // for the type that was not stored, so whichever type the caller used wins.
        if (null == getIntent().getParcelableExtra(EXTRA_COLL_BOOK)) {
            String id = getIntent().getStringExtra(EXTRA_BOOK_ID);
            int intId = getIntent().getIntExtra(EXTRA_BOOK_ID, -1);
            collBook = newDefaultBook(intId);
            if (!TextUtils.isEmpty(id)) {
                collBook.set_id(id);
            }
        } else {
            collBook = getIntent().getParcelableExtra(EXTRA_COLL_BOOK);
        }
        // Missing extras give bookInShelf false and supplyChapterPos -1.
        bookInShelf = getIntent().getBooleanExtra(EXTRA_BOOK_IN_SHELF, false);
        supplyChapterPos = getIntent().getIntExtra(EXTRA_SUPPLY_CHAPTER_POS, -1);
        if (null != collBook) {
            bookId = collBook.get_id();
        }
    }

    /**
     * Passes the ad interval to the page loader, then starts the book data requests.
     */
    void updateAdInterval(int adInterval) {
        this.pageLoader.setAdInterval(adInterval);
        loadBookData();
    }

    public void errorChapter() {
        this.pageLoader.chapterError();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reader;
    }

    protected void initAnimations() {
        // The animations are loaded once; the two out animations are shortened to 200 ms so the
        // menus close faster than they open.
        if (null != this.slideTopInAnim) {
            return;
        }
        this.slideTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        this.slideTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        this.slideBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        this.slideBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        this.slideRightInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        this.slideRightOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        this.slideTopOutAnim.setDuration(200);
        this.slideBottomOutAnim.setDuration(200);
    }

    /**
     * 销毁
     */
    @Override
    public void finish() {
        // Eye-care mode is torn down whenever the reader finishes, including from dialogs and the
        // back button.
        super.finish();
        EyeCareManager.destroy();
    }

    public void finishChapter() {
        // Message 2 is posted only while the loader is still in its loading state; the catalog
        // adapter is refreshed in every case.
        if (pageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            handler.sendEmptyMessage(2);
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    //region 加入书架Dialog事件 初始化Toolbar

    protected void setupToolbar() {
        // On KitKat and later the top menu gets top padding equal to the status bar height so the
        // toolbar sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            // 顶部菜单顶边距
            topMenuLayout.setPadding(0, statusBarHeight, 0, 0);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Back navigation mirrors onBackPressed's final step: leave directly when the book is in
        // the shelf or there is no network, otherwise ask to add it.
        toolbar.setNavigationOnClickListener(v -> {
            if (bookInShelf) {
                finish();
            } else {
                if (!NetworkUtils.isConnected()) {
                    finish();
                    return;
                }
                showAddShelfDialog();
            }
        });
        toolbar.inflateMenu(R.menu.menu_more);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_more) {
                // Opening the more menu hides the add-to-shelf button.
                addBookshelfText.setVisibility(View.GONE);
                showMoreMenu();
            }
            return true;
        });
    }
    //endregion

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public String getPageName() {
        return "阅读器页面";
    }


    @SuppressLint("InvalidWakeLockTag")
    protected void initReader() {
        // Below API 18 the page view is drawn in a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The page loader comes from the page view for the current CollBook; everything that reads
        // pageLoader must run after this line.
        pageLoader = pageView.getPageLoader(collBook);
        // 屏蔽滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer is locked closed, so it opens only through openDrawer calls and not by edge
        // swipes.
        drawerLayout.setFocusableInTouchMode(false);

        // 初始化屏幕亮度Dialog
        mBrightnessSettingPopup = new BrightnessSettingPopup(this, readerPresenter);
        mBrightnessSettingPopup.setSwitchCheckedChangeListener(this);
        // 初始化阅读界面字体 背景
        mReadSettingPopup = new ReadSettingPopup(this, pageLoader, readerPresenter);
        mReadSettingPopup.setOnPageStyleCheckListener(this);

        initAdapters();
        // 初始化阅读界面的属性
        updateNightModeViews();

        // 初始化屏幕亮度
        if (ReaderConfig.getInstance().isBrightnessAuto()) {
            BrightnessHelper.setDefaultBrightness(XReaderActivity.this);
        } else {
            BrightnessHelper.setBrightness(XReaderActivity.this, ReaderConfig.getInstance().getBrightness());
        }

        // 保持屏幕常启
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The dim wake lock is only created here; onResume acquires it and onPause and onDestroy
        // release it when held.
        assert powerManager != null;
        this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
    }

    protected void loadBookData() {
        // An empty id shows a toast and closes the reader before any request is sent.
        if (TextUtils.isEmpty(bookId)) {
            ToastUtils.makeToast("无效的书籍ID").show();
            finish();
            return;
        }

        readerPresenter.loadBookDetail(Integer.parseInt(bookId));

        //书签
        if (!bookDetailLoaded) {
            // Bookmarks and catalog are requested only until their callbacks set the flags, while
            // detail and chapter content are requested on every call.
            readerPresenter.loadBookMark(bookId);
        }

        // 章节信息
        if (!categoryLoaded) {
            readerPresenter.loadCategory(bookId);
        }

        readerPresenter.reloadChapter(bookId);
    }

    @Override
    protected void initView() {
        // Order matters here: views first, then intent data, then the dialogs, because initReader
        // calls updateNightModeViews, which dereferences all three dialogs, the brightness popup
        // and the bookmark adapter.
        this.mContext = this;
        findViews();
        initIntentData();
        initMaskLayout();
        initAnimations();
        setupToolbar();
        resetBottomMargin();
        initAddShelfDialog();
        initRemindDialog();
        initAdRemoveDialog();
        initMoreMenu();
        initReader();

        // The theme listener is registered before setThemeMode, after initReader has created
        // pageLoader, so applyThemeColors can read the page style; listeners are attached last
        // because they also need pageLoader and the adapters.
        ThemeManager.registerThemeChangeListener(this);
        ThemeManager.setThemeMode(nightMode ? ThemeMode.NIGHT : ThemeMode.DAY);
        initListeners();
    }

    protected void registerBrightnessObserver() {
        try {
            // Registration is skipped when already registered; the flag is cleared again in
            // unregisterBrightnessObserver.
            if (null == brightnessObserver || brightnessObserverRegistered) {
                return;
            }
            // Unregistering first keeps a repeated call from stacking a second registration of the
            // same observer; any exception is logged instead of thrown.
            ContentResolver resolver = this.getContentResolver();
            // 取消注册
            resolver.unregisterContentObserver(brightnessObserver);
            // 屏幕亮度模式
            resolver.registerContentObserver(brightnessModeUri, false, brightnessObserver);
            // 屏幕亮度
            resolver.registerContentObserver(brightnessUri, false, brightnessObserver);
            resolver.registerContentObserver(autoBrightnessAdjUri, false, brightnessObserver);
            // 设置标志
            brightnessObserverRegistered = true;
        } catch (Throwable throwable) {
            android.util.Log.e("ReadActivity", "register mBrightObserver error! " + throwable);
        }
    }

    @SuppressLint("WrongConstant")
    protected void initAdapters() {
        // Both drawer adapters start with the current night flag; the bookmark adapter's flag is
        // updated later through updateNightModeViews.
        mCategoryAdapter = new CategoryAdapter(nightMode);
        categoryListView.setAdapter(mCategoryAdapter);
        categoryListView.setFastScrollEnabled(true);

        mBookmarkAdapter = new BookmarkAdapter(nightMode);
        // The delete button of a bookmark row deletes it on the server with its row index; a tap
        // on the row closes the drawer and jumps to the saved chapter, page and content.
        mBookmarkAdapter.setOnBookMarkItemClickListener((item, position, isDeleteClick) -> {
            if (isDeleteClick) {
                readerPresenter.deleteBookmark(String.valueOf(item.getId()), position);
            } else {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                pageLoader.skipToChapter(item.getChapterPos(), item.getPagePos(), item.getContent());
            }
        });
        bookmarkListView.setAdapter(this.mBookmarkAdapter);
        bookmarkListView.setFastScrollEnabled(true);
    }

    protected void toggleMenu() {
        // The top menu's visibility decides the direction: visible menus are hidden with the out
        // animations, otherwise they are shown with the in animations.
        if (this.topMenuLayout.getVisibility() == View.VISIBLE) {
            // 关闭
            // 隐藏状态
            ImmersionBar.hideStatusBar(getWindow());
            // 隐藏布局
            this.topMenuLayout.startAnimation(this.slideTopOutAnim);
            // The listener is set before the bottom out animation starts, so it receives that
            // animation's callbacks; the top menu becomes INVISIBLE right away.
            this.slideBottomOutAnim.setAnimationListener(new HideAnimationListener(this));
            this.bottomMenuLayout.startAnimation(this.slideBottomOutAnim);
            this.topMenuLayout.setVisibility(View.INVISIBLE);
            if (this.addBookshelfText.getVisibility() == View.VISIBLE) {
                this.addBookshelfText.startAnimation(this.slideRightOutAnim);
                this.addBookshelfText.setVisibility(View.INVISIBLE);
            }
        } else {
            // 打开
            // 显示状态
            ImmersionBar.showStatusBar(getWindow());
            // 显示布局
            this.topMenuLayout.startAnimation(this.slideTopInAnim);
            this.topMenuLayout.setVisibility(View.VISIBLE);
            this.pageTipText.setVisibility(View.VISIBLE);
            // The zero-based chapter position and seek bar values are shifted to one-based
            // numbers: chapterPos 0, progress 4 and max 9 become 1, 5 and 10.
            this.pageTipText.setText(String.format(getString(R.string.progress_in_chapter_hint), pageLoader.getChapterPos() + 1, chapterProgressBar.getProgress() + 1, chapterProgressBar.getMax() + 1));
            this.slideBottomInAnim.setAnimationListener(new ShowAnimationListener(this));
            this.bottomMenuLayout.startAnimation(this.slideBottomInAnim);

            // The add-to-shelf button slides in only for books not yet in the shelf.
            if (!bookInShelf) {
                this.addBookshelfText.setVisibility(View.VISIBLE);
                this.addBookshelfText.startAnimation(this.slideRightInAnim);
            }
        }
    }

    public void showCategory(List<ChapterEntity> chaptersInfo) {
        // categoryLoaded is set even when the loader is already gone, so loadBookData will not
        // request the catalog again.
        categoryLoaded = true;

        if (null == pageLoader) {
            return;
        }
        if (pageLoader.getCollBook() != null) {
            pageLoader.getCollBook().setChapters(chaptersInfo);
        }
        pageLoader.refreshChapterList();

        // Receiving the catalog starts the idle timer, reports a read count and rechecks the
        // bookmark state of the current page now that chapter ids are known.
        startReadTimer();
        readerPresenter.reportBookReadCount(Integer.parseInt(bookId), bookName);

        // 查询书签
        if (hasBookmarkAt(pageLoader.getPagePos())) {
            pageHasBookmark = true;
            bookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            pageHasBookmark = false;
            bookmarkIcon.setVisibility(View.GONE);
        }
    }

    public void loadBookDetail(BookDetailDataModel bookDetailDataModel) {
        if (null == bookDetailDataModel) {
            return;
        }
        // The saved server progress positions the book at its chapter and page; without it the
        // loader is told not to use its local read record.
        bookDetailLoaded = true;

        if (null != bookDetailDataModel.getBookReadingProgress()) {
            pageLoader.locationBook(this.bookId, bookDetailDataModel.getBookReadingProgress().getChapterPos(),
                    bookDetailDataModel.getBookReadingProgress().getPagePos());
        } else {
            pageLoader.useLocalReadRecord(false);
        }

        if (null != bookDetailDataModel.getBookInfoDTO()) {
            // Any non-zero join flag marks the book as in the shelf, which changes what back
            // navigation does.
            bookInShelf = bookDetailDataModel.getBookInfoDTO().getJoinBookshelf() != 0;
            bindBookDetail(bookDetailDataModel.getBookInfoDTO());
        }
    }

    protected void updateModeText() {
        // The label names the mode a tap would switch to: night mode shows the day label, day mode
        // shows the night label.
        modeSettingText.setText(ResourceUtils.getString(nightMode ? R.string.mode_day : R.string.night_mode));
        updateNightModeTv(nightMode);
    }

    protected void unregisterBrightnessObserver() {
        try {
            // Unregistering only when registered keeps onStop from touching an observer that
            // onStart never added; failures are logged.
            if (null == brightnessObserver || !brightnessObserverRegistered) {
                return;
            }
            ContentResolver resolver = this.getContentResolver();
            resolver.unregisterContentObserver(brightnessObserver);
            brightnessObserverRegistered = false;
        } catch (Throwable throwable) {
            android.util.Log.e("ReadActivity", "unregister BrightnessObserver error! " + throwable);
        }
    }

    protected void updateReverseIcon() {
        Drawable drawable =
                reverseOrder ? getResources().getDrawable(R.mipmap.icon_book_chapter_order)
                        : getResources().getDrawable(R.mipmap.icon_book_chapter_order_positive);
        // The sort icon shows the reversed or normal order image; bounds are set for the same
        // reason as in setTabIcon.
        if (null == drawable) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawerReverseCtrl.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (BrightnessSettingPopup.REQUEST_OVERLAY == requestCode) {
            // On return from the overlay permission screen, the eye care switch is turned off if
            // permission is still missing. Otherwise the requested state is applied.
            if (!EyeCareManager.checkPermission(this)) {
                eyeProtectionMode = false;
                this.mBrightnessSettingPopup.closeEyeCareSwitch();
            } else {
                EyeCareManager.switchEyeCare(this, eyeProtectionMode);
            }
        }
    }

    /**
     * A failed add leaves the bookmark flag and icon as they were.
     */
    public void onAddBookmark(Boolean result) {
        if (result) {
            pageHasBookmark = true;
            this.bookmarkIcon.setVisibility(View.VISIBLE);
        }
    }

    //region 加入书架的回调
    public void onAddBookshelf(Boolean isSuccessful) {
        // The shelf flag takes the result, and event 20 carries it in the bundle under
        // addShelfResult; the button hides only on success but is re-enabled either way.
        bookInShelf = isSuccessful;
        Bundle data = new Bundle();
        data.putBoolean("addShelfResult", isSuccessful);
        EventBus.getDefault().post(new BusEvent(20, data));
        if (isSuccessful) {
            addBookshelfText.setVisibility(View.GONE);
        }
        addBookshelfText.setEnabled(true);
    }
    //endregion

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Back closes open UI first, in this order: menus, read-setting popup, drawer; only when
        // none is open does it move on to leaving.
        if (this.topMenuLayout.getVisibility() == View.VISIBLE) {
            toggleMenu();
            return;
        } else if (null != this.mReadSettingPopup && this.mReadSettingPopup.isShowing()) {
            this.mReadSettingPopup.dismiss();
            return;
        } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        // Leaving a book not in the shelf shows the add prompt, unless the device is offline, in
        // which case the reader closes directly.
        if (!bookInShelf) {
            if (!NetworkUtils.isConnected()) {
                finish();
                return;
            }
            showAddShelfDialog();
        } else {
            finish();
        }
    }

    //region 书签删除的回调

    public void onBookMarkDeleted(boolean isSuccessful, int position) {
        // On success the page's bookmark icon is cleared and the row is removed from the adapter
        // by position, then the list or empty view is toggled if the bookmark tab is showing.
        if (isSuccessful) {
            pageHasBookmark = false;
            bookmarkIcon.setVisibility(View.GONE);

            ToastUtils.makeToast("删除书签成功").show();
            this.mBookmarkAdapter.removeItem(mBookmarkAdapter.getItem(position));
            if (null != this.categoryRadioGroup && this.categoryRadioGroup.getCheckedRadioButtonId()
                    == R.id.radio_bookmark) {
                if (this.mBookmarkAdapter.getCount() > 0) {
                    bookmarkListView.setVisibility(View.VISIBLE);
                    findViewById(R.id.included_empty_book_mark).setVisibility(View.GONE);
                } else {
                    bookmarkListView.setVisibility(View.GONE);
                    findViewById(R.id.included_empty_book_mark).setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtils.makeToast("删除书签失败").show();
        }
    }
    //endregion

    //region 获取书签列表的回调

    public void onBookMarkLoaded(List<BookmarkVO> bookmarkVOList) {
        // The bookmark callback also sets bookDetailLoaded, so the more menu unlocks once
        // bookmarks arrive even before the detail does.
        bookDetailLoaded = true;
        this.refreshBookmarks(bookmarkVOList);
    }
    //endregion

    @Override
    protected void onBusEvent(BusEvent event) {
        // For event type 1, a bundle id equal to this book marks it as in the shelf and hides the
        // add button; an id for any other book shows the button.
        if (1 == event.getEventType()) {
            Bundle data = event.getData();
            if (null == data) {
                return;
            }

            if (bookId.equals(String.valueOf(data.getInt(EXTRA_BOOK_ID, -1)))) {
                bookInShelf = true;
                addBookshelfText.setVisibility(View.GONE);
            } else {
                addBookshelfText.setVisibility(View.VISIBLE);
            }
        }
    }

    //region 声明周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so it already exists for any overridden
        // hook, such as initView or requestData, that runs during it.
        readerPresenter = new ReaderPresenter(this);

        // 护眼模式
        eyeProtectionMode = ReaderConfig.getInstance().isEyeProtectionMode();
        // A saved eye-care setting without overlay permission is turned off and persisted as off;
        // this way setEyeCareMode below never reaches its permission-dialog branch, which needs
        // the brightness popup that does not exist yet.
        if (eyeProtectionMode && !EyeCareManager.checkPermission(this)) {
            ReaderConfig.getInstance().setEyeProtectionMode(false);
            eyeProtectionMode = false;
        }
        setEyeCareMode(eyeProtectionMode);

        // 阅读器页面的夜间模式的状态
        nightMode = ReaderConfig.getInstance().isNightMode();
        // 初始化手机状态接收器
        batteryTimeReceiver = new BatteryTimeReceiver(this);

        // Battery-changed and time-tick broadcasts go to the receiver; it is unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(batteryTimeReceiver, intentFilter);

        super.onCreate(savedInstanceState);

        readerPresenter.reportPageVisit(getPageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // The more icon switches between night and day variants; updateNightModeViews calls
        // invalidateOptionsMenu so this runs again after each mode change.
        menu.findItem(R.id.action_more).setIcon(nightMode
                ? R.mipmap.ic_reader_menu : R.mipmap.ic_reader_menu_day);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: theme listener, event 19, receiver, pending handler messages 1 and 2,
        // wake lock, book, reminder dialog, presenter and timer, so no late message or callback
        // reaches a destroyed screen.
        super.onDestroy();
        ThemeManager.unregisterThemeChangeListener(this);
        EventBus.getDefault().post(new BusEvent(19));
        unregisterReceiver(batteryTimeReceiver);
        handler.removeMessages(1);
        handler.removeMessages(2);
        //取消屏幕常亮
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (null != pageLoader) {
            pageLoader.closeBook();
            pageLoader = null;
        }
        if (null != remindDialog && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        if (null != readerPresenter) {
            readerPresenter.detachView();
            readerPresenter = null;
        }

        if (null != readTimer) {
            readTimer.cancel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With volume paging enabled, volume down and up turn to the next and previous page,
        // returning whether the loader handled it; otherwise the keys fall through to the default
        // volume handling.
        boolean isVolumeOn = ReaderConfig.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeOn) {
                    return pageLoader.skipToNextPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeOn) {
                    return pageLoader.skipToPrePage();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageStyleCheck(int position) {
        // Choosing the last entry in PageStyle.values() switches to the night theme, any other
        // entry to day; the popup closes after the mode views update.
        if (position == PageStyle.values().length - 1) {
            nightMode = true;
            ThemeManager.setThemeMode(ThemeMode.NIGHT);
        } else {
            nightMode = false;
            ThemeManager.setThemeMode(ThemeMode.DAY);
        }
        updateNightModeViews();
        mReadSettingPopup.dismiss();
    }

    /**
     * Pushes the current nightMode into the options menu, the three dialogs, the brightness popup,
     * the bookmark adapter and the mode label.
     */
    private void updateNightModeViews() {
        invalidateOptionsMenu();
        addShelfDialog.setNightMode(nightMode);
        remindDialog.setNightMode(nightMode);
        adRemoveDialog.setNightMode(nightMode);
        mBrightnessSettingPopup.setNightMode(nightMode);
        mBookmarkAdapter.setNightMode(nightMode);
        updateModeText();
    }

    @Override
    protected void onPause() {
        LogUtils.v("阅读器----> onPause()");
        super.onPause();
        // The wake lock is held only while the screen is resumed; eye-care is paused and the idle
        // timer stopped as well.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (this.eyeProtectionMode) {
            EyeCareManager.pauseEyeCare();
        }

        if (null != readTimer) {
            readTimer.cancel();
        }
    }

    /**
     * Only event type 1 from the read-time report shows the points toast.
     */
    public void onRequestSendReadTime(int eventType) {
        if (1 == eventType) {
            showReadTimeToast();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return with eye-care on, it resumes if overlay permission is still granted; otherwise
        // the popup's switch is turned off.
        if (this.eyeProtectionMode) {
            if (!EyeCareManager.checkPermission(this)) {
                if (null != this.mBrightnessSettingPopup) {
                    this.mBrightnessSettingPopup.closeEyeCareSwitch();
                }
            } else {
                EyeCareManager.restartEyeCare();
            }
        }
    }

    @SuppressLint("WakelockTimeout")
    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is acquired without a timeout, relying on onPause to release it.
        if (null != wakeLock) {
            wakeLock.acquire();
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("bookId", String.valueOf(bookId));
        MobclickAgent.onEvent(mContext, "book_read", map);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The brightness observer is active between onStart and onStop.
        registerBrightnessObserver();
    }

    @Override
    protected void onStop() {
        // The last-read book id, shelf state, time, cover, name and chapter position are saved
        // before super.onStop.
        AppPreferences.getInstance().putInt("last_read_bookId", Integer.parseInt(bookId));
        AppPreferences.getInstance().putBoolean("last_read_in_bookshelf", bookInShelf);
        AppPreferences.getInstance().putLastReadTime(System.currentTimeMillis());
        AppPreferences.getInstance().putString("last_read_bookThumb", bookCoverUrl);
        AppPreferences.getInstance().putString("last_read_bookName", bookName);
        AppPreferences.getInstance().putInt("last_read_chapterPos", pageLoader.getChapterPos());

        Map<String, String> map = new HashMap<>(16);
        // Duration buckets use inclusive upper bounds in seconds: 45 goes to 6-59s, 600 to 1-10m
        // and 601 to 10-30m.
        if (readDuration <= 5) {
            map.put("0-5s", String.valueOf(bookId));
        } else if (readDuration <= 59) {
            map.put("6-59s", String.valueOf(bookId));
        } else if (readDuration <= 10 * 60) {
            map.put("1-10m", String.valueOf(bookId));
        } else if (readDuration <= 30 * 60) {
            map.put("10-30m", String.valueOf(bookId));
        } else if (readDuration <= 60 * 60) {
            map.put("30-60m", String.valueOf(bookId));
        } else {
            map.put("60m+", String.valueOf(bookId));
        }

        MobclickAgent.onEvent(mContext, "read_duration", map);
        // Read time and page visit time are both reported with the total readDuration counted from
        // touches.
        readerPresenter.reportBookReadTime(Integer.parseInt(bookId), bookName, readDuration);
        readerPresenter.reportPageVisitTime(getPageName(), readDuration);
        LogUtils.v("阅读器 onStop()");
        super.onStop();
        unregisterBrightnessObserver();
        // Progress is saved only with a loader, a non-empty catalog, a chapter position inside it
        // and a page position of 0 or more.
        if (null == this.pageLoader) {
            return;
        }

        //当前没章节目录
        if (null == pageLoader.getChapterCategory() || 0 >= pageLoader.getChapterCategory().size()) {
            return;
        }
        int chapterPos = pageLoader.getChapterPos();
        if (chapterPos >= pageLoader.getChapterCategory().size() || pageLoader.getPagePos() <= -1) {
            return;
        }
        // 记录书籍阅读位置
        readerPresenter.requestSaveReadProgress(Integer.parseInt(bookId),
                pageLoader.getChapterCategory().get(chapterPos).getChapterId(),
                1, pageLoader.getPagePos(), chapterPos);
    }
    //endregion

    @Override
    public void onSwitchChecked(CompoundButton buttonView, boolean isChecked) {
        // Only the eye-protection switch is handled; the new state is kept in eyeProtectionMode so
        // onActivityResult can apply it after a permission request.
        int id = buttonView.getId();
        if (R.id.switch_protect_eye == id) {   // 护眼模式
            eyeProtectionMode = isChecked;
            setEyeCareMode(eyeProtectionMode);
        }
    }

    @Override
    public void onThemeChanged() {
        // Any theme change recolors the whole screen through applyThemeColors.
        applyThemeColors();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog closes, hides the status bar again while the
        // menus are closed.
        if (null == topMenuLayout) {
            return;
        }
        if (topMenuLayout.getVisibility() != View.VISIBLE) {
            ImmersionBar.hideStatusBar(getWindow());
        }
    }

    public void postUpdateEvent(BookShelfDataModel bookShelfDataModel) {
        // Shelf progress updates are posted as event 22 only for books in the shelf; the reading
        // progress is narrowed with an int cast.
        if (!bookInShelf) {
            return;
        }
        BusEvent event = new BusEvent();
        event.setEventType(22);

        Bundle data = new Bundle();
        data.putInt("bookId", bookShelfDataModel.getBookId());
        data.putInt("readProgress", (int) bookShelfDataModel.getReadingProgress());

        event.setData(data);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The base request runs first, then the presenter's reader data request.
        readerPresenter.requestReaderData();
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        // A running page-turn animation is stopped when a network error is shown.
        if (pageView.isRunning()) {
            pageView.abortAnimation();
        }
    }

    private void startReadTimer() {
        // The timer is created once with a 5-minute countdown (300000 ms) and 1-minute ticks
        // (60000 ms); each call starts it again from the full duration.
        if (null == readTimer) {
            readTimer = new ReadTimer(this, 5 * 60 * 1000, 1 * 60 * 1000);
        }
        readTimer.start();
    }

    public void showRemindDialog() {
        // The countdown is stopped while the reminder is visible and restarted by its continue
        // button; the window is resized after show() to 242 x 160 dp.
        if (null != readTimer) {
            readTimer.cancel();
        }
        remindDialog.show();

        Window window = remindDialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils.dp2px(242);
            params.height = DisplayUtils.dp2px(160);
            window.setAttributes(params);
        }
    }

    public void updateBookmarkTag() {
        // Updates saved page positions of bookmarks in the current chapter from the loader's
        // current page list; it returns early with no pages, no bookmarks or a chapter outside the
        // catalog.
        List<TextPage> textPages = pageLoader.getCurPageList();
        if (null == textPages || textPages.size() <= 0) {
            return;
        }
        List<BookmarkVO> bookmarkList = mBookmarkAdapter.getItems();
        if (null == bookmarkList || bookmarkList.size() <= 0) {
            return;
        }
        int chapterPos = pageLoader.getChapterPos();
        if (chapterPos >= pageLoader.getChapterCategory().size()) {
            return;
        }
        int curChapterId = pageLoader.getChapterCategory().get(chapterPos).getChapterId();
        for (BookmarkVO bookmarkVO : bookmarkList) {
            if (bookmarkVO.getChaptersId() != curChapterId) {
                continue;
            }
            for (TextPage textPage : textPages) {
                // Every page is checked, so when a bookmark's content matches several pages the
                // last matching page index is kept.
                if (textPage.marked(bookmarkVO.getContent())) {
                    bookmarkVO.setPagePos(textPages.indexOf(textPage));
                }
            }
        }
    }

    private void setEyeCareMode(boolean on) {
        // Turning eye-care on without overlay permission only shows the permission dialog; the
        // result is handled in onActivityResult. Turning it off, or on with permission, switches
        // it directly.
        if (on && !EyeCareManager.checkPermission(this)) {
            mBrightnessSettingPopup.showPermissionDialog();
            return;
        }
        EyeCareManager.switchEyeCare(this, on);
    }

    public void updateNightModeTv(boolean isNightMode) {
        // Besides the label, the icon above it shows the target mode: the day icon in night mode,
        // the night icon in day mode.
        modeSettingText.setText(getString(isNightMode ? R.string.mode_day : R.string.night_mode));
        Drawable up = getResources().getDrawable(isNightMode ? R.mipmap.ic_mode_day : R.mipmap.ic_mode_night);
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        modeSettingText.setCompoundDrawables(null, up, null, null);
    }
}
