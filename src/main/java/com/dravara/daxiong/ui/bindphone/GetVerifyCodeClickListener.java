/*
 * Routes clicks the same way as LoginClickListener: each debounced click on its view goes to
 * BindPhoneActivity.onClick.
 */
package com.dravara.daxiong.ui.bindphone;

class GetVerifyCodeClickListener extends LoginClickListener {

    GetVerifyCodeClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
        super(binding, activity);
    }
}
