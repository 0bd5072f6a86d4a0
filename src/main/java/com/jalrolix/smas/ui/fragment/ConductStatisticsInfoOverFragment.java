/*
 * Builds a conduct statistics screen from a ConductStatModel: a whole-school list where each item
 * is a horizontal bar whose length follows its count, then one block per group holding one stacked
 * bar per class. newInstance stores the selection bundle and type as arguments, and onCreate reads
 * them back. onViewCreated makes a fresh presenter, and onResume asks it to load once the page is
 * visible. The result arrives in showConductStat, which fills the views and sets dataLoaded.
 * setUserVisibleHint re-runs onResume when the page becomes visible and clears the presenter's
 * subscriptions otherwise. lastColor carries the colour of the last whole-school item into the
 * class bars drawn by addGroup.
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
import com.jalrolix.smas.model.ConductSelectionBundle;
import com.jalrolix.smas.model.ConductStatDetailGroupModel;
import com.jalrolix.smas.model.ConductStatDetailModel;
import com.jalrolix.smas.model.ConductStatDetailPieChartModel;
import com.jalrolix.smas.model.ConductStatItemModel;
import com.jalrolix.smas.model.ConductStatModel;

import app.presenter.ConductStatPresenter;
import app.view.ConductStatView;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import base.BaseFragment2;

import org.parceler.Parcels;

import androidx.transition.TransitionManager;

/**
 * Shows conduct statistics as a whole-school bar list plus one block per group with stacked
 * per-class bars. The data is requested at most once per view.
 */
public class ConductStatisticsInfoOverFragment extends BaseFragment2 implements ConductStatView, Serializable {

	/**
	 * Argument keys written in newInstance and read back in onCreate. Both sides must use the same
	 * names.
	 */
	public static String selectionBundleKey = "ARG_SELECTION_BUNDLE";
	public static String typeKey = "ARG_TYPE";

	@BindView(com.jalrolix.smasplus.R.id.ctlAllSchool)
	ConstraintLayout ctlAllSchool;

	@BindView(com.jalrolix.smasplus.R.id.contentBlock)
	LinearLayout contentBlock;

	@BindView(com.jalrolix.smasplus.R.id.ctlEmpty)
	View emptyBlock;

	@BindView(com.jalrolix.smasplus.R.id.tvStudentCount)
	TextView tvStudentCount;

	@BindView(com.jalrolix.smasplus.R.id.llAllSchool)
	LinearLayout llAllSchool;

	private ConductStatPresenter presenter;

	private ConductSelectionBundle selectionBundle;
	private int statType;
	/**
	 * Set after the first result, whether or not it was null, so onResume never requests again for this
	 * view. Cleared when a new view is created.
	 */
	private boolean dataLoaded = false;
	/**
	 * Colour of the last whole-school item drawn, used for class rows whose getSize() is not
	 * positive. It stays 0, which is fully transparent, if no whole-school item has been drawn,
	 * and it keeps its value from an earlier result.
	 */
	int lastColor = 0;

	@Override
	public void showConductStatDetail(ConductStatDetailPieChartModel conductStatPieChartModels) {

	}

