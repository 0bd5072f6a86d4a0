// Stand-in for lcodecore TwinklingRefreshLayout's IHeaderView (com.lcodecore.tkrefreshlayout), which no registry
// serves: the header shown above the content while it is pulled down and while it refreshes.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();

    /** fraction is the pull distance over the refresh threshold. */
    void onPullingDown(float fraction);

    void startAnim();

    void reset();
}
