/*
 * ListView with a pull-to-refresh header and a load-more footer. The header is hidden by a
 * negative top padding equal to its measured height. Touch moves drive it through NORMAL, PULL,
 * CHANGE and REFRESHING, and releasing in CHANGE calls the refresh listener. refreshComplete hides
 * it again. Clicking the footer, or stopping a scroll on the last item, calls the load-more
 * listener and shows the loading footer. setNoMoreData then either removes the footer or restores
 * it.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadano.R;

import java.util.Date;

/**
 * 下拉刷新listview
 * 
 */
public class RefreshListView extends ListView implements View.OnClickListener,
		AbsListView.OnScrollListener {
	/** 尾部的视图 **/
	private View footerView;
	/** 头布局 */
	private View headerView;
	// 向下旋转
	private RotateAnimation rotateDown;
	// 向上旋转
	private RotateAnimation rotateUp;
	//尾部布局
	private View footerButton;
	private View footerProgress;
	private TextView footerText;

	private ProgressBar progressBar;
	private ImageView arrowImage;
	private TextView headerText;
	private TextView lastUpdateText;

	private int headerWidth;
	private int headerHeight;

	// 是否处于拖动状态
	private boolean pulling = false;
	// 按下的时候Y坐标
	private int startY = 0;

	/**
	 * -1 until the first onScroll; a pull may start only while it is 0, meaning the hidden header
	 * row at the list top is showing.
	 */
	private int firstVisibleItem = -1;
	// 当前下拉的y坐标
	private int currentY = 0;

	// 顶部状态常量 
	private final static int STATE_NORMAL = 0;
	private final static int STATE_PULL = 1;
	private final static int STATE_CHANGE = 2;
	private final static int STATE_REFRESHING = 3;

	// 当前状态
	private int headerState = STATE_NORMAL;

	// 是否需要播放箭头回旋动画
	private boolean refreshPending = false;

	/**
	 * Its onDismissed is called when a pull is released past the threshold; while it is null,
	 * onTouchEvent tracks no pull gestures.
	 */
	private DismissCallback refreshListener;
	private RefreshCallback loadMoreListener;

	//尾布局状态 
	private final static int FOOTER_NORMAL = 0;
	private final static int FOOTER_LOADING = 1;
	private final static int FOOTER_NO_MORE_DATA = 2;

	private int footerState = FOOTER_NORMAL;

	public RefreshListView(Context context) {
		super(context);
		initViews(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * An unknown state returns early, leaving headerState unchanged.
	 */
	private void setHeaderState(int state) {
		switch (state) {
		case STATE_NORMAL:
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.ic_arrow);
			break;
			
		case STATE_PULL:
			progressBar.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			headerText.setText("下拉可以刷新");

			arrowImage.clearAnimation();
			// refreshPending is set only when dragging back from CHANGE to PULL, so rotateDown
			// turns the arrow back from its upward position.
			if (refreshPending) {
				refreshPending = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
			}
			break;
			
		case STATE_CHANGE:
			progressBar.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			headerText.setText("松开获取更多");
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);
			break;
			
		case STATE_REFRESHING:
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			headerText.setText("载入中...");
			break;

		default:
			return;
		}

		headerState = state;
	}

	private void initViews(Context context) {
		initHeaderView(context);
		
		// footer view
		initFooterView(context);

		setOnScrollListener(this);
	}
	

	private void onPullStart(MotionEvent event) {
		// Only the first DOWN at the list top records startY; onPullMove repeats this check so a
		// drag that reaches the top mid-gesture can still begin a pull.
		if (!pulling && firstVisibleItem == 0) {
			startY = (int) event.getY();
			pulling = true;
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Measures before any layout pass, with no parent bounds, so the header height is known as
		// soon as the list is built.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			// A height of 0 or less, such as WRAP_CONTENT, is measured unconstrained, giving the
			// content's natural height.
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onDismissed();
		}
	}

	private void setFooterState(int state) {
		switch (state) {
		case FOOTER_NORMAL:
			// The check counts every footer, so this view is added only when the list has none,
			// which avoids adding it twice.
			if (getFooterViewsCount() == 0) {
				addFooterView(footerView);
			}
			
			footerProgress.setVisibility(View.GONE);
			footerText.setVisibility(View.VISIBLE);
			footerText.setText("查看更多");
			break;
			
		case FOOTER_LOADING:
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.GONE);
			break;
			
		case FOOTER_NO_MORE_DATA:
			removeFooterView(footerView);
			break;
		}

		footerState = state;
	}

	// 实例化头布局并记录布局大小
	private void initHeaderView(Context context) {
		headerView = LayoutInflater.from(context).inflate(
				R.layout.component_refresh_header, null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.component_refresh_arrow);
		arrowImage.setMinimumWidth(60);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.component_refresh_progressBar);
		headerText = (TextView) headerView
				.findViewById(R.id.component_refresh_hint);
		lastUpdateText = (TextView) headerView
				.findViewById(R.id.component_refresh_lastupdate);
		
		// 记录头布局大小
		measureView(headerView);
		// headerHeight serves both as the hiding padding and as the pull distance needed to reach
		// CHANGE.
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		
		// 隐藏头布局
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// false makes the header unselectable; it still occupies position 0, which the
		// firstVisibleItem check relies on.
		addHeaderView(headerView, null, false);

		// 箭头上旋动画
		rotateUp = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		// fillAfter keeps the arrow at its final angle once the animation ends.
		rotateUp.setFillAfter(true);

		// 箭头下旋动画
		rotateDown = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
	}

	private void onPullMove(MotionEvent event) {
		currentY = (int) event.getY();

		if (!pulling && firstVisibleItem == 0) {
			startY = (int) event.getY();
			pulling = true;
		}

		if (pulling && headerState != STATE_REFRESHING) {
			// 计算下拉 
			int offset = (currentY - startY) / 2;

			// offset is half the finger travel. With headerHeight 80, moving 200 px gives offset
			// 100, so the top padding is 20 and, since 100 > 80, PULL becomes CHANGE.
			switch (headerState) {
			case STATE_NORMAL:
				// 开始动画
				if (offset > 0) {
					headerView.setPadding(0, offset - headerHeight, 0, 0);

					setHeaderState(STATE_PULL);
				}

				break;

			// 下拉还未完成,
			case STATE_PULL:
				// Keeps the list pinned to its top while the header grows.
				setSelection(0);
				headerView.setPadding(0, offset - headerHeight, 0, 0);
				if (offset < 0) {
					setHeaderState(STATE_NORMAL);
				} else if (offset > headerHeight) {
					// 切换到上箭头
					setHeaderState(STATE_CHANGE);
				}

				break;

			// 下拉以完成动画.
			case STATE_CHANGE:
				setSelection(0);
				headerView.setPadding(0, offset - headerHeight, 0, 0);
				if (offset < 0) {
					setHeaderState(STATE_NORMAL);
				} else if (offset >= 0 && offset <= headerHeight) {
					// 切换到拖动状态
					refreshPending = true;
					setHeaderState(STATE_PULL);
				}

				break;
			}
		}
	}

	private void initFooterView(Context context) {
		footerView = LayoutInflater.from(context).inflate(
				R.layout.component_refresh_bottom, null);
		footerButton = footerView.findViewById(R.id.component_bottom_layout);
		footerText = (TextView) footerView.findViewById(R.id.component_bottom_text);
		footerProgress = footerView.findViewById(R.id.component_bottom_progress);

		footerButton.setOnClickListener(this);
	}

	private void onPullRelease(MotionEvent event) {
		// Every release ends the drag and drops any pending arrow rotation.
		pulling = false;
		refreshPending = false;

		if (headerState != STATE_REFRESHING) {
			switch (headerState) {
			case STATE_CHANGE:
				// Zero padding shows the header at its own height until refreshComplete hides it.
				headerView.setPadding(0, 0, 0, 0);
				setHeaderState(STATE_REFRESHING);
				notifyRefresh();
				break;

			case STATE_NORMAL:
				break;

			case STATE_PULL:
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
				setHeaderState(STATE_NORMAL);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 刷新完成
	 */
	public void refreshComplete() {
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		lastUpdateText.setText("最近更新:" + new Date().toLocaleString());
		// The owner must call this when the refresh work ends; until then headerState stays
		// REFRESHING and onPullMove ignores new pulls.
		setHeaderState(STATE_NORMAL);
	}

	/**
	 * 设置无更多数据可加载.设置尾部布局
	 */
	public void setNoMoreData(boolean noMoreData) {
		if (noMoreData) {
			// Only this method moves the footer out of LOADING, so after onConfirmed the owner
			// must call it with either value.
			setFooterState(FOOTER_NO_MORE_DATA);
		} else {
			setFooterState(FOOTER_NORMAL);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.component_bottom_layout) {
			// The FOOTER_NORMAL check blocks a second load while one is running or after
			// no-more-data.
			if (loadMoreListener != null && footerState == FOOTER_NORMAL) {
				// 开始加载状态
				setFooterState(FOOTER_LOADING);
				loadMoreListener.onConfirmed();
			}
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stored for the pull-start checks in onPullStart and onPullMove.
		this.firstVisibleItem = firstVisibleItem;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 触发加载更多
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& (view.getLastVisiblePosition() == (view.getCount() - 1))) {
			if (loadMoreListener != null && footerState == FOOTER_NORMAL) {
				setFooterState(FOOTER_LOADING);
				loadMoreListener.onConfirmed();
			}
		}
	}
	
	// 处理下拉刷新的触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshListener != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onPullStart(event);
				break;

			case MotionEvent.ACTION_UP:
				onPullRelease(event);
				break;

			case MotionEvent.ACTION_MOVE:
				onPullMove(event);
				break;
			}
		}
		// Always delegates to super, so ordinary scrolling and clicks keep working alongside the
		// pull handling.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置上拉加载
	 */
	public void setOnLoadMoreListener(RefreshCallback listener) {
		loadMoreListener = listener;
	}

	/**
	 * 设置下拉刷新
	 */
	public void setOnRefreshListener(DismissCallback listener) {
		refreshListener = listener;
	}
}
