/*
 * Opens the live-offers screen, checks that it asks for page 0 with the login ticket, and reads
 * the second of the two offers the stub returns: order id, start price, my price and end time,
 * each with its display prefix.
 */
package com.pritebex.mobile.site.myself.bidding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class BiddingCarListTest extends AppTestCase {

    /** "正在报价" from the my-account counter: the cars I have live offers on, with my price. */
    @Test
    public void listsLiveOffers() {
        String ticket = login();
        BiddingCarListActivity screen = Robolectric.buildActivity(BiddingCarListActivity.class).setup().get();
        Map<String, String> sent = waitForRequest("app/center!getOfferList.do");
        assertEquals(ticket, sent.get("ticket"));
        assertEquals("0", sent.get("pageIndex"));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // The list fills only after the answer, so its item count is polled before any row is
        // read.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        View row = row(list, 1);
        assertEquals("订单号：a9102", text(row, R.id.tv_order_id));
        assertEquals("¥98000", text(row, R.id.tv_start_price));
        assertEquals("¥101000", text(row, R.id.tv_my_price));
        assertEquals("结束时间：12-23 15:00", text(row, R.id.tv_end_time));
    }
}
