/*
 * Builds a client-info update message from device identifiers and an optional space id, then
 * passes it to an.a to send as an hf.Notification message. All context comes from
 * MiPushClient.sContext.
 */
package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.push.ax;
import com.xiaomi.push.bm;
import com.xiaomi.push.hf;
import com.xiaomi.push.hp;
import com.xiaomi.push.ie;

import java.util.HashMap;

final class MiPushClient$3 implements Runnable
{

    public void run()
    {
        // Only report client info when a device identifier is available
        if(com.xiaomi.push.l.d() || com.xiaomi.push.i.f(MiPushClient.sContext) == null && !ax.a(MiPushClient.sContext).a())
            return;
        ie message = new ie();
        message.b(b.a_3(MiPushClient.sContext).a_5());
        message.c(hp.ClientInfoUpdate.a_3);
        message.a(com.xiaomi.push.service.at.a());
        // Starts the extra-field map that later steps fill through message.a_5().
        message.a(new HashMap());
        String imeiMd5 = "";
        String deviceId = com.xiaomi.push.i.f(MiPushClient.sContext);
        if(!TextUtils.isEmpty(deviceId))
            imeiMd5 = (new StringBuilder()).append(imeiMd5).append(bm.a(deviceId)).toString();
        // The second identifier is appended only after a non-empty first part. For example, bm.a
        // output "A" plus "B" gives "A,B". With no first part, imei_md5 is left out.
        deviceId = com.xiaomi.push.i.h(MiPushClient.sContext);
        if(!TextUtils.isEmpty(imeiMd5) && !TextUtils.isEmpty(deviceId))
            imeiMd5 = (new StringBuilder()).append(imeiMd5).append(",").append(deviceId).toString();
        if(!TextUtils.isEmpty(imeiMd5))
            message.a_5().put("imei_md5", imeiMd5);
        ax.a(MiPushClient.sContext).a(message.a_5());
        com.xiaomi.push.i.a(MiPushClient.sContext, message.a_9);
        int spaceId = com.xiaomi.push.i.a();
        // Only negative values are skipped, so a space id of 0 is still sent.
        if(spaceId >= 0)
            message.a_5().put("space_id", Integer.toString(spaceId));
        an.a(MiPushClient.sContext).a(message, hf.Notification, false, null);
    }
}
