/*
 * Declares a single callback, loadMore, that takes no arguments and returns nothing.
 */
package com.pritebex.mobile.site.home.new_home.myinterface;

public interface LoadMoreListener {

    void loadMore();
}
