/*
 * Receives TXHttp bodies whose result field is true or false.
 */
package com.pritebex.mobile.site.http;

public interface TXHttpResult {

    void getDataSuccess(String result);

    void getDataError(String result);
}
