/*
 * Lets the user pick one pickup contact for an auction, submit the choice, and manage the contact
 * list. onCreate reads auctId and baozhengjin from the intent, then getMessage fetches the
 * contacts. Handler message 1 rebuilds the selection map and the list adapter, and message 2
 * fetches the list again after a delete. Tapping a row selects at most one contact, stores its
 * manId in orderId and enables confirm. Confirm opens a dialog, and upData then sends auctId with
 * that manId and closes the screen on success.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.sellcarinformation.bean.LinkMan;
import com.pritebex.mobile.site.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class SheZhiTiCheActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each successful getMessage replaces this whole list. The adapter and the selection map are
     * then rebuilt against it, so both are indexed by position in this list.
     */
    private ArrayList<LinkMan> linkMans = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    /**
     * Read from the intent with a default of 0. Zero selects the short confirm text, and any other
     * value is shown in the dialog as the amount to be deducted.
     */
    private int baozhengjin;
    /**
     * Maps each row position to whether it is checked. After any row tap, at most one value is
     * true.
     */
    private HashMap<Integer, Boolean> isSelected;
    /**
     * Holds the manId of the selected contact, which upData sends as manId. It is empty when no
     * contact is selected.
     */
    private String orderId = "";
    private ImageView iv_right;
    private ListView lv_person;
    private String auctId;
    private RelativeLayout rl_addperson;
    private TextView tv_comfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_zhi_ti_che);
        setTitle("设置提车");
        showRightImage(R.mipmap.add_person_white);

        iv_right = (ImageView) findViewById(R.id.iv_right);

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheZhiTiCheActivity.this, AddPersonActivity.class);
                // Request code 100 is used for every launch of AddPersonActivity, but
                // onActivityResult decides what to do from the result code alone.
                startActivityForResult(intent, 100);
            }
        });

        auctId = getIntent().getStringExtra("auctId");
        baozhengjin = getIntent().getIntExtra("baozhengjin", 0);
        initView();
        getMessage();
    }

    private void initView() {
        lv_person = (ListView) findViewById(R.id.lv_person);
        rl_addperson = (RelativeLayout) findViewById(R.id.rl_addperson);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        rl_addperson.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
    }

    private void getMessage() {
        loading.showWithStatus("请稍后");
        // The request carries only the ticket. When the reply's result is "true", its "object"
        // array is read as the contact list.
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!getLinkMans.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject s = new JSONObject(data);
                    LogUtil.e(s.toString());
                    if (s.getString("result").equals("true")) {
                        loading.dismiss();
                        JSONArray array = s.getJSONArray("object");
                        Gson gson = new Gson();
                        // The TypeToken keeps LinkMan as the element type. Without it, generic
                        // erasure would leave Gson building plain maps instead of LinkMan objects.
                        linkMans = gson.fromJson(array.toString(), new TypeToken<ArrayList<LinkMan>>() {
                        }.getType());
                        // The list is replaced here, but the selection and the adapter are only
                        // rebuilt when case 1 of the handler runs.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(SheZhiTiCheActivity.this, s.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.rl_addperson:
                Intent intent = new Intent(this, AddPersonActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_comfirm:
                // With baozhengjin 500, for example, the dialog text includes 500 as the amount to
                // deduct. With 0, the shorter text is used.
                if (baozhengjin == 0) {
                    showMyDialog("提示", "您确认进行操作？");
                } else {
                    showMyDialog("提示", "系统将自动扣款" + baozhengjin + "元保证金，您确认进行操作？");
                }
                break;
        }
    }

    private void showMyDialog(String title, String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setTopColor(getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the positive button goes on to submit. The negative button just closes the
                // dialog.
                upData();
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * After a list load, confirm is enabled only while a row is selected, so orderId here holds
     * the chosen contact's manId.
     */
    private void upData() {

        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!saveWhenSetCar.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", auctId);
        params.addBodyParameter("manId", orderId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject s = new JSONObject(data);
                    LogUtil.e(s.toString());
                    if (s.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(SheZhiTiCheActivity.this, "设置提车成功", Toast.LENGTH_SHORT).show();
                        // On success the screen closes, and no result code is set here.
                        finish();
                    } else {
                        loading.dismiss();
                        Toast.makeText(SheZhiTiCheActivity.this, s.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    /**
     * This three-argument form is the delete confirmation for one contact. The two-argument form
     * above is the submit confirmation.
     */
    private void showMyDialog(String title, String message, final String manId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setGravity(Gravity.CENTER);
        builder.setTopColor(getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteMethod(manId);
            }
        });


        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void deleteMethod(String manId) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!deleteLinkMan.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("manId", manId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject s = new JSONObject(data);
                    LogUtil.e(s.toString());
                    if (s.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(SheZhiTiCheActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // Message 2 fetches the whole list again instead of removing the row
                        // locally. Because case 1 then runs, the current selection is cleared too.
                        handler.sendEmptyMessage(2);
                    } else {
                        loading.dismiss();
                        Toast.makeText(SheZhiTiCheActivity.this, s.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. A result of 200 after an add or an edit reloads
        // the list, and any other result leaves it as it is.
        switch ( resultCode ) {
            case 200:
                getMessage();
                break;
        }
    }

    /**
     * The handler is built with the no-argument constructor while the activity is being
     * constructed on the main thread. So handleMessage runs on that thread and can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch ( msg.what ) {
                case 1:
                    // A fresh map with every entry false drops any earlier choice. It also gives
                    // getView an entry for each position before the adapter is set.
                    isSelected = new HashMap<>();
                    for (int i = 0; i < linkMans.size(); i++) {
                        isSelected.put(i, false);
                    }
                    // Confirm is disabled until a contact is chosen. With no contacts, the add
                    // row is shown, because there is nothing to choose.
                    orderId = "";
                    tv_comfirm.setEnabled(false);
                    if (linkMans.size() == 0) {
                        rl_addperson.setVisibility(View.VISIBLE);
                    } else {
                        rl_addperson.setVisibility(View.GONE);
                    }
                    myPagerAdapter = new MyPagerAdapter();
                    lv_person.setAdapter(myPagerAdapter);
                    break;
                case 2:
                    getMessage();
                    break;
            }
        }
    };

    /**
     * Backs the ListView with linkMans and keeps single selection in isSelected. Rows are told
     * apart by position, and getItemId returns 0 for every row.
     */
    private class MyPagerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return linkMans.size();
        }

        @Override
        public Object getItem(int position) {
            return linkMans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(SheZhiTiCheActivity.this).inflate(R.layout.list_person_item, null);
            LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            final CheckBox cb_car = (CheckBox) view.findViewById(R.id.cb_car);
            TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            TextView tv_edit = (TextView) view.findViewById(R.id.tv_bianji);

            // The contact is captured as a final local, so the delete, edit and select listeners
            // all act on this row's LinkMan and position.
            final LinkMan linkMan = (LinkMan) getItem(position);
            tv_name.setText(linkMan.getManName());
            tv_phone.setText(linkMan.getManPhone());
            tv_content.setText(linkMan.getGetCarPlace());

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMyDialog("提示", "确认删除？", linkMan.getManId());
                }
            });
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheZhiTiCheActivity.this, AddPersonActivity.class);
                    // Edit passes manId, manName and manPhone. The pickup place shown in the row
                    // is not passed.
                    intent.putExtra("manId", linkMan.getManId());
                    intent.putExtra("manName", linkMan.getManName());
                    intent.putExtra("manPhone", linkMan.getManPhone());
                    startActivityForResult(intent, 100);
                }
            });

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with three rows where row 1 is checked. Tapping row 2 clears all
                    // entries and sets only 2, so the map becomes {0:false, 1:false, 2:true},
                    // orderId becomes row 2's manId and confirm is enabled. Tapping row 2 again
                    // sets it false, clears orderId and disables confirm.
                    boolean currentState = isSelected.get(position);
                    if (currentState) {
                        isSelected.put(position, false);
                        setIsSelected(isSelected, position, false);
                    } else {
                        for (int i = 0; i < linkMans.size(); i++) {
                            isSelected.put(i, false);
                        }
                        isSelected.put(position, true);
                        setIsSelected(isSelected, position, true);
                    }
                    cb_car.setChecked(isSelected.get(position));
                    // Redraws every row, so a row that was checked before shows unchecked once
                    // another row is chosen.
                    notifyDataSetChanged();
                }
            });
            // isSelected.get is unboxed here, which works because case 1 put an entry for every
            // index before this adapter was attached.
            if (linkMans.size() != 0)
                cb_car.setChecked(isSelected.get(position));
            return view;
        }

        /**
         * Copies the choice into the contact's isChecked flag, into orderId and into the confirm
         * button's enabled state. Checking a row sets its manId and enables confirm; unchecking it
         * empties orderId and disables confirm.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected, int position, boolean isChecked) {
            SheZhiTiCheActivity.this.isSelected = isSelected;
            linkMans.get(position).setIsChecked(isChecked);
            if (isChecked) {
                orderId = linkMans.get(position).getManId();
                tv_comfirm.setEnabled(true);
            } else {
                orderId = "";
                tv_comfirm.setEnabled(false);
            }
        }
    }
}
