/*
 * Checks SolsatraActivity under Robolectric. Launching it should quit a player already in its
 * field. Results, pauses and resumes should reach the callback only while one is set. A new intent
 * should be passed on as a service start to MessageForwardingService. DeviceInfo should take its
 * facts from Build, the locale and TelephonyManager, with fallbacks. The manifest should declare
 * and request the C2D permission. The class is itself the callback and records each call in
 * events.
 */
package com.solsatra.base_module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.google.firebase.messaging.MessageForwardingService;
import com.solsatra.autodefense.Manifest;
import com.solsatra.tracking.devicePlugin.DeviceInfo;
import com.unity3d.player.UnityPlayer;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PluginTest implements PluginCallback {
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh controller and
     * an empty events list.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity is only built, not created, so a test can set its fields before driving the
     * lifecycle.
     */
    private final ActivityController<SolsatraActivity> game = Robolectric.buildActivity(SolsatraActivity.class);
    private final List<String> events = new ArrayList<>();

    @Test
    public void launcherQuitsLeftoverPlayer() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.solsatra.autodefense");
        assertEquals(SolsatraActivity.class.getName(), launch.getComponent().getClassName());
        UnityPlayer leftover = new UnityPlayer(app) {
            public void quit() {
                events.add("quit");
            }
        };
        // A player placed in the field before create stands for one left over from an earlier run.
        // Create is expected to quit it once and put a new player in its place.
        ReflectionHelpers.setField(game.get(), "mUnityPlayer", leftover);
        game.create();
        assertEquals(Arrays.asList("quit"), events);
        assertNotSame(leftover, ReflectionHelpers.getField(game.get(), "mUnityPlayer"));
    }

    @Test
    public void callbackGetsEventsOnlyWhileSet() {
        game.setup();
        // This result arrives before the callback is set, so it must leave no entry in events.
        deliverResult(5);
        game.get().SetPluginCallback(this);
        deliverResult(7);
        // Only pause, resume and the second pause should reach the callback; stop and destroy add
        // nothing.
        game.pause().resume().pause().stop().destroy();
        // A result after destroy is expected to be dropped, so the list still ends with "pause".
        game.get().onActivityResult(8, 0, new Intent());
        assertEquals(Arrays.asList("7 -1", "pause", "resume", "pause"), events);
    }

    @Test
    public void newIntentIsForwardedToMessaging() {
        Uri data = Uri.parse("game://inbox/1");
        game.setup().newIntent(new Intent().putExtra("message", "hi").setData(data));
        Intent forwarded = shadowOf(game.get()).getNextStartedService();
        Intent expected = new Intent("com.google.android.c2dm.intent.RECEIVE", data, app, MessageForwardingService.class);
        // filterEquals compares action, data, type, component and categories but not extras, which
        // is why the extra is checked on its own below.
        assertTrue(expected.filterEquals(forwarded));
        assertEquals("hi", forwarded.getStringExtra("message"));
    }

    @Test
    public void deviceFactsComeFromBuildLocaleAndTelephony() {
        ShadowBuild.setManufacturer("Acme");
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setNetworkCountryIso("de");
        telephony.setSimOperator("26201");
        DeviceInfo.init(game.setup().get());
        // The manufacturer set above appears lowercased at the front of the model.
        assertEquals("acme_robolectric", DeviceInfo.getModel());
        assertEquals("15", DeviceInfo.getOsVersion());
        assertEquals("en", DeviceInfo.getLanguage());
        assertEquals("de", DeviceInfo.getCountry());
        assertEquals("26201", DeviceInfo.getSimOperator());
        // Play services can't answer on the main thread
        assertFalse(DeviceInfo.isAdsTrackingEnabled());
        assertFalse(DeviceInfo.isAppEncrypted());
    }

    @Test
    public void manifestDeclaresAndUsesC2dPermission() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Index 0 only matches if C2D_MESSAGE is the first permission the manifest declares and
        // also the first it requests.
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.permissions[0].getProtection());
        assertEquals(Manifest.permission.C2D_MESSAGE, info.requestedPermissions[0]);
    }

    @Test
    public void emptyOrMissingTelephonyFallsBack() {
        DeviceInfo.init(game.setup().get()); // the shadow's codes start empty
        assertEquals("US N/A", DeviceInfo.getCountry() + " " + DeviceInfo.getSimOperator());
        // With the phone service removed, no TelephonyManager can be found, yet the same fallbacks
        // must come out.
        Shadow.<ShadowContextImpl>extract(app.getBaseContext()).removeSystemService("phone");
        DeviceInfo.init(game.get());
        assertEquals("US N/A", DeviceInfo.getCountry() + " " + DeviceInfo.getSimOperator());
    }

    private void deliverResult(int requestCode) {
        Intent request = new Intent("pick");
        game.get().startActivityForResult(request, requestCode);
        // The shadow replays a RESULT_OK reply for this request into the activity's
        // onActivityResult.
        shadowOf(game.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For example, request code 7 with RESULT_OK (-1) is recorded as "7 -1".
        events.add(requestCode + " " + resultCode);
    }

    public void onPause() {
        events.add("pause");
    }

    public void onResume() {
        events.add("resume");
    }
}
