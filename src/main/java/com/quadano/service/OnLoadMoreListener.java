package com.quadano.service;

/**
 * 上拉加载更多回调接口
 */
public interface OnLoadMoreListener {
    /**
     * 加载更多的动作
     */
    void onLoadMore();
}
