/*
 * Builds an overview of statistics: a whole-school list of bars whose lengths scale against the
 * largest value, then one section per class group. In each group section, every class row is a
 * stacked bar split by item counts. onCreate reads the selection and type, onViewCreated creates
 * the presenter and resets dataLoaded, and onResume requests data while the page is visible and
 * nothing has loaded. setUserVisibleHint reruns that check or cancels loading. The presenter
 * answers through showHealthStat, which sets dataLoaded. lastColor is written by the whole-school
 * bars and read by class rows without a size, so the whole-school part runs first.
 */
package com.jalrolix.smas.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.model.HealthScaleStatDetailGroupModel;
import com.jalrolix.smas.model.HealthScaleStatDetailModel;
import com.jalrolix.smas.model.HealthScaleStatDetailPieChartModel;
import com.jalrolix.smas.model.HealthScaleStatItemModel;
import com.jalrolix.smas.model.HealthScaleStatModel;
import com.jalrolix.smasplus.R;

import app.presenter.HealthScalePresenter;
import base.BaseFragment2;
import app.view.HealthStatView;
import org.parceler.Parcels;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import androidx.transition.TransitionManager;

public class HealthScaleStatisticsInfoOverFragment extends BaseFragment2 implements HealthStatView, Serializable {

    /**
     * onResume dereferences this without a check, so it relies on onViewCreated having created it.
     */
    private HealthScalePresenter presenter;

    private HealthScaleSelectionBundle selectionBundle;

    private int type;

    public static String selectionBundleKey = "ARG_SELECTION_BUNDLE";
    public static String typeKey = "ARG_TYPE";
    @BindView(R.id.ctlAllSchool)
    ConstraintLayout ctlAllSchool;

    @BindView(R.id.llAllSchool)
    LinearLayout llAllSchool;

    @BindView(R.id.tvStudentCount)
    TextView tvStudentCount;

    @BindView(R.id.contentBlock)
    LinearLayout contentBlock;

    @BindView(R.id.ctlEmpty)
    View emptyBlock;

    /**
     * Gates onResume: it is false after onViewCreated and true once showHealthStat has run.
     */
    private boolean dataLoaded = false;

    /**
     * Holds the colour of the last whole-school bar drawn, which zero-size class bars reuse. If no
     * whole-school bar was drawn, it keeps its earlier value. Its starting value is 0, which
     * Android treats as fully transparent.
     */
    int lastColor = 0;

