/*
 * Runs first to gate runtime permissions and then hands off to StartActivity. On API 22 or lower
 * it forwards at once. Otherwise it checks phone state, storage and fine location, requests the
 * missing ones in one batch, and forwards from the result callback. Every path ends by starting
 * MAIN_ACTIVITY and finishing this activity. The static activity field set in onCreate is the
 * context next() launches from.
 */
package com.sg.brironor.statistics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

//开屏页
public class RequestPermissionsActivity extends Activity {
    String MAIN_ACTIVITY = "com.sg.brironor.statistics.StartActivity";
    private static final String TAG = "SplashActivity";

    /**
     * Filled only by checkAndRequestPermissions, which appends each permission that is not yet
     * granted. Since it runs once from onCreate, the list holds no duplicates.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();//这个是用于存放检查没有通过的权限，动态添加
    private static final int REQUEST_PERMISSIONS_CODE = 100;//请求码
    public static Activity activity;

    private boolean mCanJump = false;
    private static final int FETCH_TIME_OUT = 3000;


    /**
     * Gathers the denied permissions among the three and asks for all of them in a single request.
     * If none are missing, it forwards immediately without showing a dialog.
     */
    private void checkAndRequestPermissions() {
        showTest("checkAndRequestPermissions");

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);//没有通过的权限，依次添加到容器中,下面统一申请
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (mNeedRequestPMSList.size() != 0) {//说明有权限需要申请，不为空
            showTest("有权限需要申请，主动申请");
            String[] permissions = new String[mNeedRequestPMSList.size()];//将List转为数组
            mNeedRequestPMSList.toArray(permissions);
            // The answer arrives in onRequestPermissionsResult. That callback does not compare the
            // request code.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        } else {//为空说明有申请过了

            next();
            showTest("权限都已经有了，那么直接调用SDK请求广告");
        }

    }

    //权限是否全部申请到了
    private boolean hasNecessaryPMSGranted() {
        // Reads the live permission state instead of grantResults, so permissions granted before
        // the dialog also count.
        int locationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int PhoneStatePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int StoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return PhoneStatePermission == PackageManager.PERMISSION_GRANTED
                && StoragePermission == PackageManager.PERMISSION_GRANTED && locationPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps a back press from leaving the gate before it forwards.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        showTest("onCreate");
        // Runtime permission prompts start at API 23; at 22 and below permissions come with the
        // install, so the check is skipped.
        if (Build.VERSION.SDK_INT <= 22) {
            next();
        } else {
            checkAndRequestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both branches start MAIN_ACTIVITY and finish; a denial changes only the log line, not
        // the destination.
        if (hasNecessaryPMSGranted()) {

            showTest("已经获得SDK运行权限");
            next();
        } else {
            Intent intent = new Intent();
            intent.setClassName(this, MAIN_ACTIVITY);
            startActivity(intent);
            finish();
            showTest(" 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权");
        }
    }

    /**
     * Uses the static activity set in onCreate as the package context for the explicit class name.
     */
    private void next() {
        Intent intent = new Intent();
        showTest("------------MAIN_ACTIVITY:"+MAIN_ACTIVITY);
        intent.setClassName(activity, MAIN_ACTIVITY);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Static, so it can log without an instance.
     */
    public static void showTest(String a) {
        System.err.println("hc splash:" + a);
    }
}
