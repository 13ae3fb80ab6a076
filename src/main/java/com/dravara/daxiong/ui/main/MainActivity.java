/*
 * Hosts the bottom-tab screen: four radio buttons in mRadioGroup pick among the library, shelf,
 * profile and category fragments. Those fragments are created lazily into a position-keyed map and
 * swapped by hiding the old one and showing or adding the new one. Button changes reach
 * onRadioButtonChecked through the listeners set up in MainActivity_ViewBinding, which then calls
 * changeFragment. onStart checks the library tab on the first start, and a bus event of type 18
 * re-arms that. On creation, when the network is connected, the presenter asks for a patch URL,
 * and onRequestFixZipUrl downloads the file and hands it to Tinker.
 */
package com.dravara.daxiong.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.qb.daxiong.R;
import com.dravara.common.event.BusEvent;
import com.dravara.common.mvp.BaseActivity;
import com.dravara.common.mvp.BaseFragment;
import com.dravara.common.utils.AppUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.ui.main.category.CategoryFragment;
import com.dravara.daxiong.ui.main.library.LibraryFragment;
import com.dravara.daxiong.ui.main.mine.MineFragment;
import com.dravara.daxiong.ui.main.shelf.BookshelfFragment;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.message.inapp.InAppMessageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements MainView {

    @BindView(R.id.rg_tab)
    RadioGroup mRadioGroup;

    @BindView(R.id.rb_library)
    RadioButton mLibraryRb;
    @BindView(R.id.rb_shelf)
    RadioButton mShelfRb;
    @BindView(R.id.rb_profile)
    RadioButton mMineRb;

    @BindView(R.id.img_content)
    public ImageView mContent;
    @BindView(R.id.img_first)
    public ImageView mFirst;

    private MainPresenterImpl<MainActivity> presenter;

    private FragmentManager fragmentManager;
    private boolean firstStart = true;

    /**
     * Fragments by tab position: 0 library, 1 shelf, 2 profile, 3 category; each is made on the
     * first check of its button and then kept for the activity's life.
     */
    private HashMap<Integer, BaseFragment> fragments = new HashMap<>(3);

    /**
     * Position of the fragment now shown; -1 means none, so the first changeFragment finds nothing
     * to hide and only adds.
     */
    private int currentTab = -1;

    /**
     * Launches this screen with the extra that onNewIntent reads to decide whether to check the
     * library tab; CLEAR_TOP removes activities above an existing instance.
     */
    public static void start(Context context, boolean isLibraryChecked) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_library_table_checked", isLibraryChecked);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getPageName() {
        return "主页面";
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        // The patch check below needs the presenter, and its answer comes back later in
        // onRequestFixZipUrl.
        presenter = new MainPresenterImpl<>(this);
        fragmentManager = getSupportFragmentManager();
        setUnBinder(ButterKnife.bind(this));

        // 检测补丁
        if (isNetworkConnected())
            presenter.requestFixZipUrl(AppUtils.getAppMetaData(mContext, "UMENG_CHANNEL"), AppUtils.getVersionName());
    }

    @Override
    public void loadData() {
        hideLoading();
        showContent();
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so this activity and its
        // fragments survive a back press.
        moveTaskToBack(true);
    }

    @Override
    protected void onBusEvent(BusEvent event) {
        // Type 18 resets firstStart so the next onStart checks the library tab again; the event
        // then goes to every fragment created so far, while tabs never opened miss it.
        if (event.getEventType() == 18) firstStart = true;
        for (Map.Entry<Integer, BaseFragment> entry : fragments.entrySet()) {
            if (entry != null && entry.getValue() != null) entry.getValue().onBusEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only set in initView, hence the null check.
        if (presenter != null) presenter.onDetach();
        ReportManager.getInstance().dispose();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the getIntent call below reads its extras rather than those of
        // the intent that first started the activity.
        setIntent(intent);
        // start() sets whether the Library tab is to be checked; an intent without it checks it.
        if (getIntent().getBooleanExtra("extra_library_table_checked", true)) {
            RadioButton rb = (RadioButton) (mRadioGroup.getChildAt(0));
            rb.setChecked(true);
        }
    }

    @OnCheckedChanged({R.id.rb_library, R.id.rb_shelf, R.id.rb_profile, R.id.rb_category})
    public void onRadioButtonChecked(RadioButton radioButton, boolean isChecked) {
        // Every switch fires twice, false for the button left and true for the one picked; only
        // the second call does any work.
        if (!isChecked) return;
        // Example: tapping shelf gives position 1, makes a BookshelfFragment on the first visit
        // only, then calls changeFragment(1); an unknown id returns before any change.
        int position = 0;
        //设置显示的Fragment
        switch (radioButton.getId()) {
            case R.id.rb_library: {
                position = 0;
                if (fragments.get(0) == null) fragments.put(0, new LibraryFragment());
                break;
            }
            case R.id.rb_shelf: {
                position = 1;
                if (this.fragments.get(1) == null) fragments.put(1, new BookshelfFragment());
                break;
            }
            case R.id.rb_profile: {
                position = 2;
                if (fragments.get(2) == null) fragments.put(2, new MineFragment());
                break;
            }
            case R.id.rb_category: {
                position = 3;
                if (fragments.get(3) == null) fragments.put(3, new CategoryFragment());
                break;
            }
            default: {
                return;
            }
        }
        changeFragment(position);
    }

    public void changeFragment(int position) {
        // Rechecking the tab already shown does nothing, so no transaction is committed for it.
        if (currentTab == position) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment to = fragments.get(position);
        if (to == null) return;
        // With currentTab -1 the map has no entry, so from is null and the target is only added.
        Fragment from = fragments.get(currentTab);
        // Example: going from -1 to 0 adds the library; 0 to 1 hides it and adds the shelf; back
        // to 0 hides the shelf and shows the already added library, so each fragment keeps its
        // state.
        if (to.isAdded()) {
            if (from != null) {
                transaction.hide(from).show(to);
            } else {
                transaction.add(R.id.main_fragment_container, to);
            }
        } else {
            if (from != null) {
                transaction.hide(from).add(R.id.main_fragment_container, to);
            } else {
                transaction.add(R.id.main_fragment_container, to);
            }
        }
        // commit is asynchronous, so the fragment change applies after this returns, while
        // currentTab is updated at once.
        transaction.commit();
        currentTab = position;
    }

    public void setBottomNavVisibility(boolean isVisibility) {
        // After unbind the field is null, so this becomes a no-op.
        if (mRadioGroup == null) return;
        mRadioGroup.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestFixZipUrl(String fixZipUrl) {
        // A null or empty answer means there is no patch, and nothing is downloaded.
        if (!TextUtils.isEmpty(fixZipUrl)) {
            // The patch is saved under a fixed name in internal storage, and the server's value is
            // used as a prefix to which that same name is appended.
            String dest = mContext.getFilesDir().getAbsolutePath() + File.separator + "patch_signed_7zip.zip";
            FileDownloader.getImpl().create(fixZipUrl + "patch_signed_7zip.zip")
                    .setPath(dest)
                    .addFinishListener(baseDownloadTask -> {
                        // The listener also hears of errors and pauses; only a whole file is a patch.
                        if (baseDownloadTask.getStatus() != FileDownloadStatus.completed) return;
                        String patchPath = baseDownloadTask.getPath();
                        LogUtils.d("patch path:" + patchPath);
                        // Passes the finished file's path to Tinker's patch-install entry point.
                        TinkerInstaller.onReceiveUpgradePatch(mContext.getApplicationContext(), patchPath);
                    })
                    .start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the in-app message manager for its card message on every resume, not only the
        // first.
        InAppMessageManager.getInstance(mContext).showCardMessage(this, "x_label_1", null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Replaces the fragment manager's saved state with null, so after recreation no old
        // fragments are restored beside the new ones this activity makes in its empty map.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checking the library button fires its listener, which opens tab 0; if that button is
        // already checked, setChecked changes nothing and fires no listener.
        if (firstStart) {
            firstStart = false;
            mLibraryRb.setChecked(true);
        }
    }

    public void libraryChecked() {
        // Checking through the group also fires the library button's listener, which shows tab 0
        // if another tab was showing.
        mRadioGroup.check(R.id.rb_library);
        if (fragments.get(0) == null) return;
        ((LibraryFragment) fragments.get(0)).scrollToTop();
    }

    /**
     * Enables or disables every tab button together, so the user cannot switch tabs while they are
     * disabled; this does nothing after unbind.
     */
    public void RadioGroupEnable(boolean isEnabled){
        if (mRadioGroup == null) return;
        for (int index = 0; index<mRadioGroup.getChildCount();index ++){
            mRadioGroup.getChildAt(index).setEnabled(isEnabled);
        }
    }
}
