/*
 * Opens the collection screen from the account tab and checks the watched-car list against the
 * stub server. It covers the first page request, the un-watch and re-watch requests for one row,
 * the second page added by load-more, and the car detail opened from a row. Rows are looked up
 * again through row after each change instead of reusing an earlier view.
 */
package com.pritebex.mobile.site.myself.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.myself.NewMySelfFragment;

import org.junit.Test;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CollectionTest extends AppTestCase {

    /** "我的收藏" from the account tab: the watched cars, un-watching and re-watching a row, the next page, opening a car. */
    @Test
    public void listsWatchedCarsTogglesWatchPagesAndOpensCar() {
        String ticket = login();
        NewMySelfFragment tab = hostTab(R.id.rb_main_myself, NewMySelfFragment.class);
        tap(tab.getView().findViewById(R.id.ll_new_my_self_fragment_collection));
        CollectionActivity screen = next(tab.getActivity(), CollectionActivity.class);
        Map<String, String> sent = waitForRequest("appNotIntercept/list!getCollectionList.do");
        assertEquals(ticket, sent.get("ticket"));
        // Paging starts at 0, and the load-more step later expects 1.
        assertEquals("0", sent.get("pageIndex"));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("2016款 别克 英朗 1.5L 手动进取型", text(first, R.id.tv_carName));
        assertEquals("¥35000", text(first, R.id.tv_carPrice));
        assertEquals("已收藏", text(first, R.id.tv_collection));

        // The first row is watched, so tapping its control sends delFav with its auction id and
        // the label flips once the answer arrives. Tapping again sends addFav1 and flips it back.
        tap(first.findViewById(R.id.ll_collection));
        sent = waitForRequest("appNotIntercept/bidCoreApp!delFav.do");
        assertEquals("a4002", sent.get("form.auctId"));
        assertEquals(ticket, sent.get("ticket"));
        waitFor(() -> text(row(list, 0), R.id.tv_collection).equals("未收藏"));
        tap(row(list, 0).findViewById(R.id.ll_collection));
        assertEquals("a4002", waitForRequest("appNotIntercept/bidCoreApp!addFav1.do").get("form.auctId"));
        waitFor(() -> text(row(list, 0), R.id.tv_collection).equals("已收藏"));

        // At the end of the list, load-more asks for the next page and appends it.
        list.scrollBy(0, 5000); // to the end of the list
        // Scrolling first puts the list at its end, where this pull asks for the next page.
        pull(screen.findViewById(R.id.refresh_layout), true);
        waitFor(() -> "1".equals(StubServer.lastRequest("appNotIntercept/list!getCollectionList.do").get("pageIndex")));
        // Each page brings two rows: 2 from page 0 plus 2 from page 1 gives 4.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        tap(row(list, 1));
        // The second row opens the car detail with its own auction id as the auctId extra.
        android.content.Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a4003", detail.getStringExtra("auctId"));
    }
}
