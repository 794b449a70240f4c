/*
 * Extends the Unity player activity so that one optional PluginCallback receives lifecycle events,
 * and so that intents arriving while the activity runs are passed to Firebase messaging. A plugin
 * registers through SetPluginCallback. After that, onActivityResult, onPause and onResume call the
 * callback before the base class handles the event. onDestroy drops the reference so the activity
 * does not keep the plugin alive. Only one callback is held, and registering another replaces the
 * first.
 */
package com.solsatra.base_module;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.MessageForwardingService;
import com.unity3d.player.UnityPlayerActivity;

public class SolsatraActivity extends UnityPlayerActivity {
    /**
     * Null until SetPluginCallback is called, and each forwarding method checks for null, so
     * events that arrive before registration are only logged.
     */
    public PluginCallback m_callback = null;

    /**
     * Passing null clears the current callback.
     */
    public void SetPluginCallback(PluginCallback pluginCallback) {
        Log.d("SolsatraActivity", "SetPluginCallback!");
        m_callback = pluginCallback;
    }

    protected void onCreate(Bundle bundle) {
        // Shut down any player left over before the base activity creates a new one
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }
        super.onCreate(bundle);
        Log.d("SolsatraActivity", "onCreate called!");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("SolsatraActivity", "onActivityResult: " + requestCode + " " + resultCode + " " + intent);
        if (m_callback != null) {
            m_callback.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected void onDestroy() {
        Log.d("SolsatraActivity", "onDestroy");
        if (m_callback != null) {
            m_callback = null;
        }
        super.onDestroy();
    }

    protected void onPause() {
        Log.d("SolsatraActivity", "onPause");
        if (m_callback != null) {
            m_callback.onPause();
        }
        super.onPause();
    }

    protected void onResume() {
        Log.d("SolsatraActivity", "onResume");
        if (m_callback != null) {
            Log.d("SolsatraActivity", "m_callback is not null");
            m_callback.onResume();
        }
        super.onResume();
    }

    // Hands notification intents over to Firebase messaging as a received message
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent that getIntent returns, so later reads see this newest intent rather
        // than the one that started the activity.
        setIntent(intent);
        Intent forwardIntent = new Intent(this, MessageForwardingService.class);
        forwardIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
        forwardIntent.putExtras(intent);
        // The data URI is set separately because putExtras copies only the extras bundle.
        forwardIntent.setData(intent.getData());
        startService(forwardIntent);
    }
}
