/*
 * A RecyclerView adapter that appends one loading footer row after the content rows its subclasses
 * supply. Subclasses provide the content count and create and bind the content holders. This class
 * treats any position at or past getContentCount() as the footer while loadingVisible is set, and
 * getItemCount adds one row for it. The show and hide methods flip that flag and notify an insert
 * or removal at position getContentCount(), so the content count must match the one the footer was
 * shown after when hideLoading runs.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

public abstract class ProgressFooterAdapter extends RecyclerView.Adapter {
    /**
     * The footer type differs from the content type, so onCreateViewHolder can route creation by
     * viewType; unless a subclass overrides getItemViewType, createContentViewHolder only ever
     * receives contentViewType.
     */
    public final int contentViewType = 0;
    public final int loadingViewType = 1;

    public boolean loadingVisible = false;
    public boolean fullWidthLoading = false;

    public abstract int getContentCount();

    public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    @SuppressWarnings("unused")
    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType);

    public void hideLoading() {
        // The guard means a repeated call sends no second removal notice, which would leave the
        // RecyclerView's count out of step with getItemCount.
        if (loadingVisible) {
            loadingVisible = false;
            // The footer row is removed from getContentCount(), just after the last content row.
            notifyItemRemoved(getContentCount());
        }
    }

    public void showLoading() {
        if (!loadingVisible) {
            loadingVisible = true;
            notifyItemInserted(getContentCount());
        }
    }

    public void showLoadingFullWidth() {
        if (!loadingVisible) {
            loadingVisible = true;
            // This flag selects the swapped width and height params in onBindViewHolder for the
            // footer.
            fullWidthLoading = true;
            notifyItemInserted(getContentCount());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 content rows, position 10 is the footer and getItemCount returns 11.
        if (loadingVisible && position >= getContentCount()) {
            return loadingViewType;
        }

        return contentViewType;
    }

    @Override
    public int getItemCount() {
        return loadingVisible
                ? 1 + getContentCount()
                : getContentCount();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressFooterAdapter.LoadingViewHolder) {
            ProgressFooterAdapter.LoadingViewHolder loadingViewHolder = (ProgressFooterAdapter.LoadingViewHolder) holder;
            loadingViewHolder.container.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Full-width mode swaps the dimensions, with the width wrapping its content and the
            // height matching the parent.
            if (fullWidthLoading)
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

            loadingViewHolder.container.setLayoutParams(params);
            // A recycled footer holder may still carry the other params, so it is re-measured
            // after they are replaced.
            loadingViewHolder.container.requestLayout();

            // The footer text is always hidden, so only the progress bar shows.
            loadingViewHolder.loadingText.setVisibility(View.GONE);

            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            if (fullWidthLoading)
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

            params.setMargins(0, 0, 0, 0);
            loadingViewHolder.progressBar.setLayoutParams(params);
        } else {
            bindContentViewHolder(holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the footer is inflated here; every other view type goes to the subclass.
        if (loadingViewType == viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_load, parent, false);
            return new LoadingViewHolder(v);
        }

        return createContentViewHolder(parent, viewType);
    }

    /**
     * EndlessScrollListener casts the list's adapter to this type and skips its scroll checks
     * while this returns true.
     */
    public boolean isLoading() {
        return loadingVisible;
    }

    /**
     * onBindViewHolder uses all three views, so the footer layout must contain each of these ids.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ProgressBar progressBar;
        public TextView loadingText;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.view_container_load);
            progressBar = itemView.findViewById(R.id.pgb_load);
            loadingText = itemView.findViewById(R.id.txt_load);
        }
    }
}
