/*
 * Hosts the libGDX game inside an Android Activity and bridges the game and the Android UI thread.
 * onCreate installs a PayManage wrapping a FeePay, registers an AndroidMessage with GMessage, and
 * lays out the game view with a narrow strip near the bottom of the screen. The game posts Message
 * objects through putMessage to a static Handler. By message code, the Handler starts payments,
 * shows dialogs, toasts or the dialer, or triggers exit and pause. Dialog button callbacks go the
 * other way, posted to the game thread with Gdx.app.postRunnable.
 */
package com.selrelio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.tools.Util;
import com.sg.brironor.unity.SGUnity;

public class JKSX extends AndroidApplication {

    public int abcde = 0;
    public int simId;
    public String versionName;
    public String appName;
    public String packName;

    /**
     * Set in onCreate and read by all the static helpers; they dereference it, so none of them may
     * run before the first onCreate.
     */
    static JKSX me;

    public static boolean finished = false;  // 杀进程

    protected static final String TAG = JKSX.class.getSimpleName();
    /**
     * Container laid over the game view; onCreate sizes it as a strip near the bottom edge.
     */
    public static FrameLayout blank;

    public Vibrator getVibrator() {
        Vibrator myVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        return myVibrator;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    protected static void call(final String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        me.startActivity(intent);
    }

    /**
     * Shows an ErrorDialog whose positive button ends the process with status 1.
     */
    protected static void error() {
        ErrorDialog dialog = new ErrorDialog(me);
        dialog.setPositiveButtonClickListener(new ErrorDialog.PositiveListener() {

            @Override
            public void positive() {
                System.exit(1);
            }
        });
        dialog.create().show();
    }

    /**
     * Non-cancelable confirmation: confirming exits the process with status 0, declining just
     * dismisses the dialog.
     */
    public static void exitGame() {
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setCancelable(false);
        builder.setTitle("退出");
        builder.setMessage("确认退出游戏");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle arg0) {
        // onStop sets isOnRestart, so an onCreate after a stop skips all setup. It clears the
        // flag, finishes this instance and runs onRestart, which forwards to payManage.
        if (isOnRestart) {
            System.out.println("=======onCreate_onRestart======");
            isOnRestart = false;
            finish();
            onRestart();
            return;
        }
        super.onCreate(arg0);
        // finished is set by onDestroy; a new onCreate in the same process clears it and
        // terminates the process with status 0.
        if (finished) {
            finished = false;
            System.exit(0);
            startActivity(getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName()));
            return;
        }
        // me must be assigned before any handler message or static helper can reach this Activity.
        me = this;
        // getOperatorId always returns -1, so simId is -1.
        simId = getOperatorId();

        System.err.println("simId==========" + simId);

        versionName = Utils.getAppVersionName(this);
        appName = Utils.getAppName(this);
        packName = this.getPackageName();
        // setPay must come before init, since init forwards to whichever IPay is installed at that
        // moment.
        payManage = new PayManage();
        payManage.setPay(new FeePay(me));
        payManage.init();

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useWakelock = true;
        GMessage.setMessage(new AndroidMessage());
        // Threads without their own handler report uncaught exceptions to ErrorTipHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ErrorTipHandler());

        String vName;
        // The version name found here, or the fallback when the package cannot be looked up, is
        // passed into GMain.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            vName = info.versionName;
        } catch (NameNotFoundException e) {
            vName = "1.0.0";
            e.printStackTrace();
        }
        final View gameView = initializeForView(new GMain(vName), cfg);
        FrameLayout layout = new FrameLayout(this);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.addView(gameView, params1);
        blank = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0);

        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // Width MATCH_PARENT, with left and right margins of a quarter screen each, leaves the
        // middle half. The top margin is the screen height minus 54dp. Example: 1080x1920 at
        // density 3 gives dp2px 162 and margins of 270, 1758, 270 and 162.
        params.setMargins(width / 4, height - dp2px(this, 54), width / 4, dp2px(this, 54));
        blank.setLayoutParams(params);
        layout.addView(blank);
        setContentView(layout);
        // Hides the status bar and lets the layout extend under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // From Android P on, content may also extend into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }

        // The value is parsed with Integer.valueOf, so a non-numeric kbz1 throws
        // NumberFormatException; an absent value leaves GMain.kbz1 untouched.
        if (FeePay.getUnity().getConfig("kbz1") != null) {
            GMain.kbz1 = Integer.valueOf(FeePay.getUnity().getConfig("kbz1"));
        }
    }

    /**
     * Converts dp to pixels, rounding half up: 54dp at density 2.75 is 148.5, plus 0.5 gives 149.
     */
    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static JKSX getMe() {
        return me;
    }


    public int getOperatorId() {
        return -1;

    }

    /**
     * Drops the message when no Activity has been created yet or the message is null; otherwise
     * queues it to the handler below.
     */
    public static void putMessage(Message message) {
        if (me == null)
            return;
        if (message == null)
            return;
        gameNotice.sendMessage(message);
    }

    /**
     * Handler() binds to the Looper of the thread that initializes this class, so messages run
     * there rather than on the sender's thread. Codes: 1 pay with arg1 as id, 2 GDialog, 3 plain
     * text dialog, 4 exit, 5 more games, 6 toast with arg1 as duration, 7 pause, 8 error dialog, 9
     * dial the number in obj. Any other code is ignored.
     */
    static private Handler gameNotice = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Log.d("GDX", msg.toString());
            switch (msg.what) {
                case 1:
                    int payId = msg.arg1;
                    payManage.pay(payId);
                    break;
                case 2:
                    showDialog((GDialog) msg.obj);
                    break;
                case 3:
                    showString((String) msg.obj);
                    break;
                case 4:
                    payManage.exitGame();
                    break;
                case 5:
                    payManage.moreGame();
                    break;
                case 6:
                    int type = msg.arg1;
                    toast((String) msg.obj, type);
                    break;
                case 7:
                    payManage.pauseGame();
                    break;
                case 8:
                    error();
                    break;
                case 9:
                    call((String) msg.obj);
                    break;
            }
        }

        ;
    };

    /**
     * Set by onStop and consumed by the next onCreate.
     */
    static boolean isOnRestart = false;

    @Override
    public void onBackPressed() {
        SGUnity unity = FeePay.getUnity();
        // AppUtil.checkInfo runs for every platform except one whose SGUnity name is baidu.
        if (!unity.getName().equals("baidu")) {
            AppUtil.checkInfo(me);
        }

        // When Util.isExit reports true, the back press is swallowed and nothing is posted.
        if (Util.isExit()) {
            return;
        }

        // The exit action builds game actors and may load textures, so it runs on the game thread.
        final Runnable exit = Util.getExit();
        if (exit != null) {
            Gdx.app.postRunnable(exit);
        }
    }

    protected static void moreGame() {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.baidu.com"));
        me.startActivity(it);
    }

    private static void payDialog(final int payId) {
        GMessage.sendSuccess();
    }

    /**
     * Each button is added only when its label is non-null. Its GDialog callback is posted to the
     * game thread, and the Android dialog is dismissed right away without waiting for that
     * callback to run.
     */
    protected static void showDialog(final GDialog dialog) {
        dialog.info();
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        if (dialog.getTitle() != null) {
            builder.setTitle(dialog.getTitle());
        }

        builder.setMessage(dialog.getMessage());
        if (dialog.getNegative() != null) {
            builder.setNegativeButton(dialog.getNegative(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            dialog.negative();
                        }
                    });
                    dialogInterface.dismiss();
                }
            });
        }
        if (dialog.getPositive() != null) {
            builder.setPositiveButton(dialog.getPositive(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            dialog.positive();
                        }
                    });
                    dialogInterface.dismiss();
                }
            });
        }
        // The cancel listener is attached only when the GDialog allows cancelling; otherwise no
        // callback reaches the GDialog when the dialog is cancelled.
        if (dialog.isCancel()) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            dialog.cancel();
                        }
                    });
                    dialogInterface.dismiss();
                }
            });
        }

        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }

    /**
     * Both buttons only dismiss the dialog; neither reports anything back to the game.
     */
    protected static void showString(String message) {
        AlertDialog.Builder build = new AlertDialog.Builder(me);
        // 设置提示消息
        build.setMessage(message);
        // 设置取消的事件
        build.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 设置确定消息
        build.setNegativeButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        build.create().show();
    }

    /**
     * time goes straight to Toast.makeText as the duration, so it is expected to be
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    protected static void toast(String info, int time) {
        Toast.makeText(me, info, time).show();
    }

    /**
     * Created in onCreate; the handler and every lifecycle override below dereference it.
     */
    private static PayManage payManage;

    public static PayManage getPayManage() {
        return payManage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payManage.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finished = true;
        payManage.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payManage.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        payManage.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        payManage.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        payManage.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        payManage.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        payManage.onStop();
        isOnRestart = true;
    }
}
