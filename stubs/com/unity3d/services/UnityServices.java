/*
 * Stand-in for the Unity Ads SDK 3.0, which no registry here serves. An ad service is not rebuilt:
 * this lets the Unity Ads plug-in run as it would against the service.
 */
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError {
        /**
         * The SDK also has INIT_SANITY_CHECK_FAIL.
         */
        INVALID_ARGUMENT
    }
}
