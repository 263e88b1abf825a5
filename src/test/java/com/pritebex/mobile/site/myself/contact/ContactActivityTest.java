/*
 * Opens ContactActivity with each of its type constants and checks which contact groups it shows
 * and which request fills them. open builds the screen with the chosen type and a fixed order id,
 * and only the pick-up case asserts that id in its request. The staff test also checks that a
 * phone icon starts a dial intent and the copy icon fills the clipboard. The last test checks icon
 * sizes at a fixed screen configuration.
 */
package com.pritebex.mobile.site.myself.contact;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact staff: the service contacts (from the tab) and an order's pick-up contacts. */
public class ContactActivityTest extends AppTestCase {

    private static ContactActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("type", type).putExtra("orderId", "o9101");
        return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    @Test
    public void dialsAndCopiesStaffContacts() {
        String ticket = login();
        ContactActivity contact = open(ContactActivity.linkMan);
        // Staff contacts load through getHeadStaffInfo with the login ticket, and the names appear
        // once the answer is applied.
        assertEquals(ticket, waitForRequest("app/center!getHeadStaffInfo.do").get("ticket"));
        waitFor(() -> text(contact, R.id.tv_name).equals("李娜"));
        assertEquals("王强", text(contact, R.id.tv_name1));
        // The site-number row stays hidden for staff contacts but is shown for pick-up contacts
        // below.
        assertEquals(View.GONE, contact.findViewById(R.id.ll_sp).getVisibility());
        tap(contact.findViewById(R.id.iv_phone1));
        // The phone icon starts ACTION_DIAL with a tel: URI built from that contact's number.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900002222", dial.getDataString());
        tap(contact.findViewById(R.id.iv_my_copy));
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy icon puts the contact's account text on the system clipboard.
        assertEquals("lina_car", clipboard.getText().toString());

        // A second screen of the pick-up type fetches that order's staff by the order id set in
        // open.
        ContactActivity pickUp = open(ContactActivity.getCarMan);
        assertEquals("o9101", waitForRequest("app/myBuyCar!getNoPayCustomerStaff.do").get("orderId"));
        waitFor(() -> text(pickUp, R.id.tv_name).equals("赵磊"));
        assertEquals("3号场地", text(pickUp, R.id.tv_sp_no));
        assertEquals(View.VISIBLE, pickUp.findViewById(R.id.ll_sp).getVisibility());
    }

    /** Transfer contacts (from 待过户): 过户相关联系人 shows with its name and icons; the hidden groups take their own heading, name and icons along. */
    @Test
    public void transferContactsShowOnlyTheirSection() {
        login();
        ContactActivity transfer = open(ContactActivity.transfer);
        waitForRequest("app/center!getTransferContacts.do");
        waitFor(() -> text(transfer, R.id.tv_name1).equals("王强"));
        // Only the second group, tv_title2 with the iv_phone1 icon, is shown. The first and third
        // groups' headings and icons stay hidden.
        assertTrue(transfer.findViewById(R.id.tv_title2).isShown() && transfer.findViewById(R.id.iv_phone1).isShown());
        assertFalse(transfer.findViewById(R.id.tv_title1).isShown() || transfer.findViewById(R.id.iv_phone).isShown()
                || transfer.findViewById(R.id.tv_title3).isShown());
    }

    /** Drawn at 720x1280, the title bar's back and a number's call and copy controls are pictures with 32dp inside their padding for their word. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void controlsHaveRoomForTheirWords() {
        login();
        ContactActivity contact = open(ContactActivity.linkMan);
        waitFor(() -> text(contact, R.id.tv_name).equals("李娜"));
        for (int id : new int[]{R.id.iv_back, R.id.iv_phone, R.id.iv_my_copy}) {
            ImageView image = contact.findViewById(id);
            assertTrue(onScreen(image) && image.getDrawable() instanceof BitmapDrawable);
            // 32dp at xhdpi, scale 2, is 64 px. So each image's width inside its left and right
            // padding must be at least 64, and the image must be on screen and hold a bitmap
            // drawable.
            assertTrue(image.getWidth() - image.getPaddingLeft() - image.getPaddingRight() >= 64);
        }
    }
}
