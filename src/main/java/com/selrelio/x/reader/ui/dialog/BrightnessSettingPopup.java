/*
 * Builds the brightness popup. It copies the auto flag, the eye care flag and the level from
 * ReaderConfig into the controls, then wires the bar and the auto box so each user change is
 * stored, applied to the activity's window through BrightnessHelper and mirrored in the other
 * control. Dragging the bar turns auto off. Turning auto on restores the system brightness, and
 * turning it off reapplies the stored level. The eye care switch is only initialised here: its
 * changes go to the activity's listener, and the permission dialog either opens the overlay
 * settings screen or unchecks the switch.
 */
package com.selrelio.x.reader.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.dravara.common.widget.dialog.ConfirmDialog;
import com.selrelio.x.reader.R;
import com.selrelio.x.reader.ReaderPresenter;
import com.selrelio.x.reader.model.local.ReaderConfig;
import com.selrelio.x.reader.utils.BrightnessHelper;

/**
 * Brightness: the reader's own level, or the system's followed; and the eye care switch, which the
 * activity applies. Brightness choices are applied to the window and kept in ReaderConfig.
 */
public class BrightnessSettingPopup extends ReaderPopup {

    /**
     * Relays eye care switch changes to whoever the activity sets.
     */
    public interface SwitchCheckedListener {
        void onSwitchChecked(CompoundButton buttonView, boolean isChecked);
    }

    /** The request code the activity gets back from the overlay permission screen. */
    public static final int REQUEST_OVERLAY = 1010;

    private final Activity activity;
    private final SeekBar brightnessBar;
    private final CheckBox autoBox;
    private final CompoundButton eyeCareSwitch;

    /**
     * presenter is used only for click reporting.
     */
    public BrightnessSettingPopup(Activity activity, ReaderPresenter presenter) {
        super(activity, R.layout.popup_brightness_setting, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        ReaderConfig config = ReaderConfig.getInstance();
        View view = getContentView();
        brightnessBar = view.findViewById(R.id.sb_brightness);
        autoBox = view.findViewById(R.id.cb_brightness_auto);
        eyeCareSwitch = view.findViewById(R.id.switch_protect_eye);
        // The controls are set before their listeners are attached, so these starting values fire
        // no callbacks.
        autoBox.setChecked(config.isBrightnessAuto());
        eyeCareSwitch.setChecked(config.isEyeProtectionMode());
        showBrightness();
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags count: setProgress from showBrightness reports fromUser false, so it
                // never stores or applies a value.
                if (fromUser) {
                    config.setBrightness(progress);
                    // If auto was on, unchecking fires the box's listener, which stores auto off,
                    // reapplies the level just saved and resets the bar to that same value.
                    autoBox.setChecked(false);
                    // Applied directly as well, because the box's listener does not run when auto
                    // was already off.
                    BrightnessHelper.setBrightness(activity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        autoBox.setOnCheckedChangeListener((box, auto) -> {
            config.setBrightnessAuto(auto);
            if (auto) {
                // Clears the window override, so the screen follows the system level again.
                BrightnessHelper.setDefaultBrightness(activity);
            } else {
                BrightnessHelper.setBrightness(activity, config.getBrightness());
            }
            showBrightness();
            presenter.reportClickEvent("跟随系统亮度", auto ? "开" : "关", "");
        });
        // Colours come from the stored night setting; setNightMode recolours every TextView in the
        // content, the controls included.
        setNightMode(config.isNightMode());
    }

    /** The bar shows the system's level while it is followed, else the reader's own. */
    public void showBrightness() {
        ReaderConfig config = ReaderConfig.getInstance();
        brightnessBar.setProgress(config.isBrightnessAuto() ? BrightnessHelper.getSystemBrightness(activity)
                : config.getBrightness());
    }

    public void setSwitchCheckedChangeListener(SwitchCheckedListener listener) {
        // Replaces any earlier listener; the switch has none until this is called.
        eyeCareSwitch.setOnCheckedChangeListener(listener::onSwitchChecked);
    }

    public void closeEyeCareSwitch() {
        // Fires the switch's listener only if the switch was checked.
        eyeCareSwitch.setChecked(false);
    }

    /** Eye care draws over the screen: asks to grant that, else turns the switch off again. */
    public void showPermissionDialog() {
        new ConfirmDialog.Builder()
                .message(activity.getString(R.string.reader_eye_care_permission))
                .positiveTitle(activity.getString(R.string.reader_go_grant))
                .setButtonClickListener(grant -> {
                    if (grant) {
                        // Opens the system overlay permission screen for this package; the result
                        // returns to the activity under REQUEST_OVERLAY.
                        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName())), REQUEST_OVERLAY);
                    } else {
                        // Declining turns eye care off again, through the switch listener when one
                        // is set.
                        closeEyeCareSwitch();
                    }
                })
                .create(activity)
                .show();
    }
}
