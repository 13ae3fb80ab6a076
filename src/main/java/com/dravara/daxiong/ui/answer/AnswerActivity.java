/*
 * Builds the quiz from resources when the screen opens: one inflated item per question, with one
 * radio button per option. On submit it checks the chosen options. submit walks the same child
 * views in the same order, so item i is checked against answerKeys[i]. Only when every question is
 * answered and all answers are right does it call AnswerPresenter, whose success comes back
 * through onAnswerRewarded.
 */
package com.dravara.daxiong.ui.answer;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.daxiong.ui.base.BaseReportActivity;

/**
 * 新人任务：答题。题目来自 R.array.answer_questions（每题一个数组：题干、选项…），
 * 正确选项来自 R.array.answer_keys；全部答对后向服务器领取答题积分。
 */
public class AnswerActivity extends BaseReportActivity {

    private LinearLayout questionsLayout;
    /**
     * Index of the right option for each question, counted from 0 among that question's buttons;
     * for example, 2 means the third option.
     */
    private int[] answerKeys;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public String getPageName() {
        return getString(R.string.answer_page);
    }

    @Override
    protected void initView() {
        mTitleTv.setText(R.string.answer_title);
        questionsLayout = findViewById(R.id.ll_answer_questions);
        answerKeys = getResources().getIntArray(R.array.answer_keys);
        TypedArray questions = getResources().obtainTypedArray(R.array.answer_questions);
        for (int i = 0; i < questions.length(); i++) {
            // Each entry of the outer array is itself a string-array resource id. Item 0 is the
            // question text and the remaining items are its options.
            String[] question = getResources().getStringArray(questions.getResourceId(i, 0));
            View item = getLayoutInflater().inflate(R.layout.item_answer_question, questionsLayout, false);
            ((TextView) item.findViewById(R.id.tv_question)).setText((i + 1) + ". " + question[0]);
            RadioGroup options = item.findViewById(R.id.rg_options);
            for (int j = 1; j < question.length; j++) {
                RadioButton option = new RadioButton(this);
                // Each button gets a unique id. getCheckedRadioButtonId reports that id, and
                // submit maps it back to the button's position.
                option.setId(View.generateViewId());
                option.setText(question[j]);
                options.addView(option);
            }
            questionsLayout.addView(item);
        }
        // The TypedArray must be recycled after use; by this point its contents are already in the
        // views.
        questions.recycle();
        findViewById(R.id.tv_answer_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        boolean allRight = true;
        for (int i = 0; i < questionsLayout.getChildCount(); i++) {
            View item = questionsLayout.getChildAt(i);
            RadioGroup options = item.findViewById(R.id.rg_options);
            // When nothing is checked, the id is -1, findViewById finds no view, and indexOfChild
            // returns -1, so checked is below 0.
            int checked = options.indexOfChild(options.findViewById(options.getCheckedRadioButtonId()));
            // One unanswered question stops the check before any answers are coloured or a request
            // is sent.
            if (checked < 0) {
                toast(getString(R.string.answer_unfinished));
                return;
            }
            boolean right = checked == answerKeys[i];
            // Every question is coloured before the result is decided, so all wrong answers turn
            // red together, not just the first one.
            allRight &= right;
            ((TextView) item.findViewById(R.id.tv_question)).setTextColor(ContextCompat.getColor(this,
                    right ? R.color.color_333333 : R.color.color_FF5555));
        }
        if (!allRight) {
            toast(getString(R.string.answer_wrong));
            return;
        }
        // A new presenter is created for each submit that passes the checks.
        new AnswerPresenter(this).sendAnswer(AppPreferences.getInstance().getSessionId());
    }

    /**
     * Called on the UI thread after the server returns status 1; closing the screen stops the quiz
     * from being sent again from it.
     */
    void onAnswerRewarded() {
        toast(getString(R.string.answer_rewarded));
        finish();
    }
}
