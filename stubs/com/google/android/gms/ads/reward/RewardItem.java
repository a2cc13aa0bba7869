/* Stand-in for the Google Mobile Ads SDK's reward: its type and amount. */
package com.google.android.gms.ads.reward;

/**
 * An interface in the SDK, a class here.
 */
public class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
