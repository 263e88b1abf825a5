package com.pritebex.mobile.site;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void app() {
        Application a = RuntimeEnvironment.getApplication();
        assertEquals("Car auction", a.getString(R.string.app_name));
    }
}
