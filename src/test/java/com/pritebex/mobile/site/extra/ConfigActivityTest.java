/*
 * Checks that tapping an entry in ConfigActivity's list rewrites the static Config.LOCATION and
 * starts MainActivity. Config.LOCATION and Config.WEBSOCKETURL are static and outlive a test, so
 * the class captures both on construction and puts them back after each test.
 */
package com.pritebex.mobile.site.extra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The server switcher: a tapped entry becomes Config.LOCATION and MainActivity opens (no request is made). */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest extends AppTestCase {

    /**
     * JUnit builds a fresh instance per test, so these hold the values as they were before the
     * test ran.
     */
    private final String location = Config.LOCATION, websocket = Config.WEBSOCKETURL;

    /**
     * Restoring both fields keeps a changed server address from leaking into later tests in the
     * same run.
     */
    @After
    public void restore() {
        Config.LOCATION = location;
        Config.WEBSOCKETURL = websocket;
    }

    @Test
    public void tappedServerBecomesTheLocation() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ListView list = (ListView) config.findViewById(R.id.lv_config);
        // Before any tap, the location is the first entry of the activity's arrayName.
        assertEquals(config.arrayName[0], Config.LOCATION);
        // performItemClick hands position 2 and id 2 to the list's click listener, just as a tap
        // on the third row would.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals("http://192.168.2.136:8081/sitebid/", Config.LOCATION);
        assertEquals(MainActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
    }
}
