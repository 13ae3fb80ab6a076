/*
 * Launch screen that obtains three permissions and then either shows a privacy dialog or, once the
 * agreement flag is stored, opens MainActivity after one second. onCreate closes a duplicate
 * launcher start and has the presenter delete old upgrade files and fetch system parameters.
 * onStart checks the flag and, if it is unset, requests permissions. On one matched device model
 * each permission is requested separately through Permissions4M, whose callbacks set three flags
 * that vivoInit checks. On other devices the request goes through ActivityCompat and
 * onRequestPermissionsResult, and a grant dialog handles refusals. The handler holds the delayed
 * launch, and onStop clears it.
 */
package com.dravara.daxiong.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.joker.api.Permissions4M;
import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.utils.AppUtils;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.utils.StatusBarUtils;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.main.MainActivity;
import com.dravara.daxiong.ui.splash.dialog.PrivacyDialog;

public class SplashActivity extends BaseReportActivity implements SplashContract.ISplashView {


    /**
     * Created in onCreate, then detached and nulled in onDestroy. It stays null when onCreate
     * returns early for a duplicate launch, which is why onDestroy checks it.
     */
    private SplashPresenter<SplashActivity> mPresenter;
    private ImageView bottomIv;
    private ImageView bottomSloganIv;
    /**
     * Created lazily in initContentView and reused, so repeated calls show one dialog rather than
     * several. onStop dismisses it and onDestroy drops it.
     */
    private PrivacyDialog privacyDialog;
    /**
     * Used for the first request and the retry in showGrantDialog, and matched in
     * onRequestPermissionsResult.
     */
    private final int RC_PERMISSIONS = 1;
    /**
     * onRequestPermissionsResult and the grant dialog both scan this array front to back and act
     * on the first permission not yet granted.
     */
    private String[] permissions={ Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Shared by showGrantDialog and showVivoGrantDialog. Whichever runs first builds it with its
     * own button handlers, and the other reuses that instance as it is.
     */
    AlertDialog dialog;
    /**
     * Holds the delayed MainActivity launch. The handler is created while the activity is
     * constructed, so the posted runnable runs on that thread's looper.
     */
    private Handler mHandler=new Handler();
    /**
     * The three flags are set only by the Permissions4M grant callbacks and are never reset;
     * vivoInit continues only when all three are true.
     */
    boolean grantedPhoneState=false;
    boolean grantedStorageWrite=false;
    boolean grantedStorageRead=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
        //应用已在运行时，从桌面图标重复启动则直接关闭
        if (!isTaskRoot()) {
            // Only a launcher MAIN intent is closed here; any other intent reaching a splash that
            // is not the task root continues normally.
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        mPresenter = new SplashPresenter<>(this);
        // Both presenter calls run asynchronously on its io scheduler, so onCreate does not wait
        // for file deletion or for the network request.
        mPresenter.deleteUpgradeFiles();
        mPresenter.requestInit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending launch of MainActivity is dropped; onStart queues it again on return.
        mHandler.removeCallbacksAndMessages(null);
        if(privacyDialog!=null&&privacyDialog.isShowing()){
            privacyDialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        bottomIv =findViewById(R.id.splash_bottom_icon);
        bottomSloganIv = findViewById(R.id.splash_bottom_iv);
        // For the channel string "qh360" the bottom icon is swapped and the slogan image is
        // hidden; INVISIBLE keeps its layout space.
        if("qh360".equals(AppUtils.getChanel())){
            bottomIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_channel_360));
            bottomSloganIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadData() {
        hideLoading();
        showContent();
    }

    /**
     * Runs once permissions are settled. It can run again on a later start while the agreement
     * flag is unset, and each run binds views again.
     */
    @SuppressLint("CheckResult")
    private void initContentView() {
        setUnBinder(ButterKnife.bind(this));
        // Device info is reported only when a network connection is present.
        if(isNetworkConnected()) {
            reportPresenter.reportDevInfo();
        }
        // agreement_flag, false when never stored, chooses the path: when it is set, MainActivity
        // opens after 1000 ms and the splash finishes; when it is unset, the privacy dialog is
        // shown.
        if(AppPreferences.getInstance().getBoolean("agreement_flag",false)) {
            mHandler.postDelayed(() -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            },1000);
        } else {
            if(privacyDialog == null) {
                privacyDialog = new PrivacyDialog(this);
            }
            if(!privacyDialog.isShowing()) {
                privacyDialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        if(privacyDialog != null) {
            if(privacyDialog.isShowing()) {
                privacyDialog.dismiss();
            }
            privacyDialog = null;
        }

    }

    @Override
    public String getPageName() {
        return "启动页";
    }

    @Override
    protected void onStart() {
        super.onStart();
            // Each start checks the flag again, so returning to this screen posts the launch again
            // after onStop removed it.
            if(AppPreferences.getInstance().getBoolean("agreement_flag",false)) {
                mHandler.postDelayed(() -> {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                },1000);
            }else {
                requestPermissions();
            }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On the model matched in requestPermissions, the separate requests are made again on
        // restart, and onRestart runs before onStart.
        if(Build.VERSION.SDK_INT >= 23 && "vivo Y53".equals(Build.MODEL)&& "vivo".equals(Build.BRAND)){

            requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        switch (requestCode) {
            case RC_PERMISSIONS:
                // jumpPage stays true only if all three permissions are granted. deny becomes true
                // for a refused permission with no rationale to show, and the scan stops at the
                // first refused one whose rationale can still be shown.
                boolean deny = false;
                boolean jumpPage = true;
                for (int i = 0; i < this.permissions.length; i++) {

                    if (ContextCompat.checkSelfPermission(this, this.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        jumpPage = false;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[i])) {
                            deny = true;
                        } else {
                            break;
                        }
                    }
                }
                // Any missing permission shows the grant dialog, whatever deny holds; only a full
                // grant moves on to initContentView.
                if (deny || !jumpPage) {
                    showGrantDialog();
                }
                if(jumpPage){

                        initContentView();

                }

                break;
        }
    }
    private void requestPermissions() {

         if(Build.VERSION.SDK_INT >= 23 && "vivo Y53".equals(Build.MODEL)&& "vivo".equals(Build.BRAND)){

             //vivo Y53 上逐个强制申请权限
             Permissions4M.get(this).requestForce(true).requestPermission(
                     Manifest.permission.READ_PHONE_STATE
             ).requestCode(999).request();
             // The three requests use codes 999, 888 and 777, which the proxy maps back to this
             // activity's handlers. The method then returns before the normal permission check.
             Permissions4M.get(this).requestForce(true).requestPermission(
                     Manifest.permission.READ_EXTERNAL_STORAGE
             ).requestCode(888).request();
             Permissions4M.get(this).requestForce(true).requestPermission(
                     Manifest.permission.WRITE_EXTERNAL_STORAGE
             ).requestCode(777).request();
             return;
         }
        // When everything is granted, a grant dialog left open from an earlier refusal is closed
        // first. Otherwise the system prompt reports back to onRequestPermissionsResult with
        // RC_PERMISSIONS.
        if(hasPermissions()){
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            initContentView();
        }else {
            ActivityCompat.requestPermissions(this, permissions,RC_PERMISSIONS);
        }
    }

    private boolean hasPermissions(){
        //由于SDK<23无需动态申请权限，默认都具有权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        // Returns false at the first permission not granted and true only when every one is
        // granted.
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the dialog once, then reuses it. The negative button closes the splash. The positive
     * button finds the first missing permission and either asks again, when a rationale can still
     * be shown, or opens the app's system settings page. If nothing is missing by then, it only
     * dismisses.
     */
    private void showGrantDialog(){
        if(dialog == null){
            dialog = new AlertDialog.Builder(mContext).create();
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.common_permission_dialog,null);
            dialog.setView(contentView);
            contentView.findViewById(R.id.negtive).setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });
            contentView.findViewById(R.id.positive).setOnClickListener(view -> {
                dialog.dismiss();
                int i;
                for(i=0;i<permissions.length;i++){
                    if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                            PackageManager.PERMISSION_GRANTED) {//表示有未允许的权限
                        break;
                    }

                }
                if(i==permissions.length){
                    return;
                }
                if(ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this,permissions[i])){
                    ActivityCompat.requestPermissions(this,permissions,RC_PERMISSIONS);
                }else {
                    goSetting();
                }
            });
            dialog.setCanceledOnTouchOutside(false);

        }
        if(!dialog.isShowing()) {
            dialog.show();
            // These window changes come after show, once the window exists: the default window
            // background is removed and the width is set to 260 dp.
            if(dialog.getWindow()!=null){
                dialog.getWindow().setBackgroundDrawable(null);
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                p.width = DisplayUtils.dp2px(260);
                dialog.getWindow().setAttributes(p);
            }
        }
    }

    private void goSetting(){
        // Opens this package's app-details page in the system settings, with NEW_TASK set on the
        // intent.
        Uri packageURI = Uri.parse("package:"+getContext().getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //获取读取手机状态权限
    public void onGrantedPhoneState() {
        LogUtils.d( "获取了手机状态权限");
        grantedPhoneState=true;
    }

    //权限被拒绝
    public void onDeniedPhoneState(int code) {
        // Called for refused codes 999 and 888. It shows the device-specific dialog and then lets
        // vivoInit continue if all three flags are already set.
        LogUtils.d( "拒绝了手机状态权限:"+code);
        showVivoGrantDialog();
        vivoInit();
    }

    private void showVivoGrantDialog(){

        // Uses the same layout and dialog field as showGrantDialog. When this method builds the
        // dialog, its positive button opens the device permission-manager page instead of
        // requesting again.
        if(dialog == null){
            dialog = new AlertDialog.Builder(mContext).create();
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.common_permission_dialog,null);
            dialog.setView(contentView);
            contentView.findViewById(R.id.negtive).setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });
            contentView.findViewById(R.id.positive).setOnClickListener(view -> {
                dialog.dismiss();

                openVivoSystemPage();



            });

            dialog.setCanceledOnTouchOutside(false);

        }
        if(!dialog.isShowing()) {
            dialog.show();
            if(dialog.getWindow()!=null){
                dialog.getWindow().setBackgroundDrawable(null);
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                p.width = DisplayUtils.dp2px(260);
                dialog.getWindow().setAttributes(p);
            }
        }
    }


    //获取手机存储读权限
    public void onGrantedStorageRead() {
        LogUtils.d( "获取了手机SD卡读权限");
        grantedStorageRead=true;
        vivoInit();
    }

    //获取手机存储写权限
    public void onGrantedStorageWrite() {
        LogUtils.d( "获取了手机SD卡写权限");
        grantedStorageWrite=true;
        vivoInit();
    }

    private void vivoInit(){
        // Called from both storage grant callbacks and from onDeniedPhoneState. For example, with
        // read and write granted but phone state still false, nothing happens until the flags
        // change.
        if(grantedStorageWrite&&grantedStorageRead&&grantedPhoneState){

            initContentView();
        }
    }
    private void openVivoSystemPage() {
        // Starts a permission-manager activity by explicit component name; if starting it throws,
        // the message is logged and the splash stays as it is.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.v(e.getMessage());
        }
    }
}
