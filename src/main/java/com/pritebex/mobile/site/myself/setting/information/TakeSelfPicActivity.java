/*
 * Takes the user's face photo, uploads it, and passes its result to step 2. Tapping the image
 * opens CameraActivity with request code 3 and an output path. On RESULT_OK, onActivityResult
 * previews the file with Glide and calls upData, which posts it with the ID-card front URL and the
 * ticket. A successful upload sets isFaceUp and isCustomer, and only then does confirm pass the
 * four ID-card extras and isCustomer on. The camera output, the preview and the upload all build
 * the same path from getExternalFilesDir("img") plus UserFace, so the three must stay in step.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gamerole.orcameralib.CameraActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.GlideUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 实名认证中间一步：拍本人照片并上传（app/memAccountInfo!uploadHandPic.do），服务器把它和第一步的
 * 身份证人像面比对。ifPass 为 "0101" 时第二步直接提交认证，否则第二步转人工审核（isCustomer）。
 * 第一步识别出的姓名、住址、身份证号和人像面地址原样交给第二步。
 */
public class TakeSelfPicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Appended to the app's external "img" directory the same way AuthenticationStep1Activity
     * builds its ID-card paths.
     */
    public static String UserFace = "USER_FACE.jpg";
    private ImageView ivUserFace;
    private TextView tvConfirm;
    /**
     * Set only by a successful upload. A rejected upload, a parse error or a network error leaves
     * it false, so confirm keeps showing the prompt.
     */
    private boolean isFaceUp = false;
    /**
     * Meaningful only once isFaceUp is true; until then it keeps its default false.
     */
    private boolean isCustomer = false;
    /**
     * Received from the first step; sent with the upload and passed on to step 2 unchanged.
     */
    private String IDCardFrontUrl;
    private String IDCardRealName;
    private String IDCardNum;
    private String IDCardAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_self_pic);
        setTitle("账户信息");
        IDCardRealName = getIntent().getStringExtra("IDCardRealName");
        IDCardAddress = getIntent().getStringExtra("IDCardAddress");
        IDCardNum = getIntent().getStringExtra("IDCardNum");
        IDCardFrontUrl = getIntent().getStringExtra("IDCardFrontUrl");
        ivUserFace = (ImageView) findViewById(R.id.iv_user_face);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        ivUserFace.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_user_face:
                intent = new Intent(this, CameraActivity.class);
                // The same path that onActivityResult previews and upData uploads.
                intent.putExtra("outputFilePath", getExternalFilesDir("img") + UserFace);
                intent.putExtra("contentType", "general");
                // Request code 3 is the one onActivityResult checks.
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_confirm:
                // Step 2 is blocked until the server has accepted a photo; only taking one is not
                // enough.
                if (!isFaceUp) {
                    Toast.makeText(this, "请上传本人正面照片", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(this, AuthenticationStep2Activity.class);
                    intent.putExtra("IDCardRealName", IDCardRealName);
                    intent.putExtra("IDCardAddress", IDCardAddress);
                    intent.putExtra("IDCardNum", IDCardNum);
                    intent.putExtra("IDCardFrontUrl", IDCardFrontUrl);
                    intent.putExtra("isCustomer", isCustomer);
                    startActivity(intent);
                }
                break;
        }
    }

    private void upData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!uploadHandPic.do");
        params.addBodyParameter("handPic", new File(getExternalFilesDir("img") + UserFace));
        params.addBodyParameter("frontPicUrl", IDCardFrontUrl);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // "0101" gives false and any other value gives true. If object or ifPass
                        // is missing, the exception is thrown before either assignment, so both
                        // flags stay as they were.
                        isCustomer = !"0101".equals(jsonObject.getJSONObject("object").getString("ifPass"));
                        isFaceUp = true;
                    } else {
                        Toast.makeText(TakeSelfPicActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: a cancelled camera leaves the preview and the upload state
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 3) {
            GlideUtils.loadImageView(this, getExternalFilesDir("img") + UserFace, ivUserFace);
            // The preview is set before the upload starts, so the photo shows before the server
            // answers.
            upData();
        }
    }
}
