/*
 * Abstract RecyclerView scroll listener that decides when to request the next page. Subclasses
 * supply loadMore, isLoading and isLastPage. On each scroll event it reads the child count, item
 * count and first visible position from the LinearLayoutManager given at construction. It calls
 * loadMore only when nothing is loading, more pages remain, the last item is in view and the
 * scroll moved downward.
 */
package app.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    protected EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        String.format(
                "onScrolled: firstVisibleItemPosition = %s ; visibleItemCount = %s ; totalItemCount = %s",
                firstVisibleItemPosition, visibleItemCount, totalItemCount
        );

        // Load the next page once a downward scroll reaches the end of the list
        if (!isLoading()
                && !isLastPage(totalItemCount)
                && firstVisibleItemPosition >= 0
                && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && dy > 0) {
            // For example, 5 children visible from position 15 out of 20 items gives 5+15=20,
            // which reaches the total, so a positive dy triggers this call. isLoading must turn
            // true here, or later scroll events repeat the call.
            loadMore();
        }
    }

    protected abstract void loadMore();

    public abstract boolean isLastPage(int totalItemCount);

    public abstract boolean isLoading();
}
