/*
 * Implements a channel adapter that wraps no vendor SDK. Initalize binds it to the given
 * ChannelStoreManager and owns one PaymentController. Activity, intent and sandbox queries are
 * forwarded to that manager. The isInitalized flag makes every Initalize after the first return
 * early. getPaymentController can create the controller before Initalize, and both share the
 * mPaymentController field. onDestroy disposes the controller, onKeyDown quits the application on
 * the back key, and the other lifecycle callbacks only log or do nothing.
 */
package com.brineria.channel_nullsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

public class ChannelSDK_nullsdk extends BaseGameCenterChannel {

	public static final String DEBUG_TAG = "ChannelSDK_nullsdk";

	private PaymentController mPaymentController;
	private Activity mActivity;
	Context mApplicationContext;

	/**
	 * Set by the first Initalize. Later Initalize calls return early on it, and getCurrentActivity
	 * logs an error while it is false.
	 */
	boolean isInitalized;
    private ChannelStoreManager parentStoreManager;

    public ChannelSDK_nullsdk() {
        isInitalized = false;
	}

    /**
	 * Please Execute this method to initialize SDK
	 */
    @Override
    public void Initalize(ChannelStoreManager storemanager) {
    	if (isInitalized)
    	{
    		return;
    	}
        GLog.Log(DEBUG_TAG,"Initalize ChannelSDK_nullsdk");

		// The flag and the store manager are assigned before getCurrentActivity runs. That method
		// reads the activity from parentStoreManager and would log an error if the flag were still
		// false.
		isInitalized = true;
        parentStoreManager = storemanager;

        mActivity = getCurrentActivity();

        mApplicationContext = getCurrentActivity().getApplicationContext();

		//payment init, keeping a controller that getPaymentController already handed out
		if (mPaymentController == null)
			mPaymentController = new PaymentController(this);
        GLog.Log(DEBUG_TAG, "init PaymentController");
		
	}

    @Override
    public Intent getIntent() {
        // Returns null when the store manager has no current activity, rather than failing.
        if (parentStoreManager.getCurrentActivity() != null) {
            return parentStoreManager.getCurrentActivity().getIntent();
        }
        return null;
    }

    @Override
	public Activity getCurrentActivity() {
		if (!isInitalized)
        	GLog.LogError("[Error] ChannelStoreManager is not initialized , can't get CurrentActivity");
        return parentStoreManager.getCurrentActivity();
    }

	@Override
	public BasePaymentController getPaymentController() {

		// Created lazily so callers get a controller even before Initalize, which then keeps it.
		if(mPaymentController == null)
			mPaymentController = new PaymentController(this);
		return mPaymentController;
	}

	@Override
	public void SetEnvironment()
	{
		mPaymentController.SetEnvironment();
	}

	@Override
	public boolean isSandboxEnabled() {
		return parentStoreManager.isSandboxEnabled();
	}

	@Override
	public ChannelStoreManager getStoreManager() {
        return parentStoreManager;
	}
	
	@Override
	public void openHPLink(String strLink)
	{
		// Opens the link through an ACTION_VIEW intent, started from the activity captured during
		// Initalize.
		Uri uri = Uri.parse(strLink);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		mActivity.startActivity(intent);
	}

	@Override
	public void onApplicationCreate(Application app) {

	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onNewIntent(Intent newIntent) {

	}

	@Override
	public void onDestroy()
    {
        GLog.Log(DEBUG_TAG, "onDestroy()");
		// Any exception thrown by dispose is printed and swallowed, so it does not escape the
		// lifecycle callback.
		try {
			mPaymentController.dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onPause()
	{
        GLog.Log(DEBUG_TAG, "onPause()");
	}

	@Override
	public void onResume()
	{
        GLog.Log(DEBUG_TAG, "onResume()");
	}

	@Override
	public void onStart()
    {
        GLog.Log(DEBUG_TAG, "onStart()");
    }

    @Override
    public void onStop()
    {
        GLog.Log(DEBUG_TAG, "onStop()");
    }

	//退出游戏操作
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is reported as consumed by returning true after asking the app to quit. Every
            // other key returns false so it keeps its default handling.
            case KeyEvent.KEYCODE_BACK:
                GWCoreUtils.execApplicationQuit();
                return true;
            default:
                break;
        }

		return false;
    }

	@Override
	public String getChannelName() {
		// The channel name and version are fixed strings, not read from any configuration.
		return "nullsdk";
	}

	@Override
	public String getChannelVersion() {
		return "0.1";
	}
}
