/*
 * Reward-ad placement ids. LotteryActivity passes AD_LOTTERY_TASK_TU for its draw-earning video.
 */
package com.daltedex.smartdialer.commercial;

/** Reward ad placements. */
public class AdConstants {
    public static final int AD_LOTTERY_VIP_TU = 20101;
    public static final int AD_LOTTERY_TASK_TU = 20102;
}
