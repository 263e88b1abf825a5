/*
 * Shows the front and back images of the user's ID card, loads them from the server and uploads a
 * replacement picture for either side. When the fragment becomes visible, setUserVisibleHint calls
 * getData and requests camera and storage permissions. getData reads two picUrl values and posts
 * message 1 to the handler, which puts both URLs into the image views. Tapping an image opens
 * MultiImageSelectorActivity with ADD_PHOTO for the front or ADD_PHOTO2 for the back.
 * onActivityResult uploads the first picked file through upPic with a per-side annexType and shows
 * the local file at once. All requests share InformationActivity's static loading indicator.
 */
package com.pritebex.mobile.site.myself.setting.information.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.buycarinformation.ImageBean;
import com.pritebex.mobile.site.myself.setting.information.InformationActivity;
import com.pritebex.mobile.site.widget.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 用途：个人资料 身份证信息页面
 */

public class CardInformationFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Static slot read by getInstance; while it is null, getInstance returns a new fragment on
     * every call.
     */
    public static CardInformationFragment cardInformationFragment;
    private View rootView;
    private SimpleDraweeView iv_card_back, iv_card_font;
    private String cardFontFileUrl, cardBackFileUrl;
    /**
     * Server picture URLs filled by getData and read by handler case 1 to display both sides.
     */
    private String cardFontNetUrl, cardBackNetUrl;
    /**
     * Passed to the picker as max_select_count, so each side accepts one image.
     */
    private int picNum = 1;
    /**
     * When non-empty, the small-picture paths of these entries are passed to the picker as
     * default_list to preselect them.
     */
    private ArrayList<ImageBean> photos = new ArrayList<>();
    private final static int ADD_PHOTO = 1;
    private final static int ADD_PHOTO2 = 2;
    private final static int NONE = 0;


    /**
     * Returns the static instance if set, otherwise a fresh fragment.
     */
    public static CardInformationFragment getInstance() {
        return cardInformationFragment == null ? new CardInformationFragment() : cardInformationFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.ll_cardinfor_fragment, null);
        initView();
        // The hint can be set before the view exists, and setUserVisibleHint skips loading while
        // rootView is null. Replaying it here loads the data once the views are ready.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        return rootView;
    }

    private void initView() {
        iv_card_back = (SimpleDraweeView) rootView.findViewById(R.id.iv_card_back);
        iv_card_font = (SimpleDraweeView) rootView.findViewById(R.id.iv_card_font);
        iv_card_font.setOnClickListener(this);
        iv_card_back.setOnClickListener(this);
    }

    /**
     * 网络请求，获取资料
     */
    private void getData() {
        // Every callback path below dismisses this indicator: success, server error, JSON failure
        // and onError.
        InformationActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!initCertificateInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtil.e(jsonObject.toString());
                    // The server reports success as the string "true" in the result field, not as
                    // a JSON boolean.
                    if (jsonObject.getString("result").equals("true")) {
                        InformationActivity.loading.dismiss();
                        //身份证正反面
                        cardFontNetUrl = jsonObject.getJSONArray("object").getJSONObject(0).getString("picUrl");
                        cardBackNetUrl = jsonObject.getJSONArray("object").getJSONObject(1).getString("picUrl");
                        // Image updates go through the handler's case 1 instead of being made
                        // inside this callback.
                        handler.sendEmptyMessage(1);
                    } else {
                        InformationActivity.loading.dismiss();
                        // The fragment may already be detached when the response arrives, so the
                        // toast is shown only while an activity is attached.
                        if (getActivity() != null) Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    InformationActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                InformationActivity.loading.dismiss();
            }
        });
    }

    /**
     * Its only case, 1, sets both images from the server URLs stored by getData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //设置网络图片
                    iv_card_font.setImageURI(Uri.parse(cardFontNetUrl));
                    iv_card_back.setImageURI(Uri.parse(cardBackNetUrl));
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_card_font:
                // Front side: the picker shows a camera entry and allows one image. The request
                // code ADD_PHOTO lets onActivityResult route the result to the front.
                Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", picNum);
                intent.putExtra("select_count_mode", 1);
                if (photos != null && photos.size() > 0) {
                    ArrayList<String> arrayList = new ArrayList<String>();
                    for (int i = 0; i < photos.size(); i++) {
                        arrayList.add(photos.get(i).getSmallPicture());
                    }
                    intent.putExtra("default_list", arrayList);
                }
                startActivityForResult(intent, ADD_PHOTO);
                break;
            case R.id.iv_card_back:
                // Back side: same picker setup as the front, but it returns under ADD_PHOTO2.
                Intent intent2 = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent2.putExtra("show_camera", true);
                intent2.putExtra("max_select_count", picNum);
                intent2.putExtra("select_count_mode", 1);
                if (photos != null && photos.size() > 0) {
                    ArrayList<String> arrayList = new ArrayList<String>();
                    for (int i = 0; i < photos.size(); i++) {
                        arrayList.add(photos.get(i).getSmallPicture());
                    }
                    intent2.putExtra("default_list", arrayList);
                }
                startActivityForResult(intent2, ADD_PHOTO2);
                break;
        }
    }

    /**
     * 上传图片到服务器
     *
     * @param file
     */
    private void upPic(File file, String effId) {
        // The file goes in the pic parameter and effId is sent as annexType, which tells the
        // server which side the picture is.
        InformationActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!uploadCardPic.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("pic", file);
        params.addBodyParameter("annexType", effId);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        InformationActivity.loading.dismiss();
                        if (getActivity() != null) Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();

                    } else {
                        InformationActivity.loading.dismiss();
                        if (getActivity() != null) Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    InformationActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                InformationActivity.loading.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //0为未选中
        if (resultCode == NONE) return;
        getActivity();
        //-1 为选中
        if (resultCode == Activity.RESULT_OK) {
            //获取文件路径直接使用
            if (requestCode == ADD_PHOTO) {
                // Only the first selected path is used, which matches the one-image limit sent to
                // the picker.
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                cardFontFileUrl = ("file://" + pathList.get(0));

                // The front is uploaded with annexType 8606. The local preview below is set right
                // after the request is started, without waiting for the upload result.
                upPic(new File(pathList.get(0)), "8606");

                iv_card_font.setImageURI(Uri.parse("file://" + pathList.get(0)));
            }
            if (requestCode == ADD_PHOTO2) {
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                cardBackFileUrl = ("file://" + pathList.get(0));
                // The back is uploaded with annexType 8609 and then previewed locally.
                upPic(new File(pathList.get(0)), "8609");

                iv_card_back.setImageURI(Uri.parse("file://" + pathList.get(0)));
            }
        }
        if (data == null) {
            return;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Needs both an attached activity, for the ticket and the permission request, and the
        // inflated view, for the images. A hint that arrives earlier is replayed from
        // onCreateView.
        if (isVisibleToUser && getActivity() != null && rootView != null) {
            // Runs each time the fragment becomes visible, so the images reload and the permission
            // request with code 100 repeats on every visit.
            getData();
            PermissionGen.with(getActivity())
                    .addRequestCode(100)
                    .permissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
