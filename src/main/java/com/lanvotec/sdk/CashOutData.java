package com.lanvotec.sdk;

/**
 * One cash-out tier from the SDK server: the coins, login days and watched videos it needs.
 */
public class CashOutData {
    public int gold;
    public int days;
    public int watch;
}
