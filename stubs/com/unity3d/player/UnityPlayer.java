/* Stand-in for the Unity engine: each message meant for the game is logged. */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String value) {
        Log.i("Unity", gameObject + "." + method + "(" + value + ")");
    }
}
