/*
 * Robolectric tests for the special-auction screens that follow prices and states pushed over the
 * WebSocket. openSession is the usual start: it logs in, opens session E100 and waits for its car
 * count of 3. Tests then send JSON through push and wait for row text, item counts or pager
 * position to change. Each screen a test creates passes through keep into the screens list.
 * leaveScreens unregisters all of them from TXWebSocketUtil after the test, so a later test's
 * pushes never reach an earlier test's screen.
 */
package com.pritebex.mobile.site.home.auction;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.home.NewIndexFragmentTest;
import com.pritebex.mobile.site.widget.socket.TXWebSocketListenner;
import com.pritebex.mobile.site.widget.socket.TXWebSocketUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live special auction (home ad / CommenWebViewActivity floodCarMatchClick → session E100), pushed over the WebSocket. */
public class AuctionTest extends AppTestCase {
    /**
     * Screens to unregister after the test; keep adds each one.
     */
    private final List<TXWebSocketListenner> screens = new ArrayList<>();

    /** Screens left in front would still take the next test's pushes. */
    @After
    public void leaveScreens() {
        for (TXWebSocketListenner screen : screens) {
            // Each kept screen is taken off the TXWebSocketUtil instance looked up with the
            // application context.
            TXWebSocketUtil.getInstance(RuntimeEnvironment.getApplication()).unRegisterReceiver(screen);
        }
    }

    /**
     * Records the screen for leaveScreens and returns it unchanged, so it can wrap a build or next
     * call in place.
     */
    private <T extends TXWebSocketListenner> T keep(T screen) {
        screens.add(screen);
        return screen;
    }

