/*
 * Shows a statistics screen that lists the chosen filter criteria as text rows above a tabbed
 * chart pager, then asks a ChartPresenter for one of three chart kinds. onViewCreated reads the
 * StatisticalCriteria from the arguments and builds the rows. It also fixes the row list to a
 * collapsed two-row height and starts the load picked by StatisticalActivity.statisticalType.
 * showChart is the ChartCallback entry that receives the ChartResponse and fills the ViewPager and
 * tabs. The more button animates the row list between the collapsed height and the height of all
 * rows. It swaps backgrounds once the animation ends.
 */
package com.jalrolix.smas.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalrolix.smas.model.StatisticalCriteria;
import com.jalrolix.smas.model.response.ChartResponse;
import com.jalrolix.smas.ui.activity.StatisticalActivity;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.ChartPresenter;

import app.adapter.ChartPagerAdapter;

import app.view.ChartCallback;
import org.parceler.Parcels;

public class StatisticalFragment extends BaseFragment implements ChartCallback {

    @BindView(R.id.frag_statistical_tab_layout)
    CustomTabLayout mTabLayout;

    @BindView(R.id.iv_info_more)
    ImageView ivMore;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_statistical_item)
    LinearLayout llStatisticalItems;

    @BindView(R.id.lnSelectedCriteria)
    LinearLayout lnSelectedCriteria;

    @BindView(R.id.vWhiteBottom)
    View vWhiteBottom;

    @BindView(R.id.iv_next)
    View iv_next;

    /**
     * One row's height in pixels, converted once. Every height here is derived from it: the rows
     * themselves, the collapsed list, the tab margin and the expanded list.
     */
    private int itemHeight = AppUtils.dpToPixels(30);


    public static StatisticalFragment newInstance() {
        return new StatisticalFragment();
    }

    /**
     * Set only by the next button, and reset to false in each onViewCreated. isNextClicked lets
     * callers tell that exit apart from the back icon.
     */
    private boolean nextClicked;

    /**
     * Filled in onViewCreated from the arguments. showChart later reads its district, so it relies
     * on onViewCreated having run first.
     */
    private StatisticalCriteria criteria;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView(inflater, R.layout.fragment_statistical, container, savedInstanceState, true, false);
        return rootView;
    }

    @Override
    public void showChart(ChartResponse chartResponse) {
        // Copies the criteria's district onto the response before any chart page is built from it.
        chartResponse.setDistrictName(criteria.getDistrict());
        setupChartPager(chartResponse);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextClicked = false;

        // Attaches this fragment as the presenter's ChartCallback, so the chart data can reach
        // showChart.
        ChartPresenter presenter = new ChartPresenter();
        presenter.attachView(this);

        Bundle args = getArguments();
        if (args != null) {
            // Unwraps the Parceler-wrapped "statisticalCriteria" argument. When it is absent, no
            // rows are added and the more button keeps its layout state.
            criteria = (StatisticalCriteria) Parcels.unwrap(args.getParcelable("statisticalCriteria"));

            if (criteria != null) {
                // Null fields are skipped, so rows appear in a fixed order: level, type,
                // qualification, contract, district, age group, nation, scholastic. Each value is
                // trimmed first.
                if (criteria.getSchoolLevel() != null) {
                    addItemView(criteria.getSchoolLevel().trim());
                }
                if (criteria.getSchoolType() != null) {
                    addItemView(criteria.getSchoolType().trim());
                }
                if (criteria.getQualification() != null) {
                    addItemView(criteria.getQualification().trim());
                }
                if (criteria.getTypeContract() != null) {
                    addItemView(criteria.getTypeContract().trim());
                }
                // When the stored role id preference equals "5", the row shows the stored district
                // name preference. It is added even when the criteria's own district is null.
                if ("5".equals(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"))) {
                    String provinceName = AppUtils.getPreferenceString("PREF_DISTRICT_NAME");
                    addItemView(provinceName);
                } else if (criteria.getDistrict() != null) {
                    String districtName = criteria.getDistrict().trim();
                    addItemView(districtName);
                }
                // The age-group row needs both the year and option names to be non-empty; the year
                // is formatted first. Otherwise, only type 1 gets the all-ages string.
                if (!TextUtils.isEmpty(StatisticalActivity.selectedOptionName) && !TextUtils.isEmpty(StatisticalActivity.selectedYearName)) {
                    String optionItem = String.format("Nhóm tuổi từ %1s - %2s",  StatisticalActivity.selectedYearName, StatisticalActivity.selectedOptionName);
                    addItemView(optionItem);
                } else if (StatisticalActivity.statisticalType == 1) {
                    String optionItem = getString(R.string.all_ages);
                    addItemView(optionItem);
                }
                if (criteria.getNation() != null) {
                    addItemView(criteria.getNation().trim());
                }
                if (criteria.getScholastic() != null) {
                    addItemView(criteria.getScholastic().trim());
                }

                // The collapsed list shows two rows, so expanding is offered only when there are
                // more than two.
                ivMore.setEnabled(llStatisticalItems.getChildCount() > 2);
            }
        }
        ViewGroup.LayoutParams params = llStatisticalItems.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets the collapsed height whatever the row count: two rows plus dpToPixels(10). With
        // five rows, only the first two stay visible until expanded.
        params.height = itemHeight * 2 + AppUtils.dpToPixels((2) * 5);
        llStatisticalItems.setLayoutParams(params);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTabLayout.getLayoutParams();
        if (mlp == null)
            mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPixels(40));
        // The tab layout's top margin equals the collapsed list height, which places the tabs just
        // below the two visible rows.
        mlp.topMargin = itemHeight * 2 + AppUtils.dpToPixels((2) * 5);
        mTabLayout.setLayoutParams(mlp);

        mImgBack.setImageResource(R.drawable.ic_statistics);

        ViewGroup.MarginLayoutParams paramsBack = (ViewGroup.MarginLayoutParams) mImgBack.getLayoutParams();
        if (paramsBack == null)
            paramsBack = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsBack.leftMargin = AppUtils.dpToPixels(10);
        mImgBack.setLayoutParams(paramsBack);
        // The back icon closes the whole host activity, while the next arrow goes through goBack
        // and records the flag.
        mImgBack.setOnClickListener(this::onBackClicked);
        iv_next.setOnClickListener(this::onNextClicked);
        ivMore.setOnClickListener(this::onMoreClicked);

        // Picks the chart loader from the activity's static selections. Types 0, 1 and 2 set a
        // title and call a different presenter method. Any other value loads nothing and leaves
        // the title unset.
        if (StatisticalActivity.statisticalType == 0) {
            setTitle("Thống kê trường");
            presenter.loadTrainingChart(StatisticalActivity.selectedTitle, StatisticalActivity.selectedPeriodName,
                    StatisticalActivity.selectedTypeName, StatisticalActivity.selectedSubjectName);
        } else if (StatisticalActivity.statisticalType == 1) {
            setTitle("Thống kê CBGV");
            presenter.loadWorkGroupChart(StatisticalActivity.selectedPeriodName,
                    StatisticalActivity.selectedTypeName, StatisticalActivity.selectedSemesterName,
                    StatisticalActivity.selectedClassName, StatisticalActivity.selectedStatusName,
                    StatisticalActivity.selectedSchoolName, StatisticalActivity.selectedYearName,
                    StatisticalActivity.selectedOptionName);
        } else if (StatisticalActivity.statisticalType == 2) {
            setTitle("Thống kê học sinh");
            presenter.loadEthnicChart(StatisticalActivity.selectedPeriodName, StatisticalActivity.selectedTypeName,
                    StatisticalActivity.selectedSubjectName, StatisticalActivity.selectedGradeName, StatisticalActivity.selectedTitle);
        }
    }

    private void addItemView(String value) {
        // Each row is a single line, ellipsized at the end, at the fixed itemHeight. The child
        // count times itemHeight therefore predicts the list's full height, which
        // animateItemsHeight depends on.
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(16);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        llStatisticalItems.addView(view, params);
    }


    private void onBackClicked(View v) {
        if (getActivity() != null)
            getActivity().finish();
    }

    private void onNextClicked(View v) {
        // The flag is set before goBack, so anything that checks isNextClicked during or after
        // leaving sees true.
        nextClicked = true;
        goBack();
    }

    private void onMoreClicked(View v) {
        // ivMore's selected state records whether the list is currently expanded. The new state is
        // the opposite of it and is committed only when the animation ends.
        boolean expanded = !ivMore.isSelected();
        animateItemsHeight(llStatisticalItems, expanded, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Disables the button for the 200 ms run, so a second tap cannot start an
                // overlapping animation from a mid-way height.
                ivMore.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The white background and bottom view are applied only once the height change has
                // finished, not while it animates.
                lnSelectedCriteria.setBackgroundResource(expanded ? R.color.white : R.color.statistical_bg_item_unless);
                vWhiteBottom.setVisibility(expanded ? View.VISIBLE : View.GONE);
                ivMore.setSelected(expanded);
                ivMore.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private static void applyAnimatedHeight(View v, ValueAnimator animation) {
        // Takes the current int from the animator and writes it as the view's layout height. If
        // the view has no layout params yet, it creates match-parent ones.
        Integer value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = value;
        v.setLayoutParams(params);
    }

    private void setupChartPager(ChartResponse chartResponse) {
        // Uses the child fragment manager, so the chart pages are nested in this fragment. Each
        // showChart call replaces the adapter, and setupWithViewPager rebuilds the tabs from it.
        FragmentManager fm = getChildFragmentManager();
        ChartPagerAdapter adapter = new ChartPagerAdapter(fm, chartResponse);
        viewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(viewPager);
    }

    private void animateItemsHeight(View target, boolean expand, Animator.AnimatorListener listener) {
        // Collapsed target: two rows plus dpToPixels(10). Expanded target: one itemHeight plus 5
        // dp per row, so five rows give 5 × itemHeight + dpToPixels(25).
        int targetHeight = itemHeight * 2 + AppUtils.dpToPixels((2) * 5);
        if (expand) {
            targetHeight = itemHeight * llStatisticalItems.getChildCount() + AppUtils.dpToPixels(llStatisticalItems.getChildCount() * 5);
        }
        // The animation starts from the measured height, so it runs from whatever height the list
        // currently shows rather than from a fixed value.
        ValueAnimator animator = ValueAnimator.ofInt(target.getMeasuredHeight(), targetHeight);
        animator.addUpdateListener(animation -> applyAnimatedHeight(target, animation));
        animator.addListener(listener);
        animator.setDuration(200);
        animator.start();
    }

    public boolean isNextClicked() {
        return nextClicked;
    }
}
