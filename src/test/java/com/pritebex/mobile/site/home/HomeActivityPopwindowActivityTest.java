/*
 * Checks the home activity popup, whose WebView loads a page from Config.LOCATION with the user's
 * ticket appended. The page talks back through a JavaScript interface registered as jsObj. The
 * test calls that bridge's methods directly by reflection, the way the page would, and checks the
 * started detail page and the popup's closing.
 */
package com.pritebex.mobile.site.home;

import android.content.Intent;
import android.webkit.WebView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.home.new_home.HomeActivityPopwindowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityPopwindowActivityTest extends AppTestCase {

    /** The popup loads the server's activity page with the ticket; its jsObj bridge opens a detail page and closes the popup. */
    @Test
    public void popupPageAndBridge() throws Exception {
        String ticket = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivityPopwindowActivity.class)
                .putExtra("activityUrl", "web-new/app/activity/popup.jsp");
        HomeActivityPopwindowActivity popup = Robolectric.buildActivity(HomeActivityPopwindowActivity.class, intent).setup().get();
        WebView web = (WebView) popup.findViewById(R.id.wb_home_activity);
        // The loaded URL is Config.LOCATION, then the activityUrl extra, then the login ticket as
        // a query parameter.
        assertEquals(Config.LOCATION + "web-new/app/activity/popup.jsp?ticket=" + ticket, shadowOf(web).getLastLoadedUrl());

        Object jsObj = shadowOf(web).getJavascriptInterface("jsObj");
        // The detail URL arrives HTML-escaped; the started Intent carries it with "&amp;" turned
        // back into "&".
        call(jsObj, "lookActityDetail", "{\"webUrl\":\"app/activity!detail.do?id=7&amp;from=popup\"}");
        Intent detail = shadowOf(popup).getNextStartedActivity();
        assertEquals(CommenWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("app/activity!detail.do?id=7&from=popup", detail.getStringExtra("url"));
        assertEquals("活动详情", detail.getStringExtra("title"));

        call(jsObj, "closeDialog", "");
        assertTrue(popup.isFinishing());
    }

    private static void call(Object bridge, String name, String arg) throws Exception {
        Method method = bridge.getClass().getMethod(name, String.class);
        // getMethod finds only public methods, but invoking one still fails if the bridge's class
        // is not public; setAccessible lets the call through in that case.
        method.setAccessible(true);
        method.invoke(bridge, arg);
    }
}
