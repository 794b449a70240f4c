/*
 * Runs the game's launcher activity once under Robolectric and prints what each step gives back.
 * The test registers itself as the activity's plug-in callback and feeds the activity an activity
 * result, a pause and resume, and a new intent. It then reads the service start that the new
 * intent caused, prints DeviceInfo's facts and ends the lifecycle. Nothing is asserted.
 */
package com.solsatra.base_module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solsatra.tracking.devicePlugin.DeviceInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** The start: plays the Unity game's part, and the plug-in's. */
@RunWith(RobolectricTestRunner.class)
public class GameExample implements PluginCallback {
    @Test
    public void play() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solsatra.autodefense");
        System.out.println("launching " + launch.getComponent().getClassName());
        // The class is loaded from the name in the launch intent, so whichever activity the
        // manifest marks as launcher is the one that runs. setup() drives it from create through
        // resume.
        ActivityController<? extends Activity> game = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        SolsatraActivity activity = (SolsatraActivity) game.get();
        // The callback is set before any event is fed, so the result, pause and resume below all
        // reach the print methods.
        activity.SetPluginCallback(this);
        Intent request = new Intent("PICK");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("picked", "sword"));
        // Pause and resume print through the callback. The new intent's extra and data URI appear
        // again in the service intent read on the next line.
        game.pause().resume().newIntent(new Intent().putExtra("message", "hi").setData(Uri.parse("game://inbox/1")));
        Intent forwarded = shadowOf(activity).getNextStartedService();
        System.out.println("forwarded: " + forwarded.getAction() + " " + forwarded.getData() + " " + forwarded.getExtras());
        // DeviceInfo is given the running activity before any getter is read.
        DeviceInfo.init(activity);
        System.out.println("device: " + DeviceInfo.getModel() + ", " + DeviceInfo.getOsVersion() + ", "
                + DeviceInfo.getLanguage() + ", " + DeviceInfo.getCountry() + ", " + DeviceInfo.getSimOperator()
                + ", ads tracking " + DeviceInfo.isAdsTrackingEnabled() + ", encrypted " + DeviceInfo.isAppEncrypted());
        // Pause comes first because the activity is still resumed at this point.
        game.pause().stop().destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        System.out.println("plugin: result " + requestCode + " " + resultCode + " " + intent.getExtras());
    }

    public void onPause() {
        System.out.println("plugin: pause");
    }

    public void onResume() {
        System.out.println("plugin: resume");
    }
}
