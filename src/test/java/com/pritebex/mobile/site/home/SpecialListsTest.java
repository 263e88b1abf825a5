/*
 * Robolectric tests for three special-session car lists and the special-event list behind
 * TBSpecialActivity. Each test launches the screen with the extras its caller would send. It waits
 * for the list request recorded by StubServer and checks that request's parameters, then waits for
 * the RecyclerView adapter to reach an exact car count before reading rows. Filter tests then act
 * on the screen, hand a result back to it and check the new request. StubServer.reset comes before
 * each such action, so the request then awaited follows the action rather than the first load.
 */
package com.pritebex.mobile.site.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceAccicdentTypeActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceBrandActivity;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.home.floodcar.FloodCarBiddingActivity;
import com.pritebex.mobile.site.home.openbidding.OpenBiddingActivity;
import com.pritebex.mobile.site.home.openbidding.OpenBiddingListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialListsTest extends AppTestCase {

    /**
     * Passes waitFor a condition that compares the adapter's item count with count for equality. A
     * list that goes past the expected size never satisfies it: page 0 appended to the two cars
     * already shown would give 4.
     */
    private static void waitForCars(final RecyclerView list, final int count) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Open bidding (home special row): lists the B201/B202 cars; the accident-type and brand filters reload page 0. */
    @Test
    public void openBiddingShowsAndFiltersCars() {
        // matchName is the only extra here; the title check below reads it back from tv_title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenBiddingActivity.class).putExtra("matchName", "明标专场");
        OpenBiddingActivity activity = Robolectric.buildActivity(OpenBiddingActivity.class, intent).setup().get();
        assertEquals("明标专场", text(activity, R.id.tv_title));
        // The open-bidding list asks for both bid types in one comma-joined bidType value.
        assertEquals("B201,B202", waitForRequest("appNotIntercept/list!getAuctionHall.do").get("bidType"));
        RecyclerView cars = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitForCars(cars, 2);
        assertEquals("2018款 大众 朗逸 1.5L 自动舒适版", text(row(cars, 0), R.id.tv_carName));
        assertEquals("已收藏", text(row(cars, 1), R.id.tv_collection));

        StubServer.reset();
        activity.findViewById(R.id.tv_bidding_hall_car_class).performClick();
        // next takes the activity the click started. Row 1 of the chooser is picked and confirmed,
        // and deliver then hands the chooser's result back to the list screen.
        ChoiceAccicdentTypeActivity chooser = next(activity, ChoiceAccicdentTypeActivity.class);
        row((RecyclerView) chooser.findViewById(R.id.rv_accident_type), 1).findViewById(R.id.ll_item).performClick();
        chooser.findViewById(R.id.tv_confirm).performClick();
        deliver(activity, chooser);
        assertEquals("泡水车", ((RadioButton) activity.findViewById(R.id.rb_bidding_hall_car_class)).getText().toString());
        assertEquals("", text(activity, R.id.tv_bidding_hall_car_class)); // the tap target over it adds no second word
        Map<String, String> sent = waitForRequest("appNotIntercept/list!getAuctionHall.do");
        // The picked accident type is sent as accType A01, and paging starts again from pageIndex
        // 0.
        assertEquals("A01", sent.get("accType"));
        assertEquals("0", sent.get("pageIndex"));
        waitForCars(cars, 2); // page 0 again, not appended

        // The brand chooser answers 2001 (ChoiceBrandActivity.setResult).
        StubServer.reset();
        activity.findViewById(R.id.tv_bidding_hall_car_brand).performClick();
        // The brand chooser itself is not run: the test takes the intent the list started for a
        // result and answers it directly.
        ShadowActivity.IntentForResult brand = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChoiceBrandActivity.class.getName(), brand.intent.getComponent().getClassName());
        // The brand travels as a BaseItem extra named brandParent. Its text becomes the radio
        // label and its value is sent as brandId; seriesId and seriesName are left empty.
        BaseItem vw = new BaseItem();
        vw.setText("大众");
        vw.setValue("B15");
        shadowOf(activity).receiveResult(brand.intent, 2001,
                new Intent().putExtra("brandParent", vw).putExtra("seriesId", "").putExtra("seriesName", ""));
        RadioButton rbBrand = (RadioButton) activity.findViewById(R.id.rb_bidding_hall_car_brand);
        assertEquals("大众", rbBrand.getText().toString());
        // Besides taking the brand name, the brand radio button ends up checked.
        assertTrue(rbBrand.isChecked());
        assertEquals("B15", waitForRequest("appNotIntercept/list!getAuctionHall.do").get("brandId"));
    }

    /** An open-bid car that the server reports ended (countDown 0) leaves the laid-out list; the next car moves up. */
    @Test
    public void openBiddingDropsEndedCar() throws Exception {
        // This is set before the activity is built, so the stubbed single-car answer with
        // countDown 0 is in place for the adapter's first request.
        StubServer.answer("appNotIntercept/list!getBidCarSingleInfo.do", "{\"result\":\"true\",\"object\":"
                + "{\"currTime\":1797750000000,\"alBidCar\":[{\"auctionInfo\":{\"countDown\":0}}]}}");
        OpenBiddingActivity activity = Robolectric.buildActivity(OpenBiddingActivity.class).setup().get();
        RecyclerView cars = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitForCars(cars, 2);
        // laidOutRow gives a row that is on screen, so its holder is a real instance of the
        // adapter's own holder class for the reflective call.
        RecyclerView.ViewHolder first = cars.getChildViewHolder(laidOutRow(cars, R.id.tv_carName));
        IndexCarBean ended = new IndexCarBean();
        ended.setAuctId("a4001");
        ended.setOrderState("0554");
        // getMethod finds only public methods and matches parameter types exactly, so the holder's
        // runtime class must be the declared parameter type. The call passes 0L, the first row's
        // holder, a bean with auctId a4001 and order state 0554, and position 0.
        OpenBiddingListAdapter.class.getMethod("updateTextView", long.class, first.getClass(), IndexCarBean.class, int.class)
                .invoke(cars.getAdapter(), 0L, first, ended, 0);
        // Waiting for a count of 1 shows that the adapter removed the ended car rather than only
        // redrawing its row.
        waitForCars(cars, 1);
        assertEquals("2016款 别克 英朗 1.5L 手动进取型", text(laidOutRow(cars, R.id.tv_carName), R.id.tv_carName));
    }

    /** Flood-car session (home ad_1): lists the session's cars, opens its rules page and filters by parking place. */
    @Test
    public void floodCarShowsAndFiltersCars() {
        // matchId goes into the list request, and rolePic into the rules url checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloodCarBiddingActivity.class)
                .putExtra("matchName", "水淹车专场").putExtra("matchId", "m2001").putExtra("rolePic", "flood-rule.jpg");
        FloodCarBiddingActivity activity = Robolectric.buildActivity(FloodCarBiddingActivity.class, intent).setup().get();
        Map<String, String> sent = waitForRequest("appNotIntercept/list!getAuctionHall.do");
        // Unlike open bidding, the flood-car list sends a single bidType together with the
        // session's matchId.
        assertEquals("B244", sent.get("bidType"));
        assertEquals("m2001", sent.get("matchId"));
        RecyclerView cars = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitForCars(cars, 2);
        assertEquals("¥35000", text(row(cars, 1), R.id.tv_carPrice));

        // The rules url is built from the rolePic extra given at launch, flood-rule.jpg, and opens
        // in CommenWebViewActivity.
        activity.findViewById(R.id.iv_right1).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommenWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").endsWith("appNotIntercept/list!getRolePic.do?rolePic=flood-rule.jpg"));

        StubServer.reset();
        activity.findViewById(R.id.tv_bidding_hall_car_location).performClick();
        ShadowActivity.IntentForResult place = shadowOf(activity).getNextStartedActivityForResult();
        // The parking-place chooser is started with request code 202. The answer below uses result
        // code 200 and carries province and city names and ids plus an empty listProvAndCity.
        assertEquals(202, place.requestCode);
        shadowOf(activity).receiveResult(place.intent, 200, new Intent().putExtra("provName", "江苏").putExtra("provId", "32")
                .putExtra("cityName", "南京").putExtra("cityId", "3201").putExtra("listProvAndCity", new java.util.ArrayList<BaseItem>()));
        // The label joins the province and city names with a comma, while the ids go out
        // separately as localProv and localCity.
        assertEquals("江苏,南京", ((RadioButton) activity.findViewById(R.id.rb_bidding_hall_car_location)).getText().toString());
        sent = waitForRequest("appNotIntercept/list!getAuctionHall.do");
        assertEquals("32", sent.get("localProv"));
        assertEquals("3201", sent.get("localCity"));
    }

    /** Special-event list (opened by class name from a server string, no extras): cars with the server-clock countdown, favourite toggle, car detail. */
    @Test
    public void tbSpecialListsCarsAndOpensDetail() {
        // The list request carries the session ticket, checked below as test-ticket.
        login();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.pritebex.mobile.site.home.TBSpecialActivity");
        TBSpecialActivity activity = Robolectric.buildActivity(TBSpecialActivity.class, intent).setup().get();
        Map<String, String> sent = waitForRequest("app/specialEvents!initTaibaoList.do");
        assertEquals("0", sent.get("pageIndex"));
        assertEquals("test-ticket", sent.get("ticket"));
        final RecyclerView cars = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitForCars(cars, 2);
        assertEquals("太保专场车辆，截标后统一公布结果", text(activity, R.id.tv_tips));
        View first = row(cars, 0);
        // The countdown is split over three views. Joined with colons they read 01:02:05, which is
        // 1 hour, 2 minutes and 5 seconds left.
        assertEquals("01:02:05", text(first, R.id.tv_hour) + ":" + text(first, R.id.tv_minute) + ":" + text(first, R.id.tv_second));
        assertEquals("归属:杭州某物流公司", text(row(cars, 1), R.id.tv_ticheDay));

        // Tapping ll_collection on row 0 sends addFav1 with that car's auctId, t5001.
        tap(first.findViewById(R.id.ll_collection));
        assertEquals("t5001", waitForRequest("appNotIntercept/bidCoreApp!addFav1.do").get("form.auctId"));
        // The condition looks up row 0 again on each check, since the row may be rebound when its
        // favourite state changes.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text(row(cars, 0), R.id.tv_collection).equals("已收藏");
            }
        });

        // Tapping the row itself opens the car detail for a result, carrying the car's auctId and
        // orderId.
        tap(first);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CarDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("t5001", detail.intent.getStringExtra("auctId"));
        assertEquals("o5001", detail.intent.getStringExtra("orderId"));
    }
}
