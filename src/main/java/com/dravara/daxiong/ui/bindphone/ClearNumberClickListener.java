/*
 * Click listener whose debounced clicks go, through LoginClickListener, to
 * BindPhoneActivity.onClick.
 */
package com.dravara.daxiong.ui.bindphone;

class ClearNumberClickListener extends LoginClickListener {

    ClearNumberClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
        super(binding, activity);
    }
}
