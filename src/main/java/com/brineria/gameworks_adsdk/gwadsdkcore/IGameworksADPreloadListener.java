/*
 * Preload callbacks: overall success or failure, plus each interstitial or video load as it
 * arrives.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADPreloadListener {
    void onPreloadSuccess(String plugin);

    void onPreloadFailed(String plugin, String error);

    void onInstADLoaded(String plugin);

    void onVideoADLoaded(String plugin);
}
