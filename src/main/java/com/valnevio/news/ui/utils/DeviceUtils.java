/*
 * Static helpers shared across the app: money, price and date text, URL encoding and the
 * clipboard, device and network facts, checks for installed apps, a floating animation, and the
 * photo pick and crop flow. Many public methods only forward to another, so the behaviour sits in
 * a few bodies. The photo helpers start activities for a result with REQUEST_PICK_PHOTO or
 * REQUEST_CROP, which the caller's onActivityResult must match, and the crop writes its output
 * into getPhotoDir.
 */
package com.valnevio.news.ui.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Device facts and small view, text and money helpers of the app.
 */
public class DeviceUtils {

    /** Request codes of the photo picker and the crop screen (the camera uses 874). */
    public static final int REQUEST_PICK_PHOTO = 875;
    /**
     * Must differ from the other request codes so that onActivityResult can tell the results
     * apart.
     */
    public static final int REQUEST_CROP = 876;

    private DeviceUtils() {
    }

    // ---- money and text ----

    /**
     * Account amounts are thousandths of a yuan: 20000 gives "20", 1500 gives "1.5".
     */
    public static String formatMoney(int money) {
        // Shows at most two decimals and drops trailing zeros: 999 gives "1" because 0.999 rounds
        // up, and 1 gives "0".
        return new DecimalFormat("0.##").format(money / 1000d);
    }

    /**
     * Article prices are fen: 150 gives "1.50".
     */
    public static String formatPrice(int price) {
        // Always shows two decimals: 5 gives "0.05".
        return new DecimalFormat("0.00").format(price / 100f);
    }

    /**
     * A publish time (epoch ms) as a date, e.g. "2018年05月01日".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
    }

    /**
     * URL-encodes text sent as a parameter (comments may hold emoji and symbols).
     */
    public static String encode(String content) {
        try {
            // Spaces become "+" and other characters become %XX bytes of UTF-8. Every Java
            // platform supports UTF-8, so the unencoded fallback is not expected to run.
            return URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return content;
        }
    }

    public static String encodeContent(String content) {
        return encode(content);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is "text", and the new clip replaces whatever the clipboard held.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    // ---- device ----

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Both getBrand and getDeviceBrand return Build.MANUFACTURER.
     */
    public static String getBrand() {
        return getManufacturer();
    }

    public static String getDeviceBrand() {
        return getManufacturer();
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    /**
     * Ordinary apps may not read the IMEI; the Android id stands for the device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the same Android id as getDeviceId.
     */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static int getScreenWidth() {
        // Read from the system resources, so it needs no context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The framework dimen is looked up by name; getIdentifier returns 0 when it is missing,
        // and the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density: 30 dp at density 2 gives 60 px, and the cast drops any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static float clamp(float value, float min, float max) {
        // clamp(5, 0, 3) is 3; if min is greater than max, the result is min.
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give false; connected means the link is up,
        // not that the internet can be reached.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks the WeChat SDK whether the WeChat app is on the device.
     */
    public static boolean isWeChatInstalled(Context context) {
        // The API object is made with no app id, only for this query.
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static boolean isQQInstalled(Context context) {
        // True if either of the two packages is installed.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    /**
     * Forwards to isQQInstalled, as isQQClientAvailable does too.
     */
    public static boolean isQqInstalled(Context context) {
        return isQQInstalled(context);
    }

    public static boolean isQQClientAvailable(Context context) {
        return isQQInstalled(context);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- views ----

    /**
     * Shows the password in clear text, or hides it again.
     */
    public static void togglePasswordVisibility(EditText editText) {
        int visible = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        // The whole input type is compared. Only exactly VISIBLE_PASSWORD switches back to a text
        // password, and any other type becomes visible, so a normal password field shows its text
        // on the first call.
        editText.setInputType(editText.getInputType() == visible
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : visible);
        // Puts the cursor back at the end after the input type changes.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Lets the "recent withdrawals" bubble float up and down.
     */
    public static void setupView(View view, Context context) {
        // Moves the view down 30 dp and back, 2 s each way, without end. The animator is not kept,
        // and each call starts another one on the same property.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, dpToPx(30));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public static void adjustForStatusBar(View view, Activity activity) {
        // adjustForStatusBar, initMessagePao and fitStatusBar all run this same animation.
        setupView(view, activity);
    }

    public static void initMessagePao(View view, Activity activity) {
        setupView(view, activity);
    }

    public static void fitStatusBar(View view, Activity activity) {
        setupView(view, activity);
    }

    // ---- photos ----

    public static File getPhotoDir(Context context) {
        // getExternalFilesDir can be null when shared storage is unavailable, and the internal
        // files folder is used then.
        File dir = context.getExternalFilesDir("photo");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "photo");
        }
        dir.mkdirs();
        return dir;
    }

    public static void startPhotoPicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The chosen image comes back in onActivityResult under REQUEST_PICK_PHOTO.
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    public static void startCrop(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 ask the crop screen for a square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Every crop writes to the same crop.jpg, replacing the previous one.
        intent.putExtra("output", Uri.fromFile(new File(getPhotoDir(activity), "crop.jpg")));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
