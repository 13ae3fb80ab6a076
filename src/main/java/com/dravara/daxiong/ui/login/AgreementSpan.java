/*
 * Makes the user-agreement part of the login page text clickable. A click logs a report event,
 * then opens the shared web page with the agreement string as its title extra. The span is drawn
 * in the primary orange colour, with the default link underline turned off.
 */
package com.dravara.daxiong.ui.login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.qb.daxiong.R;
import com.dravara.daxiong.web.CommonWebPage;

class AgreementSpan extends ClickableSpan {
  final LoginActivity activity;

  AgreementSpan(LoginActivity loginActivity) {
    this.activity = loginActivity;
  }

  @Override
  public void onClick(@NonNull View view) {
    this.activity.reportPresenter.reportClickEvent("点击用户协议", "", "");
    Intent intent = new Intent(this.activity.mContext, CommonWebPage.class);
    intent.putExtra("android.intent.extra.TITLE", this.activity.getString(R.string.agreement_title));
    this.activity.startActivity(intent);
  }

  @Override
  public void updateDrawState(TextPaint textPaint) {
    textPaint.setColor(ContextCompat.getColor(this.activity.mContext, R.color.primaryOrange));
    textPaint.setUnderlineText(false);
  }
}
