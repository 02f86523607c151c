/*
 * Extends ListView with pull-to-refresh. A header row is measured once, then hidden by a negative
 * top padding equal to its height. Once a refresh listener is set, onTouchEvent tracks the drag
 * and moves a state field through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING.
 * updateHeaderState redraws the arrow, spinner and text for each state. onScroll records the first
 * visible position, which the touch code uses to tell whether the list is at the top. After
 * onRefresh, the caller calls onRefreshComplete to collapse the header and stamp the update time.
 */
package com.quadano.component.listview.rtpulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadano.R;

import java.util.Date;

/**
 * 
 * @类名: RTPullListView
 * @描述: 下拉刷新列表
 */
public class RTPullListView extends ListView implements AbsListView.OnScrollListener {

	private static final String TAG = "RTPullListView";

	/**
	 * Header state codes; state starts at DONE.
	 */
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView tipsText;
	private TextView timeText;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private RotateAnimation rotateDown;
	private RotateAnimation rotateUp;

	/**
	 * Set when the drag crosses into RELEASE_TO_REFRESH, so that a later drop back to
	 * PULL_TO_REFRESH plays the arrow's rotateDown animation. Cleared by that transition and on
	 * finger up.
	 */
	private boolean releasing;

	/**
	 * Updated by onScroll. Zero means the header row is first visible, the only position where a
	 * pull can begin.
	 */
	private int firstVisible;
	private int visibleCount;

	private int state;

	private int lastItem;

	/**
	 * True from the touch event where a pull starts at the top until the finger lifts; startY is
	 * the drag's zero point only while it is set.
	 */
	private boolean pulling;

	private int startY;

	/**
	 * Natural header height. Its negative is the hidden padding, and a drag of three times this
	 * value switches to release.
	 */
	private int headerHeight;

	private boolean refreshEnabled;

	private RefreshListener listener;

	/**
	 * Cleared when a pull is dragged back above its start. While it is false, onScroll jumps to
	 * position 0 whenever position 1 becomes first visible.
	 */
	private boolean headerVisible;

