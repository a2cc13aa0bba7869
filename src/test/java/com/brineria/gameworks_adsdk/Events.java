/*
 * A test helper shared by the ad plug-in tests. One instance collects listener calls in order in
 * calls. Static helpers build a configuration from key-value pairs and run the paused main looper.
 */
package com.brineria.gameworks_adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/** Records every call made on a listener as "method[args]", and runs the main looper. */
public class Events {
    public final List<String> calls = new ArrayList<>();

    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // A call with no arguments records only the method name;
                    // onPreloadSuccess("admob") records "onPreloadSuccess[admob]". Returning null
                    // suits only void methods.
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    public static Properties config(String... keysAndValues) {
        Properties config = new Properties();
        // Reads pairs, so config("a", "1", "b", "2") sets a=1 and b=2. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2)
            config.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        return config;
    }

    /** Runs what is posted to the main looper, and what is posted later within the given time. */
    public static void idle(long millis) {
        // idle(0) runs only the tasks already due, which the tests use right after preload and
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
