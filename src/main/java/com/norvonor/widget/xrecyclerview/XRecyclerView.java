/*
 * Keeps a refresh header whose height follows the finger. onTouchEvent feeds half of each vertical
 * move made at the top of the list into onHeaderMove, and on release releaseHeader either starts a
 * refresh or animates the header shut. refreshState drives the header's arrow, progress bar and
 * text, and refreshComplete takes it through STATE_DONE back to STATE_NORMAL. Load-more is
 * triggered from onScrolled when the last data item comes into view, and loadingData blocks it
 * until loadMoreComplete or refreshComplete. dataObserver shifts the wrapped adapter's change
 * notifications past the header rows so the wrapper stays in step.
 */
package com.norvonor.widget.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormemex.donghua.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 带下拉刷新和加载更多的RecyclerView。
 * 设置的Adapter被包装：位置0是下拉刷新头，其后是addHeaderView加入的View，最后是加载更多的footer。
 * 被包装的Adapter在onBindViewHolder中得到不含这些的位置；ViewHolder.getAdapterPosition()
 * 和LayoutManager给出的位置则包含它们（只有刷新头时即position-1）。
 */
public class XRecyclerView extends RecyclerView {
    /**
     * A wrapped adapter view type equal to one of these, or to TYPE_HEADER plus a header index, is
     * handled as a header or footer row.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    // Header views added with addHeaderView use TYPE_HEADER + their index.
    private static final int TYPE_HEADER = 10002;
    /**
     * Finger movement is divided by this, so a 100 px drag changes the header by 50 px.
     */
    private static final float DRAG_RATE = 2f;

    /**
     * The order matters: code checks refreshState < STATE_REFRESHING to allow pulling updates, and
     * >= STATE_REFRESHING to block load-more while refreshing or finishing.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;

    private View refreshHeader;
    private ImageView headerArrow;
    private ProgressBar headerProgress;
    private TextView headerStatus;
    private TextView headerTime;
    /**
     * The header's natural height. Pulling past it arms a refresh, and the header rests at this
     * height while refreshing.
     */
    private int headerHeight;
    private int refreshState = STATE_NORMAL;

    private final ArrayList<View> headerViews = new ArrayList<View>();
    private FrameLayout footContainer;
    private View footView;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is called, so later scrolls don't call it again before loadMoreComplete.
     */
    private boolean loadingData;
    private int refreshProgressStyle;
    /**
     * -1 means no gesture is in progress. An event that arrives without a preceding down starts
     * from its own position, so its first move has delta 0.
     */
    private float lastY = -1;
    private RefreshLoadListener refreshLoadListener;
    private Adapter adapter;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        refreshHeader = inflater.inflate(R.layout.xrecycler_header, null);
        headerArrow = (ImageView) refreshHeader.findViewById(R.id.listview_header_arrow);
        headerProgress = (ProgressBar) refreshHeader.findViewById(R.id.listview_header_progressbar);
        headerStatus = (TextView) refreshHeader.findViewById(R.id.refresh_status_textview);
        headerTime = (TextView) refreshHeader.findViewById(R.id.last_refresh_time);
        // Measured without constraints before it is attached, to get the header's full height.
        refreshHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = refreshHeader.getMeasuredHeight();
        // The header is shown by growing its height from 0; its content sits at its bottom.
        refreshHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setRefreshState(STATE_NORMAL);

        footContainer = new FrameLayout(context);
        footContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFootView(inflater.inflate(R.layout.xrecycler_footer, footContainer, false));
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * 刷新时只有一种进度样式（ProgressBar），这里只记下调用者给的样式号
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setRefreshLoadListener(RefreshLoadListener listener) {
        refreshLoadListener = listener;
    }

    /**
     * 设置加载更多时显示在列表末尾的View，取代默认的xrecycler_footer
     */
    public void addFootView(View view) {
        footView = view;
        // Hidden until onScrolled starts a load; footContainer remains the list's last row either
        // way.
        footView.setVisibility(View.GONE);
        footContainer.removeAllViews();
        footContainer.addView(footView);
    }

    public View getFootView() {
        return footView;
    }

