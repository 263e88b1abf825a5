/*
 * Checks the parking-fee list end to end against StubServer. After login() the screen asks for the
 * fee list and sends the value login() returned. It then shows two rows. Tapping the pay control
 * on the first row starts PayActivity for a result, carrying that row's order id.
 */
package com.pritebex.mobile.site.myself.parkfee;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.pay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Parking fees: the orders that owe storage fees, each paid through PayActivity. */
public class ParkFeeActivityTest extends AppTestCase {

    @Test
    public void listsParkingFeesAndPaysOne() {
        String ticket = login();
        ParkFeeActivity fees = Robolectric.buildActivity(ParkFeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkFeeActivity.class)).setup().get();
        assertEquals(ticket, waitForRequest("app/myBuyCar!getParkingFeeList.do").get("ticket"));
        RecyclerView list = (RecyclerView) fees.findViewById(R.id.rv_park_fee);
        // The adapter fills only after the stub reply is bound, so the test waits for both rows
        // and the second row's model text before it reads any row.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && text(row(list, 1), R.id.tv_model_name).startsWith("2015款 本田 雅阁"));
        assertEquals("仓租费：150元", text(row(list, 0), R.id.tv_parking_rate));
        tap(row(list, 0).findViewById(R.id.tv_pay));
        // PayActivity is started for a result, so its intent comes from the for-result queue. Row
        // 0 is the row whose order id is a5101.
        Intent pay = shadowOf(fees).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("a5101", pay.getStringExtra("orderId"));
    }
}
