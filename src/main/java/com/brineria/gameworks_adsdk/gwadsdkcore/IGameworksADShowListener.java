/*
 * Show callbacks for interstitials and videos: shown, failed, clicked, completed and closed.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADShowListener {
    void onShowSuccess(String plugin);

    void onShowFailed(String plugin, String error);

    void onADClick(String plugin);

    void onADComplete(String plugin);

    void onADClose(String plugin);
}
