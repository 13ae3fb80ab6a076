/*
 * Forwards check changes of the shelf tab button to MainActivity.onRadioButtonChecked;
 * MainActivity_ViewBinding attaches it and removes it in unbind.
 */
package com.dravara.daxiong.ui.main;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.internal.Utils;

class ShelfCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    ShelfCheckedListener(MainActivity_ViewBinding binding, MainActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam casts the button to RadioButton and fails with a message naming both methods
        // if it is not one.
        this.activity.onRadioButtonChecked(Utils.castParam(button, "onCheckedChanged", 0, "onRadioButtonChecked", 0, RadioButton.class), isChecked);
    }
}
