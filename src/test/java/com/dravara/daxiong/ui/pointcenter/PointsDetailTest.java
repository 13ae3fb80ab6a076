/*
 * Checks the points detail screen. It must show the server's balance and list eight records per
 * page, loading the rest when the list scrolls. One sign-in and ten read-time reports give 11
 * records worth 10 + 10 × 100 = 1010 points.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.content.Intent;
import android.widget.TextView;

import com.dravara.daxiong.ServerTest;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class PointsDetailTest extends ServerTest {

    @Test
    public void listsEightRecordsAPageWithTheBalanceAndLoadsMoreOnScroll() throws Exception {
        String session = signIn();
        repository.requestSign(session).blockingFirst();
        for (int i = 0; i < 10; i++) {
            repository.requestSendReadTime(session).blockingFirst(); // 11 records, 1010 points
        }
        PointsDetailActivity detail = Robolectric.buildActivity(PointsDetailActivity.class,
                new Intent().putExtra(PointsDetailActivity.KEY_SCORES, 0)).setup().get();
        waitFor(() -> detail.records.size() == 8 && "1010".contentEquals(detail.mPointsTv.getText()));
        detail.mPointsDetailRv.measure(0, 0);
        // Robolectric lays out nothing by itself here. Measuring and laying out the list gives it
        // a size, so scrollBy can move it and ask for the next page.
        detail.mPointsDetailRv.layout(0, 0, 480, 4000);
        detail.mPointsDetailRv.scrollBy(0, 10);
        waitFor(() -> detail.records.size() == 11);

        // A taller layout binds rows for all eleven records. Row 0 is the newest record, a +100
        // read reward, and index 10 is the oldest, the sign-in.
        detail.mPointsDetailRv.layout(0, 0, 480, 8000);
        TextView first = detail.mPointsDetailRv.getChildAt(0).findViewById(R.id.tv_score_num);
        assertEquals("+100", first.getText().toString());
        assertEquals("连续签到1天", detail.records.get(10).getDesc());
    }
}
