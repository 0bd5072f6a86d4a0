// Stand-in for lcodecore TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore.tkrefreshlayout), which no
// registry serves: the refresh callbacks, each doing nothing until overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
