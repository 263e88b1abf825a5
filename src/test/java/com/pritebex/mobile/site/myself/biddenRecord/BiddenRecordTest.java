/*
 * Follows the bid-history screen through its stub answers: the first page of offers, the
 * price-detail link that fetches a bid list and opens it, a search by model name, and the analysis
 * screen whose monthly target is sent only when it is under the screen's limit. Requests are read
 * back from the stub server to check the ticket, auction id, model name and target each one
 * carried.
 */
package com.pritebex.mobile.site.myself.biddenRecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.HighEndRecorder.BidRecorderListActivity;
import com.pritebex.mobile.site.myself.biddenRecord.analysis.AnalysisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BiddenRecordTest extends AppTestCase {

    /** "竞车记录": my offers, a row's bid list, then the analysis screen and its monthly target (below 50 only). */
    @Test
    public void listsOffersOpensBidListAndSetsTarget() {
        String ticket = login();
        BiddenRecordActivity records = Robolectric.buildActivity(BiddenRecordActivity.class).setup().get();
        Map<String, String> sent = waitForRequest("app/center!historicalOffer.do");
        assertEquals(ticket, sent.get("ticket"));
        // The first load asks for page 0.
        assertEquals("0", sent.get("pageIndex"));
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recycler_view);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        View row = row(list, 0);
        assertEquals("订单号：a5101", text(row, R.id.tv_order_id));
        assertEquals("我的报价：¥46800", text(row, R.id.tv_my_price));
        // Only the first offer shows the price-detail link; the second keeps it hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_price_detail).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_price_detail).getVisibility());

        tap(row.findViewById(R.id.tv_price_detail));
        // The auction id sent is the tapped row's order id, a5101.
        assertEquals("a5101", waitForRequest("app/center!lookGaoDuanRecord.do").get("auctId"));
        // The bid list screen is started only after the lookup answer, so the test waits for a
        // started activity before calling next.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(records).peekNextStartedActivity() != null;
            }
        });
        BidRecorderListActivity bids = next(records, BidRecorderListActivity.class);
        assertEquals("恭喜您，以最高价中标", text(bids, R.id.tv_tip));
        ListView lv = (ListView) bids.findViewById(R.id.lv_bidrecorder);
        assertEquals("2026-03-02 10:15:20", text(lv.getAdapter().getView(0, null, lv), R.id.tv_bid_date));

        // a search asks for the typed model from page 0
        EditText search = (EditText) records.findViewById(R.id.et_search);
        search.setText("速腾");
        // onEditorAction with the search action runs the same handling as the keyboard's search
        // key, which sends a second request.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return StubServer.requests("app/center!historicalOffer.do").size() == 2;
            }
        });
        assertEquals("速腾", StubServer.lastRequest("app/center!historicalOffer.do").get("modelName"));

        tap(records.findViewById(R.id.iv_right));
        AnalysisActivity analysis = next(records, AnalysisActivity.class);
        waitForRequest("app/memAnalyze!getAcBidAnalysis.do");
        final EditText target = (EditText) analysis.findViewById(R.id.et_request_num);
        // The analysis answer fills the target field with 8, so that text shows the answer has
        // been applied.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return target.getText().toString().equals("8");
            }
        });
        assertEquals("6台", text(analysis, R.id.tv_bidden_num));
        assertEquals("14%", text(analysis, R.id.tv_analysis_win_rate));
        // 50 is refused with a toast and nothing is sent; 12 passes and goes out as targetCar.
        target.setText("50");
        tap(analysis.findViewById(R.id.tv_calculator));
        assertEquals("老铁，目标有点高哦？请重新设置", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastRequest("app/memAnalyze!updateAcBidAnalysis.do"));
        target.setText("12");
        tap(analysis.findViewById(R.id.tv_calculator));
        sent = waitForRequest("app/memAnalyze!updateAcBidAnalysis.do");
        assertEquals("12", sent.get("targetCar"));
        assertEquals(ticket, sent.get("ticket"));
    }
}
