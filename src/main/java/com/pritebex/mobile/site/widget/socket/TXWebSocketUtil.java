/*
 * Keeps one WebSocket client for the live special auction and fans its messages out to the
 * registered screens. Messages arrive on the library's socket thread and are posted to the main
 * thread before dispatch. dispatch parses the text once and picks listener methods by top-level
 * key. Reconnects are tied to the exact client instance. A close schedules a retry only if that
 * instance is still current, and stopJWebSClientService clears it first, so no retry follows.
 */
package com.pritebex.mobile.site.widget.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pritebex.mobile.site.base.Config;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * The live special auction's WebSocket client on Config.WEBSOCKETURL. Screens start it and register
 * themselves while in front; each message is handed to the registered screens on the main thread:
 * "carStatus" to changeCarState, "maxPrice" to changeCarPrice, "manualEnd" to refreshCarState, and a
 * message with "biddingSn" to the TXWebSocketWebListenner screens' passMsgToWeb. A connection the
 * server drops is opened again after a few seconds until stopJWebSClientService is called.
 */
public class TXWebSocketUtil {
    /**
     * The delay in milliseconds between an unexpected close and the next connection attempt.
     */
    private static final long RECONNECT_DELAY = 3000;
    private static TXWebSocketUtil instance;

    /**
     * Bound to the main looper, so dispatch and reconnect attempts run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TXWebSocketListenner> listenners = new ArrayList<>();
    private final List<TXWebSocketWebListenner> webListenners = new ArrayList<>();
    private WebSocketClient client;

    private TXWebSocketUtil() {
    }

    /**
     * Synchronized, so concurrent first calls still share one instance. The context is not kept.
     */
    public static synchronized TXWebSocketUtil getInstance(Context context) {
        if (instance == null) {
            instance = new TXWebSocketUtil();
        }
        return instance;
    }

    /** Opens the connection unless one is open or opening. */
    public synchronized void startJWebSClientService() {
        // A client that exists and is neither closing nor closed counts as open or opening, so a
        // second call does nothing.
        if (client != null && !client.isClosing() && !client.isClosed()) {
            return;
        }
        // A fresh client is built for every connect, because a WebSocketClient instance can be
        // connected only once.
        client = new WebSocketClient(URI.create(Config.WEBSOCKETURL)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                LogUtil.e("websocket open " + Config.WEBSOCKETURL);
            }

            @Override
            public void onMessage(final String message) {
                // Posting to the main thread lets listeners touch views directly.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(message);
                    }
                });
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                LogUtil.e("websocket closed " + code + " " + reason);
                // This passes this exact client, so reconnectLater can tell a stale close from the
                // current one.
                reconnectLater(this);
            }

            @Override
            public void onError(Exception ex) {
                LogUtil.e("websocket error " + ex);
            }
        };
        client.connect();
    }

    /** Closes the connection; no reconnect follows. */
    public synchronized void stopJWebSClientService() {
        if (client != null) {
            // Clearing the field before close makes the resulting onClose see closed != client and
            // skip the reconnect.
            WebSocketClient old = client;
            client = null;
            old.close();
        }
    }

    /** Registers a screen for the pushed messages (also for passMsgToWeb if it is a TXWebSocketWebListenner). */
    public void doRegisterReceiver(TXWebSocketListenner listenner) {
        // The duplicate check keeps a screen that registers twice from getting each message twice.
        if (!listenners.contains(listenner)) {
            listenners.add(listenner);
        }
        // A screen that also implements TXWebSocketWebListenner is added to both lists by this
        // single call.
        if (listenner instanceof TXWebSocketWebListenner && !webListenners.contains(listenner)) {
            webListenners.add((TXWebSocketWebListenner) listenner);
        }
    }

    public void unRegisterReceiver(TXWebSocketListenner listenner) {
        listenners.remove(listenner);
        // remove on a list that lacks the object does nothing, so this is harmless for plain
        // listeners.
        webListenners.remove(listenner);
    }

    private synchronized void reconnectLater(final WebSocketClient closed) {
        // This ignores closes from a client that has since been stopped or replaced.
        if (closed != client) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (TXWebSocketUtil.this) {
                    // Checked again after the delay, because a stop or a new start may have
                    // happened in those 3 seconds. startJWebSClientService is synchronized on this
                    // same object, so calling it here is reentrant.
                    if (client == closed) {
                        startJWebSClientService();
                    }
                }
            }
        }, RECONNECT_DELAY);
    }

    private void dispatch(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            // A message that is not JSON is logged and dropped, and no listener hears of it.
            LogUtil.e("websocket message not JSON: " + message);
            return;
        }
        // A copy is iterated, so a listener may unregister itself during the callback. Keys are
        // checked independently, so a message holding both "carStatus" and "maxPrice" calls
        // changeCarState, then changeCarPrice.
        for (TXWebSocketListenner listenner : new ArrayList<>(listenners)) {
            if (json.has("carStatus")) {
                listenner.changeCarState(message);
            }
            if (json.has("maxPrice")) {
                listenner.changeCarPrice(message);
            }
            if (json.has("manualEnd")) {
                listenner.refreshCarState(message);
            }
        }
        // "biddingSn" is checked apart from the keys above and goes only to the web listeners.
        if (json.has("biddingSn")) {
            for (TXWebSocketWebListenner webListenner : new ArrayList<>(webListenners)) {
                webListenner.passMsgToWeb(message);
            }
        }
    }
}
