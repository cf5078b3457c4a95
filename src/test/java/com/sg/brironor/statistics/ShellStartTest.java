package com.sg.brironor.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.sg.brironor.statistics.util.PermissionUtil;
import com.sg.brironor.statistics.util.ProtocolActivity;
import com.sg.brironor.statistics.util.SharedInfoService;
import com.sg.brironor.unity.LoginActivity;
import com.sg.brironor.unity.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The Android start, from the Application to the intent that opens the game activity. */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StartActivity.isProtocolSure = false;
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private String nextStarted() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void consentAndPermissions() {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(true);
        shadowOf(app).grantPermissions(PermissionUtil.PERMISSIONS);
    }

    @Test
    public void appStartOverlaysTheConfigAsset() throws Exception {
        assertTrue(app instanceof MainApplication);
        String overlay = (String) field(AGConnectServicesConfig.fromContext(app), "overlay");
        assertNotNull(overlay);
        assertTrue(overlay.contains("com.sg.evveza"));
    }

    @Test
    public void permissionsAreAskedAndStartFollowsGrantedOrDenied() {
        for (int grant : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            RequestPermissionsActivity a = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            assertEquals(3, r.requestedPermissions.length);
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{grant, grant, grant});
            assertEquals(StartActivity.class.getName(), nextStarted());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void consentDialogCancelEndsOkStoresAndGoesOn() {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(ProtocolActivity.class.getName(), nextStarted());
        assertTrue(s.isFinishing());

        ProtocolActivity p = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(com.sg.brironor.huaweiad.R.string.protocol_title), shadowOf(d).getTitle());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(p.isFinishing());
        assertNull(nextStarted());
        assertFalse(SharedInfoService.getInstance(app).getIsAgreeProtocol());

        p = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        d = ShadowAlertDialog.getLatestAlertDialog();
        d.cancel();
        idle(10);
        assertTrue("closing the dialog ends there", p.isFinishing());
        assertNull(nextStarted());

        p = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
        assertEquals(0, r.requestCode);
        assertEquals(3, r.requestedPermissions.length);
        p.onRequestPermissionsResult(0, r.requestedPermissions, new int[3]);
        assertEquals(StartActivity.class.getName(), nextStarted());

        // A second start: the stored consent skips the dialog.
        shadowOf(app).grantPermissions(PermissionUtil.PERMISSIONS);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(nextStarted());
    }

    @Test
    public void splashRequestsTheAdAndStartsTheGameOnce() throws Exception {
        consentAndPermissions();
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(com.sg.brironor.huaweiad.BuildConfig.SPLASH_ID, Constants.SPLASH_ID);
        PPSSplashView view = c.get().findViewById(com.sg.brironor.huaweiad.R.id.splash_ad_view);
        Object param = field(view, "adSlotParam");
        assertEquals(java.util.Collections.singletonList(Constants.SPLASH_ID), field(param, "adIds"));
        assertNull(nextStarted());

        idle(3000);
        assertEquals("com.selrelio.JKSX", nextStarted());
        ((AdListener) field(view, "listener")).onAdFailedToLoad(1);
        assertNull("fail after dismiss starts nothing more", nextStarted());

        // Left while the ad shows, then back: one start, and the ad's late end adds none.
        c = Robolectric.buildActivity(StartActivity.class).setup();
        c.pause().stop().restart();
        assertEquals("com.selrelio.JKSX", nextStarted());
        idle(3000);
        assertNull(nextStarted());
    }

    @Test
    public void multiWindowSkipsTheAd() throws Exception {
        consentAndPermissions();
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class);
        shadowOf(c.get()).setInMultiWindowMode(true);
        c.setup();
        assertEquals("com.selrelio.JKSX", nextStarted());
        PPSSplashView view = c.get().findViewById(com.sg.brironor.huaweiad.R.id.splash_ad_view);
        assertNull(field(view, "listener"));
    }

    @Test
    public void rewardAndLoginActivitiesOpen() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        RewardActivity r = Robolectric.buildActivity(RewardActivity.class).setup().get();
        idle(100);
        Button b = r.findViewById(com.sg.brironor.huaweiad.R.id.show_reward_ad);
        assertTrue("the loaded ad enables the button", b.isEnabled());
        b.performClick();
        idle(100);
        assertTrue(ShadowToast.showedToast("激励广告任务完成，发放奖励"));
        Thread.sleep(5500);
        idle(100);
        assertEquals("开始获取广告", ShadowToast.getTextOfLatestToast());
    }
}
