package com.solsatra.base_module;

import android.content.Intent;

/**
 * Receives activity result, pause and resume events forwarded by SolsatraActivity.
 */
public interface PluginCallback {
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onPause();

    void onResume();
}
