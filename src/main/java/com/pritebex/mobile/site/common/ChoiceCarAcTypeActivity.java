/*
 * Presents the accident-type list from CommentMethod as a two-column grid of checkable items
 * inside a dialog and saves the choice to the server. The activity sets no layout of its own, so
 * the dialog built in initView carries all the UI. Pressing the confirm button counts the checked
 * items in checkAll and passes that count to upAcType, which encodes the choice as a JSON array
 * and sends it with the session ticket. The activity finishes only when the server answers with
 * result "true".
 */
package com.pritebex.mobile.site.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.biddinghall.adapter.ChoiceSingleOrMultAdapter;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.TXBaseDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 车辆类型选择页面
 */
public class ChoiceCarAcTypeActivity extends Activity {
    /**
     * initView replaces this list, and the same instance goes to the adapter, so checkAll reads
     * the checked flags on the very objects the grid was given.
     */
    private ArrayList<BaseItem> accidentTypeList = new ArrayList<>();
    private ChoiceSingleOrMultAdapter choiceSingleOrMultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_choice_car_ac_type, null);
        RecyclerView rvAcType = (RecyclerView) view.findViewById(R.id.rv_ac_type);
        accidentTypeList = CommentMethod.getAccidentTypeList();
        rvAcType.setLayoutManager(new GridLayoutManager(this, 2));
        choiceSingleOrMultAdapter = new ChoiceSingleOrMultAdapter(this, accidentTypeList, false);
        rvAcType.setAdapter(choiceSingleOrMultAdapter);
        new TXBaseDialog.Builder(this).setTitle("请选择车辆类型")
                .setIsActivity(true)
                .setCancelable(true)
                .setContentView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkAll();
                    }
                })
                .create().show();
    }

    /**
     * 遍历是否全选
     */
    private void checkAll() {
        // Counts checked items; it is not a position. For example, five items with two checked
        // give upAcType(2).
        int index = 0;
        for (int i = 0; i < accidentTypeList.size(); i++) {
            if (accidentTypeList.get(i).getChecked()) {
                index++;
            }
        }
        upAcType(index);
    }

    /**
     * 提交设置的数据
     */
    private void upAcType(int index) {
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveAccType.do");
        JSONArray jsonArr = new JSONArray();
        //全选
        if (index == accidentTypeList.size()) {
            JSONObject obj = new JSONObject();
            try {
                //1代表全选
                obj.put("al2Id", 1 + "");
                obj.put("cityId", " ");
                jsonArr.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (index == 0) {//不选
            JSONObject obj = new JSONObject();
            try {
                //0代表不选
                obj.put("al2Id", 0 + "");
                obj.put("cityId", " ");
                jsonArr.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Sends one object per checked item, each with al2Id "2" and the item's value as
            // cityId. For example, if items 1 and 3 of 4 are checked, the array is
            // [{"al2Id":"2","cityId":v1},{"al2Id":"2","cityId":v3}].
            for (int j = 0; j < accidentTypeList.size(); j++) {
                if (accidentTypeList.get(j).getChecked()) {
                    JSONObject obj = new JSONObject();
                    try {
                        //2代表自选
                        obj.put("al2Id", 2 + "");
                        obj.put("cityId", accidentTypeList.get(j).getValue());
                        jsonArr.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The whole array goes as a single string parameter; the "all" and "none" cases send one
        // object with cityId " ".
        params.addBodyParameter("alChooseAcType", jsonArr.toString());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // On "true" a toast is shown and the activity closes; otherwise the server's
                    // "message" is shown and the activity stays open, and a reply that fails to
                    // parse is only printed.
                    if (object.getString("result").equals("true")) {
                        Toast.makeText(ChoiceCarAcTypeActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ChoiceCarAcTypeActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed request gives no feedback and leaves the activity open.
            @Override
            public void onError(Throwable error, boolean isOnCallback) {

            }
        });
    }
}