	public RTPullListView(Context context) {
		super(context);
		initView(context);
	}

	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(
				R.layout.listview_header_pull_refresh, null);

		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImage);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		timeText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		// The header has no parent yet, so it is measured by hand to learn its height before it is
		// hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

		// A negative top padding the size of the header pushes its content out of view while the
		// row stays in the list.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// Added as a non-selectable header with no data, so it is row 0 and the adapter's rows
		// start at 1.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// Turns the arrow half a turn about its centre; fill-after keeps it turned once the
		// animation ends.
		rotateUp = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
		
		state = DONE;
		refreshEnabled = false;
		headerVisible = true;
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			// A view inflated with a null root has no layout params, so it defaults to full width
			// and wrapped height.
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED with size 0, so the width is left unconstrained.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is enforced exactly; match or wrap values fall back to
		// UNSPECIFIED, so the header takes its content height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void updateHeaderState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);

			tipsText.setText(getResources().getString(R.string.head_release));
			Log.v(TAG, "当前状态，松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			// Coming back from RELEASE_TO_REFRESH, the arrow is still flipped, so it is rotated
			// back down.
			if (releasing) {
				releasing = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
				tipsText.setText(getResources().getString(R.string.head_pull));
			} else {
				tipsText.setText(getResources().getString(R.string.head_pull));
			}
			Log.v(TAG, "当前状态，下拉刷新");
			break;
		case REFRESHING:
			// Zero padding shows the whole header and holds it open while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText(getResources().getString(R.string.head_loading));
			timeText.setVisibility(View.VISIBLE);

			Log.v(TAG, "当前状态,正在刷新...");
			break;
		case DONE:
			// Collapses the header back out of view.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pull2fresh_arrowup_orange);
			tipsText.setText(getResources().getString(R.string.head_pull));
			timeText.setVisibility(View.VISIBLE);

			Log.v(TAG, "当前状态，done");
			break;
		default:
			break;
		}
	}

	// 通知刷新监听
	public void notifyRefresh() {
		if (listener != null)
			listener.onRefresh();
	}

	// 刷新完成：收起头部并更新时间
	public void onRefreshComplete() {
		// Returning to DONE lets the next pull start, since moves are ignored while REFRESHING.
		state = DONE;
		timeText.setText(getResources().getString(R.string.head_lastupdated)
				+ new Date().toLocaleString());
		updateHeaderState();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		// Index of the last visible row, counting the header; e.g. first 5 with 4 visible gives 8.
		lastItem = firstVisibleItem + visibleItemCount - 1;

		visibleCount = visibleItemCount;
		if (firstVisible == 1 && !headerVisible)
			setSelection(0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Until a refresh listener is set, touches go straight to normal list handling.
		if (!refreshEnabled)
			return super.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull can start only when the header row is first visible; startY becomes the
			// drag's zero point.
			if (firstVisible == 0 && !pulling) {
				pulling = true;
				headerVisible = true;
				startY = (int) event.getY();
				Log.v(TAG, "在down时候记录当前位置‘");
			}
			break;
		case MotionEvent.ACTION_UP:
			// Finger up decides the outcome. A short pull collapses to DONE, a pull past the
			// threshold starts refreshing and notifies the listener, and a running refresh is left
			// alone.
			if (state != REFRESHING && state != LOADING) {
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					updateHeaderState();
					Log.v(TAG, "由下拉刷新状态，到done状态");
				}
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					updateHeaderState();
					notifyRefresh();
					Log.v(TAG, "由松开刷新状态，到done状态");
				}
			}
			releasing = false;
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			// If the list reaches the top during a drag, the pull starts from the current point
			// instead of the down point.
			if (!pulling && firstVisible == 0) {
				Log.v(TAG, "在move时候记录下位置");
				pulling = true;
				startY = tempY;
			}

			// The drag offset is divided by 3. With headerHeight 60, a 120px drag gives 40, under
			// 60, so the state is PULL_TO_REFRESH with padding -60+40 = -20. A 180px drag gives
			// 60, which switches to RELEASE_TO_REFRESH with padding 0 and the header fully shown.
			if (state != REFRESHING && pulling && state != LOADING) {
				if (state == RELEASE_TO_REFRESH) {
					// Keeps the header row at the top while it is being pulled.
					setSelection(0);
					if (((tempY - startY) / 3 < headerHeight)
							&& (tempY - startY) > 0) {
						state = PULL_TO_REFRESH;
						updateHeaderState();
						Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
					} else if (tempY - startY <= 0) {
						state = DONE;
						updateHeaderState();
						Log.v(TAG, "由松开刷新状态转变到done状态");
					}
				}
				if (state == PULL_TO_REFRESH) {
					setSelection(0);
					if ((tempY - startY) / 3 >= headerHeight) {
						state = RELEASE_TO_REFRESH;
						releasing = true;
						updateHeaderState();
						Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
					} else if (tempY - startY <= 0) {
						state = DONE;
						updateHeaderState();
						headerVisible = false;
						Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
					}
				}
				// The checks run in sequence on the same offset, so a state set above is tested
				// again below within the same move. A downward offset from DONE begins a new pull.
				if (state == DONE) {
					if (tempY - startY > 0) {
						state = PULL_TO_REFRESH;
						updateHeaderState();
					} else {
						setVisibility(View.GONE);
						setVisibility(View.VISIBLE);
					}
				}

				// The header top follows a third of the drag, moving from -headerHeight toward 0.
				if (state == PULL_TO_REFRESH)
					headerView.setPadding(0, -1 * headerHeight
							+ (tempY - startY) / 3, 0, 0);

				// Past the threshold the padding turns positive, so the header stretches below its
				// natural position.
				if (state == RELEASE_TO_REFRESH)
					headerView.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
			}
		default:
			break;
		}
		// The event is still passed on, so normal list scrolling continues during a pull.
		return super.onTouchEvent(event);
	}

	/**
	 * Overloads rather than overrides setAdapter, so only calls made through a BaseAdapter type
	 * stamp the last-updated time.
	 */
	public void setAdapter(BaseAdapter adapter) {
		timeText.setText(getResources().getString(R.string.head_lastupdated)
				+ new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	public void setSelectionfoot() {
		// lastItem - visibleCount + 1 equals the first visible position from the last onScroll;
		// e.g. 8 - 4 + 1 = 5.
		setSelection(this.lastItem - this.visibleCount + 1);
	}

	/**
	 * Setting a listener is also what turns pull handling on; nothing in this class turns it off
	 * again.
	 */
	public void setonRefreshListener(RefreshListener listener) {
		this.listener = listener;
		this.refreshEnabled = true;
	}
}
