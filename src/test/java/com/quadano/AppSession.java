/*
 * Runs the app interactively under Robolectric from a main method: it starts a local BackendServer
 * and a GreenMail SMTP server, points the app at both through system properties, launches one
 * activity, performs optional clicks and prints the resulting view tree. main runs the single
 * @Test method through JUnitCore and then ends the JVM with an exit code. Both properties must be
 * set before the activity is built, and both servers are stopped in finally whatever happens
 * during the launch. Received mail subjects are printed last, so mail the screen sent can be seen.
 */
package com.quadano;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import standin.BackendServer;

/**
 * Starts the app under Robolectric (its host) and prints the screen; not a unit test (surefire's
 * default includes skip it). The back-end stand-in and an SMTP server (GreenMail) run on loopback
 * ports, and quadano.server / quadano.smtp point the app at them.
 *   mvn -q test-compile exec:java [-Dapp.activity=com.quadano.activity.LoginActivity]
 *       [-Dapp.extras=key=value,key2=value2] [-Dapp.click=2131165667,0x7f0701e3]
 */
@RunWith(RobolectricTestRunner.class)
public class AppSession {

	public static void main(String[] args) {
		// Runs the one test in this JVM; each failure's stack trace goes to stderr and turns the
		// exit code into 1.
		Result result = JUnitCore.runClasses(AppSession.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		// Robolectric's main thread is not a daemon thread: without System.exit the JVM would wait.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// app.port picks the port; otherwise 0 is passed, so the address is always read back
		// through url() and never assumed.
		BackendServer server = BackendServer.start(Integer.getInteger("app.port", 0));
		// Must happen before any activity is built, so the app talks to this server from its very
		// first request.
		System.setProperty("quadano.server", server.url());
		System.out.println("back-end stand-in at " + server.url());
		// SMTP listens on app.smtp or 3025, bound to loopback only.
		int smtpPort = Integer.getInteger("app.smtp", 3025);
		GreenMail smtp = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", "smtp"));
		smtp.start();
		// Registers the app's configured sender address and password as a GreenMail user, so an
		// authenticated send with those credentials is accepted and captured.
		smtp.setUser(com.quadano.component.mail.MailConfig.mailFrom, com.quadano.component.mail.MailConfig.mailFrom,
				com.quadano.component.mail.MailConfig.mailPassword);
		System.setProperty("quadano.smtp", "127.0.0.1:" + smtpPort);
		System.out.println("SMTP server (GreenMail) at 127.0.0.1:" + smtpPort);
		try {
			String name = System.getProperty("app.activity", "com.quadano.activity.MainActivity");
			// An unknown class name throws ClassNotFoundException and a class that is no Activity
			// throws ClassCastException; either one ends the run as a test failure.
			Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
			Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
			// app.extras is split on commas and each key=value pair becomes a String extra,
			// trimmed; entries without '=' or starting with it are skipped, and a value cannot
			// contain a comma. For example "a=1, b = 2,c" gives a="1" and b="2".
			for (String extra : System.getProperty("app.extras", "").split(",")) {
				int eq = extra.indexOf('=');
				if (eq > 0) {
					intent.putExtra(extra.substring(0, eq).trim(), extra.substring(eq + 1).trim());
				}
			}
			// setup() takes the activity through create, start, resume and visible, so the screen
			// is laid out before clicks and the dump.
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			System.out.println("started " + cls.getName() + " on SDK " + android.os.Build.VERSION.SDK_INT);
			// Ids go through Integer.decode, so both decimal and 0x-hex resource ids work; any
			// other text throws NumberFormatException.
			for (String id : System.getProperty("app.click", "").split(",")) {
				if (id.trim().isEmpty()) {
					continue;
				}
				View v = activity.findViewById(Integer.decode(id.trim()));
				// Prints false when the id is not in this activity's views or the view has no
				// click listener to run.
				System.out.println("click " + id.trim() + " -> " + (v != null && v.performClick()));
				// Idling the main looper runs what the click posted before the next click or the
				// dump.
				Shadows.shadowOf(Looper.getMainLooper()).idle();
			}
			dump(activity.getResources(), activity.getWindow().getDecorView(), "");
		} finally {
			// In finally, so mail sent before a failure is still listed.
			for (javax.mail.internet.MimeMessage m : smtp.getReceivedMessages()) {
				System.out.println("mail received: " + m.getSubject());
			}
			smtp.stop();
			server.stop();
		}
	}

	/**
	 * Prints the view tree depth-first, indenting two spaces per level; GONE views and everything
	 * below them are left out, while INVISIBLE views still print.
	 */
	private static void dump(Resources res, View v, String indent) {
		if (v.getVisibility() == View.GONE) {
			return;
		}
		String id = "";
		if (v.getId() != View.NO_ID) {
			try {
				// Resource name plus numeric id; an id with no resource entry falls back to the
				// number alone.
				id = " @" + res.getResourceName(v.getId()) + String.format(" (%d)", v.getId());
			} catch (Resources.NotFoundException e) {
				id = String.format(" (%d)", v.getId());
			}
		}
		// Button and EditText extend TextView, so their text prints too; other views print no
		// text.
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + id + text);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(res, g.getChildAt(i), indent + "  ");
			}
		}
	}
}
