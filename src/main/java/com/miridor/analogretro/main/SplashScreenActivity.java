/*
 * Launch screen that shows the splash layout and creates a home-screen shortcut once. After 1.5
 * seconds it starts MainActivity and finishes itself. When started by a share intent carrying a
 * stream, onCreate returns early, so neither the shortcut nor the delayed switch happens. onStart
 * configures Flurry analytics and logs a "userActive" event every time the screen starts.
 */
package com.miridor.analogretro.main;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import com.flurry.android.FlurryAgent;
import com.playfigure.photo.R;
import com.miridor.analogretro.camera.MainActivity;

public class SplashScreenActivity extends FullscreenActivity 
{
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();

		FlurryAgent.setCaptureUncaughtExceptions(false);
		FlurryAgent.setReportLocation(false);
		// A session continues if the app returns within 90 seconds (1000 * 90 ms).
		FlurryAgent.setContinueSessionMillis(1000 * 90);
		FlurryAgent.logEvent("userActive");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		fullscreenFlag = false;

		Intent intent = getIntent();
		
		if (intent != null)
		{
			Bundle bundle = intent.getExtras();
			
			// A shared item (ACTION_SEND with EXTRA_STREAM) stops setup here, so the splash stays
			// up and MainActivity is not opened from this path.
			if (Intent.ACTION_SEND.equals(intent.getAction()) && bundle != null && bundle.containsKey(Intent.EXTRA_STREAM))
			{
				return;
			}
		}
		
		// The "isCreatedIcon" flag in the private "signOfIcon" preferences records that the
		// shortcut request was sent. createLauncherShortcut checks it again before sending.
		SharedPreferences sp = getSharedPreferences("signOfIcon", Application.MODE_PRIVATE);
		Boolean isCreatedIcon = sp.getBoolean("isCreatedIcon",false);
		if(isCreatedIcon == false)
		{
			createLauncherShortcut();
		}
		
		
		// The Handler is created on the main thread, so openMainActivity runs on the UI thread
		// 1500 ms later.
		new Handler().postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				openMainActivity();
			}
		}, 1500L);
		
	}

	public void openMainActivity() 
	{
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
		
		// overridePendingTransition comes after startActivity and finish so that it applies to
		// this switch. One package keeps both screens still, while all others fade in.
		if (getPackageName().equalsIgnoreCase("com.photo.pink.moon"))
		{
			overridePendingTransition(R.anim.hold, R.anim.hold);
		}
		else
		{
			overridePendingTransition(R.anim.fade, R.anim.hold);
		}
	}
	
	// create launcher icon
	private void createLauncherShortcut()
	{
		SharedPreferences sp = getSharedPreferences("signOfIcon", Application.MODE_PRIVATE);
		Boolean isCreatedIcon = sp.getBoolean("isCreatedIcon",false);
		if(!isCreatedIcon)
        {
			SharedPreferences.Editor shortCutEditor = sp.edit();
			// The flag is committed before the broadcast, so the shortcut is requested at most
			// once, even if no launcher handles the broadcast.
			shortCutEditor.putBoolean("isCreatedIcon", true);
			shortCutEditor.commit();
			
            // Asks the launcher for a shortcut named after the app, with the logo icon. Setting
            // "duplicate" to false asks it not to add a second copy. The shortcut reopens this
            // splash activity as a launcher entry.
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.logo);
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,getResources().getString(R.string.app_name));
            Intent intent =new Intent();
            intent.setClass(this, SplashScreenActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            sendBroadcast(shortcutIntent);
        }
	}

}
