/*
 * Feedback form: the user types content and a contact, picks a type with radio buttons, adds up to
 * three gallery images, then submits through the presenter. feedbackImages is the list behind the
 * image adapter, which can also remove entries from it; imagePaths is rebuilt from it on each
 * submit. A keyboard helper reports height changes while the screen is resumed, and the content
 * layout scrolls so the contact field stays visible.
 */
package com.dravara.daxiong.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.qb.daxiong.R;
import com.dravara.common.keyboard.KeyboardHeightObserver;
import com.dravara.common.keyboard.KeyboardHelper;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.utils.ToastUtils;
import com.dravara.common.utils.UriUtils;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.daxiong.data.network.model.FeedBackBean;
import com.dravara.daxiong.ui.base.BaseReportActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FeedbackActivity extends BaseReportActivity implements FeedbackMvpView,
        KeyboardHeightObserver {

    @BindView(R.id.edt_feedback_content)
    EditText mContentEdt;

    @BindView(R.id.feedback_contact)
    EditText mContactEdt;

    @BindView(R.id.img_list)
    RecyclerView mImagesRv;

    @BindView(R.id.iv_add_feedback_img)
    ImageView mAddImg;

    @BindView(R.id.content_container)
    RelativeLayout mContentLayout;

    /**
     * Package-private, like feedbackImages, mImagesRv and mAddImg, so FeedbackImageAdapter can
     * refresh and hide them after a delete.
     */
    CommonAdapter<FeedBackBean> imageAdapter;
    private String sessionId;
    private FeedbackPresenter presenter;
    List<FeedBackBean> feedbackImages = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Created in initView and closed in onDestroy; its observer is set only between onResume and
     * onPause.
     */
    private KeyboardHelper keyboardHelper;
    /**
     * Scroll distance in pixels, converted from 90dp in initView; for example, 270 at a density of
     * 3.
     */
    private int keyboardOffset;
    /**
     * True while the layout is scrolled up by keyboardOffset, so each upward scroll is undone
     * exactly once.
     */
    private boolean keyboardShown;

    private final int defaultType = 1;
    private int feedbackType = defaultType;//建议（1）、咨询（2）、投诉（3）

    /**
     * Matches an 11-digit number made of one of the listed three-digit prefixes followed by eight
     * digits; matches() tests the whole string.
     */
    private static Pattern phonePattern = Pattern.compile("^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-9])|(147))\\d{8}$");
    private static Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public String getPageName() {
        return getString(R.string.feedback_page);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText(R.string.feedback);
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));

        presenter = new FeedbackPresenter<>(this);
        this.sessionId = presenter.getSessionId();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImagesRv.setLayoutManager(manager);
        imageAdapter = new FeedbackImageAdapter(this, mContext, R.layout.item_feedback_img, feedbackImages);
        mImagesRv.setAdapter(imageAdapter);
        keyboardHelper = new KeyboardHelper(this);
        // Started through post, so it runs from the layout's message queue after initView returns
        // rather than inside it.
        mContentLayout.post(() -> keyboardHelper.start());
        keyboardOffset = DisplayUtils.dp2px(90.0F);
    }

    private String joinPaths(List<String> paths) {
        // Every path is followed by a semicolon, including the last: a and b give a;b;, and no
        // paths give an empty string.
        if (null == paths || paths.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String imagePath : paths) {
            sb.append(imagePath).append(";");
        }
        return sb.toString();
    }

    private void sendFeedback(String content, String contact) {
        // Cleared first so a repeated submit does not send paths twice.
        imagePaths.clear();
        for (int i = 0; i < feedbackImages.size(); i++) {
            String imagePath = feedbackImages.get(i).getPath();
            imagePaths.add(imagePath);
        }
        // Without a network nothing is sent, and a toast shows instead.
        if (isNetworkConnected()) {
            presenter.submitFeedback(feedbackType, content, contact, joinPaths(imagePaths), sessionId);
        } else {
            toast("网络未连接^..^");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image strip is made visible on every result, including a cancelled pick.
        mImagesRv.setVisibility(View.VISIBLE);
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (null == uri) {
            return;
        }
        // Only a successful result for request code 1, the code pickImage uses, adds an image.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            String imagePath = UriUtils.getPathByUri(mContext, uri);
            LogUtils.d("uri path:" + imagePath);
            FeedBackBean bean = new FeedBackBean(imagePath);
            feedbackImages.add(bean);

            // The add button hides at the third image, which caps the list at three; the adapter
            // shows the button again after a delete.
            if (feedbackImages.size() == 3) {
                mAddImg.setVisibility(View.GONE);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void pickImage() {
        // Asks the gallery for an image of any image type; the result arrives in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.iv_add_feedback_img, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_feedback_img:
                pickImage();
                break;
            case R.id.tv_submit:
                String content = mContentEdt.getText().toString();
                // Checks run in order: content non-empty, then contact non-empty, then contact a
                // valid phone number or email. The first check that fails shows its toast, and
                // nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.makeToast(R.string.plz_input_feedback_content).show();
                } else {
                    String contact = mContactEdt.getText().toString();
                    if (!TextUtils.isEmpty(contact)) {
                        if (isValidPhone(contact) || isValidEmail(contact)) {
                            sendFeedback(content, contact);
                        } else {
                            ToastUtils.makeToast("请输入正确的手机号或邮箱").show();
                        }
                    } else {
                        ToastUtils.makeToast(R.string.feedback_mobile_hint).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // keyboardHelper is set in initView, so this depends on initView having run.
        keyboardHelper.close();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // With the keyboard up, the layout scrolls up only while the contact field has focus, and
        // scrolls back once focus moves to the content field. When the keyboard hides, any scroll
        // is undone. With an offset of 270, each +270 move is later matched by -270, so the layout
        // ends where it began.
        if (height > 0) {
            if (mContactEdt.isFocused() && !keyboardShown) {
                keyboardShown = true;
                mContentLayout.scrollBy(0, keyboardOffset);
            } else if (keyboardShown && mContentEdt.isFocused()) {
                keyboardShown = false;
                mContentLayout.scrollBy(0, -keyboardOffset);
                return;
            }
        } else {
            if (keyboardShown) {
                keyboardShown = false;
                mContentLayout.scrollBy(0, -keyboardOffset);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the observer stops height callbacks while the screen is not in front; onResume
        // sets it again.
        keyboardHelper.setKeyboardHeightObserver(null);
    }

    @OnCheckedChanged({R.id.rb_advise, R.id.rb_consult, R.id.rb_complaint})
    public void onRadioButtonChecked(RadioButton radioButton, boolean checked) {
        // The button being unchecked also fires this listener, but only the checked button sets
        // the type.
        if (checked) {
            int buttonId = radioButton.getId();
            switch (buttonId) {
                case R.id.rb_advise:
                    feedbackType = 1;
                    break;
                case R.id.rb_consult:
                    feedbackType = 2;
                    break;
                case R.id.rb_complaint:
                    feedbackType = 3;
                    break;
            }
        }
    }

    @Override
    public void onRequestFeedback(int result) {
        // Result 1 closes the form; any other value keeps it open with the entered text so the
        // user can retry.
        if (result == 1) {
            ToastUtils.makeToast(R.string.feedback_success).show();
            finish();
        } else {
            ToastUtils.makeToast(R.string.feedback_failed).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        keyboardHelper.setKeyboardHeightObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view consumed hides the keyboard from the focused view's window, if
        // there is one.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏键盘
            View v = getCurrentFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v != null) {
                    if (v.getWindowToken() != null) {
                        im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    private static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) return false;
        else return emailPattern.matcher(email).matches();
    }

    /**
     * 验证是否为正确的手机号
     */
    private static boolean isValidPhone(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        else return phonePattern.matcher(mobiles).matches();
    }

    @Override
    public void finish() {
        // The keyboard is hidden with the decor view's token before the activity closes, whether
        // after a successful submit or any other finish.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.finish();
    }
}
