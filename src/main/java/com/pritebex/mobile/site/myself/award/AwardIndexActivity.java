/*
 * Runs a prize wheel draw: it loads the remaining draw count and start state, asks the server for
 * a prize when the user starts the wheel, spins the wheel and then shows a prize dialog. initData
 * fills in the count and the button image. startRotate stores the prize picture and record id in
 * fields before calling wheelSurfView.startRotate, and the wheel's rotateEnd callback later reads
 * them for the dialog. Closing the dialog, or returning from the claim screen with request code
 * 100, calls initData again so the count is refreshed. A refused draw shows a warning dialog
 * carrying the server's message.
 */
package com.pritebex.mobile.site.myself.award;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.IntentUtils;
import com.pritebex.mobile.site.widget.wheelsruflibrary.listener.RotateListener;
import com.pritebex.mobile.site.widget.wheelsruflibrary.view.WheelSurfView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AwardIndexActivity extends BaseActivity {

    @BindView(R.id.wheelSurfView)
    WheelSurfView wheelSurfView;
    @BindView(R.id.iv_award)
    ImageView ivAward;
    @BindView(R.id.tv_award_chance_num)
    TextView tvAwardChanceNum;
    @BindView(R.id.iv_award_rule)
    ImageView ivAwardRule;
    @BindView(R.id.tv_award_record)
    TextView tvAwardRecord;

    /**
     * Set by startRotate from the draw reply and read when the wheel stops; it is prefixed with
     * Config.LOCATION when loaded.
     */
    private String giftImgUrl;
    /**
     * Id of the latest draw record, passed as a string extra to AwardResultActivity when the prize
     * is claimed.
     */
    private int awardRecordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_index);
        // Binding must follow setContentView and come before initView, which sets listeners on the
        // bound fields.
        ButterKnife.bind(this);
        setTitle("618中签抽奖活动");
        initData();
        initView();
    }

    private void initData() {
        RequestParams params = new RequestParams(Config.LOCATION + "app/mbCarAxisAction!initTurntable.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(AwardIndexActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // object is the number of draws left; an object1 of 1 shows the enabled
                        // start image, and any other value shows the alternate image.
                        tvAwardChanceNum.setText("抽奖机会：" + jsonObject.getInt("object") + "次");
                        if (jsonObject.getInt("object1") == 1) {
                            ivAward.setImageResource(R.mipmap.iv_award_btn_enable);
                        } else {
                            ivAward.setImageResource(R.mipmap.iv_award_un_start);
                        }
                    } else {
                        Toast.makeText(AwardIndexActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    private void initView() {
        wheelSurfView.setRotateListener(new RotateListener() {
            // Runs when the wheel stops; the dialog uses the giftImgUrl stored by the draw that
            // started this spin, then the button is re-enabled and the wheel's start image is set
            // again.
            @Override
            public void rotateEnd(int position, String des) {
                ConfirmAlertDialog(position, giftImgUrl);
                ivAward.setImageResource(R.mipmap.iv_award_btn_enable);
                wheelSurfView.setmStartImg(R.mipmap.iv_node);
                ivAward.setEnabled(true);
            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {
                // Disabling the button while the wheel turns stops another draw request from being
                // sent mid-spin.
                ivAward.setImageResource(R.mipmap.iv_award_btn_un_enable);
                ivAward.setEnabled(false);
            }

            @Override
            public void rotateBefore(ImageView startBtn) {
                startRotate();
            }
        });

        ivAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRotate();
            }
        });
        ivAwardRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AwardIndexActivity.this, CommenWebViewActivity.class);
                intent.putExtra("title", "活动规则");
                intent.putExtra("url", "http://www.host.example/app/advertisementManage!getDetailPic.do?id=113");
                startActivity(intent);
            }
        });

        tvAwardRecord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAwardRecord.getPaint().setAntiAlias(true);
        tvAwardRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showIntent(AwardIndexActivity.this, AwardRecordActivity.class);
            }
        });
    }

    private void ConfirmAlertDialog(int awardId, String giftImgUrl) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(AwardIndexActivity.this);

        View view = LayoutInflater.from(AwardIndexActivity.this).inflate(R.layout.ll_award_dialog, null);

        ImageView giftImg = (ImageView) view.findViewById(R.id.iv_gift);

        Glide.with(AwardIndexActivity.this).load(Config.LOCATION + giftImgUrl).into(giftImg);

        ImageView iv_close_dialog = (ImageView) view.findViewById(R.id.iv_close);

        TextView tvGetAward = (TextView) view.findViewById(R.id.tv_get_award);

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();


        // Prize ids 1, 2 and 4 hide the claim button, so the dialog offers only close; every other
        // id shows it.
        if (awardId == 1 || awardId == 2 || awardId == 4) {
            tvGetAward.setVisibility(View.GONE);
        } else {
            tvGetAward.setVisibility(View.VISIBLE);
        }

        tvGetAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Request code 100 makes onActivityResult reload the draw count when the result
                // screen returns.
                IntentUtils.showIntentforresult(AwardIndexActivity.this, AwardResultActivity.class, "awardRecordId", awardRecordId + "", 100);
            }
        });

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Reloading after close updates the remaining draw count shown on the page.
                initData();
            }
        });

        alertDialog.show();
        // Clearing the window background after show leaves only the inflated layout visible.
        alertDialog.getWindow().getDecorView().setBackground(null);
    }

    private void startRotate() {
        RequestParams params = new RequestParams(Config.LOCATION + "app/mbCarAxisAction!addMbAwards.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(AwardIndexActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // The fields are filled before the spin starts because rotateEnd reads
                        // giftImgUrl, and the claim button reads awardRecordId, after the wheel
                        // stops.
                        int awardId = jsonObject.getJSONObject("object").getInt("awardId");
                        giftImgUrl = jsonObject.getJSONObject("object").getString("awardPic");
                        awardRecordId = jsonObject.getJSONObject("object").getInt("id");
                        wheelSurfView.startRotate(awardId);
                    } else {
                        // A refused draw shows the server message in a dialog whose second button
                        // closes this screen.
                        warningDialog(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    private void warningDialog(String message) {
        final Dialog warningDialog = new Dialog(AwardIndexActivity.this);

        View warningDialogView = LayoutInflater.from(AwardIndexActivity.this).inflate(R.layout.ll_award_warning_dialog, null);

        ImageView iv_close_dialog = (ImageView) warningDialogView.findViewById(R.id.iv_close);

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningDialog.dismiss();
            }
        });

        TextView textView = (TextView) warningDialogView.findViewById(R.id.tv_content);

        textView.setText(message);

        TextView tv_finish_activity = (TextView) warningDialogView.findViewById(R.id.tv_finish_activity);

        tv_finish_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        warningDialog.setContentView(warningDialogView);
        warningDialog.show();
        warningDialog.getWindow().getDecorView().setBackground(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the claim screen's code 100 triggers a reload; resultCode is not checked.
        if (requestCode == 100) {
            initData();
        }
    }
}
