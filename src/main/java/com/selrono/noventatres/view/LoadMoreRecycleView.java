package com.selrono.noventatres.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks its listener for more once the list is scrolled down to its end; one ask at a time until
 * notifyLoadMoreSuccessful re-arms it.
 */
public class LoadMoreRecycleView extends RecyclerView {

    public interface AutoLoadMoreListener {
        void onLoadMore();
    }

    private AutoLoadMoreListener listener;
    private boolean loading;

    public LoadMoreRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListener(AutoLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !loading && listener != null && !canScrollVertically(1)) {
            loading = true;
            listener.onLoadMore();
        }
    }

    /** Shows the loaded items; with hasMore false no further page is asked. */
    public void notifyLoadMoreSuccessful(boolean hasMore) {
        loading = !hasMore;
        getAdapter().notifyDataSetChanged();
    }
}