    /**
     * 在下拉刷新头之后、数据之前加入一个View
     */
    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        if (wrapAdapter != null) {
            // Headers added after setAdapter shift every later position, so the whole list is
            // rebound.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 结束下拉刷新（收起刷新头），同时结束正在进行的加载更多
     */
    public void refreshComplete() {
        setRefreshState(STATE_DONE);
        headerTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        // The 200 ms delay leaves the done hint visible before the header closes, and the animator
        // returns the state to NORMAL at its end.
        smoothScrollHeaderTo(0, 200);
        loadMoreComplete();
    }

    public void loadMoreComplete() {
        loadingData = false;
        footView.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Stops the old adapter's changes from reaching the new wrapper.
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        // A fresh wrapper per adapter. It reads the adapter and headerViews fields directly, so
        // headers added earlier are included.
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates. E.g. a finger at 400 and then at 460 gives 60, which
                // grows the header by 30.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // Pulling applies only at the top of the list, as decided by the
                // canScrollVertically override.
                if (pullRefreshEnabled && !canScrollVertically(-1)) {
                    onHeaderMove(deltaY / DRAG_RATE);
                    // While the header is pulled out the list itself does not scroll.
                    if (getHeaderVisibleHeight() > 0 && refreshState < STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // releaseHeader runs on every release at the top and returns true only when this
                // release starts a refresh, so onRefresh is called once per such pull.
                if (pullRefreshEnabled && !canScrollVertically(-1) && releaseHeader()
                        && refreshLoadListener != null) {
                    refreshLoadListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 向上滚动中最后一条数据出现时，显示footer并开始加载更多
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only scrolls toward the end count, and not while a load is running or while the header
        // is refreshing or finishing.
        if (dy <= 0 || refreshLoadListener == null || loadingData || !loadingMoreEnabled
                || refreshState >= STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch.
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisible = -1;
            // Each span reports its own last position, and the largest one is used.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else {
            // Other layout managers never trigger load-more.
            return;
        }
        // Compares against the last data row, not the footer. E.g. with one added header and 20
        // items, rows 0 and 1 are headers and data fills 2 to 21, so position 21 triggers the
        // load.
        if (lastVisible >= getHeadersCount() + adapter.getItemCount() - 1) {
            loadingData = true;
            footView.setVisibility(View.VISIBLE);
            refreshLoadListener.onLoadMore();
        }
    }

    /**
     * 刷新头收起时高度为0，LayoutManager不把它算作可见，所以这里按刷新头是否在顶部判断能否向上滚动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // When the header row is off screen its parent is not this list, and the normal check
        // applies.
        if (direction < 0 && refreshHeader.getParent() == this && refreshHeader.getTop() >= getPaddingTop()) {
            return false;
        }
        return super.canScrollVertically(direction);
    }

    private int getHeaderVisibleHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        // Negative heights become 0, so pushing up past closed leaves the header collapsed.
        params.height = Math.max(0, height);
        refreshHeader.setLayoutParams(params);
    }

    private void onHeaderMove(float delta) {
        // A closed header opens only on downward movement. An upward move while it is closed
        // changes nothing, and the list scrolls as usual.
        if (getHeaderVisibleHeight() > 0 || delta > 0) {
            setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) delta);
            if (refreshState < STATE_REFRESHING) {
                // Crossing headerHeight switches between the pull hint and the release hint. While
                // refreshing or done, the hints are left alone.
                setRefreshState(getHeaderVisibleHeight() > headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * 松手：拉过头部高度时进入刷新并返回true；刷新中停在头部高度，否则收起
     */
    private boolean releaseHeader() {
        boolean startRefresh = false;
        if (getHeaderVisibleHeight() > headerHeight && refreshState < STATE_REFRESHING) {
            setRefreshState(STATE_REFRESHING);
            startRefresh = true;
        }
        // A pull during an ongoing refresh snaps back to headerHeight rather than closing.
        smoothScrollHeaderTo(refreshState == STATE_REFRESHING ? headerHeight : 0, 0);
        return startRefresh;
    }

    private void smoothScrollHeaderTo(int height, long delay) {
        // Starts from the current height, so an interrupted pull animates from wherever it
        // stopped.
        ValueAnimator animator = ValueAnimator.ofInt(getHeaderVisibleHeight(), height);
        animator.setStartDelay(delay);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        // The state is read when the animation is built, so only the close started by
        // refreshComplete ends by resetting to NORMAL.
        if (refreshState == STATE_DONE) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setRefreshState(STATE_NORMAL);
                }
            });
        }
        animator.start();
    }

    private void setRefreshState(int state) {
        refreshState = state;
        // Each case updates only what differs from the state it follows. RELEASE only turns the
        // arrow, because it is entered from NORMAL with the arrow already visible.
        switch (state) {
            case STATE_NORMAL:
                headerArrow.setVisibility(View.VISIBLE);
                headerArrow.setRotation(0);
                headerProgress.setVisibility(View.GONE);
                headerStatus.setText(R.string.xrecycler_header_hint_normal);
                break;
            case STATE_RELEASE_TO_REFRESH:
                headerArrow.setRotation(180);
                headerStatus.setText(R.string.xrecycler_header_hint_release);
                break;
            case STATE_REFRESHING:
                headerArrow.setVisibility(View.GONE);
                headerProgress.setVisibility(View.VISIBLE);
                headerStatus.setText(R.string.xrecycler_refreshing);
                break;
            case STATE_DONE:
                headerArrow.setVisibility(View.GONE);
                headerProgress.setVisibility(View.GONE);
                headerStatus.setText(R.string.xrecycler_refresh_done);
                break;
        }
    }

    private int getHeadersCount() {
        // The refresh header row counts even when pull refresh is disabled.
        return 1 + headerViews.size();
    }

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Data positions are moved past the header rows. E.g. with one added header, an insert
            // at 0 becomes wrapped position 2.
            wrapAdapter.notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
        }
    };

    /**
     * 包装Adapter：刷新头、头部View、数据、footer
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // The footer row is counted even while its view is hidden.
            return getHeadersCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeadersCount()) {
                // Position 1 is the first added header and gets TYPE_HEADER; position 2 gets
                // TYPE_HEADER + 1.
                return TYPE_HEADER + position - 1;
            }
            int adapterPosition = position - getHeadersCount();
            if (adapterPosition < adapter.getItemCount()) {
                return adapter.getItemViewType(adapterPosition);
            }
            // Only the last position is left here.
            return TYPE_FOOTER;
        }

        /**
         * Tells rows made here apart from rows of the wrapped adapter by view type alone.
         */
        private boolean isOwnType(int viewType) {
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                    || (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (!isOwnType(viewType)) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footContainer;
            } else {
                // Recovers the header index from the type, matching getItemViewType.
                view = headerViews.get(viewType - TYPE_HEADER);
            }
            ViewHolder holder = new ViewHolder(view) {
            };
            // These views are single instances, so their holders must never be pooled and reused.
            holder.setIsRecyclable(false);
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwnType(holder.getItemViewType())) {
                // The cast is unchecked because adapter is a raw Adapter. E.g. wrapped position 3
                // with one added header binds data position 1.
                adapter.onBindViewHolder(holder, position - getHeadersCount());
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // In a staggered grid the header and footer rows take the full width.
            if (isOwnType(holder.getItemViewType()) && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }
}