    /**
     * Arguments go under selectionBundleKey and typeKey, the same keys onCreate reads back.
     */
    public static HealthScaleStatisticsInfoOverFragment newInstance(HealthScaleSelectionBundle selectionBundle, int type) {
        HealthScaleStatisticsInfoOverFragment fragment = new HealthScaleStatisticsInfoOverFragment();
        Bundle args = new Bundle();
        args.putParcelable(selectionBundleKey, Parcels.wrap(selectionBundle));
        args.putInt(typeKey, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            contentBlock.setVisibility(View.GONE);
            emptyBlock.setVisibility(View.VISIBLE);
        } else {
            contentBlock.setVisibility(View.VISIBLE);
            emptyBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without arguments, selectionBundle stays null and type stays 0.
        if (getArguments() != null) {
            selectionBundle = (HealthScaleSelectionBundle) Parcels.unwrap(getArguments().getParcelable(selectionBundleKey));
            type = getArguments().getInt(typeKey);
        }
    }

    @Override
    public void showHealthStat(HealthScaleStatModel healthScaleStatModel) {
        if (healthScaleStatModel != null) {
            // The whole-school block shows only when its item list is non-null and non-empty. The
            // group sections below are built either way.
            if (healthScaleStatModel.getHealthScaleStatOverModel() != null
                    && healthScaleStatModel.getHealthScaleStatOverModel().getHealthScaleStatOverItemModels() != null && !healthScaleStatModel.getHealthScaleStatOverModel().getHealthScaleStatOverItemModels().isEmpty()) {
                ctlAllSchool.setVisibility(View.VISIBLE);
                tvStudentCount.setText(String.format(Locale.getDefault(), "%d Trẻ", healthScaleStatModel.getHealthScaleStatOverModel().getTotal()));

                // Old bars are removed so that a repeated callback does not stack duplicates.
                llAllSchool.removeAllViews();
                int count = healthScaleStatModel.getHealthScaleStatOverModel().getMaxItem();
                // A maximum of 0 is raised to 1, so the guideline formula never divides by zero.
                if (count == 0)
                    count = 1;
                List<HealthScaleStatItemModel> healthScaleStatOverItemModels = healthScaleStatModel.getHealthScaleStatOverModel().getHealthScaleStatOverItemModels();

                // The scale factor drops as the largest value grows. Below 1000 it is 0.52, from
                // 1000 to 9999 it is 0.495, and from 10000 up it is 0.47.
                float ratio = 0.52f;
                if (count * 1 >= 10000)
                    ratio = 0.47f;
                else if (count * 1 >= 1000)
                    ratio = 0.495f;

                // Sets the base position of the bar end, where guideline = value / count * ratio +
                // expectRatio. With count 200 and ratio 0.52, value 50 gives 0.25 * 0.52 + 0.365 =
                // 0.495. Value 200 gives 0.885, and value 0 gives 0.365.
                float expectRatio = 0.365f;
                for (HealthScaleStatItemModel item : healthScaleStatOverItemModels) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_health_scale_stat, null, false);
                    TextView tvStatName = view.findViewById(R.id.tvStatName);
                    View backgroundStat = view.findViewById(R.id.backgroundStat);
                    TextView tvStatCount = view.findViewById(R.id.tvStatCount);
                    // Each row gets a new rounded rectangle filled with its item colour, since
                    // drawables are mutable and a shared one would share its colour.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(10f);
                    gradientDrawable.setColor(Color.parseColor(item.getFieldColor()));
                    // Only a ConstraintLayout root gets its end guideline moved. Any other root
                    // keeps the layout's default bar length.
                    if (view instanceof ConstraintLayout) {
                        // bar length follows the item's share of the largest value
                        ConstraintSet set = new ConstraintSet();
                        set.clone((ConstraintLayout) view);
                        // The transition is started before applyTo, so the guideline change can be
                        // animated.
                        TransitionManager.beginDelayedTransition(((ViewGroup) view));
                        set.setGuidelinePercent(R.id.glEnd, (item.getFieldValue() * 1) / (float) count * ratio + expectRatio);
                        set.applyTo(((ConstraintLayout) view));
                    }
                    tvStatName.setText(item.getFieldName());
                    tvStatCount.setText(String.format(Locale.getDefault(), "%d", (item.getFieldValue() * 1)));
                    // lastColor is overwritten on every row, so after the loop it holds the last
                    // item's colour.
                    lastColor = Color.parseColor(item.getFieldColor());
                    tvStatCount.setTextColor(Color.parseColor(item.getFieldColor()));
                    // setBackground is used from API 17 up, and older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        backgroundStat.setBackground(gradientDrawable);
                    } else {
                        backgroundStat.setBackgroundDrawable(gradientDrawable);
                    }
                    llAllSchool.addView(view);
                }
            } else {
                ctlAllSchool.setVisibility(View.GONE);
            }

