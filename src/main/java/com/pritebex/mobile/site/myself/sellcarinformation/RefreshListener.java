/*
 * Callback with one no-argument method that tells an implementer to reload its data.
 */
package com.pritebex.mobile.site.myself.sellcarinformation;

//刷新监听
public interface RefreshListener {
    public void refresh();
}
