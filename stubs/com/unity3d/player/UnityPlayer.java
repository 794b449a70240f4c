// Stand-in for Unity's player view: the engine can't be had here, so it runs nothing.
package com.unity3d.player;

import android.content.Context;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
    }

    public void quit() {
    }
}
