/*
 * Called by XRecyclerView after a pull past the header height, or on reaching the last item.
 */
package com.norvonor.widget.xrecyclerview;

/**
 * XRecyclerView的下拉刷新与加载更多回调
 */
public interface RefreshLoadListener {
    void onRefresh();

    void onLoadMore();
}
