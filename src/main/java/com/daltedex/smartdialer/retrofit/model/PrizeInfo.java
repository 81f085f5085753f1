package com.daltedex.smartdialer.retrofit.model;

/** One draw: the prize code, whether videos may still be watched (con), and the double offer (is_sup 1). */
public class PrizeInfo {
    public int prize;
    public boolean con;
    public int is_sup;

    @Override
    public String toString() {
        return "prize=" + prize + ", con=" + con + ", is_sup=" + is_sup;
    }
}
