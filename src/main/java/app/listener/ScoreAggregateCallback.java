/*
 * Read-only queries on a page's search and selection state, plus clearSearchState to reset the
 * search.
 */
package app.listener;

/**
 * The search and selection hooks a score aggregate page answers for its tab host.
 */
public interface ScoreAggregateCallback {
    boolean isSearchEnabled();
    void clearSearchState();
    String getSearchKeyword();
    boolean isSelectionMode();
    boolean isEditable();
}
