/*
 * Static helpers with no instance state. Every persisted value lives in one private
 * SharedPreferences file reached through prefs. The brand and city data is opened and parsed again
 * on every call, from the downloaded file when present, else from the asset. Methods that take no
 * Context use BaseApp.getContextObject, so they work only once the Application has been created.
 */
package com.pritebex.mobile.site.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.method.ReplacementTransformationMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.common.bean.CarMatchBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Helpers shared by the whole app: login state, values kept in SharedPreferences, the brand and
 * city data file, formatting and device checks.
 */
public class CommentMethod {

    /**
     * One file holds the ticket, the auction id and every setObjectToShare key, so a caller key
     * equal to KEY_TICKET or KEY_AUCT_ID would overwrite that value.
     */
    private static final String SHARE = "site_share";
    private static final String KEY_TICKET = "ticket";
    private static final String KEY_AUCT_ID = "auctId";

    // ---------------------------------------------------------------- login state

    /** Saves the ticket of a successful login. */
    public static void Login(Context context, String ticket) {
        // commit writes synchronously on the calling thread; its boolean result is ignored here.
        prefs(context).edit().putString(KEY_TICKET, ticket).commit();
    }

    /** Forgets the login. */
    public static void LoginOut(Context context) {
        prefs(context).edit().remove(KEY_TICKET).commit();
    }

    /** The ticket of the logged-in member, or null. */
    public static String getTicket(Context context) {
        return prefs(context).getString(KEY_TICKET, null);
    }

    /**
     * A missing or empty ticket counts as logged out.
     */
    public static Boolean isLogin(Context context) {
        String ticket = getTicket(context);
        return ticket != null && !ticket.equals("");
    }

    // ---------------------------------------------------------------- stored values

