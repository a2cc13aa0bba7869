/*
 * Banner callbacks a plug-in sends the host: loaded, shown, error and closed.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADBannerListener {
    void onBannerLoaded(String plugin);

    void onBannerShow(String plugin);

    void onBannerError(String error);

    void onBannerClose(String plugin);
}