            // Each group's section is appended to contentBlock, whether or not the whole-school
            // block was shown.
            List<HealthScaleStatDetailGroupModel> healthScaleStatDetailGroupModels = healthScaleStatModel.getHealthScaleStatDetailGroupModels();
            if (healthScaleStatDetailGroupModels != null && !healthScaleStatDetailGroupModels.isEmpty()) {
                for (HealthScaleStatDetailGroupModel healthScaleStatDetailGroupModel : healthScaleStatDetailGroupModels) {
                    //create Group view

                    addGroupSection(healthScaleStatDetailGroupModel, contentBlock);
                }
            }
            // Any non-null model shows the content block, even when both lists are empty.
            setEmptyState(false);
        } else {
            setEmptyState(true);
        }
        // Set even for a null model, so onResume does not request the data again.
        dataLoaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is null when onViewCreated never ran.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void showHealthStatDetail(HealthScaleStatDetailPieChartModel healthScaleStatDetailPieChartModel) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible while resumed reuses the onResume load check. Being hidden, or becoming
        // visible before resume, cancels any pending load. presenter can still be null here,
        // because the hint may arrive before onViewCreated.
        if (isVisibleToUser && isResumed()) {
            onResume();

        } else {
            if (presenter != null)
                presenter.cancelLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter must exist here. A request goes out only while the page is visible and before
        // data has arrived.
        if (getUserVisibleHint() && !dataLoaded)
            presenter.loadHealthScaleStat(selectionBundle, type);
    }

    /**
     * Inflates one group section, labels it, and adds one row per class with its total, name and
     * stacked bar. The finished section is appended to llParentContainer. A null class list from
     * getHealthScaleStatDetailModels would throw in the loop.
     */
    private void addGroupSection(HealthScaleStatDetailGroupModel healthScaleStatDetailGroupModel,
                                 LinearLayout llParentContainer) {
        View view = LayoutInflater.from(SMASApp.getInstance()).inflate(R.layout.item_health_scale_stat_group, null, false);
        TextView tvGroupName = view.findViewById(R.id.groupName);
        LinearLayout llContent = view.findViewById(R.id.llContent);

        // The group name is inserted after a fixed text prefix.
        tvGroupName.setText(String.format("Nhóm lớp %s", healthScaleStatDetailGroupModel.getGroupName()));

        for (HealthScaleStatDetailModel healthScaleStatDetailModel : healthScaleStatDetailGroupModel.getHealthScaleStatDetailModels()) {
            View child = LayoutInflater.from(SMASApp.getInstance()).inflate(R.layout.item_health_scale_stat_detail, null, false);
            TextView tvStatCount = child.findViewById(R.id.tvStatCount);
            TextView className = child.findViewById(R.id.className);
            LinearLayout llContentStatCount = child.findViewById(R.id.llContent);
            tvStatCount.setText(String.format(Locale.getDefault(), "%d Trẻ", healthScaleStatDetailModel.getTotal()));
            className.setText(healthScaleStatDetailModel.getClassName());
            List<HealthScaleStatItemModel> healthScaleStatItemModels = healthScaleStatDetailModel.getHealthScaleStatOverModel();
            // A class with no items keeps its count and name but gets no bar.
            if (healthScaleStatItemModels == null || healthScaleStatItemModels.isEmpty()) {
                llContent.addView(child);
                continue;
            }
            int total = healthScaleStatDetailModel.getTotal();
            // maxItem is passed to applyBarBackground as the segment count, which decides which
            // segments get rounded ends.
            int maxItem = healthScaleStatDetailModel.getSize();
            if (maxItem > 0) {
                // The row's weight sum is the class total, and each segment's weight is its own
                // value, so widths are shares of the total. For example, a total of 30 with values
                // 10 and 20 gives one third and two thirds.
                llContentStatCount.setWeightSum(total * 1f);
                int i = 0;
                for (HealthScaleStatItemModel healthScaleStatItemModel : healthScaleStatItemModels) {
                    // Items with zero or negative values get no segment and do not advance i.
                    if (healthScaleStatItemModel.getFieldValue() <= 0) continue;
                    View klass = LayoutInflater.from(SMASApp.getInstance()).inflate(R.layout.item_health_scale_stat_detail_class, null, false);
                    TextView tvStatCountClass = klass.findViewById(R.id.tvStatCount);
                    View backgroundStat = klass.findViewById(R.id.backgroundStat);
                    tvStatCountClass.setText(String.format(Locale.getDefault(), "%d", healthScaleStatItemModel.getFieldValue()));
                    tvStatCountClass.setTextColor(Color.parseColor(healthScaleStatItemModel.getFieldColor()));
                    // i++ hands 0 to the first drawn segment and counts up from there.
                    applyBarBackground(backgroundStat, i++, maxItem, Color.parseColor(healthScaleStatItemModel.getFieldColor()));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, // width, 0dp for 0 width
                            ViewGroup.LayoutParams.WRAP_CONTENT, //height
                            healthScaleStatItemModel.getFieldValue() * 1f // weight
                    );
                    llContentStatCount.addView(klass, params);
                }
            } else {
                // With no positive size, the row shows a single full-width segment reading 0,
                // coloured with lastColor.
                llContentStatCount.setWeightSum(1f);
                View klass = LayoutInflater.from(SMASApp.getInstance()).inflate(R.layout.item_health_scale_stat_detail_class, null, false);
                TextView tvStatCountClass = klass.findViewById(R.id.tvStatCount);
                View backgroundStat = klass.findViewById(R.id.backgroundStat);
                tvStatCountClass.setText(String.format(Locale.getDefault(), "%d", 0));
                applyBarBackground(backgroundStat, 0, 1, lastColor);
                tvStatCountClass.setTextColor(lastColor);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, // width, 0dp for 0 width
                        ViewGroup.LayoutParams.WRAP_CONTENT, //height
                        1f // weight
                );
                llContentStatCount.addView(klass, params);
            }
            llContent.addView(child);
        }
        llParentContainer.addView(view);
    }

    /**
     * Chooses the corner shape of one bar segment from its index among total segments. With total
     * 3, index 0 is the start, 1 the middle and 2 the end. With total 1, the single segment is
     * rounded on every corner. Any index outside 0 to total-1 falls to the start shape.
     */
    private void applyBarBackground(View backgroundStat, int index, int total, int borderColor) {
        final int POSITION_MIDDLE = 2;
        final int POSITION_START = 1;
        final int POSITION_END = 3;
        int position;
        if (index == total - 1 && total > 1) {
            // end item, rounded top right & bottom right corners
            position = POSITION_END;
        } else if (index >= 1 && index < total - 1) {
            // middle item, no rounded corners
            position = POSITION_MIDDLE;
        } else {
            // start item, rounded top left & bottom left corners
            position = POSITION_START;
        }
        float corner = 10;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (total == 1) {
            gradientDrawable.setCornerRadius(corner);
        } else {
            // POSITION_MIDDLE matches no case, so middle segments keep square corners.
            switch (position) {
                case POSITION_START:
                    // setCornerRadii takes x and y radii for top-left, top-right, bottom-right and
                    // bottom-left, in that order. The start shape rounds only the left corners,
                    // and the end shape only the right ones.
                    gradientDrawable.setCornerRadii(new float[]{corner, corner, 0, 0, 0, 0, corner, corner});
                    break;
                case POSITION_END:
                    gradientDrawable.setCornerRadii(new float[]{0, 0, corner, corner, corner, corner, 0, 0});
                    break;
            }
        }
        // A zero-width stroke draws no border, and the fill uses the same colour.
        gradientDrawable.setStroke(0, borderColor);
        gradientDrawable.setColor(borderColor);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
        if (total != 1) {
            int topBottomMargin = position == POSITION_END ? 0 : -5;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                layerDrawable.setLayerInsetRelative(0, 0, 0, topBottomMargin, 0);
            } else {
                layerDrawable.setLayerInset(0, 0, 0, topBottomMargin, 0);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            backgroundStat.setBackground(gradientDrawable);
        } else {
            backgroundStat.setBackgroundDrawable(gradientDrawable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new HealthScalePresenter();
        presenter.attachView(this);
        // dataLoaded is reset for each new view, so a rebuilt view, which starts empty, loads its
        // data again.
        dataLoaded = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_scale_stat_over;
    }
}
