/*
 * ListView whose header grows as the user drags down from the top row, and whose optional footer
 * loads more on a tap. onTouchEvent tracks the drag in lastY and resizes the header; on release, a
 * header at least headerHeight tall starts a refresh. The refreshing and loading flags block
 * repeat calls until onRefreshComplete or onLoadComplete clears them, and neither path acts
 * without a listener.
 */
package com.quadano.component.waterdroplistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadano.R;

/**
 * Pull-to-refresh list: dragging the first row down opens the header, and releasing it once it
 * is fully open calls OnRefreshListener.onRefresh() and keeps it open (with its progress bar)
 * until onRefreshComplete(). With setPullLoadEnable(true) a footer is shown whose tap calls
 * onLoadMore() until onLoadComplete().
 */
public class WaterDropListView extends ListView implements View.OnClickListener {

	private View headerView;
	private View headerContent;
	private TextView headerHint;
	private ProgressBar headerProgress;
	/**
	 * Refresh threshold and open height in pixels: 60dp scaled by density, so 120 px at density 2.
	 */
	private int headerHeight;

	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;

	private OnRefreshListener listener;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;
	/**
	 * Raw Y of the previous touch point; -1 means no gesture is being tracked.
	 */
	private float lastY = -1;

	public WaterDropListView(Context context) {
		super(context);
		initViews(context);
	}

	public WaterDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public WaterDropListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.base_waterdroplistview_header, null);
		headerContent = headerView.findViewById(R.id.waterdroplist_waterdrop);
		headerHint = (TextView) headerView.findViewById(R.id.waterdroplist_header_hint);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.waterdroplist_header_progressbar);
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		setHeaderHeight(0);
		addHeaderView(headerView, null, false);

		footerView = inflater.inflate(R.layout.base_waterdroplistview_footer, null);
		footerContent = footerView.findViewById(R.id.waterdroplistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.waterdroplistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.waterdroplistview_footer_progressbar);
		footerContent.setOnClickListener(this);
		// The footer stays hidden, and taps on it do nothing, until setPullLoadEnable(true).
		footerContent.setVisibility(View.GONE);
		addFooterView(footerView, null, false);
	}

	public void setWaterDropListViewListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.waterdroplistview_footer_more);
	}

	/**
	 * Closes the header after a refresh.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		setHeaderHeight(0);
	}

	/**
	 * Resets the footer after a page has been loaded.
	 */
	public void onLoadComplete() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.waterdroplistview_footer_more);
	}

	/**
	 * A tap on the footer loads the next page.
	 */
	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	private void startLoadMore() {
		// Returns early while loading is disabled, while a load is pending, or when there is no
		// listener, so repeated taps call onLoadMore only once until onLoadComplete.
		if (!pullLoadEnable || loading || listener == null) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.waterdroplistview_loading);
		listener.onLoadMore();
	}

	private void setHeaderHeight(int height) {
		android.view.ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		if (params != null) {
			params.height = height;
			headerContent.setLayoutParams(params);
		}
		// Visibility follows the height, and currentHeaderHeight relies on that to report 0 for a
		// closed header.
		headerContent.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
	}

	private int currentHeaderHeight() {
		return headerContent.getVisibility() == View.VISIBLE ? headerContent.getLayoutParams().height : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While refreshing, or with no listener, drags scroll the list normally and never resize
		// the header.
		if (refreshing || listener == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no tracked start begins tracking here, which gives a first delta of 0.
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Acts only at the top row, and either when pulling down or when the header is already
			// open, so pushing up shrinks an open header before the list scrolls.
			if (getFirstVisiblePosition() == 0 && (deltaY > 0 || currentHeaderHeight() > 0)) {
				// Half the finger's travel, so the header follows with some resistance.
				int height = Math.max(0, currentHeaderHeight() + (int) (deltaY / 2));
				setHeaderHeight(height);
				headerHint.setText(height >= headerHeight ? R.string.waterdroplistview_release
						: R.string.waterdroplistview_pull);
				// Keeps the list pinned to the top while the header grows, and returning true
				// stops the list from scrolling with the drag.
				setSelection(0);
				return true;
			}
			break;
		default:
			// Any other action, such as up or cancel, ends the gesture and decides whether the
			// header opens for a refresh or snaps shut.
			lastY = -1;
			if (currentHeaderHeight() >= headerHeight) {
				refreshing = true;
				// An overpulled header snaps back to exactly headerHeight while refreshing.
				setHeaderHeight(headerHeight);
				headerHint.setText(R.string.waterdroplistview_loading);
				headerProgress.setVisibility(View.VISIBLE);
				listener.onRefresh();
			} else if (currentHeaderHeight() > 0) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