    /** Opens session E100 as NewIndexFragment's ad does; waits for its three cars. */
    private AuctionListActivity openSession() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionListActivity.class)
                .putExtra("entiAuctId", "E100").putExtra("matchName", "水淹车专场").putExtra("rolePic", "rule.png");
        AuctionListActivity list = keep(Robolectric.buildActivity(AuctionListActivity.class, intent).setup().get());
        // tv_car_num reads 3 only once the session list has loaded, so rows can be read safely
        // after this.
        waitFor(() -> "3".equals(text(list, R.id.tv_car_num)));
        return list;
    }

    /** The home tab's flood ad names FloodMatchIndexActivity: its two sessions are laid out, the dark one asks for entry. */
    @Test
    public void sessionsOfTheHomeFloodAd() {
        login();
        // The home page answer holds only a flood match whose androidUrl is
        // FloodMatchIndexActivity's class name, so tapping the ad starts that activity by name.
        StubServer.answer("appNotIntercept/list!homePageInfo.do", "{\"result\":\"true\",\"object\":{\"carouselPics\":[],\"carGoodNews\":[],"
                + "\"floodCarMatch\":{\"matchId\":\"m2001\",\"name\":\"专场\",\"isLogin\":\"0101\",\"webUrl\":\"\","
                + "\"androidUrl\":\"" + FloodMatchIndexActivity.class.getName() + "\"}}}");
        NewIndexFragmentTest.Host home = Robolectric.buildActivity(NewIndexFragmentTest.Host.class).setup().get();
        // The ad becomes visible only after the home page answer has been handled.
        waitFor(() -> home.findViewById(R.id.iv_new_index_fragment_ad_1).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.iv_new_index_fragment_ad_1));
        FloodMatchIndexActivity sessions = next(home, FloodMatchIndexActivity.class);
        RecyclerView list = (RecyclerView) sessions.findViewById(R.id.recycler_view);
        assertEquals("周三暗标专场", text(laidOutRow(list, R.id.tv_dark_title), R.id.tv_dark_title));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("12台", text(row(list, 1), R.id.tv_special_num));
        // Row 0 is the session whose tap opens AuctionListActivity with entiAuctId E100; keep
        // registers that screen for cleanup.
        tap(list.getChildAt(0).findViewById(R.id.cv_item));
        assertEquals("E100", keep(next(sessions, AuctionListActivity.class)).getIntent().getStringExtra("entiAuctId"));
    }

    private static void push(final String message) {
        // The condition requires StubServer.push to return a number above zero. While it does not,
        // the condition calls push again, sending the message again.
        waitFor(() -> StubServer.push(message) > 0);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Depth-first search from view. The view itself is tested first, then each child in index
     * order; it returns the first TextView whose text equals text exactly, or null if none
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The session lists its cars; pushed prices and states update their rows, other sessions' pushes are ignored. */
    @Test
    public void sessionListFollowsPushedPrices() {
        AuctionListActivity list = openSession();
        assertEquals("水淹车专场", text(list, R.id.tv_title));
        assertEquals("E100", StubServer.lastRequest("app/specialEvents!getSpecialEventsList.do").get("entiAuctId"));
        RecyclerView cars = (RecyclerView) list.findViewById(R.id.recycler_view);
        View car2 = row(cars, 1);
        assertEquals("别克 英朗 2019款 1.3T 自动精英型", text(car2, R.id.tv_carName));
        assertEquals("停放地：苏州", text(car2, R.id.tv_place));
        assertEquals("竞价中", text(car2, R.id.tv_state));
        assertEquals(View.VISIBLE, row(cars, 0).findViewById(R.id.iv_zan).getVisibility()); // my price leads

        // The first price names session E999 and must not reach E100's rows. The second names
        // E100, and its carNo 2 lands on row index 1, so a row index is carNo minus one.
        push("{\"maxPrice\":{\"carNo\":2,\"price\":\"1\",\"entiAuctId\":\"E999\"}}");
        push("{\"maxPrice\":{\"carNo\":2,\"price\":\"48000\",\"entiAuctId\":\"E100\"}}");
        waitFor(() -> "当前价：￥48000".equals(text(row(cars, 1), R.id.tv_price)));
        push("{\"carStatus\":{\"carNo\":3,\"state\":\"3602\",\"entiAuctId\":\"E100\"}}");
        // manualEnd carries only a car number, here car 2 at row 1. Car 3 at row 2 must still read
        // as bidding after its own status push.
        push("{\"manualEnd\":\"2\"}");
        waitFor(() -> "已结束".equals(text(row(cars, 1), R.id.tv_state)));
        assertEquals("竞价中", text(row(cars, 2), R.id.tv_state));
    }

    /** A hand-ended car number past this session's three cars (the push names no session) leaves the list as it is. */
    @Test
    public void handEndOfLongerSessionIsSkipped() {
        AuctionListActivity list = openSession();
        RecyclerView cars = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Car 7 does not exist in a three-car session. The push for car 3 that follows it ends row
        // index 2, while row 1 stays bidding.
        push("{\"manualEnd\":\"7\"}");
        push("{\"manualEnd\":\"3\"}");
        waitFor(() -> "已结束".equals(text(row(cars, 2), R.id.tv_state)));
        assertEquals("竞价中", text(row(cars, 1), R.id.tv_state));
    }

    /** A session with no cars yet takes pushed prices and states without falling over. */
    @Test
    public void emptySessionTakesPushes() {
        login();
        // listNum 0 and an empty carInfoForms give a session with no rows.
        StubServer.answer("app/specialEvents!getSpecialEventsList.do", "{\"result\":\"true\",\"message\":\"\",\"object\":"
                + "{\"entiTime\":\"2024-05-20 10:00:00\",\"listNum\":0,\"biddingSn\":1,\"carInfoForms\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionListActivity.class)
                .putExtra("entiAuctId", "E100").putExtra("matchName", "水淹车专场").putExtra("rolePic", "rule.png");
        AuctionListActivity list = keep(Robolectric.buildActivity(AuctionListActivity.class, intent).setup().get());
        waitFor(() -> "0".equals(text(list, R.id.tv_car_num)));
        // Registered after the screen, so it hears each push once the screen has taken it.
        final List<String> heard = new ArrayList<>();
        // This listener takes the same three kinds of message as the screen, so its count shows
        // that all three pushes were delivered.
        TXWebSocketUtil.getInstance(list).doRegisterReceiver(keep(new TXWebSocketListenner() {
            @Override public void changeCarState(String message) { heard.add(message); }
            @Override public void changeCarPrice(String message) { heard.add(message); }
            @Override public void refreshCarState(String message) { heard.add(message); }
        }));
        push("{\"maxPrice\":{\"carNo\":1,\"price\":\"48000\",\"entiAuctId\":\"E100\"}}");
        push("{\"carStatus\":{\"carNo\":1,\"state\":\"3602\",\"entiAuctId\":\"E100\"}}");
        push("{\"manualEnd\":\"1\"}");
        // Three messages heard while the car count stays 0 show that the screen took each push
        // with no rows to update.
        waitFor(() -> heard.size() == 3);
        assertEquals("0", text(list, R.id.tv_car_num));
    }

    /** Tapping a car opens the pager on it; the page follows the car under the hammer and gets its messages. */
    @Test
    public void carDetailFollowsTheHammer() {
        AuctionListActivity list = openSession();
        // Row 0 is car 1; its ll_item opens the pager on that car.
        tap(row((RecyclerView) list.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_item));
        AuctionCarDetailActivity detail = keep(next(list, AuctionCarDetailActivity.class));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp);
        View returnCurrent = detail.findViewById(R.id.iv_return_current);
        // The adapter is set only after the cars load, so the null check has to come first.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(0, pager.getCurrentItem()); // car 1, while car 2 is bidding
        // iv_return_current shows while the page is not the car under the hammer.
        assertEquals(View.VISIBLE, returnCurrent.getVisibility());

        push("{\"carStatus\":{\"carNo\":1,\"state\":\"3603\",\"entiAuctId\":\"E100\"}}"); // car 1 sold: next car
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(View.GONE, returnCurrent.getVisibility());
        // Page 1 is a UrlFragment whose WebView loaded the detail url for biddingSn 2, the second
        // car, with the login ticket.
        UrlFragment page = (UrlFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        WebView web = (WebView) page.getView().findViewById(R.id.web);
        assertEquals(Config.LOCATION + "app/specialEvents!getDetailInfo.do?ticket=test-ticket&biddingSn=2&entiAuctId=E100",
                shadowOf(web).getLastLoadedUrl());

        // A message carrying biddingSn 2 reaches that page's WebView as a javascript:passMsgToWeb
        // call holding the price.
        push("{\"biddingSn\":2,\"price\":\"47000\"}");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:passMsgToWeb("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("47000"));

        // Moving to page 2 shows the return button again; tapping it brings the pager back to page
        // 1.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, returnCurrent.getVisibility());
        tap(returnCurrent); // asks the server for the car now bidding: 2
        waitFor(() -> pager.getCurrentItem() == 1);
    }

    /** The search box opens the history tags; a tag searches the session, and sold cars drop out of the results. */
    @Test
    public void searchInSession() {
        AuctionListActivity list = openSession();
        tap(list.findViewById(R.id.et_search));
        AuctionCarSearchActivity search = next(list, AuctionCarSearchActivity.class);
        View history = search.findViewById(R.id.ll_history_search);
        // Waiting for one known tag ensures the history has been laid out before another tag is
        // tapped.
        waitFor(() -> findText(history, "卡罗拉") != null);
        tap(findText(history, "朗逸"));
        AuctionCarSearchResultActivity result = keep(next(search, AuctionCarSearchResultActivity.class));
        Map<String, String> sent = waitForRequest("app/specialEvents!getSearchList.do");
        // The tapped tag is sent as modelName together with the session id.
        assertEquals("朗逸", sent.get("modelName"));
        assertEquals("E100", sent.get("entiAuctId"));
        RecyclerView cars = (RecyclerView) result.findViewById(R.id.recycler_view);
        waitFor(() -> count(cars) == 2);
        // Result row 1 is car number 4, which is not yet watched.
        assertEquals("NO.4", text(row(cars, 1), R.id.tv_num));
        assertEquals("未收藏", text(row(cars, 1), R.id.tv_collection));

        // Selling car 1 removes it from the results, so NO.4 moves up to index 0.
        push("{\"carStatus\":{\"carNo\":1,\"state\":\"3603\",\"entiAuctId\":\"E100\"}}");
        waitFor(() -> count(cars) == 1);
        assertEquals("NO.4", text(row(cars, 0), R.id.tv_num));
    }

    /** The heart opens the session's watched cars; a car ended by hand leaves the list. */
    @Test
    public void watchedCarsOfSession() {
        AuctionListActivity list = openSession();
        tap(list.findViewById(R.id.iv_collection));
        AuctionCollectionActivity watched = keep(next(list, AuctionCollectionActivity.class));
        assertEquals("E100", waitForRequest("app/specialEvents!getSpecialCollection.do").get("entiAuctId"));
        RecyclerView cars = (RecyclerView) watched.findViewById(R.id.recycler_view);
        waitFor(() -> count(cars) == 2);
        View car3 = row(cars, 1);
        assertEquals("丰田 卡罗拉 2017款 1.2T 自动GL", text(car3, R.id.tv_carName));
        assertEquals("已收藏", text(car3, R.id.tv_collection));
        // A watched row also shows the alarm icon.
        assertEquals(View.VISIBLE, car3.findViewById(R.id.iv_aution_alarm).getVisibility());

        // Ending car 3 by hand drops it from the list, leaving only car 1 at index 0.
        push("{\"manualEnd\":\"3\"}");
        waitFor(() -> count(cars) == 1);
        assertEquals("NO.1", text(row(cars, 0), R.id.tv_num));
    }
}
