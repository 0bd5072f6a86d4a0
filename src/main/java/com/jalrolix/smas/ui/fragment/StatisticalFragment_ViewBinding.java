/*
 * Wires StatisticalFragment's seven view fields to the views with matching ids in the source view.
 * Each lookup goes through ButterKnife's required-view helpers, which fail if an id is absent or
 * has the wrong type. unbind nulls those fields and then clears the base fragment's bindings.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class StatisticalFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind. A null value here means the bindings have already been
   * cleared.
   */
  private StatisticalFragment target;

  public StatisticalFragment_ViewBinding(StatisticalFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.frag_statistical_tab_layout, "field 'mTabLayout'", CustomTabLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_info_more, "field 'ivMore'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llStatisticalItems = Utils.findRequiredViewAsType(source, R.id.ll_statistical_item, "field 'llStatisticalItems'", LinearLayout.class);
    target.lnSelectedCriteria = Utils.findRequiredViewAsType(source, R.id.lnSelectedCriteria, "field 'lnSelectedCriteria'", LinearLayout.class);
    // vWhiteBottom and iv_next are only used as plain Views, so they are found without a type
    // check.
    target.vWhiteBottom = Utils.findRequiredView(source, R.id.vWhiteBottom, "field 'vWhiteBottom'");
    target.iv_next = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next'");
  }

  @Override
  public void unbind() {
    StatisticalFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.ivMore = null;
    target.viewPager = null;
    target.llStatisticalItems = null;
    target.lnSelectedCriteria = null;
    target.vWhiteBottom = null;
    target.iv_next = null;

    // This class's own fields are cleared first, and the inherited bindings last.
    super.unbind();
  }
}
