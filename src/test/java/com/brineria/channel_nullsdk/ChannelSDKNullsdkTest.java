/*
 * Robolectric tests of the null payment channel, each with a fresh activity and channel. They
 * check what Initalize keeps, the log lines from SetEnvironment and lifecycle calls, the intent
 * openHPLink starts, and which keys end the process. Log lines are read back from ShadowLog under
 * the channel's DEBUG_TAG.
 */
package com.brineria.channel_nullsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.KeyEvent;

import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKNullsdkTest {
    private Activity activity;
    private ChannelSDK_nullsdk channel;

    @Before
    public void setUp() {
        // The "game.start" action lets a test check that getIntent returns this activity's own
        // intent.
        activity = Robolectric.buildActivity(Activity.class, new Intent("game.start")).setup().get();
        channel = new ChannelSDK_nullsdk();
    }

    private List<String> channelLog() {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every android.util.Log call made during the test; only the message text
        // for the channel's tag is collected, so assertions compare plain strings.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ChannelSDK_nullsdk.DEBUG_TAG))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void initalizeTakesTheFirstStoreManagerOnly() {
        // The controller is requested before Initalize and must already exist, and it must be the
        // same object returned after Initalize.
        BasePaymentController early = channel.getPaymentController();
        assertNotNull(early);
        ChannelStoreManager manager = new ChannelStoreManager(activity, true);
        channel.Initalize(manager);
        // A second Initalize with another activity and sandbox off must change nothing; the
        // assertions below still see the first manager, its activity and sandbox true.
        channel.Initalize(new ChannelStoreManager(Robolectric.buildActivity(Activity.class).get(), false));

        assertSame(manager, channel.getStoreManager());
        assertSame(activity, channel.getCurrentActivity());
        assertEquals("game.start", channel.getIntent().getAction());
        assertTrue(channel.isSandboxEnabled());
        assertSame(early, channel.getPaymentController());
        assertEquals("nullsdk", channel.getChannelName());
        assertEquals("0.1", channel.getChannelVersion());
    }

    @Test
    public void setEnvironmentFollowsTheSandboxAndOnDestroyDisposes() {
        channel.Initalize(new ChannelStoreManager(activity, true));
        channel.SetEnvironment();
        // A second channel with sandbox off adds the production line, so both environment names
        // appear in the same log.
        ChannelSDK_nullsdk production = new ChannelSDK_nullsdk();
        production.Initalize(new ChannelStoreManager(activity, false));
        production.SetEnvironment();
        channel.onPause();
        channel.onResume();
        channel.onDestroy();

        List<String> log = channelLog();
        assertTrue(log.contains("SetEnvironment sandbox"));
        assertTrue(log.contains("SetEnvironment production"));
        // The lifecycle lines include parentheses exactly as the channel logs them, and onDestroy
        // must also log the controller's dispose line.
        assertTrue(log.containsAll(List.of("onPause()", "onResume()", "onDestroy()", "dispose PaymentController")));
    }

    @Test
    public void openHPLinkViewsTheLink() {
        channel.Initalize(new ChannelStoreManager(activity, false));
        channel.openHPLink("https://example.com/help");

        // getNextStartedActivity returns the intent the activity started, which must be
        // ACTION_VIEW of the parsed link.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/help"), started.getData());
    }

    @Test
    public void backKeyQuitsTheApplication() {
        channel.Initalize(new ChannelStoreManager(activity, false));

        assertFalse(channel.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Under Robolectric, Process.killProcess only records the pid in ShadowProcess, so the
        // test keeps running and can check wasKilled before and after the back key.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(channel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
