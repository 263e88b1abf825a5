/*
 * Shows a staff contact screen for an order, taking its title, a SellCar and a relative URL from
 * the launching Intent. onCreate starts the request and then places a MemberContactFragment in the
 * container. When the server answers "true", the wx, staffName and serialNumber fields are filled
 * in, and a handler message passes them to the static MemberContactFragment.setData.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.contact.fragment.MemberContactFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class TransferContactStaffActivity extends BaseActivity {

    private MemberContactFragment memberContactFragment;
    /**
     * The three contact fields stay null when the reply omits them or holds JSON null for them.
     */
    private String title, url,wx,staffName,serialNumber;
    private SellCar car;


    /**
     * Runs on the main thread; setData is called on the class itself, not on the
     * memberContactFragment instance.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                MemberContactFragment.setData(wx,staffName,serialNumber);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_contact_staff);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        // The car extra must be present, because getData reads its order id straight away.
        car =(SellCar) getIntent().getSerializableExtra("car");
        url =getIntent().getStringExtra("url");
        getData();
        memberContactFragment = new MemberContactFragment();
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, memberContactFragment).commitAllowingStateLoss();
    }

    private void getData(){
        loading.showWithStatus("请稍后");
        // The path from the url extra is appended to Config.LOCATION, so the caller chooses the
        // endpoint.
        RequestParams params =new RequestParams(Config.LOCATION +url);
        params.addBodyParameter("orderId",car.getOrderId());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    loading.dismiss();
                    // A reply other than "true" only dismisses the loading indicator and leaves
                    // the fields unchanged.
                    if (jsonObject.getString("result").equals("true")){
                        if (!jsonObject.getJSONObject("object").isNull("wx"))
                        wx=jsonObject.getJSONObject("object").getString("wx");
                        if (!jsonObject.getJSONObject("object").isNull("staffName"))
                        staffName=jsonObject.getJSONObject("object").getString("staffName");
                        if (!jsonObject.getJSONObject("object").isNull("serialNumber"))
                        serialNumber=jsonObject.getJSONObject("object").getString("serialNumber");
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }
}
