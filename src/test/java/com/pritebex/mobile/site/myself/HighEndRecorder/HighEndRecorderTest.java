/*
 * Robolectric tests for the sealed-bid result history. The screen loads
 * app/center!gaoDuanBidHistory.do into a pull-to-refresh ListView, and each test waits until at
 * least two data rows sit past the header views before clicking. Clicking a row asks
 * lookGaoDuanRecord.do about that row. In these tests the answer either raises a toast with a time
 * or opens BidRecorderListActivity.
 */
package com.pritebex.mobile.site.myself.HighEndRecorder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class HighEndRecorderTest extends AppTestCase {

    /** "暗标结果" (push pageType 4): all results, the won filter, and a row whose bids are not viewable yet. */
    @Test
    public void listsSealedBidResultsAndFilters() {
        String ticket = login();
        HighEndRecorderActivity screen = Robolectric.buildActivity(HighEndRecorderActivity.class).setup().get();
        // The first load asks for all results with ifWin 1; the won filter below sends 0101
        // instead.
        assertEquals("1", waitForRequest("app/center!gaoDuanBidHistory.do").get("ifWin"));
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_recorder)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // getCount includes header views, so the threshold adds getHeaderViewsCount. With
                // one header, a count of 3 means two data rows.
                return list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount();
            }
        });
        assertEquals("暗标车成交后次日10点可查看出价记录", text(screen, R.id.tv_tip));
        int header = list.getHeaderViewsCount();
        // Position header + 1 is the second data row, built directly through the adapter's
        // getView.
        assertEquals("¥216000", text(list.getAdapter().getView(header + 1, null, list), R.id.tv_price));

        // This answer, object 2 plus a time in object1, makes the row not viewable yet. The toast
        // shows that time with the T replaced by a space.
        StubServer.answer("app/center!lookGaoDuanRecord.do", "{\"result\":\"true\",\"object\":\"2\",\"object1\":\"2026-03-03T10:00:00\"}");
        // Position header is the first data row; its auctId a6201 goes into the lookGaoDuanRecord
        // request.
        list.performItemClick(null, header, 0);
        assertEquals("a6201", waitForRequest("app/center!lookGaoDuanRecord.do").get("auctId"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "在2026-03-03 10:00:00后可查看".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        screen.findViewById(R.id.rb_win).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The count must be exactly two: the first load plus the reload from the won
                // filter.
                return StubServer.requests("app/center!gaoDuanBidHistory.do").size() == 2;
            }
        });
        assertEquals("0101", StubServer.lastRequest("app/center!gaoDuanBidHistory.do").get("ifWin"));
        // The reload still carries the ticket that login returned.
        assertEquals(ticket, StubServer.lastRequest("app/center!gaoDuanBidHistory.do").get("ticket"));
    }

    /** A row whose bids are viewable opens them under the server's tip, green for a won car. */
    @Test
    public void viewableRowShowsWinTip() {
        login();
        HighEndRecorderActivity screen = Robolectric.buildActivity(HighEndRecorderActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_recorder)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount();
            }
        });
        // With no answer stubbed in this test, clicking the first data row opens its bid records.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        BidRecorderListActivity bids = next(screen, BidRecorderListActivity.class);
        assertEquals("恭喜您，以最高价中标", text(bids, R.id.tv_tip));
        // For a won car the tip background is this green, rgb(86, 167, 76).
        assertEquals(Color.rgb(86, 167, 76), ((ColorDrawable) bids.findViewById(R.id.tv_tip).getBackground()).getColor());
    }
}
