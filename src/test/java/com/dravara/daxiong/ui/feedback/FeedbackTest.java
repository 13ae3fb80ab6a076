/*
 * Drives the feedback screen under Robolectric against the test server from ServerTest. One test
 * picks the complaint option, fills content and contact, attaches an image through the picker
 * result and submits. It then checks the fields the server stored, that the stored image address
 * serves the uploaded file, and that a system message was added for the session. The other test
 * submits with content or contact missing or malformed, and checks each error toast and that the
 * screen stays open.
 */
package com.dravara.daxiong.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dravara.common.http.RetrofitHelper;
import com.dravara.daxiong.ServerTest;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends ServerTest {

    private FeedbackActivity open() {
        // setup runs the activity through create, start, postCreate and resume, so its views are
        // bound and can take taps when it is returned.
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private static boolean uploaded(String url) throws Exception {
        // The result is true only for HTTP 200; any other status gives false, and a connection
        // failure throws out of the condition.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200;
    }

    @Test
    public void feedbackWithAnImageIsUploadedAndStored() throws Exception {
        // The session id is kept for reading the user's system messages at the end of the test.
        String session = signIn();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Only the first four bytes of the PNG file signature are written, which is enough to
            // give the picker result a file to point at.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        FeedbackActivity feedback = open();
        tap(feedback.findViewById(R.id.rb_complaint));
        feedback.mContentEdt.setText("第三章有错别字");
        feedback.mContactEdt.setText("reader@example.com");
        tap(feedback.mAddImg);
        // The add-image tap starts a picker; its intent is taken here so receiveResult can answer
        // that same request.
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(1, feedback.imageAdapter.getItemCount());

        tap(feedback.findViewById(R.id.tv_submit));
        // The screen finishing is taken as the sign that the submission completed, so the server's
        // record is read only after it.
        waitFor(feedback::isFinishing);
        Map<String, Object> sent = server.feedback().get(0);
        // The complaint option tapped above is expected to arrive as type 3.
        assertEquals(3, sent.get("type"));
        assertEquals("第三章有错别字", sent.get("content"));
        assertEquals("reader@example.com", sent.get("contact"));
        // the image's address fetches the uploaded file
        String imageUrl = ((List<?>) sent.get("images")).get(0).toString();
        // The stored address must start with the test server's base address from the SERVER system
        // property.
        assertTrue(imageUrl, imageUrl.startsWith(System.getProperty(RetrofitHelper.SERVER) + "/example-bucket/"));
        // waitFor retries uploaded until the address answers 200.
        waitFor(() -> uploaded(imageUrl));
        // the server answers a stored feedback with a note in the user's system messages
        assertFalse(repository.requestSystemMessages(1, 4, session).blockingFirst().getData().isEmpty());
    }

    @Test
    public void incompleteFeedbackIsNotSentAndSaysWhy() {
        FeedbackActivity feedback = open();
        tap(feedback.findViewById(R.id.tv_submit));
        // With every field empty, the content prompt is the error shown.
        assertEquals(feedback.getString(R.string.plz_input_feedback_content), ShadowToast.getTextOfLatestToast());

        feedback.mContentEdt.setText("建议增加夜间模式");
        tap(feedback.findViewById(R.id.tv_submit));
        // With content but no contact, the contact hint is shown as the error.
        assertEquals(feedback.getString(R.string.feedback_mobile_hint), ShadowToast.getTextOfLatestToast());

        feedback.mContactEdt.setText("12345");
        tap(feedback.findViewById(R.id.tv_submit));
        // Five digits are neither a phone number nor an email, so the format error is shown.
        assertEquals("请输入正确的手机号或邮箱", ShadowToast.getTextOfLatestToast());
        // None of the three rejected attempts may close the screen.
        assertFalse(feedback.isFinishing());
    }
}
