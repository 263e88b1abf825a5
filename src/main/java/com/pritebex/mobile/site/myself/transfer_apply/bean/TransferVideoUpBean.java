/*
 * An immutable Serializable bundle of everything one video upload needs. It carries the local file
 * path, the ids of the application, order, address and video it attaches to, and a flag. Every
 * field is set once in the constructor.
 */
package com.pritebex.mobile.site.myself.transfer_apply.bean;

import java.io.Serializable;

/**
 * What UpVideoService uploads (its "bean" extra): the picked video file and the transfer
 * application it belongs to.
 */
public class TransferVideoUpBean implements Serializable {

    private String videoFileUrl;
    private String applyId;
    private String orderId;
    private String addressId;
    private String videoId;
    private String flag;

    /**
     * All six parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order. Callers must follow exactly this order.
     */
    public TransferVideoUpBean(String videoFileUrl, String applyId, String orderId, String addressId, String videoId, String flag) {
        this.videoFileUrl = videoFileUrl;
        this.applyId = applyId;
        this.orderId = orderId;
        this.addressId = addressId;
        this.videoId = videoId;
        this.flag = flag;
    }

    public String getVideoFileUrl() {
        return videoFileUrl;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getFlag() {
        return flag;
    }
}
