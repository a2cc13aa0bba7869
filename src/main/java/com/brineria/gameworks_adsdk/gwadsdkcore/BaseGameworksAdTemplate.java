/*
 * Keeps one Properties object shared by every plug-in and answers lookups of "<plugin>.<key>". A
 * missing appid or id gives null, and a missing priority gives the caller's default.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import java.util.Properties;

/**
 * Base of the ad plug-ins. The host's ad manager hands in the ad configuration with setConfig,
 * keyed by plug-in name: "admob.appid", "admob.inst.id", "admob.inst.priority", and likewise
 * video and banner.
 */
public abstract class BaseGameworksAdTemplate {
    /**
     * Static, so one configuration serves all plug-ins. It starts empty, so every lookup before
     * setConfig gives null or the default.
     */
    private static Properties config = new Properties();

    public static void setConfig(Properties adConfig) {
        // Stores the caller's object itself, not a copy, so later changes to it are seen. A null
        // argument makes every later lookup throw NullPointerException.
        config = adConfig;
    }

    public static String getAppid(String plugin) {
        return config.getProperty(plugin + ".appid");
    }

    public static String getInstSceneID(String plugin) {
        return config.getProperty(plugin + ".inst.id");
    }

    public static String getVideoSceneID(String plugin) {
        return config.getProperty(plugin + ".video.id");
    }

    public static String getBannerSceneID(String plugin) {
        return config.getProperty(plugin + ".banner.id");
    }

    public static int getInstAdPriority(String plugin, int defaultValue) {
        return getPriority(plugin + ".inst.priority", defaultValue);
    }

    public static int getVideoAdPriority(String plugin, int defaultValue) {
        return getPriority(plugin + ".video.priority", defaultValue);
    }

    public static int getBannerAdPriority(String plugin, int defaultValue) {
        return getPriority(plugin + ".banner.priority", defaultValue);
    }

    private static int getPriority(String key, int defaultValue) {
        String value = config.getProperty(key);
        // The value is trimmed before parsing, so " 5 " gives 5. A value that is not a number,
        // such as "high", throws NumberFormatException instead of falling back to the default.
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }
}
