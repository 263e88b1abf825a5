/*
 * TXWebSocketUtil adds an object here only when it is registered as a TXWebSocketListenner and
 * also implements this interface.
 */
package com.pritebex.mobile.site.widget.socket;

/**
 * A screen showing the web page of a car of a live special auction: it also gets every pushed
 * message that names a car by "biddingSn", to pass on to that car's page.
 */
public interface TXWebSocketWebListenner {

    void passMsgToWeb(String msg);
}
