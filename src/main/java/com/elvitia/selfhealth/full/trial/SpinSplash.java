/*
 * Splash screen whose content is a SpinningSplashView. onCreate stores the resources, the default
 * display's metrics and the screen width in static fields, and then starts a SplashTimerTask
 * thread without waiting for it.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class SpinSplash extends Activity {
	
	Handler 					handler 			= new Handler();
	protected 					boolean 			running 			= true;
	protected 					int 				delayMillis 		= 1000;
	WindowManager 				windowManager 		= null;
	Display 					display 			= null;

    public static Resources 			resources 			= null;
    public static DisplayMetrics 		displayMetrics 		= null;

    static int screenWidth = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(new SpinningSplashView(this));

		resources = getResources();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is in pixels from the default display and is kept in a static field.
        screenWidth = displayMetrics.widthPixels;

		Thread splashTimer = new Thread (new SplashTimerTask(this));
		splashTimer.start();

	}

}
