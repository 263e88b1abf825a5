/*
 * Loads the notice list of MessageListActivity, first page 0 with the ticket, and reads the rows
 * through the refreshable ListView inside the pull-to-refresh widget. Position 0 of that adapter
 * is the refresh header, so notices start at 1. Marking one read sends its noticeId and then
 * reloads page 0, which must replace the rows rather than add to them.
 */
package com.pritebex.mobile.site.myself.message;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class MessageListActivityTest extends AppTestCase {

    /** The notices of app/msgList!queryMsgList.do show; "mark read" sends the notice and reloads page 0. */
    @Test
    public void showsNoticesAndMarksOneRead() {
        String ticket = login();
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // The pull-to-refresh wrapper is not itself a ListView; getRefreshableView gives the inner
        // list whose adapter holds the rows.
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_message)).getRefreshableView();
        Map<String, String> sent = waitForRequest("app/msgList!queryMsgList.do");
        assertEquals("0", sent.get("pageIndex"));
        assertEquals(ticket, sent.get("ticket"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() == 3; // the refresh header and two notices
            }
        });
        // Position 1 because this row helper does not skip the header at 0.
        View row = row(list, 1);
        assertEquals("竞价成功通知", text(row, R.id.tv_title));
        assertEquals("2026-12-01 10:20:00", text(row, R.id.tv_time));
        assertEquals("保证金到账", text(row(list, 2), R.id.tv_title));

        // Clears the first queryMsgList record so the later check on pageIndex 0 can only match
        // the reload after marking read.
        StubServer.reset();
        row.findViewById(R.id.tv_yiyue).performClick();
        assertEquals("n1001", waitForRequest("app/msgList!updateNoticeWhenRead.do").get("noticeId"));
        // Marking read restarts paging at 0, not at the next page.
        assertEquals("0", waitForRequest("app/msgList!queryMsgList.do").get("pageIndex"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() == 3; // reloaded, not appended
            }
        });
    }

    /**
     * Builds a fresh view for the position straight from the list's adapter, header included, so
     * callers count the header as position 0.
     */
    private static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }
}
