/*
 * Reward callbacks: the reward granted, or the plug-in and the reason it failed.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADRewardListener {
    void onADRewardSuccess(String reward);

    void onADRewardFailed(String plugin, String error);
}
