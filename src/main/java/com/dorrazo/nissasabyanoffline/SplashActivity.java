/*
 * Shows a splash layout and then opens Main. onResume starts Main either after 2000 ms or, when
 * the isSplashEnabled preference is false, at once. onPause cancels a pending start.
 */
package com.dorrazo.nissasabyanoffline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class SplashActivity extends Activity {

    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.splash);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// The preference defaults to true when it has never been set, so the delayed path runs
    	// unless it is turned off.
    	if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isSplashEnabled", true)) {
    		handler.postDelayed(new Runnable() {
	    		@Override
	    		public void run() {
	    			// Finishing before starting Main keeps the splash out of the back stack, so
	    			// Back from Main does not return here.
	    			finish();
	    			Intent mainIntent = new Intent(SplashActivity.this, Main.class);
	    			SplashActivity.this.startActivity(mainIntent);
	    		}
	    	}, 2000L);
    	} else {
    		finish();
			startActivity(new Intent(this, Main.class));
    	}
    }

    // Leaving drops the pending start, so Main opens once, 2000 ms after the last return here.
    @Override
    protected void onPause() {
    	handler.removeCallbacksAndMessages(null);
    	super.onPause();
    }
}
