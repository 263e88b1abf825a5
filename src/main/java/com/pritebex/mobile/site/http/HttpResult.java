/*
 * Callback for XHttp that receives every raw success body or the transport error.
 */
package com.pritebex.mobile.site.http;

public interface HttpResult {

    void onSuccess(String result);

    void onError(Throwable ex, boolean isOnCallback);

}
