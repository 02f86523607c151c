/*
 * An Activity subclass whose only override, onDestroy, just defers to the platform's own cleanup.
 */
package com.quadano.activity;

import android.app.Activity;

/**
 * Base of the app's plain screens. onDestroy is overridden here so that listeners of this package
 * (InformationBackClickListener) may call it.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
