/*
 * Holds one home-page entry as a read-only record with getters only. All fields, including the
 * 0101 login flag, stay strings as received, and Serializable lets an entry travel in an Intent.
 */
package com.pritebex.mobile.site.home.bean;

import java.io.Serializable;

/**
 * 首页专场（泡水车专场、明标专场）入口。Gson 按字段名解析。
 */
public class CarMatchForm implements Serializable {
    private String matchId;
    private String name;
    /**
     * 入口宣传图
     */
    private String propagandaPic;
    private String rolePic;
    /**
     * 0101 表示需要登录才能进入
     */
    private String isLogin;
    /**
     * 不为空时打开网页
     */
    private String webUrl;
    /**
     * 原生页面类名，或 checkFloodedCarPermission()
     */
    private String androidUrl;

    public String getMatchId() {
        return matchId;
    }

    public String getName() {
        return name;
    }

    public String getPropagandaPic() {
        return propagandaPic;
    }

    public String getRolePic() {
        return rolePic;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
