/*
 * initView reads the UserInfo from the starting intent, fills the field with the current nickname,
 * and creates this screen's own ProfilePresenterImpl. onSave trims the text and, if it changed,
 * sets it on that UserInfo and asks the presenter to save the whole object. The answer arrives in
 * onRequestModifyUserInfoResult, which either finishes with RESULT_OK and the new name or shows a
 * failure toast. onDestroy detaches the presenter.
 */
package com.dravara.daxiong.ui.profile.name;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.profile.ProfilePresenterImpl;
import com.dravara.daxiong.ui.profile.ProfileView;
import com.qb.daxiong.R;

/**
 * Edits the nickname and saves it on the account; the saved name goes back as result extra
 * "NICKNAME". Only the save callback of ProfileView is used here.
 */
public class EditNameActivity extends BaseReportActivity implements ProfileView {

    public static final String NICKNAME = "NICKNAME";
    /**
     * initView reads this extra without a null check, so the screen must be started through
     * startUp.
     */
    private static final String EXTRA_USER_INFO = "extra_user_info";

    @BindView(R.id.edt_nickname)
    EditText mNicknameEdt;

    private UserInfo userInfo;
    private ProfilePresenterImpl<EditNameActivity> presenter;

    /** userInfo (with its session id) is what gets saved. */
    public static void startUp(Activity activity, int requestCode, UserInfo userInfo) {
        Intent intent = new Intent(activity, EditNameActivity.class);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText(R.string.edit_name_title);
    }

    @Override
    protected void initView() {
        // Binding must happen before mNicknameEdt is used. setUnBinder hands the Unbinder to the
        // base activity.
        setUnBinder(ButterKnife.bind(this));
        userInfo = (UserInfo) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        mNicknameEdt.setText(userInfo.getNickname());
        // Places the cursor after the last character.
        mNicknameEdt.setSelection(mNicknameEdt.length());
        presenter = new ProfilePresenterImpl<>(this);
    }

    /** A blank name is refused; an unchanged one just closes. */
    @OnClick(R.id.tv_save_nickname)
    void onSave() {
        // Trimming means "  Tom  " is saved as "Tom", and a name of only spaces counts as empty.
        String name = mNicknameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("昵称不能为空");
        } else if (name.equals(userInfo.getNickname())) {
            finish();
        } else {
            // Set before the request because the presenter sends the whole object. The result
            // handler then reads the name back from it for the NICKNAME extra.
            userInfo.setNickname(name);
            presenter.requestModifyUserInfo(userInfo);
        }
    }

    @Override
    public void onRequestModifyUserInfoResult(boolean success) {
        if (success) {
            // The caller reads the saved name from the NICKNAME extra in its activity result.
            setResult(RESULT_OK, new Intent().putExtra(NICKNAME, userInfo.getNickname()));
            finish();
        } else {
            toast("修改昵称失败");
        }
    }

    /**
     * This screen only calls requestModifyUserInfo, so none of its requests lead here.
     */
    @Override
    public void onRequestUserInfor(UserInfo userInfo) {
    }

    @Override
    public void onRequestUpdateUserAvatar(String avatarUrl) {
    }

    @Override
    public void onRequestBindWechatResult(boolean success) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned in initView, so this line relies on initView having run.
        presenter.onDetach();
    }

    @Override
    public String getPageName() {
        return getString(R.string.edit_name_page);
    }
}
