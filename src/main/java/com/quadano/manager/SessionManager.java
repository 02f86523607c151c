/*
 * Process-wide singleton: the first getInstance call fixes the Context, and later calls ignore
 * their argument.
 */
package com.quadano.manager;

import android.content.Context;

/**
 * Holds the application Context for the managers built on it (one per process).
 */
public class SessionManager {

	private static SessionManager instance;

	private final Context context;

	private SessionManager(Context context) {
		// Prefers the application context, so an Activity passed in is not kept alive by the
		// static instance.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized SessionManager getInstance(Context context) {
		if (instance == null) {
			instance = new SessionManager(context);
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}
}
