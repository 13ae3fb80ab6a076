/*
 * Shows the privacy consent dialog used at splash time. Its text has two tappable titles, and each
 * one opens the shared web page with its own title. Tapping agree stores the agreement flag and
 * starts the main screen. Tapping decline finishes the host activity.
 */
package com.dravara.daxiong.ui.splash.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.daxiong.ui.main.MainActivity;
import com.dravara.daxiong.web.CommonWebPage;
import com.selrelio.x.reader.utils.ResourceUtils;

public class PrivacyDialog extends Dialog {
    /**
     * This is kept so the decline button can finish the activity that hosts the dialog.
     */
    private Activity mActivity;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.PrivacyDialog);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    /**
     * Builds the consent text, makes the two bracketed titles clickable, and makes sure taps reach
     * them.
     */
    private void initTxtSpan(TextView textView) {

        // Opens the web page with only the privacy title as its extra.
        ClickableSpan clickablePrivacyword = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent privateIntent = new Intent(getContext(), CommonWebPage.class);
                privateIntent.putExtra(Intent.EXTRA_TITLE, ResourceUtils.getString(R.string.privacy_title));
                getContext().startActivity(privateIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#E1BB80"));
            }
        };

        // Does the same as the privacy span, but passes the agreement title.
        ClickableSpan clickableAgreementWord = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent agreementIntent = new Intent(getContext(), CommonWebPage.class);
                agreementIntent.putExtra(Intent.EXTRA_TITLE, ResourceUtils.getString(R.string.agreement_title));
                getContext().startActivity(agreementIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#E1BB80"));
            }
        };

        SpannableString spannableString = new SpannableString("欢迎使用大熊免费小说！您需要阅读并同意《用户协议》和《隐私政策》，方可使用大熊提供的阅读服务。");
        // The offsets count characters. Index 19 is the first 《 and 25 is exclusive, so 19–25
        // covers 《用户协议》 including both brackets. Likewise 26–32 covers 《隐私政策》. If the sentence is
        // edited, these ranges must be recounted.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E1BB80")), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableAgreementWord, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E1BB80")), 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickablePrivacyword, 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod, the TextView ignores ClickableSpan taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod highlights a span while it is pressed; a transparent color hides that
        // highlight.
        textView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_layout);
        initTxtSpan(findViewById(R.id.dialog_privacy_content));

        // Stores the flag and starts the main screen. The dialog itself is not dismissed here.
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            AppPreferences.getInstance().putBoolean("agreement_flag", true);
            getContext().startActivity(new Intent(getContext(), MainActivity.class));
        });

        findViewById(R.id.tv_no_use).setOnClickListener(v -> mActivity.finish());

        // Taps outside the dialog do not close it, so the user has to pick one of the two buttons.
        setCanceledOnTouchOutside(false);
    }
}
