/*
 * A ListView that asks a listener for the next page when the user stops scrolling at its last row.
 * Every constructor installs a scroll listener that runs a check each time scrolling goes idle. If
 * no load is in flight and the list is not marked full, it sets the loading flag and calls
 * OnLoadListener.onLoad. The caller then reports how many rows arrived through setResultSize, and
 * clears the flag with setLoading(false) before another load can start. setFooterView and
 * setPageSize must be called before setResultSize, because it uses both.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

public class PullToLoadMoreListView extends ListView {

    /**
     * Kept only so header and footer layouts can be inflated.
     */
    private Context context;

    private ProgressBar footerProgressBar;
    private TextView footerLoadingFull;

    /**
     * Set before onLoad is called and cleared only through setLoading; while it is true, no
     * further load starts.
     */
    private boolean isLoading = false;
    /**
     * Once true, reaching the bottom no longer triggers a load until setResultSize reports a short
     * page again.
     */
    private boolean isLoadFull = false;

    private int pageSize;

    private PullToLoadMoreListView.OnLoadListener onLoadListener;

    public PullToLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public PullToLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOnScrollListener(makeScrollListener());
    }

    private AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ifNeedLoad(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    public void setFooterView(int layoutId) {
        // The footer layout must contain progress_bar and tv_load, and the footer is added as a
        // non-selectable row.
        View listViewFooter = LayoutInflater.from(context).inflate(layoutId, null, false);
        footerProgressBar = (ProgressBar) listViewFooter.findViewById(R.id.progress_bar);
        footerLoadingFull = (TextView) listViewFooter.findViewById(R.id.tv_load);
        addFooterView(listViewFooter, null, false);
        setFooterDividersEnabled(false);
    }

    public void setHeaderView(int layoutId) {
        View header = LayoutInflater.from(context).inflate(layoutId, null, false);
        addHeaderView(header, null, false);
    }

    private void loadData() {
        if (onLoadListener != null) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * With pageSize 20, a result of 0 marks the list full and hides both footer views. A result of
     * 1 to 19 keeps loading open and shows the progress bar. Exactly 20 marks the list full and
     * shows the text. Negative values and values above pageSize change nothing.
     */
    public void setResultSize(int resultSize) {
        if (resultSize == 0) {
            isLoadFull = true;
            footerLoadingFull.setVisibility(GONE);
            footerProgressBar.setVisibility(GONE);
        } else if (resultSize > 0 && resultSize < pageSize) {
            isLoadFull = false;
            footerLoadingFull.setVisibility(GONE);
            footerProgressBar.setVisibility(VISIBLE);
        } else if (resultSize == pageSize) {
            isLoadFull = true;
            footerLoadingFull.setVisibility(VISIBLE);
            footerProgressBar.setVisibility(GONE);
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setOnLoadListener(PullToLoadMoreListView.OnLoadListener loadListener) {
        this.onLoadListener = loadListener;
    }

    private boolean canLoad() {
        return isLoading && !isLoadFull;
    }

    private void ifNeedLoad(AbsListView view, int scrollState) {
        // getAdapter also counts header and footer views, so with 10 rows and a footer the check
        // passes when position 10, the footer, is visible.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !isLoading
                && view.getLastVisiblePosition() == getAdapter().getCount() - 1
                && !isLoadFull) {
            isLoading = true;
            // The flags were just checked, so canLoad is true here and the load goes ahead.
            if (canLoad()) {
                loadData();
            }
        }
    }

    public interface OnLoadListener {
        public void onLoad();
    }
}
