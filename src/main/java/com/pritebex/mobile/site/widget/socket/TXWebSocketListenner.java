package com.pritebex.mobile.site.widget.socket;

/**
 * A screen that follows a live special auction. TXWebSocketUtil hands it each pushed message (the
 * whole JSON text) on the main thread, by the key the message carries.
 */
public interface TXWebSocketListenner {

    /** {"carStatus":{"carNo","state","entiAuctId"}}: a car's bidding state changed. */
    void changeCarState(String message);

    /** {"maxPrice":{"carNo","price","entiAuctId"}}: a car's highest price changed. */
    void changeCarPrice(String message);

    /** {"manualEnd":"carNo"}: a car's bidding was ended by hand. */
    void refreshCarState(String message);
}
