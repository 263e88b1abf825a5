/*
 * Collects photos of both sides of an ID card and checks them with the server before moving to the
 * selfie step. Tapping either image opens CameraActivity to write a fixed file, with request code
 * 1 for the front and 2 for the back. A RESULT_OK return previews that file and uploads it through
 * upData with the same code. The upload response sets isIDCardFrontUp or isIDCardBackUp and, for
 * the front, stores name, number, address and image URL. Confirm moves on to TakeSelfPicActivity
 * only when both flags are true, passing the stored front data.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 第一步，对两张图片的拍照和上传
 */

public class AuthenticationStep1Activity extends BaseActivity {
    /**
     * Used by the camera output path, the Glide preview and the upload, which all build the same
     * path string from these names.
     */
    public static String IDCardFront = "ID_CARD_FRONT.jpg";
    public static String IDCardBack = "ID_CARD_BACK.jpg";
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    /**
     * Set true only by upData after a response passes its checks; confirm reads both.
     */
    public boolean isIDCardFrontUp = false;
    public boolean isIDCardBackUp = false;
    /**
     * Filled from a front upload's response and left as empty strings until then.
     */
    private String IDCardFrontUrl = "";
    private String IDCardBackUrl = "";
    private String IDCardRealName = "";
    private String IDCardNum = "";
    private String IDCardAddress = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_step1);
        ButterKnife.bind(this);
        setTitle("账户信息");
    }

    @OnClick({R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.tv_confirm})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_id_card_back:
                intent = new Intent(this, CameraActivity.class);
                // The path is the directory's string form with the file name appended, and upData
                // and onActivityResult repeat that exact concatenation, so all three refer to the
                // same file.
                intent.putExtra("outputFilePath", getExternalFilesDir("img") + IDCardBack);
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_id_card_front:
                intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath", getExternalFilesDir("img") + IDCardFront);
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_confirm:
                // The front is checked first, so when neither side is accepted only the front
                // message shows.
                if (!isIDCardFrontUp) {
                    Toast.makeText(this, "请上传正确的身份证人像面照片", Toast.LENGTH_SHORT).show();
                } else if (!isIDCardBackUp) {
                    Toast.makeText(this, "请上传正确的身份证国徽面照片", Toast.LENGTH_SHORT).show();
                } else {
                    // Started without a request code, so no result comes back to this screen.
                    intent = new Intent(this, TakeSelfPicActivity.class);
                    intent.putExtra("IDCardRealName", IDCardRealName);
                    intent.putExtra("IDCardAddress", IDCardAddress);
                    intent.putExtra("IDCardNum", IDCardNum);
                    intent.putExtra("IDCardFrontUrl", IDCardFrontUrl);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * type 1 attaches the front file as frontPic and type 2 the back file as backPic; any other
     * value would send only the ticket.
     */
    private void upData(final int type) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!uploadIdCardImg.do");
        if (type == 1) {
            params.addBodyParameter("frontPic", new File(getExternalFilesDir("img") + IDCardFront));
        } else if (type == 2) {
            params.addBodyParameter("backPic", new File(getExternalFilesDir("img") + IDCardBack));
        }
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        XHttp http = new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so a JSONException, which is only logged, still clears
                // the loading view.
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // Gated on a non-null frontPicUrl rather than on type, so any response
                        // carrying that key reruns the front validation; a missing "object" throws
                        // into the catch and leaves both flags as they were.
                        if (!jsonObject.getJSONObject("object").isNull("frontPicUrl")) {
                            IDCardFrontUrl = jsonObject.getJSONObject("object").getString("frontPicUrl");
                            IDCardRealName = jsonObject.getJSONObject("object").getString("name");
                            IDCardNum = jsonObject.getJSONObject("object").getString("IDNumber");
                            IDCardAddress = jsonObject.getJSONObject("object").getString("address");
                            // Accepted only with an 18-character IDNumber and a name of at least 2
                            // characters. With a 17-character number, the toast shows and
                            // isIDCardFrontUp is cleared.
                            isIDCardFrontUp = false;
                            if (IDCardNum.length() != 18) {
                                Toast.makeText(AuthenticationStep1Activity.this, "图片拍摄不清，请重新拍摄", Toast.LENGTH_SHORT).show();
                            } else if (IDCardRealName.length() < 2) {
                                Toast.makeText(AuthenticationStep1Activity.this, "图片拍摄不清，请重新拍摄", Toast.LENGTH_SHORT).show();
                            } else {
                                isIDCardFrontUp = true;
                            }
                        }
                        if (type == 2) {
                            String startData = jsonObject.getJSONObject("object").getString("startDate");
                            String endDate = jsonObject.getJSONObject("object").getString("endDate");
                            // Both dates must be exactly 8 characters: lengths 8 and 8 set the
                            // flag, while 8 and 10 show the retake toast and leave isIDCardBackUp
                            // unchanged.
                            if (endDate.length() == 8 && startData.length() == 8) {
                                isIDCardBackUp = true;
                            } else {
                                Toast.makeText(AuthenticationStep1Activity.this, "图片拍摄不清，请重新拍摄", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A result other than "true" shows the server message and changes no flag
                        // or field.
                        Toast.makeText(AuthenticationStep1Activity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
        // A cancelled camera leaves the previous preview, flags and fields untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The preview loads before upData, so the photo shows while the loading view
                    // is up.
                    GlideUtils.loadImageView(this, getExternalFilesDir("img") + IDCardFront, ivIdCardFront);
                    upData(1);
                    break;
                case 2:
                    GlideUtils.loadImageView(this, getExternalFilesDir("img") + IDCardBack, ivIdCardBack);
                    upData(2);
                    break;
            }

        }
    }
}
