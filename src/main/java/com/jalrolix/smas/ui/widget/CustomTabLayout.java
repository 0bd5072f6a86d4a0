package com.jalrolix.smas.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.StyleableAttrs;
import app.util.AppLogger;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * Tab layout drawn as a joined segmented bar. In fixed mode every tab gets the same explicit
 * width: the measured viewport divided by the page count, capped at maxTabCount.
 */
public class CustomTabLayout extends TabLayout {
    private int maxTabCount = 4;
    private int strokeColorSelectedRes;
    private int strokeColorAltRes;
    private int fillColorSelectedRes;
    private int fillColorUnselectedRes;
    private int cornerRadius;
    private boolean roundedCorners;
    private boolean fixedMode;
    private int strokeWidth;
    private int gradientStartColorRes;
    private int gradientEndColorRes;
    private boolean indicatorEnabled;

    private int tabMinWidth;
    private boolean tabsStyled;
    private boolean adapterAttached = false;
    private int viewportWidth;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    // Returns the color of a resource registered under resId
    private int resolveColor(Context context, int resId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                context.getResources().getColor(resId, context.getResources().newTheme()) :
                context.getResources().getColor(resId);
    }


    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Attributes are read by position in the StyleableAttrs.ATTRS_7F040032_29 array, so these
            // indices must follow that array's order.
            TypedArray tabStyle = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ATTRS_7F040032_29);

            strokeColorSelectedRes = tabStyle.getResourceId(6, 0);
            strokeColorAltRes = tabStyle.getResourceId(5, 0);
            fillColorSelectedRes = tabStyle.getResourceId(7, 0);
            fillColorUnselectedRes = tabStyle.getResourceId(9, 0);
            cornerRadius = tabStyle.getInt(0, 0);
            roundedCorners = tabStyle.getBoolean(3, false);
            fixedMode = tabStyle.getBoolean(2, false);
            strokeWidth = tabStyle.getInt(1, 0);
            gradientEndColorRes = tabStyle.getResourceId(8, 0);
            gradientStartColorRes = tabStyle.getResourceId(10, 0);
            maxTabCount = tabStyle.getInt(4, 4);
            indicatorEnabled = tabStyle.getBoolean(11, true);

            // The TypedArray must be recycled once all values are read.
            tabStyle.recycle();
        }

        // The gradient is applied only when both ends are set.
        if (gradientStartColorRes != 0 && gradientEndColorRes != 0) {
            setTabTextColors(resolveColor(context, gradientStartColorRes), resolveColor(context, gradientEndColorRes));
        }

        if (indicatorEnabled) {
            addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // styleTab ignores these calls until applyTabStyles has set tabsStyled, so
                    // selection changes before the first setup draw nothing.
                    styleTab(tab.getPosition(), false);
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    styleTab(tab.getPosition(), true);
                }
            });
        }

        // Explicit tab widths are kept only in scrollable mode. With more pages than maxTabCount,
        // the extra tabs scroll.
        if (this.fixedMode) {
            setTabMode(MODE_SCROLLABLE);
        }
    }

    /**
     * This method tries to style all the tabs according to their state(selected/unselected)
     */
    private void applyTabStyles() {
        if (getTabCount() == 0) {
            return;
        }

        // Set before the loop because styleTab returns early until this is true. It is also set
        // when the indicator is off.
        tabsStyled = true;
        int tabCount = getTabCount();
        if(!indicatorEnabled) return;
        for (int i = 0; i < tabCount; i++) {
            // The selected tab follows the pager's current item.
            styleTab(i, i == getSelectedTabPosition());// style the selected one as selected
        }
    }

    /**
     * we call this whenever we change tabs minimum width and set up its viewpager again.
     */
    private void refreshViewPager() {
        //Set minimum and maximum width for all tabs
        setPrivateIntField("requestedTabMinWidth", tabMinWidth);
        // Min and max are equal, so every tab is exactly tabMinWidth wide. If reflection fails the
        // error is only logged and tabs keep their default widths.
        setPrivateIntField("requestedTabMaxWidth", tabMinWidth);

        // forcing tabLayout to treat subsequent changes as if the
        // pager adapter has changed
        adapterAttached = true;

        // With adapterAttached now true, this call skips the first-setup branch and reaches
        // super.setupWithViewPager and applyTabStyles.
        setupWithViewPager(viewPager); // redraw
    }

    /**
     * this method is responsible for detecting changes of the viewPager's adapter and handling
     * it accordingly.
     */
    private void updateTabWidth(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        // Does nothing until onMeasure has recorded a width.
        if (viewPager.getAdapter() != null && viewportWidth > 0) {
            int tabCount = Math.min(viewPager.getAdapter().getCount(), maxTabCount);
            // Example: viewport 1080, 6 pages, maxTabCount 4, strokeWidth 2 gives round(1080 / 4)
            // - 2 = 268.
            tabMinWidth = Math.round((float) viewportWidth / tabCount) - strokeWidth;
            refreshViewPager();
        }
    }

    private void setPrivateIntField(String fieldName, int intValue) {
        try {
            Field field = TabLayout.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setInt(this, intValue);
        } catch (Exception e) {
            AppLogger.logException(CustomTabLayout.class.getSimpleName(), "setPrivateField()", e);
        }
    }

    /**
     * This method is used to style tabs in two separate states
     *
     * @param tabIndex Tab's index in its parent TabLayout.
     * @param selected Whether this tab is selected
     */
    private void styleTab(int tabIndex, boolean selected) {
        if (!tabsStyled) {
            return;
        }

        int position;
        if (tabIndex == getTabCount() - 1) {
            position = 3;
        } else if (tabIndex >= 1 && tabIndex < getTabCount() - 1) {
            position = 2;
        } else {
            // If is first tab
            position = 1;
        }

        GradientDrawable myGrad = new GradientDrawable();

        myGrad.setShape(GradientDrawable.RECTANGLE);

        if (roundedCorners) {
            if (getTabCount() == 1) {
                // Eight values form four x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left. A lone tab is rounded on all corners.
                myGrad.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            } else {
                switch (position) {
                    case 1:
                        // The first tab rounds only its left corners and the last only its right.
                        // Middle tabs stay square.
                        myGrad.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                        break;
                    case 3:
                        myGrad.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                        break;
                }
            }
        }

        if (selected) {
            // A selected tab has no border and is filled with the selected color. An unselected
            // tab gets a strokeWidth border.
            myGrad.setStroke(0, resolveColor(getContext(), strokeColorAltRes));
            myGrad.setColor(resolveColor(getContext(), fillColorSelectedRes));
        } else {
            myGrad.setStroke(strokeWidth, resolveColor(getContext(), strokeColorSelectedRes));
            myGrad.setColor(resolveColor(getContext(), fillColorUnselectedRes));
        }

        LayerDrawable tabDrawable = new LayerDrawable(new Drawable[]{myGrad});
        int sw = 0;

        if (!selected && getTabCount() != 1) {
            if (position == 3) {
                sw = 0;
            } else {
                sw = -strokeWidth;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tabDrawable.setLayerInsetRelative(0, 0, 0, sw, 0);
            } else {
                tabDrawable.setLayerInset(0, 0, 0, sw, 0);
            }
        }

        View view = ((ViewGroup) getChildAt(0)).getChildAt(tabIndex);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setBackground(myGrad);
        } else {
            view.setBackgroundDrawable(myGrad);
        }
    }

    private void addPageChangeListener(ViewPager viewPager) {
        if(viewPager == null){
            return;
        }
        CustomTabLayout instance = this; //reference this variable in order to call updateTabWidth function from lambda
        viewPager.addOnAdapterChangeListener((
                (viewPager1, oldAdapter, newAdapter) -> instance.updateTabWidth(
                        viewPager1, oldAdapter, newAdapter)
        ));
    }

    /**
     * Sets up this tabLayout with the given viewPager.
     *
     * @param viewPager viewPager to set up the tabs with.
     */
    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the available width is only known once this view is measured
        if (fixedMode && viewportWidth == 0) {
            // Recorded only once, so later size changes do not recompute tab widths.
            viewportWidth = MeasureSpec.getSize(widthMeasureSpec);

            if (viewPager != null && viewPager.getAdapter() != null) {
                // the left margin is subtracted twice to account for both sides
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                if (params != null) {
                    viewportWidth -= (params.leftMargin + params.leftMargin);
                }

                int tabCount = Math.min(viewPager.getAdapter().getCount(), maxTabCount);
                // Example: 1080 wide, leftMargin 16 gives 1048. With 3 pages and strokeWidth 2,
                // round(349.33) - 2 = 347.
                tabMinWidth = Math.round((float) viewportWidth / tabCount) - strokeWidth;

                refreshViewPager();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setupWithViewPager(final ViewPager viewPager) {

        if (fixedMode) {
            this.viewPager = viewPager;
            // Runs even without an adapter, so a later adapter change can still size the tabs.
            addPageChangeListener(this.viewPager); // register adapter change listener in order to
                                                   // update tab width on adapter change

            if (this.viewPager == null || this.viewPager.getAdapter() == null || this.viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            // update the width of tab items before the first setup
            if (!adapterAttached) {
                // Before the first measure viewportWidth is 0, so setup is put off until onMeasure
                // supplies the width.
                if (viewportWidth > 0 && this.viewPager.getAdapter() != null) {
                    int tabCount = Math.min(this.viewPager.getAdapter().getCount(), maxTabCount);
                    tabMinWidth = Math.round((float) viewportWidth / tabCount) - strokeWidth;
                    refreshViewPager();
                }
                return;
            }

            // Initialize the tab styles
            super.setupWithViewPager(this.viewPager);
            applyTabStyles();
        } else {
            super.setupWithViewPager(viewPager);
        }
    }
}
