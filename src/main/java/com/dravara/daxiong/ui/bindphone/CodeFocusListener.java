/*
 * Focus listener that passes every focus change, through PhoneFocusListener, to
 * BindPhoneActivity.onFocusChange.
 */
package com.dravara.daxiong.ui.bindphone;

class CodeFocusListener extends PhoneFocusListener {

    CodeFocusListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
        super(binding, activity);
    }
}
