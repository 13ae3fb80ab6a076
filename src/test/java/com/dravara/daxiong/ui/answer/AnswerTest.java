/*
 * Drives the answer screen against StubServer. choose checks one option of one question row by
 * index, and each submit is judged by the toast it leaves. The first test walks through an
 * incomplete, a wrong and a right sheet and checks that the 50 points reach the account. The
 * second claims the reward through the repository first, so the screen's submit is refused.
 */
package com.dravara.daxiong.ui.answer;

import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.dravara.daxiong.ServerTest;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AnswerTest extends ServerTest {

    private static void choose(LinearLayout questions, int question, int option) {
        // Each child of the question list holds its own rg_options group, and option indexes count
        // that group's children, so option 2 is the third button.
        RadioGroup group = questions.getChildAt(question).findViewById(R.id.rg_options);
        group.check(group.getChildAt(option).getId());
    }

    @Test
    public void rightAnswersEarnTheAnswerTaskPoints() throws Exception {
        String session = signIn();
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        LinearLayout questions = answer.findViewById(R.id.ll_answer_questions);
        assertEquals(3, questions.getChildCount());

        choose(questions, 0, 1);
        tap(answer.findViewById(R.id.tv_answer_submit));
        assertEquals("请回答全部题目", ShadowToast.getTextOfLatestToast());
        choose(questions, 1, 0);
        choose(questions, 2, 0);
        tap(answer.findViewById(R.id.tv_answer_submit));
        assertEquals("有题目答错了，再想想", ShadowToast.getTextOfLatestToast());
        assertFalse(answer.isFinishing());

        // Questions 0 and 2 already hold their right choices (1 and 0), so switching question 1 to
        // option 2 makes the whole sheet right.
        choose(questions, 1, 2);
        tap(answer.findViewById(R.id.tv_answer_submit));
        waitFor(answer::isFinishing);
        assertEquals("答题成功，获得50积分", ShadowToast.getTextOfLatestToast());
        assertEquals(50, (int) repository.requestCurrentPoints(session).blockingFirst().getData());
    }

    @Test
    public void aSecondRewardIsRefusedWithTheServersMessage() throws Exception {
        String session = signIn();
        // Claims the answer task directly, so the reward is already taken when the screen submits.
        repository.requestSendAnswerQuestion(session).blockingFirst();
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        LinearLayout questions = answer.findViewById(R.id.ll_answer_questions);
        choose(questions, 0, 1);
        choose(questions, 1, 2);
        choose(questions, 2, 0);
        tap(answer.findViewById(R.id.tv_answer_submit));
        waitFor(() -> "已完成答题任务".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the screen stays open, unlike the success case above, where it finishes.
        assertTrue(!answer.isFinishing());
    }
}
