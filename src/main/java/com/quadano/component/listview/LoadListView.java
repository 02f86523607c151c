/*
 * Adds a hidden loading footer to a ListView. When scrolling stops with the last row visible, the
 * list shows the footer and calls the load-more listener. The loading flag blocks repeat calls
 * until loadComplete clears it and hides the footer again.
 */
package com.quadano.component.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quadano.R;

/**
 * 
 * @类名: LoadListView
 * @描述: 上拉加载更多底部
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    private int visibleEnd;
    private int totalItemCount;
    private boolean loading;

    private LoadMoreListener loadMoreListener;

    View footerView;

    public LoadListView(Context context) {
        super(context);
        initView();
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        footerView = LayoutInflater.from(getContext()).inflate(
                R.layout.listview_footer_load, null);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The footer row stays in the list, but its loading layout starts hidden.
        footerView.findViewById(R.id.load_layout).setVisibility(View.GONE);
        addFooterView(footerView);

        // 设置滚动监听
        setOnScrollListener(this);
    }

    /**
     * Only shows the footer; it does not set the loading flag.
     */
    public void showLoading() {
        footerView.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
    }

    public void loadComplete() {
        loading = false;
        footerView.findViewById(R.id.load_layout).setVisibility(View.GONE);
    }

    // 滚动时一直回调
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // The counts include the footer row. E.g. first 10 with 5 visible against a total of 15
        // gives 15, so the footer is on screen.
        this.visibleEnd = firstVisibleItem + visibleItemCount; // 滚动到底部时的索引号
        this.totalItemCount = totalItemCount; // item总数
    }

    // 滚动状态改变时回调
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当滚动到底部事件并没有在加载更多时，显示加载并回调onLoadMore
        if (visibleEnd == totalItemCount && scrollState == 0 && !loading) {
            // Set before notifying so later idle states at the bottom do not call onLoadMore
            // again; only loadComplete clears it.
            loading = true;
            showLoading();

            if (loadMoreListener != null)
                loadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
