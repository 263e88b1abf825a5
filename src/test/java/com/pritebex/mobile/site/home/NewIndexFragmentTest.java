/*
 * Checks the home tab, NewIndexFragment, outside MainActivity: Host adds the fragment to a bare
 * activity and counts the hall-selection callback. startHomeTab waits until both the home-page
 * request and the recommend request have gone out and the car list holds two rows, so each test
 * starts from a fully loaded tab. The tests then read the server-filled banner, brands, news and
 * cars from the views, and check which screen each tap starts, with and without login.
 */
package com.pritebex.mobile.site.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.floodcar.FloodCarBiddingActivity;
import com.pritebex.mobile.site.home.new_home.HomeActivityPopwindowActivity;
import com.pritebex.mobile.site.home.openbidding.OpenBiddingActivity;
import com.pritebex.mobile.site.myself.message.MessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewIndexFragmentTest extends AppTestCase {

    /** Hosts the home tab the way MainActivity does (tab 0 of a support FragmentManager). */
    public static class Host extends AppCompatActivity implements NewIndexFragment.setBiddingHallSelectedListener {
        /**
         * Counts how often the fragment calls back to select the bidding-hall tab.
         */
        int hallSelected;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // MainActivity never runs here, so its static loading HUD is filled with one bound to
            // this host before the fragment is added.
            MainActivity.loading = new SVProgressHUD(this);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewIndexFragment()).commit();
        }

        @Override
        public void setbiddinghallCarMatchSelected() {
            hallSelected++;
        }
    }

    private static Host startHomeTab() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        final RecyclerView cars = (RecyclerView) host.findViewById(R.id.rv_index_car);
        waitForRequest("appNotIntercept/list!homePageInfo.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Both conditions are awaited together, as the car rows can be in before the
                // recommend request has been sent.
                return cars.getAdapter().getItemCount() == 2 && StubServer.lastRequest("appNotIntercept/list!getRecommend.do") != null;
            }
        });
        return host;
    }

    /** The banner, hot brands, good news, special row and recommended cars come from the server; a car opens its detail. */
    @Test
    public void showsTheHomePageAndOpensACar() {
        String ticket = login();
        final Host host = startHomeTab();
        // The recommend request carries the login ticket, so it is sent after login() in this
        // test.
        assertEquals(ticket, StubServer.lastRequest("appNotIntercept/list!getRecommend.do").get("ticket"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The special row is shown only once its data has arrived, so the view checks
                // below wait for it.
                return host.findViewById(R.id.rl_new_index_fragment_special_list).getVisibility() == View.VISIBLE;
            }
        });
        // The banner's pager is the first child of the ad view, and its two pages match the
        // server's two banner entries.
        ViewPager banner = (ViewPager) ((ViewGroup) host.findViewById(R.id.shv_ad)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(10, ((RecyclerView) host.findViewById(R.id.rv_hot_brand)).getAdapter().getItemCount());
        ViewGroup goodNews = (ViewGroup) host.findViewById(R.id.nv_new_index_fragment_good_news);
        assertEquals(2, goodNews.getChildCount());
        assertEquals("恭喜上海会员王先生成功提车2017款丰田卡罗拉", ((TextView) goodNews.getChildAt(0)).getText().toString());
        assertEquals("明标专场", text(host, R.id.tv_new_index_fragment_special_list_name));
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_new_index_fragment_ad_1).getVisibility());
        assertEquals("128台", text(host, R.id.tv_new_index_fragment_passenger_vehicle_num));
        assertEquals("36台", text(host, R.id.tv_new_index_fragment_commercial_vehicle_num));

        RecyclerView cars = (RecyclerView) host.findViewById(R.id.rv_index_car);
        View car = row(cars, 0);
        assertEquals("2017款 丰田 卡罗拉 1.2T 自动 GL", text(car, R.id.tv_carName));
        assertEquals("¥58000", text(car, R.id.tv_carPrice));
        assertEquals("未收藏", text(car, R.id.tv_collection));
        assertEquals("归属:太平洋保险", text(row(cars, 1), R.id.tv_ticheDay));
        car.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CarDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // A car opens CarDetailActivity for a result, keyed by its auctId.
        assertEquals("a3001", detail.intent.getStringExtra("auctId"));

        host.findViewById(R.id.rl_new_index_fragment_special_list).performClick();
        Intent special = shadowOf(host).getNextStartedActivity();
        assertEquals(OpenBiddingActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("明标专场", special.getStringExtra("matchName"));
        ShadowLooper.idleMainLooper(); // ButterKnife's click debouncing re-arms on the main looper
        host.findViewById(R.id.iv_new_index_fragment_ad_1).performClick();
        Intent flood = shadowOf(host).getNextStartedActivity();
        assertEquals(FloodCarBiddingActivity.class.getName(), flood.getComponent().getClassName());
        assertEquals("m2001", flood.getStringExtra("matchId"));
        // Clearing the queue ensures that the wait below only sees the screen started after the
        // suspensionJump answer.
        shadowOf(host).clearNextStartedActivities();
        host.findViewById(R.id.iv_active_suspension).performClick();
        waitForRequest("app/center!suspensionJump.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(host).peekNextStartedActivity() != null;
            }
        });
        Intent popup = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeActivityPopwindowActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("web-new/app/activity/popup.jsp", popup.getStringExtra("activityUrl"));
    }

    /** The favourite toggle sends addFav1 / delFav for the car and flips its label; logged out it opens LoginActivity. */
    @Test
    public void favouriteToggleNeedsLogin() {
        Host host = startHomeTab();
        RecyclerView cars = (RecyclerView) host.findViewById(R.id.rv_index_car);
        row(cars, 0).findViewById(R.id.ll_collection).performClick();
        // Logged out, both the favourite toggle and the message link open LoginActivity instead of
        // doing anything else.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.tv_new_index_fragment_message_hidden).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        String ticket = login();
        // Same host, now logged in: the same tap sends addFav1 with the car's auctId and the new
        // ticket.
        row(cars, 0).findViewById(R.id.ll_collection).performClick();
        Map<String, String> sent = waitForRequest("appNotIntercept/bidCoreApp!addFav1.do");
        assertEquals("a3001", sent.get("form.auctId"));
        assertEquals(ticket, sent.get("ticket"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The label changes only after the server answers, so the test waits on it instead
                // of checking right after the click.
                return text(row(cars, 0), R.id.tv_collection).equals("已收藏");
            }
        });
        row(cars, 0).findViewById(R.id.ll_collection).performClick();
        // Tapping a favourited car again sends delFav for the same car.
        assertEquals("a3001", waitForRequest("appNotIntercept/bidCoreApp!delFav.do").get("form.auctId"));

        host.findViewById(R.id.tv_new_index_fragment_message_hidden).performClick();
        // Once logged in, the message link opens MessageListActivity instead of the login screen.
        assertEquals(MessageListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
