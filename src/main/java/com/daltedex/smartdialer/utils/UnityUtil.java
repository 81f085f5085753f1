/*
 * Sends fixed method names to the AndroidBridge game object. Ad results carry tu as decimal text,
 * and coins are passed as given. RewardAdPresenterTest expects OnAdSuccess(7) after a filled ad.
 */
package com.daltedex.smartdialer.utils;

import com.unity3d.player.UnityPlayer;

/** Messages to the game, each sent to its Unity object. */
public class UnityUtil {
    private static final String GAME_OBJECT = "AndroidBridge";

    public static void sendAdSuccess(int tu) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnAdSuccess", String.valueOf(tu));
    }

    public static void sendAdFailed(int tu) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnAdFailed", String.valueOf(tu));
    }

    public static void rewardCoin(String coins) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "RewardCoin", coins);
    }
}
