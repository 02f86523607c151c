/*
 * Shows a full-screen overlay over other apps with an alarm's content and time, and removes it
 * again. The view, the WindowManager and isShown are static, so every instance shares one popup:
 * showPopupWindow refuses while one is shown, and any instance's hidePopupWindow removes it. Call
 * setClockUpView and set mButtonListener before showPopupWindow, because setUpView reads them only
 * while inflating.
 */
package com.quadano.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.model.Clock;

/**
 * An overlay popup, drawn over other apps, that shows the current alarm. The close and dismiss
 * buttons, the back key and a touch outside the panel hide it.
 */
public class WindowUtils {
	private static final String LOG_TAG = "WindowUtils";
	// The popup on screen, shared so that a later instance does not add a second one
	private static View mView = null;
	private static WindowManager mWindowManager = null;
	/**
	 * This becomes true only after addView succeeds, and false again once the view is removed.
	 */
	public static Boolean isShown = false;

	private Context mContext = null;
	private Clock mClock;
	/** Called when the popup's content is clicked; nothing is called while it is null. */
	OnButtonListener mButtonListener;

	public interface OnButtonListener {
		void onButtonClick();
	}

	public WindowUtils(Context context) {
		// The application context keeps the long-lived static view from holding an Activity.
		mContext = context.getApplicationContext();
	}

	public void setClockUpView(Clock clock) {
		mClock = clock;
	}

	public void showPopupWindow() {
		if (isShown) {
			DebugLog.log(LOG_TAG, "return cause already shown");
			return;
		}
		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mView = setUpView(mContext);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
		// TYPE_SYSTEM_ALERT.
		params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		// Focusable, so the back key reaches the popup
		params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		params.format = PixelFormat.TRANSLUCENT;
		// The window fills the screen, so a touch outside the panel still lands on the root view
		// and reaches its touch listener.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		try {
			mWindowManager.addView(mView, params);
			// A failed add leaves isShown false, so a later call can try again.
			isShown = true;
		} catch (RuntimeException e) {
			// Without the overlay permission the window is refused
			DebugLog.log(LOG_TAG, "showPopupWindow failed: " + e);
			mView = null;
		}
	}

	public void hidePopupWindow() {
		// Calling this when nothing is shown does nothing.
		if (isShown && mView != null) {
			DebugLog.log(LOG_TAG, "hidePopupWindow");
			mWindowManager.removeView(mView);
			mView = null;
			isShown = false;
		}
	}

	private View setUpView(Context context) {
		// Inflating with a null root ignores the root's layout attributes from XML, so the
		// WindowManager params decide the size.
		View view = LayoutInflater.from(context).inflate(R.layout.popup_activity, null);
		TextView contentView = (TextView) view.findViewById(R.id.content_id);
		TextView timeView = (TextView) view.findViewById(R.id.time_id);
		// Without a clock, the two views keep the text from the layout.
		if (mClock != null) {
			contentView.setText(mClock.getContent());
			timeView.setText(mClock.getAlarmTime());
		}
		// A listener set after the popup is shown is not attached to it.
		if (mButtonListener != null) {
			contentView.setOnClickListener(new ButtonClickListener(this));
		}
		view.findViewById(R.id.textView1).setOnClickListener(new CloseClickListener(this));
		view.findViewById(R.id.negativeBtn).setOnClickListener(new DismissClickListener(this));
		View panel = view.findViewById(R.id.popup_window);
		view.setOnTouchListener(new OutsideTouchListener(this, panel));
		// The root view must be focusable in touch mode to receive key events, such as the back
		// key handled by BackKeyListener.
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new BackKeyListener(this));
		return view;
	}
}
