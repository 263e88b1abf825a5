package com.pritebex.mobile.site.widget.socket;

import android.content.Context;

/**
 * TEMPORARY placeholder, not a library stand-in: common/CommenWebViewActivity stops the live
 * auction's WebSocket service when AuctionListActivity returns (request 200). The real
 * widget.socket.TXWebSocketUtil belongs to the live-auction job (issue 9). DELETE THIS FILE when
 * src/main/java/.../widget/socket/TXWebSocketUtil.java is written.
 */
public class TXWebSocketUtil {
    private static TXWebSocketUtil instance;

    public static TXWebSocketUtil getInstance(Context context) {
        if (instance == null) {
            instance = new TXWebSocketUtil();
        }
        return instance;
    }

    public void startJWebSClientService() {
    }

    public void stopJWebSClientService() {
    }
}
