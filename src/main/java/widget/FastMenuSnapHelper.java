package widget;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps the home screen's sideways quick-menu grid so a fling settles on a whole column instead of
 * stopping between two.
 */
public class FastMenuSnapHelper extends LinearSnapHelper {
}
