/*
 * Bridges JavaScript calls from a Weex/uni-app page to VIN recognition screens and sends results
 * back through a stored callback. initVinOcr or initLicenseFile write the license file name and
 * import-scan flag into the static VinConfig. Each show method stores the caller's callback, sets
 * the crop flag, and either launches its screen with request code 101 or asks for camera and
 * storage permissions first. onRequestPermissionsResult launches the screen again once permission
 * is granted. onActivityResult turns the returned Intent extras into a map and hands it to the
 * stored callback.
 */
package uni.ocr.io.uniplugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.ocrgroup.activity.VinCameraActivity;
import com.ocrgroup.activity.VinRecogActivity;
import com.ocrgroup.activity.VinScanActivity;
import com.ocrgroup.model.VinKeyDatas;
import com.ocrgroup.utils.VinConfig;
import com.ocrgroup.utils.VinStreamUtil;
import com.ocrgroup.vin.VinOcrApi;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class UniOcrModule extends WXModule{

    /**
     * Every VIN screen returns under the single code 101, so onActivityResult cannot tell which
     * screen produced a result. Codes 102 to 104 only tell the permission handler which screen to
     * open after a grant.
     */
    private static final int VIN_SCAN_PERMISSION_CODE = 102;
    private static final int VIN_RECOG_CODE = 101;
    private static final int VIN_IMPORT_PERMISSION_CODE = 103;//VIN图片导入
    private static final int VIN_SYSTEM_PERMISSION_CODE = 104;//系统相机
    private static final int PLATE_REQUEST_CODE = 201;//PLATE
    private static final int PLATE_SCAN_PERMISSION_CODE = 202;

    /**
     * Replaced by each show call and by initLicenseFile, so a result that arrives later goes to
     * whichever callback was stored most recently. initVinOcr answers through its own argument and
     * leaves this field unchanged.
     */
    private JSCallback jsCallback;
    /**
     * Filled with the version in initVinOcr and replaced in the back-press branch. The two main
     * result branches use a local map of the same name, which shadows this field.
     */
    private Map<String, Object> resultMap;

    @JSMethod(uiThread = true)
    public void showVinCamera(JSONObject param, JSCallback callback) {
        try {
            this.jsCallback = callback;
            // When the context is not an Activity, nothing is launched and the callback is never
            // called.
            if(mWXSDKInstance.getContext() instanceof Activity) {
                // A value of "1" for needTailor turns cropping on and any other value turns it
                // off. If the key is missing, getString returns null and equals throws; the catch
                // below logs that and the callback is never invoked.
                VinConfig.isImportCrop = param.getString("needTailor").equals("1");
                // Below API 23 permissions are granted at install time, so the screen opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both permissions must already be held to skip the prompt. If either is
                    // missing, both are requested together.
                    if (ContextCompat.checkSelfPermission(mWXSDKInstance.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(mWXSDKInstance.getContext(), Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(mWXSDKInstance.getContext(), VinScanActivity.class);
                        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
                    } else {
                        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // The answer arrives in onRequestPermissionsResult under code 102, which
                        // opens the same VinScanActivity.
                        ActivityCompat.requestPermissions(((Activity) mWXSDKInstance.getContext()), permissions, VIN_SCAN_PERMISSION_CODE);
                    }
                } else {
                    Intent intent = new Intent(mWXSDKInstance.getContext(), VinScanActivity.class);
                    ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
                }
            }
        }catch (Exception e){
            Log.e("=====================+>",e.getMessage());
        }
    }

    @JSMethod(uiThread = true)
    public void showVinAlbum(JSONObject param, JSCallback callback){
        this.jsCallback = callback;
        if(mWXSDKInstance.getContext() instanceof Activity) {
            // Prepares the license file named by VinConfig.licenseId, the value that initVinOcr or
            // initLicenseFile last stored. Unlike showVinCamera, this method has no try block, so
            // a missing needTailor key throws to the caller.
            VinStreamUtil.initLicenseFile(mWXSDKInstance.getContext(), VinConfig.licenseId);
            VinConfig.isImportCrop = param.getString("needTailor").equals("1");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mWXSDKInstance.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mWXSDKInstance.getContext(), Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mWXSDKInstance.getContext(), VinRecogActivity.class);
                    ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
                } else {
                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Code 103 makes the grant handler open VinRecogActivity rather than the scan
                    // screen.
                    ActivityCompat.requestPermissions(((Activity) mWXSDKInstance.getContext()), permissions, VIN_IMPORT_PERMISSION_CODE);
                }
            } else {
                Intent intent = new Intent(mWXSDKInstance.getContext(), VinRecogActivity.class);
                ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void showVinSystem(JSONObject param, JSCallback callback){
        this.jsCallback = callback;
        if(mWXSDKInstance.getContext() instanceof Activity) {
            VinConfig.isImportCrop = param.getString("needTailor").equals("1");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mWXSDKInstance.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mWXSDKInstance.getContext(), Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mWXSDKInstance.getContext(), VinCameraActivity.class);
                    ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
                } else {
                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Code 104 makes the grant handler open VinCameraActivity.
                    ActivityCompat.requestPermissions(((Activity) mWXSDKInstance.getContext()), permissions, VIN_SYSTEM_PERMISSION_CODE);
                }
            } else {
                Intent intent = new Intent(mWXSDKInstance.getContext(), VinCameraActivity.class);
                ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void initVinOcr(JSONObject param, JSCallback callback){
        try {
            if (mWXSDKInstance.getContext() instanceof Activity) {
                // For example, authCode "abc" gives the license name "abc.lic".
                VinConfig.licenseId = param.getString("authCode") + ".lic";
                // The kernel must be initialized with the license before its version string is
                // read on the next line.
                VinOcrApi.initVinKernal(mWXSDKInstance.getContext(), VinConfig.licenseId);
                String version = VinOcrApi.getVinVersion();
                resultMap = new HashMap<>();
                resultMap.put("version",version);
                // getInteger returns an Integer that is unboxed for the comparison. A missing key
                // throws there, after the kernel is already initialized, and the callback below is
                // then skipped.
                VinConfig.isImportScan = (param.getInteger("isImportScan") == 1);
                // Only the version string is sent back, not the map built above.
                callback.invoke(version);
            }
        }catch (Exception e){
            Log.e("=====================+>",e.getMessage());
        }
    }

    @JSMethod(uiThread = true)
    public void uninitVinOcr(JSONObject param,JSCallback callback){
        // The callback argument is never invoked, so the JS side gets no confirmation.
        VinOcrApi.releaseVinKernal();
    }

    @JSMethod(uiThread = true)
    public void initLicenseFile(JSONObject param,JSCallback callback){
        this.jsCallback = callback;
        VinConfig.licenseId = param.getString("authCode") + ".lic";
        VinConfig.isImportScan = (param.getInteger("isImportScan") == 1);
        // Replies at once with a fixed string. Neither the kernel nor the license file is touched
        // here.
        jsCallback.invoke("initLicenseFile:0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from all three VIN screens land here because they share code 101.
        if(data != null && requestCode == VIN_RECOG_CODE) {
            String resultContent = data.getStringExtra("vinResult");
            // If the screen set no extras, the rule defaults to 0 and the code to -1.
            int vinRule = data.getIntExtra(VinKeyDatas.RECOG_RESULT_RULE,0);
            int recogCode = data.getIntExtra("recogCode",-1);
            String thumbImgPath = data.getStringExtra("vinThumbPath");
            String imgAreaPath = data.getStringExtra("vinAreaPath");
            Map<String,String> resultMap = new HashMap<>();
            Log.e("result:",resultContent);
            Log.e("recogCode:",""+recogCode);
            Log.e("vinRule:",""+vinRule);
            resultMap.put("vinResult",resultContent);
            resultMap.put("vinRule",""+vinRule);
            // Numeric values are sent as strings; for example, a recogCode of -1 becomes "-1".
            resultMap.put("errocode",""+recogCode);
            // Image paths are added only when non-empty, so the JS side sees an absent key rather
            // than an empty string.
            if (!TextUtils.isEmpty(imgAreaPath)){
                resultMap.put("vinAreaPath",imgAreaPath);
            }
            if (!TextUtils.isEmpty(thumbImgPath)){
                resultMap.put("vinThumbPath",thumbImgPath);
            }
            jsCallback.invoke(resultMap);
        }else if (data != null && requestCode == PLATE_REQUEST_CODE){
            String result = data.getStringExtra("result");
            String imgSamllPath = data.getStringExtra("imgSamllPath");
            String imgAreaPath = data.getStringExtra("imgAreaPath");
            Map<String,String> resultMap = new HashMap<>();
            Log.e("result:",result);
            resultMap.put("recogResult",result);
            if (!TextUtils.isEmpty(imgAreaPath)){
                resultMap.put("AreaPath",imgAreaPath);
            }
            if (!TextUtils.isEmpty(imgSamllPath)) {
                resultMap.put("ThumbPath", imgSamllPath);
            }
            jsCallback.invoke(resultMap);
        } else if ((requestCode == VIN_RECOG_CODE || requestCode == PLATE_REQUEST_CODE) && jsCallback != null) {
            // Covers a null Intent for this module's own request codes, and reports a back
            // press.
            resultMap = new HashMap<>();
            resultMap.put("result", "用户点击了返回");
            jsCallback.invoke(resultMap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case VIN_SCAN_PERMISSION_CODE:
                // An empty permissions array, as when a request is interrupted, is treated like a
                // grant. Only the first result, for the camera as ordered in the request, is
                // checked.
                if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mWXSDKInstance.getContext(), VinScanActivity.class);
                    ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
                } else {
                    // After a denial only a short toast appears, and the stored callback gets no
                    // reply.
                    Toast.makeText(mWXSDKInstance.getContext(), "请允许权限在识别", Toast.LENGTH_SHORT).show();
                }
                break;
            case VIN_IMPORT_PERMISSION_CODE:
                if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mWXSDKInstance.getContext(), VinRecogActivity.class);
                    ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
                } else {
                    Toast.makeText(mWXSDKInstance.getContext(), "请允许权限在识别", Toast.LENGTH_SHORT).show();
                }
                break;
            case VIN_SYSTEM_PERMISSION_CODE:
                if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mWXSDKInstance.getContext(), VinCameraActivity.class);
                    ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, VIN_RECOG_CODE);
                } else {
                    Toast.makeText(mWXSDKInstance.getContext(), "请允许权限在识别", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