	/**
	 * Called with the loaded model. A null model shows only the empty block. Otherwise the
	 * whole-school section is rebuilt or hidden, each group with at least one class row is
	 * appended to contentBlock, and the content block is shown even if both parts end up empty.
	 * Either way dataLoaded ends true, so a null result is not requested again while this view
	 * lives.
	 */
	@Override
	public void showConductStat(ConductStatModel conductStatModel) {

		if (conductStatModel != null) {
			// The whole-school section appears only when its item list is non-null and non-empty;
			// otherwise ctlAllSchool is hidden.
			if (conductStatModel.getConductStatOverModel() != null && conductStatModel.getConductStatOverModel().getConductStatItemModels() != null && !conductStatModel.getConductStatOverModel().getConductStatItemModels().isEmpty()) {
				ctlAllSchool.setVisibility(View.VISIBLE);
				// Locale.getDefault() formats the digits for the device locale.
				tvStudentCount.setText(String.format(Locale.getDefault(), "%d hs", conductStatModel.getConductStatOverModel().getTotal()));
				// Removes the rows from any earlier result before the new ones are added.
				llAllSchool.removeAllViews();
				int max = conductStatModel.getConductStatOverModel().getMaxItem();
				// Guards the division in the bar length. With max forced to 1, a list of all-zero
				// items gives every bar the 0.365 floor instead of dividing by zero.
				if (max == 0) {
					max = 1;
				}
				List<ConductStatItemModel> itemModels = conductStatModel.getConductStatOverModel().getConductStatItemModels();
				float maxWeight;
				// Picks the share of the row that a full bar may add, by the size of the largest
				// count. Under 1000 gives 0.52, 1000 to 9999 gives 0.495, and 10000 and up gives
				// 0.47, so a full bar ends at 0.885, 0.86 or 0.835 of the row width.
				switch ((1 * max) >= 1000 ? ((1 * max) >= 10000 ? 3 : 2) : 1) {
					case 2:
						maxWeight = 0.495F;
						break;
					case 3:
						maxWeight = 0.47F;
						break;
					default:
						maxWeight = 0.52F;
						break;
				}

				for (ConductStatItemModel itemModel : itemModels) {
					// Inflated with no parent, so the root's XML layout params are dropped and
					// llAllSchool applies its own default params on addView.
					View itemView = LayoutInflater.from(this.getContext()).inflate(com.jalrolix.smasplus.R.layout.item_conduct_stat, null, false);

					TextView tvStatCount;
					TextView tvStatName;
					View backgroundStatZero;
					View backgroundStat;
					backgroundStatZero = itemView.findViewById(com.jalrolix.smasplus.R.id.backgroundStatZero);

					tvStatName = itemView.findViewById(com.jalrolix.smasplus.R.id.tvStatName);
					backgroundStat = itemView.findViewById(com.jalrolix.smasplus.R.id.backgroundStat);
					tvStatCount = itemView.findViewById(com.jalrolix.smasplus.R.id.tvStatCount);

					// One rounded rectangle in the item colour is shared by both bar views, and
					// only one of them is ever visible. Color.parseColor throws
					// IllegalArgumentException if getFieldColor() is not a colour string it can
					// parse.
					GradientDrawable shape = new GradientDrawable();
					shape.setShape(GradientDrawable.RECTANGLE);
					shape.setCornerRadius(10);
					shape.setColor(Color.parseColor(itemModel.getFieldColor()));

					// The bar length is set by moving the glEnd guideline, and only when the item
					// root is a ConstraintLayout; otherwise the guideline keeps its position from
					// the layout.
					if (itemView instanceof ConstraintLayout) {
						ConstraintSet constraintSet = new ConstraintSet();
						constraintSet.clone((ConstraintLayout) itemView);
						// Started before applyTo, so the guideline move is animated rather than
						// applied in one jump.
						TransitionManager.beginDelayedTransition((ViewGroup) itemView);
						// Bar end = 0.365 + value / max × maxWeight. For value 50, max 200 and
						// maxWeight 0.52, this is 0.365 + 0.25 × 0.52 = 0.495. An item whose value
						// equals max reaches 0.365 + maxWeight.
						float barPercentInParent = 0.365F + (1F * itemModel.getFieldValue() / max) * (maxWeight);
						constraintSet.setGuidelinePercent(com.jalrolix.smasplus.R.id.glEnd, barPercentInParent);
						constraintSet.applyTo((ConstraintLayout) itemView);
					}

					tvStatName.setText(itemModel.getFieldName());
					tvStatCount.setText(String.format(Locale.getDefault(), "%d", 1 * itemModel.getFieldValue()));
					// Overwritten for every item, so after the loop lastColor holds the final
					// item's colour.
					lastColor = Color.parseColor(itemModel.getFieldColor());
					tvStatCount.setTextColor(Color.parseColor(itemModel.getFieldColor()));
					// Newer releases use setBackground; older ones fall back to the deprecated
					// setBackgroundDrawable.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						backgroundStat.setBackground(shape);
						backgroundStatZero.setBackground(shape);
					} else {
						//noinspection deprecation
						backgroundStat.setBackgroundDrawable(shape);
						//noinspection deprecation
						backgroundStatZero.setBackgroundDrawable(shape);
					}
					// A zero count hides the proportional bar and shows the separate zero-state
					// bar instead.
					if (itemModel.getFieldValue() == 0) {
						backgroundStatZero.setVisibility(View.VISIBLE);
						backgroundStat.setVisibility(View.GONE);
					} else {
						backgroundStatZero.setVisibility(View.GONE);
						backgroundStat.setVisibility(View.VISIBLE);
					}

					llAllSchool.addView(itemView);
				}
			} else {
				ctlAllSchool.setVisibility(View.GONE);
			}

			List<ConductStatDetailGroupModel> modelList = conductStatModel.getConductStatDetailGroupModels();

			//Kiem tra danh sach khoi, lop khac null thi add vao view
			if (modelList != null && !modelList.isEmpty()) {
				for (ConductStatDetailGroupModel groupModel : modelList) {
					// A group is skipped when its class list is null or empty, so no group header
					// appears without rows.
					if (groupModel.getConductStatDetailModels() != null && !groupModel.getConductStatDetailModels().isEmpty()) {
						addGroup(groupModel, contentBlock);
					}
				}
			}
			showEmptyState(false);
		} else {
			showEmptyState(true);
		}
		dataLoaded = true;
	}

	/**
	 * The selection bundle is wrapped with Parcels to fit in the Bundle. onCreate unwraps it under
	 * the same key.
	 */
	public static ConductStatisticsInfoOverFragment newInstance(ConductSelectionBundle selectionBundle, int type) {
		ConductStatisticsInfoOverFragment fragment = new ConductStatisticsInfoOverFragment();
		Bundle b = new Bundle();
		b.putParcelable(selectionBundleKey, Parcels.wrap(selectionBundle));
		b.putInt(typeKey, type);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, selectionBundle stays null and statType stays 0, and these are the
		// values onResume passes to the presenter.
		if (getArguments() != null) {
			selectionBundle = Parcels.unwrap(getArguments().getParcelable(selectionBundleKey));
			statType = getArguments().getInt(typeKey);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// presenter is null if no view was ever created; otherwise the presenter made in
		// onViewCreated is destroyed along with its view.
		if (presenter != null) {
			presenter.destroy();
		}
	}

	@Override
	protected int getLayoutId() {
		return com.jalrolix.smasplus.R.layout.fragment_conduct_statistic_over;
	}

	/**
	 * Any message from the presenter switches to the empty block instead of showing a toast.
	 * dataLoaded is left unchanged, so the next onResume while the page is visible requests the
	 * data again.
	 */
	@Override
	public void showToast(String content) {
		showEmptyState(true);
	}

	/**
	 * Inflates one group block, then one row per class under it with the class name, its total and
	 * a stacked bar whose segments are sized by LinearLayout weights. A class row with a null or
	 * empty item list gets its name and total but no segments.
	 */
	private void addGroup(ConductStatDetailGroupModel groupModel, LinearLayout parent) {
		View groupView = LayoutInflater.from(SMASApp.getInstance()).inflate(com.jalrolix.smasplus.R.layout.item_conduct_stat_group, null, false);
		TextView groupName = groupView.findViewById(com.jalrolix.smasplus.R.id.groupName);
		LinearLayout linearLCon = groupView.findViewById(com.jalrolix.smasplus.R.id.llContent);
		groupName.setText(String.format("%s", groupModel.getGroupName()));

		for (ConductStatDetailModel detailModel : groupModel.getConductStatDetailModels()) {
			View classView = LayoutInflater.from(SMASApp.getInstance()).inflate(com.jalrolix.smasplus.R.layout.item_conduct_stat_detail, null, false);
			TextView statCount = classView.findViewById(com.jalrolix.smasplus.R.id.tvStatCount);
			TextView className = classView.findViewById(com.jalrolix.smasplus.R.id.className);
			LinearLayout linearLayout = classView.findViewById(com.jalrolix.smasplus.R.id.llContent);

			// set so hs tong
			statCount.setText(String.format(Locale.getDefault(), "%d hs", detailModel.getTotal()));

			// set ten lop
			className.setText(detailModel.getClassName());

			// set cac level member

			List<ConductStatItemModel> itemModels = detailModel.getConductStatItemModels();
			if (itemModels != null && !itemModels.isEmpty()) {

				int total = detailModel.getTotal();
				int maxItem = detailModel.getSize();

				// maxItem from getSize() is passed to applyBarBackground as the segment count that
				// decides which ends are rounded. When it is not positive, a single full-width
				// segment showing 0 is drawn in lastColor instead.
				if (maxItem > 0) {
					// The weight sum is the class total and each segment's weight is its count, so
					// widths are proportional: with total 40 and counts 30 and 10, the segments
					// take 75% and 25%. Zero counts are skipped and do not advance order, so
					// positions count only the segments drawn.
					linearLayout.setWeightSum(total * 1f);
					int order = 0;
					for (ConductStatItemModel itemModel : itemModels) {
						if (itemModel.getFieldValue() > 0) {
							View itemView = LayoutInflater.from(SMASApp.getInstance()).inflate(com.jalrolix.smasplus.R.layout.item_conduct_stat_detail_class, null, false);
							TextView tvStatCount = itemView.findViewById(com.jalrolix.smasplus.R.id.tvStatCount);
							View background = itemView.findViewById(com.jalrolix.smasplus.R.id.backgroundStat);
							tvStatCount.setText(String.format(Locale.getDefault(), "%d", itemModel.getFieldValue()));
							tvStatCount.setTextColor(Color.parseColor(itemModel.getFieldColor()));
							applyBarBackground(background, order, maxItem, Color.parseColor(itemModel.getFieldColor()));
							linearLayout.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, itemModel.getFieldValue() * 1f));
							order++;
						}
					}
				} else {
					linearLayout.setWeightSum(1f);
					View itemView = LayoutInflater.from(SMASApp.getInstance()).inflate(com.jalrolix.smasplus.R.layout.item_conduct_stat_detail_class, null, false);
					TextView tvStatCount = itemView.findViewById(com.jalrolix.smasplus.R.id.tvStatCount);
					View background = itemView.findViewById(com.jalrolix.smasplus.R.id.backgroundStat);

					tvStatCount.setText(String.format(Locale.getDefault(), "%d", 0));
					applyBarBackground(background, 0, 1, lastColor);
					tvStatCount.setTextColor(lastColor);
					linearLayout.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
				}

			}
			linearLCon.addView(classView);
		}
		parent.addView(groupView);
	}

	/**
	 * The content and empty blocks are toggled together, with one visible and the other gone.
	 */
	private void showEmptyState(boolean shouldShowEmptyState) {
		if (shouldShowEmptyState) {
			contentBlock.setVisibility(View.GONE);
			emptyBlock.setVisibility(View.VISIBLE);
		} else {
			contentBlock.setVisibility(View.VISIBLE);
			emptyBlock.setVisibility(View.GONE);
		}
	}

	/**
	 * Colours one stacked segment and rounds only its outer ends. Position 0 rounds the left
	 * corners, position totalSize - 1 rounds the right corners, positions in between stay square,
	 * and a totalSize of 1 rounds all four corners. With totalSize 3, positions 0, 1 and 2 map to
	 * pos 1, 2 and 3.
	 */
	private void applyBarBackground(View barView, int position, int totalSize, int color) {
		//create shapeDrawable
		GradientDrawable shape;

		//set radius to shape dr

		int pos; // 1, 2 ,3
		// With totalSize 1, position 0 fails both tests and falls to pos 1, but the single-item
		// branch below rounds all corners anyway.
		if ((position == totalSize - 1) && totalSize > 1) {
			// it is last item
			pos = 3;
		} else if ((position >= 1) && (position < totalSize - 1)) {
			// it is middle item
			pos = 2;
		} else {
			// it is first item
			pos = 1;
		}
		//first add a new instance of shape and set it to view
		shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		if (totalSize == 1) {
			// only 1 item
			shape.setCornerRadius(10);
		} else {
			switch (pos) {
				// Radii are given as x/y pairs for top-left, top-right, bottom-right and
				// bottom-left, so this case rounds the two left corners.
				case 1:
					//first item
					shape.setCornerRadii(new float[]{10, 10, 0, 0, 0, 0, 10, 10});
					break;
				case 2:
					//middle item
					break;
				// Rounds the top-right and bottom-right corners only.
				case 3:
					//last item
					shape.setCornerRadii(new float[]{0, 0, 10, 10, 10, 10, 0, 0});
					break;
				default:
					//do nothing
					break;
			}
		}
		shape.setStroke(0, color);
		shape.setColor(color);

		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shape});
		if (totalSize != 1) {
			if (pos != 3) {
				//first or middle item
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					layerDrawable.setLayerInsetRelative(0, 0, 0, -5, 0);
				} else {
					layerDrawable.setLayerInset(0, 0, 0, -5, 0);
				}
			} else {
				//last item
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					layerDrawable.setLayerInsetRelative(0, 0, 0, 0, 0);
				} else {
					layerDrawable.setLayerInset(0, 0, 0, 0, 0);
				}
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			barView.setBackground(shape);
		} else {
			//noinspection deprecation
			barView.setBackgroundDrawable(shape);
		}

	}

	/**
	 * Called when this page becomes visible or hidden. Becoming visible while resumed re-runs
	 * onResume so that the load starts. Any other change, including becoming visible before
	 * resume, clears the presenter's subscriptions. The null check covers calls that arrive before
	 * onViewCreated.
	 */
	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		if (visible && isResumed()) {
			onResume();
		} else {
			if (presenter != null) {
				presenter.clearSubscriptions();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the presenter made in onViewCreated, which the fragment lifecycle runs first. Loads
		// only when the page is the visible one and no result has yet come in for this view.
		if (getUserVisibleHint() && !dataLoaded) {
			presenter.loadConductStat(selectionBundle, statType);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A new presenter is created for each view, and onDestroyView destroys it.
		presenter = new ConductStatPresenter();
		presenter.attachView(this);
		// Reset so that a recreated view, whose widgets start empty, loads its data again.
		dataLoaded = false;
	}
}
