/*
 * Logs the null channel's payment steps and reads the sandbox flag from the channel each time
 * SetEnvironment runs.
 */
package com.brineria.channel_nullsdk;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;

/**
 * The null channel's payment controller. No store stands behind this channel: the environment
 * comes from the channel's store manager, and each step is logged.
 */
public class PaymentController extends BasePaymentController {
    private ChannelSDK_nullsdk mChannel;

    public PaymentController(ChannelSDK_nullsdk channel) {
        mChannel = channel;
    }

    @Override
    public void SetEnvironment() {
        // Sandbox on logs "SetEnvironment sandbox" and off logs "SetEnvironment production"; the
        // channel test looks for exactly these lines.
        GLog.Log(ChannelSDK_nullsdk.DEBUG_TAG, "SetEnvironment " + (mChannel.isSandboxEnabled() ? "sandbox" : "production"));
    }

    @Override
    public void dispose() {
        GLog.Log(ChannelSDK_nullsdk.DEBUG_TAG, "dispose PaymentController");
        // SetEnvironment dereferences mChannel, so the controller is not used after dispose.
        mChannel = null;
    }
}
