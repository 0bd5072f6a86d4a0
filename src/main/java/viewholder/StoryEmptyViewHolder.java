/*
 * A plain holder for the empty-list row, with no fields to fill.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row under the story header when loading ends with no stories (layout_story_empty). The
 * layout's text is fixed, so binding only makes sure the row shows.
 */
public class StoryEmptyViewHolder extends RecyclerView.ViewHolder {

    public StoryEmptyViewHolder(View itemView) {
        super(itemView);
    }

    public void bind() {
        // Setting this on every bind restores visibility if something hid the row's view.
        itemView.setVisibility(View.VISIBLE);
    }
}
