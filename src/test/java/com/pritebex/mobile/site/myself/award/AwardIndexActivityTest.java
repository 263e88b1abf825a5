/*
 * Checks the prize wheel screen against the stub server: it loads the remaining chances, sends a
 * draw when the wheel button is tapped, turns the wheel to the drawn field and offers a claim form
 * for the prize. A later tap against a refusing server shows the server's message in a warning
 * dialog instead. The record list reached from the wheel screen is checked separately, down to
 * opening a claim form from a record.
 */
package com.pritebex.mobile.site.myself.award;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The prize wheel: the server draws the prize, the wheel turns to it, the prize dialog opens its claim form. */
public class AwardIndexActivityTest extends AppTestCase {

    @Test
    public void spinsTheWheelToTheDrawnPrize() {
        String ticket = login();
        AwardIndexActivity wheel = Robolectric.buildActivity(AwardIndexActivity.class).setup().get();
        // The turntable request carries the login ticket, and the chance text changes only once
        // its answer has been shown.
        assertEquals(ticket, waitForRequest("app/mbCarAxisAction!initTurntable.do").get("ticket"));
        waitFor(() -> text(wheel, R.id.tv_award_chance_num).equals("抽奖机会：3次"));

        tap(wheel.findViewById(R.id.iv_award));
        assertEquals(ticket, waitForRequest("app/mbCarAxisAction!addMbAwards.do").get("ticket"));
        // The answer arrives on the main looper; the wheel turns as the clock runs (3 s).
        waitFor(() -> {
            // Each poll advances the main looper's clock by 50 ms, so the three-second animation
            // can run to its end and the prize dialog can open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ShadowDialog.getLatestDialog() != null;
        });
        // Four turns, then stopped on the third of six fields.
        assertEquals(4 * 360 + 360 - 2 * 60, ((ViewGroup) wheel.findViewById(R.id.wheelSurfView)).getChildAt(0).getRotation(), 0.01f);
        // The draw button is enabled again once the spin is over.
        assertTrue(wheel.findViewById(R.id.iv_award).isEnabled());
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize.isShowing());
        View claim = prize.findViewById(R.id.tv_get_award);
        assertEquals(View.VISIBLE, claim.getVisibility());
        tap(claim);
        Intent form = shadowOf(wheel).getNextStartedActivity();
        assertEquals(AwardResultActivity.class.getName(), form.getComponent().getClassName());
        // The form learns which record to claim from awardRecordId.
        assertEquals("57", form.getStringExtra("awardRecordId"));

        // No chances left: the server refuses, the wheel stays and a warning says why.
        StubServer.answer("app/mbCarAxisAction!addMbAwards.do", "{\"result\":\"false\",\"message\":\"抽奖机会已用完\"}");
        tap(wheel.findViewById(R.id.iv_award));
        // Waiting for any dialog other than the prize one catches the warning, whose text sits in
        // tv_content.
        waitFor(() -> ShadowDialog.getLatestDialog() != prize);
        assertEquals("抽奖机会已用完", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        // Two draw requests in all: the refused draw came from exactly one further request.
        assertEquals(2, StubServer.requests("app/mbCarAxisAction!addMbAwards.do").size());
    }

    /** 抽奖记录 lays out its records (three); a record still to claim opens its claim form. */
    @Test
    public void recordsShowAndOpenTheClaimForm() {
        login();
        AwardIndexActivity wheel = Robolectric.buildActivity(AwardIndexActivity.class).setup().get();
        tap(wheel.findViewById(R.id.tv_award_record));
        AwardRecordActivity records = next(wheel, AwardRecordActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_record);
        assertEquals("已发放", text(laidOutRow(list, R.id.tv_state), R.id.tv_state));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("张三", text(row(list, 1), R.id.tv_address_username));
        // Row 2 is the record still to claim; its button starts the form for a result with the
        // same record id, 57, as the draw.
        tap(row(list, 2).findViewById(R.id.tv_get_award));
        Intent form = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals("57", form.getStringExtra("awardRecordId"));
    }
}
