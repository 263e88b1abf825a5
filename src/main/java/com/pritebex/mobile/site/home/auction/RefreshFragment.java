/*
 * Declares two callbacks, one passing a text message and one reloading by position.
 */
package com.pritebex.mobile.site.home.auction;

public interface RefreshFragment {

    void passMsgToWeb(String msg);

    void reloadFragment(int position);
}
