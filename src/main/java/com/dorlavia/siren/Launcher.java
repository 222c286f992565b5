/*
 * Starts MainActivity after the loading activity reports that its loading is complete.
 */
package com.dorlavia.siren;

import android.content.Intent;

import com.dorlavia.android.util.loading.PLoadingActivity;

public class Launcher extends PLoadingActivity {

	@Override
	public void onLoadingComplete() {
        final Intent launchIntent = new Intent(this, MainActivity.class);
        startActivity(launchIntent);
	}
	

}
