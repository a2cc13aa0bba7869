/*
 * A single static helper that ends the running process.
 */
package com.brineria.gwjniutils.gwcoreutils;

import android.os.Process;

public class GWCoreUtils {
    /**
     * Quits the application by ending its own process.
     */
    public static void execApplicationQuit() {
        Process.killProcess(Process.myPid());
    }
}
