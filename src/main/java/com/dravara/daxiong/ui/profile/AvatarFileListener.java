/*
 * Receives the photo picker's chosen file and passes its absolute path to the activity's presenter
 * to upload.
 */
package com.dravara.daxiong.ui.profile;

import android.net.Uri;

import java.io.File;

class AvatarFileListener implements ProfileHelper.PhotoPicker.PhotoPickerListener {

    final ProfileActivity activity;

    AvatarFileListener(ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish(File file, Uri uri) {
        // A null file means no photo came back, so nothing is uploaded.
        if(file==null)return;
        activity.presenter.uploadImageToAliyun(file.getAbsolutePath());
    }

}
