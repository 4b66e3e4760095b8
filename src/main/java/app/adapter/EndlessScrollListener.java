package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold of the end of the
 * list.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    /**
     * Starts true so nothing loads until the first items arrive and raise the item count.
     */
    public boolean loading = true;
    public int startingPageIndex = 0;

    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int getMaxPosition(int[] positions) {
        // Takes the largest last-visible position across staggered spans; an empty array gives 0.
        int maxPosition = 0;
        for (int i = 0; i < positions.length; i++) {
            if (i == 0) {
                maxPosition = positions[i];
            } else if (positions[i] > maxPosition) {
                maxPosition = positions[i];
            }
        }
        return maxPosition;
    }

    public void resetState() {
        this.currentPage = 0;
        this.previousTotalItemCount = 0;
        this.startingPageIndex = 0;
        this.loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        RecyclerView.Adapter adapter = view.getAdapter();

        // Assumes the adapter is a ProgressFooterAdapter; any other adapter throws
        // ClassCastException.
        if (adapter != null && ((ProgressFooterAdapter) adapter).isLoading()) return;

        int totalItemCount = layoutManager.getItemCount();

        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getMaxPosition(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped, assume the list was invalidated
        // and go back to the starting page
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (this.loading && (totalItemCount > this.previousTotalItemCount)) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!this.loading && (lastVisibleItemPosition + this.visibleThreshold) > totalItemCount) {
            this.currentPage++;
            this.loading = true;

            // Posted so the adapter is not changed during the scroll callback.
            view.post(() -> loadMore(totalItemCount));
        }

    }

    private void loadMore(int totalItemCount) {
        onLoadMore(this.currentPage, totalItemCount);
    }
}
