/*
 * Permissions4M proxy that turns permission results for SplashActivity into calls on it, keyed by
 * request code. The rationale and intent hooks have empty bodies and customRationale returns
 * false. granted sends 999, 888 and 777 to the phone-state, storage-read and storage-write
 * handlers.
 */
package com.dravara.daxiong.ui.splash;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.PermissionsProxy;

/**
 * 动态权限授权结果对应代理类
 */
public class SplashActivity$$PermissionsProxy
        implements PermissionsProxy<SplashActivity> {

    @Override
    public void startSyncRequestPermissionsMethod(SplashActivity object) {
        Permissions4M.requestPermission(object, "null", 0);
    }

    @Override
    public boolean customRationale(SplashActivity object, int callbackCode) {
        return false;
    }

    @Override
    public void rationale(SplashActivity object, int callbackCode) {
    }

    @Override
    public void denied(SplashActivity object, int callbackCode) {
        // Codes 999 and 888 both go to onDeniedPhoneState, with the code passed along for logging;
        // any other code does nothing here.
        switch (callbackCode) {
            case 999:
                object.onDeniedPhoneState(999);
                break;
            case 888:
                object.onDeniedPhoneState(888);
                break;
        }
    }

    @Override
    public void granted(SplashActivity object, int callbackCode) {
        // These codes match the per-permission requests in SplashActivity.requestPermissions, so
        // each grant sets the matching flag there.
        switch (callbackCode) {
            case 999:
                object.onGrantedPhoneState();
                break;
            case 888:
                object.onGrantedStorageRead();
                break;
            case 777:
                object.onGrantedStorageWrite();
                break;
        }
    }

    @Override
    public void intent(SplashActivity object, int callbackCode, Intent data) {
    }
}
