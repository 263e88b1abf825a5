/*
 * Fetches the current state of the scrapped-car qualification when created, then fills fl_content
 * with one fragment chosen by the returned state code. getData sends the request and turns the
 * JSON reply into an EnterpriseInfor, and initView posts that object as a sticky EventBus event
 * before adding the matching fragment. The fragments register on the bus when their views are
 * created, so the sticky event reaches them right after the transaction runs. A reply without
 * result "true" only shows the server's message, and network or parse errors only close the
 * loading dialog, leaving the container empty.
 */
package com.pritebex.mobile.site.myself.ScrappedCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.ScrappedCar.event.EnterpriseInfor;
import com.pritebex.mobile.site.myself.ScrappedCar.fragment.ApplyResultFragment;
import com.pritebex.mobile.site.myself.ScrappedCar.fragment.ArtificialPersonFragment;
import com.pritebex.mobile.site.myself.ScrappedCar.fragment.ScrappedCarQualificationResultFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 报废企业资质认证
 */
public class ScrappedCarQualificationsActivity extends BaseActivity {

    /**
     * The container every state fragment is placed into, here and by the fragments when they stack
     * the form on top.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Holds the transaction of the latest initView call; each call starts a new one.
     */
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrapped_car_qualifications);
        // Binding has to follow setContentView because it looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        setTitle("报废车资质认证");
        getData();
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!initBaofei.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Dismissed before parsing, so the dialog closes whether the reply parses or
                    // not.
                    loading.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // The flag is compared as text; a missing "result" key makes getString throw,
                    // which the catch below handles.
                    if(jsonObject.getString("result").equals("true")){
                        EnterpriseInfor enterpriseInfor = new EnterpriseInfor();
                        // "object" holds the numeric state; for example 2 reads only adviserPhone
                        // from "object1", while 1 reads nothing more and leaves every other field
                        // empty.
                        int type = jsonObject.getInt("object");
                        enterpriseInfor.setType(type);
                        // Type 2 keeps the fresh instance and copies in only the phone, whereas
                        // types 3 and 4 swap it for the whole "object1" parsed by Gson.
                        if(type == 2){
                            JSONObject object = jsonObject.getJSONObject("object1");
                            String adviserPhone = object.getString("adviserPhone");
                            enterpriseInfor.setAdviserPhone(adviserPhone);
                        }else if(type == 3){
                            JSONObject object = jsonObject.getJSONObject("object1");
                            Gson gson = new Gson();
                            EnterpriseInfor infor = gson.fromJson(object.toString(), new TypeToken<EnterpriseInfor>(){}.getType());
                            // setType after parsing makes the code from "object" the one the
                            // fragments see, whatever "object1" held.
                            infor.setType(type);
                            enterpriseInfor = infor;
                        }else if(type == 4){
                            JSONObject object = jsonObject.getJSONObject("object1");
                            Gson gson = new Gson();
                            EnterpriseInfor infor = gson.fromJson(object.toString(), new TypeToken<EnterpriseInfor>(){}.getType());
                            infor.setType(type);
                            enterpriseInfor = infor;
                        }
                        initView(enterpriseInfor);
                    }else {
                        // Any result other than "true" shows the server's message and adds no
                        // fragment.
                        Toast.makeText(ScrappedCarQualificationsActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse failure only logs and closes the dialog, so no fragment is shown.
                    e.printStackTrace();
                    loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error just closes the dialog, leaving the screen without content.
                loading.dismiss();
            }
        });
    }

    /**
     * Shows one fragment chosen by the state type. Types outside 1 to 4 add nothing and commit an
     * empty transaction. Type 1 posts no event, so the form starts with its own empty
     * EnterpriseInfor.
     */
    private void initView(EnterpriseInfor enterpriseInfor) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(enterpriseInfor.getType() == 1){
            fragmentTransaction.replace(R.id.fl_content, new ArtificialPersonFragment(), "artificial");
        }else if(enterpriseInfor.getType() == 2){
            // Posted before the fragment is added so its sticky subscriber receives the object on
            // registering; being sticky, it also reaches the form if that fragment later stacks
            // ArtificialPersonFragment, which then starts prefilled.
            EventBus.getDefault().postSticky(enterpriseInfor);
            fragmentTransaction.replace(R.id.fl_content, new ApplyResultFragment(), "waiting");
        }else if(enterpriseInfor.getType() == 3){
            EventBus.getDefault().postSticky(enterpriseInfor);
            fragmentTransaction.replace(R.id.fl_content, new ScrappedCarQualificationResultFragment(), "success");
        }else if(enterpriseInfor.getType() == 4){
            EventBus.getDefault().postSticky(enterpriseInfor);
            // Reuses the type 2 fragment under another tag; that fragment switches its own layout
            // on the type.
            fragmentTransaction.replace(R.id.fl_content, new ApplyResultFragment(), "fail");
        }
        // Allows the commit even after the activity has saved its state, which can happen because
        // this runs from an asynchronous network callback; the cost is that this change can be
        // lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing to super lets the fragment activity hand results of requests started from a
        // fragment back to that fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
