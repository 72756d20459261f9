/*
 * Static helpers that query installed packages and input method settings, or open Google Play and
 * browser pages. The package lookups catch lookup failures and return false, 0 or null instead of
 * throwing. The state manager relies on the installed, version and activation checks. The launch
 * helpers fall back step by step: from Google Play to any app that handles the link, then to a
 * toast or a browser.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bralerix.plugin.R;

import java.util.List;

public class AppUtils {

    public static boolean isForIkey(){
        // The literal ends with "ikey", so this always returns true.
        String flavor = "sticker_animated_ikey";
        return flavor.endsWith("ikey");
    }

    /**
     * 判断包名为 packageName 的app是否安装
     *
     * @param context     上下文
     * @param packageName package name
     * @return true or false
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean flag = true;
        try {
            // Only whether the lookup succeeds matters; the returned info is discarded, and
            // NameNotFoundException marks the package as absent.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            flag = false;
        }
        return flag;
    }

    public static int getPackageVersion(Context context, String packageName) {
        int version = 0;
        try {
            // Builds a context for the target package, with its code included and security checks
            // ignored, and reads versionCode through it; a missing package leaves the result at 0.
            Context remotePackagerContext = context.createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            version = remotePackagerContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * 根据包名获取应用程序名称
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 返回包名所对应的应用程序名称
     */
    public static String getApplicationName(@NonNull Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String applicationName = null;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data; any exception here leaves the result null.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            applicationName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (Exception ignore) {
        }
        return applicationName;
    }

    /**
     * 判断指定包名的输入法是否正在使用
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 正在使用返回true，否则返回false
     */
    public static boolean isImeActivated(@NonNull Context context, @NonNull String packageName) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Holds the id of the current default input method; the loop needs both the package name
        // and this id to match, so a keyboard that is installed but not selected returns false.
        String curIme = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        List<InputMethodInfo> list = manager.getInputMethodList();
        for (InputMethodInfo i : list) {
            if (i.getPackageName().equals(packageName) && i.getId().equals(curIme)) {
                return true;
            }
        }
        return false;
    }

    public static void gotoGooglePlay(Context ctx,String packageName) {
        // 使用try-catch进行包裹操作
        // 防止发生Activity找不到的异常导致App崩掉
        if(TextUtils.isEmpty(packageName)||ctx==null){
            return;
        }
        Intent mIntent = new Intent();
        try {
            mIntent.setAction(Intent.ACTION_VIEW);
            // 设置Uri
            mIntent.setData(Uri.parse("market" + "://details?id=" + packageName));
            // 设置Google Play 包名作为Package
            mIntent.setPackage("com.android.vending");
            // 给当前的intent设置一个Flag标志
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 开始跳转
            ctx.startActivity(mIntent);
        } catch(Exception e) {
            try {
                // Clearing the package lets any app that handles market links open the page; if
                // none can, a toast shows the no_market message.
                mIntent.setPackage(null);
                ctx.startActivity(mIntent);
            } catch (Exception e1) {
                Toast.makeText(ctx,
                        ctx.getResources().getString(R.string.no_market),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void startGooglePlayOrByBrowser(Context ctx,String url) {
        try{
            Intent serviceIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Targets one Play Store activity by class name; if it cannot be started, the same URL
            // goes to openBrowser instead.
            serviceIntent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(serviceIntent);
        }catch (Exception e){
            openBrowser(ctx,url);

        }
    }

    public static void openBrowser(Context ctx,String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the activity start from a context that is not an Activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure here is swallowed and the user gets no feedback.
            ctx.startActivity(it);
        } catch (Exception ignored) {
        }
    }
}