    /** Stores a Serializable value under key; true when it was written. */
    public static boolean setObjectToShare(Context context, Object object, String key) {
        // The object and everything it references must be Serializable; otherwise writeObject
        // throws NotSerializableException, an IOException, and nothing is stored. Base64 turns the
        // bytes into the string that SharedPreferences can hold.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            String text = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            return prefs(context).edit().putString(key, text).commit();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The value stored under key by setObjectToShare, or null. */
    public static Object getObjectFromShare(Context context, String key) {
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Decodes with the same Base64 flags used when writing. The caller must cast the
            // result to the type that was stored.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveAuctIdMethod(Context context, String auctId) {
        prefs(context).edit().putString(KEY_AUCT_ID, auctId).commit();
    }

    /**
     * Returns "" when nothing was saved, unlike getTicket, which returns null.
     */
    public static String getAuctIdMethod(Context context) {
        return prefs(context).getString(KEY_AUCT_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- brand and city data

    /**
     * The brand and city data: BaseData/brand.json in the external files folder (copied there
     * from the assets by SplashActivity, replaced by DownLoadBrandDataService), else the asset.
     * Shape: {"versionCode": n, "brandList", "hotBrandList", "cityList", "hotCityList",
     * "carYearsList", "carTagList", "accidentTypeList": [BaseItem ...]}; a brand's children are
     * "不限" and its makers, a maker's children its series; a province's children its cities.
     */
    private static JSONObject brandData(Context context) {
        // getExternalFilesDir can return null, and the concatenated path then names a file that
        // does not exist, so the asset is read instead. Any read or parse failure yields an empty
        // object, so callers get empty lists and versionCode 0.
        try {
            InputStream in;
            File file = new File(context.getExternalFilesDir("BaseData") + "/brand.json");
            if (file.exists()) {
                in = new FileInputStream(file);
            } else {
                in = context.getAssets().open("brand.json");
            }
            return new JSONObject(readAll(in));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * A missing key gives an empty list, never null; otherwise the array is turned back into text
     * and parsed by Gson into BaseItem objects.
     */
    private static ArrayList<BaseItem> brandDataList(Context context, String name) {
        JSONArray array = brandData(context).optJSONArray(name);
        if (array == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(array.toString(), new TypeToken<ArrayList<BaseItem>>() {
        }.getType());
    }

    /** Provinces, each with its cities as children. */
    public static ArrayList<BaseItem> getCityList(Context context) {
        return brandDataList(context, "cityList");
    }

    public static ArrayList<BaseItem> getHotCiytList() {
        return brandDataList(BaseApp.getContextObject(), "hotCityList");
    }

    /** Brands; children: "不限" then the makers, whose children are the series. */
    public static ArrayList<BaseItem> getBrandList() {
        return brandDataList(BaseApp.getContextObject(), "brandList");
    }

    public static ArrayList<BaseItem> getHotBrandList() {
        return brandDataList(BaseApp.getContextObject(), "hotBrandList");
    }

    public static ArrayList<BaseItem> getCarYearsList() {
        return brandDataList(BaseApp.getContextObject(), "carYearsList");
    }

    public static ArrayList<BaseItem> getCarTagList() {
        return brandDataList(BaseApp.getContextObject(), "carTagList");
    }

    public static ArrayList<BaseItem> getAccidentTypeList() {
        return brandDataList(BaseApp.getContextObject(), "accidentTypeList");
    }

    /** versionCode of the brand and city data in use. */
    public static int getBrandAndCityDataCode() {
        // 0 when the data could not be read or has no versionCode.
        return brandData(BaseApp.getContextObject()).optInt("versionCode", 0);
    }

    /** The old home page's car-match tabs (res/raw/car_match: title, bidType, pcType); the first is the default. */
    public static ArrayList<CarMatchBean> getCarMatch() {
        // readRaw returns "" on failure, and Gson returns null for empty input, so this and the
        // two raw readers below can return null.
        return new Gson().fromJson(readRaw(BaseApp.getContextObject(), R.raw.car_match), new TypeToken<ArrayList<CarMatchBean>>() {
        }.getType());
    }

    /** A res/raw JSON array of items ({"text", "value"}). */
    public static ArrayList<BaseItem> getBaseItemArraList(Context context, int rawId) {
        return new Gson().fromJson(readRaw(context, rawId), new TypeToken<ArrayList<BaseItem>>() {
        }.getType());
    }

    /** A res/raw JSON item with its children. */
    public static BaseItem getBaseItem(Context context, int rawId) {
        return new Gson().fromJson(readRaw(context, rawId), BaseItem.class);
    }

    private static String readRaw(Context context, int rawId) {
        try {
            return readAll(context.getResources().openRawResource(rawId));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads in 4096-byte chunks and decodes UTF-8 once at the end, so a multi-byte character split
     * across two chunks is still decoded whole. The finally block closes the stream even when
     * reading fails.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    // ---------------------------------------------------------------- text and numbers

    public static String md5(String text) {
        try {
            // MD5 over the UTF-8 bytes, written as 32 lower-case hex digits. The mask keeps
            // negative bytes from sign-extending, so byte -1 prints as "ff". Every Java platform
            // must provide MD5 and UTF-8, so the catch blocks only rethrow.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobileNO(String mobiles) {
        // null gives false; the whole string must match, so any leading or trailing space fails.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /** Rounded half-up to two decimals. */
    public static double Bigdecimal(double value) {
        // Double.toString gives BigDecimal the decimal as printed rather than the binary value.
        // For example, 2.675 becomes "2.675" and rounds to 2.68, whereas new BigDecimal(2.675)
        // holds 2.67499… and would round to 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** A card number masked down to its last four digits. */
    public static String bankNum(String num) {
        // null and strings of up to four characters are returned unchanged. Longer ones always get
        // the same three-group prefix whatever their length, so "123456" gives "**** **** ****
        // 3456".
        if (num == null || num.length() <= 4) {
            return num;
        }
        return "**** **** **** " + num.substring(num.length() - 4);
    }

    /** Full-width brackets and punctuation turned half-width, 『』 removed. */
    public static String stringFilter(String str) {
        // None of these characters is special in a regex, so replaceAll swaps them literally. trim
        // runs last, after the removals.
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
        return str.replaceAll("[『』]", "").trim();
    }

    /**
     * GB_AREA has one more entry than GB_LETTER. Letter i covers codes from GB_AREA[i] up to but
     * not including GB_AREA[i + 1], so the last entry only closes the final range.
     */
    private static final int[] GB_AREA = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] GB_LETTER = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /** Upper-case first letter (pinyin initial for a GB2312 level-1 character), else "#". */
    public static String setSortLetters(String text) {
        if (text == null || text.length() == 0) {
            return "#";
        }
        char c = text.charAt(0);
        // ASCII letters skip the lookup; any other character, digits included, falls through to
        // the GB2312 encoding.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // A character outside GB2312 encodes to a single replacement byte, and single-byte
        // characters such as digits also skip the lookup, so both end as "#".
        if (bytes.length == 2) {
            // The two bytes form one unsigned big-endian code, which is then matched against the
            // ranges; codes below the first bound or at or above the last also give "#".
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int i = 0; i < GB_LETTER.length; i++) {
                if (code >= GB_AREA[i] && code < GB_AREA[i + 1]) {
                    return String.valueOf(GB_LETTER[i]);
                }
            }
        }
        return "#";
    }

    /** The date in the given pattern read as a number, e.g. "ddHHmmss". */
    public static int DatePaseInt(Date date, String pattern) {
        // The pattern must format to digits only, and the result must not exceed
        // Integer.MAX_VALUE, or parseInt throws NumberFormatException. "ddHHmmss" tops out at
        // 31235959. Locale.CHINA fixes the digits as ASCII.
        return Integer.parseInt(new SimpleDateFormat(pattern, Locale.CHINA).format(date));
    }

    /** Shows typed letters in upper case (VIN fields). */
    public static class AllCapTransformationMethod extends ReplacementTransformationMethod {
        /**
         * ReplacementTransformationMethod maps each character of getOriginal to the one at the
         * same index in getReplacement. This changes only what is drawn: the field's text stays as
         * typed, so callers may read lower case from it.
         */
        private final char[] lower = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private final char[] upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return lower;
        }

        @Override
        protected char[] getReplacement() {
            return upper;
        }
    }

    // ---------------------------------------------------------------- screen and windows

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getAndroiodScreenPropertyWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getAndroiodScreenPropertyHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Lays the activity's window over the whole screen, from the top. */
    public static void setFullWindowToTop(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        // The changed attributes take effect only once they are passed back to the window.
        window.setAttributes(lp);
    }

    /** A dialog with the message and one "确定" button. */
    public static void showNoPermissionDialog(String title, String message, Context context) {
        // With a null listener the button just closes the dialog. The context must be able to host
        // a window, such as an Activity.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).create().show();
    }

    // ---------------------------------------------------------------- device

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 when the app's own package cannot be found.
            return 0;
        }
    }

    public static boolean isApplicationAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Not found means not installed.
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isApplicationAvilible(context, "com.tencent.mm");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network.
        return info != null && info.isConnected();
    }

    /** The device's first non-loopback IPv4 address, or "". */
    public static String getIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            // Returns the first IPv4 address, in the order the interfaces and their addresses are
            // listed; it does not look for a particular interface.
            while (nets != null && nets.hasMoreElements()) {
                Enumeration<InetAddress> addresses = nets.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /** File size in MB. */
    public static double getFileSize(String path) {
        // File.length returns 0 for a missing file, so that gives 0.0. For example, 1572864 bytes
        // / 1024 / 1024 = 1.5.
        return new File(path).length() / 1024.0 / 1024.0;
    }
}
