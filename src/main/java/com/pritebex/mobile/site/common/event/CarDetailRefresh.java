/*
 * Empty event object; getInstance returns a new instance on every call.
 */
package com.pritebex.mobile.site.common.event;

/**
 * 重新刷新车子详情
 */

public class CarDetailRefresh {

    public CarDetailRefresh() {

    }

    public static CarDetailRefresh getInstance() {
        return new CarDetailRefresh();
    }
}
