/*
 * Opens the viewed-cars history screen and checks that the first page is asked for at index 0. The
 * two returned rows show favourite state, owner text, a date header hidden when a row shares the
 * day above, and a finished marker. Then it checks that tapping the favourite area sends delFav
 * with the row's auction id and ticket and flips the label, and that tapping a row starts the car
 * detail with that row's auctId.
 */
package com.pritebex.mobile.site.myself.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoryRecordTest extends AppTestCase {

    /** "历史足迹": viewed cars, a short last page, un-favouriting a row and opening a car. */
    @Test
    public void listsViewedCarsTogglesFavouriteAndOpensCar() {
        String ticket = login();
        HistoryRecordActivity screen = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        // Paging starts at 0, and the first request must carry that index.
        assertEquals("0", waitForRequest("app/center!historicalFootprints.do").get("pageIndex"));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // The end marker shows because fewer rows came back than a full page, so no further page
        // is requested.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_list_end).getVisibility()); // fewer than 10: the end
        View first = row(list, 0);
        assertEquals("已收藏", text(first, R.id.tv_collection));
        View second = row(list, 1);
        assertEquals("归属:平安保险", text(second, R.id.tv_ticheDay));
        assertEquals(View.GONE, second.findViewById(R.id.tv_history_time).getVisibility()); // same day as the row above
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_finish_state).getVisibility());

        // Row 0 is favourited, so tapping its collection area removes it, and the request names
        // row 0's auction id.
        tap(first.findViewById(R.id.ll_collection));
        Map<String, String> sent = waitForRequest("appNotIntercept/bidCoreApp!delFav.do");
        assertEquals("a7301", sent.get("form.auctId"));
        assertEquals(ticket, sent.get("ticket"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The row is fetched again on each poll because the adapter rebinds it after the
                // delFav answer.
                return text(row(list, 0), R.id.tv_collection).equals("未收藏");
            }
        });

        tap(row(list, 1));
        // The started intent carries the tapped row's auction id as the auctId extra.
        assertEquals("a7302", shadowOf(screen).getNextStartedActivity().getStringExtra("auctId"));
    }
}
