/*
 * Shows one RecyclerView row per HealthKid with its name, height, weight and status messages, and
 * lets the user edit height and weight in place. The adapter keeps its own copy of the list, and
 * filter rebuilds that copy from a source list by name. onBindViewHolder reads only the first
 * HealthItem of each kid for display and tags both input fields with the row position. It then
 * attaches text watchers that trim each typed value to its limits and write it back into that same
 * first HealthItem, creating one when the kid has none.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.HealthItem;
import com.jalrolix.smas.model.HealthKid;
import com.jalrolix.smas.model.InfoStudent;
import com.jalrolix.smas.ui.activity.HealthCharlActivity;
import com.jalrolix.smas.ui.adapter.viewholder.HealthStudentListViewHolder;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HealthStudentAdapter extends RecyclerView.Adapter<HealthStudentListViewHolder> {
	/**
	 * Copy of the list given to the constructor, though the HealthKid objects are shared with the
	 * caller. filter clears and refills it, and the watchers index into it by the position tag, so
	 * its order must match the rows shown.
	 */
	private List<HealthKid> healthKids;
	private Context context;
	/**
	 * Passed to the chart screen when the chart icon is tapped.
	 */
	private long classId;

	public HealthStudentAdapter(Context context, List<HealthKid> healthKids, long classId) {
		this.healthKids = new ArrayList<>();
		this.healthKids.addAll(healthKids);
		this.context = context;
		this.classId = classId;
	}

	/**
	 * Returns true when s parses as a float at least limit. A trailing dot is removed first, so
	 * partial input such as "100." counts as 100. Empty, null or unparseable text returns false,
	 * and a parse failure is logged.
	 */
	private boolean isAtLeast(String s, final int limit) {
		try {
			if (!TextUtils.isEmpty(s)) {
				if (s.lastIndexOf(".") == (s.length() - 1)) {
					s = s.substring(0, s.length() - 1);
				}
				float number = Float.parseFloat(s);
				return number >= limit;
			}
		} catch (NumberFormatException e) {
			AppLogger.logException(HealthStudentAdapter.class.getSimpleName(), "checkNumber()", e);
		}
		return false;
	}

	/**
	 * True only when exactly two characters follow the first dot, e.g. "12.34" but not "12.3" or
	 * "12.345".
	 */
	private boolean hasTwoDecimals(String s) {
		if (s != null) {
			if (s.contains(".")) {
				int startPos = s.indexOf(".") + 1;
				int length = s.substring(startPos).length();
				if (length == 2) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Shows the height message, or the chua_nhap_du_lieu string when it is empty, and colors it by
	 * code: 1, 3 and 4 red, 2 green. Any other code leaves the current color in place.
	 */
	private void bindHeightStatus(HealthStudentListViewHolder holder, int physicalWeightStatus, String messageStatusHeight) {
		if (TextUtils.isEmpty(messageStatusHeight)) {
			holder.txtHeightStatus.setText(SMASApp.getInstance().getString(R.string.chua_nhap_du_lieu));
		} else {
			holder.txtHeightStatus.setText(messageStatusHeight);
		}
		switch (physicalWeightStatus) {
			case 1:
				holder.txtHeightStatus.setTextColor(ContextCompat.getColor(context, R.color.text_red_status));
				break;
			case 2:
				holder.txtHeightStatus.setTextColor(ContextCompat.getColor(context, R.color.text_green_status));
				break;
			case 3:
			case 4:
				holder.txtHeightStatus.setTextColor(ContextCompat.getColor(context, R.color.text_red_status));
				break;
			default:
				break;
		}
	}

	/**
	 * Same text and color mapping as bindHeightStatus, applied to the weight status view.
	 */
	private void bindWeightStatus(HealthStudentListViewHolder holder, int physicalWeightStatus, String messageStatusWeight) {
		if (TextUtils.isEmpty(messageStatusWeight)) {
			holder.txtWeightStatus.setText(SMASApp.getInstance().getString(R.string.chua_nhap_du_lieu));
		} else {
			holder.txtWeightStatus.setText(messageStatusWeight);
		}
		switch (physicalWeightStatus) {
			case 1:
				holder.txtWeightStatus.setTextColor(ContextCompat.getColor(context, R.color.text_red_status));
				break;
			case 2:
				holder.txtWeightStatus.setTextColor(ContextCompat.getColor(context, R.color.text_green_status));
				break;
			case 3:
			case 4:
				holder.txtWeightStatus.setTextColor(ContextCompat.getColor(context, R.color.text_red_status));
				break;
			default:
				break;
		}
	}

	@Override
	public int getItemCount() {
		return healthKids != null ? healthKids.size() : 0;
	}

	/**
	 * Rebuilds the shown list from the given source, keeping kids whose name contains query,
	 * ignoring case. An empty query keeps every kid.
	 */
	public void filter(String query, List<HealthKid> healthKids) {
		this.healthKids.clear();
		for (HealthKid p : healthKids) {
			if (p.getPupilName().toLowerCase().contains(query.toLowerCase())) {
				this.healthKids.add(p);
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list, including the values the watchers have written into it.
	 */
	public List<HealthKid> getHealthKids() {
		return healthKids;
	}

	@Override
	public void onBindViewHolder(final HealthStudentListViewHolder holder, int position) {
		final HealthKid kid = healthKids.get(position);
		holder.txtNameChild.setText(kid.getPupilName());
		// The row position is stored on each field so the watchers can find the kid when they fire
		// later.
		holder.txtHeight.setTag(position);
		holder.txtWeight.setTag(position);

		String textHeight = "";
		String textWeight = "";
		List<HealthItem> listHealthItem = kid.getListHealthItem();
		if (!AppUtils.isCollectionEmpty(listHealthItem)) {
			// Status codes are applied only when both are present, and both must be integer text
			// for parseInt. When either is missing, the status views keep whatever they showed
			// before.
			if (!TextUtils.isEmpty(listHealthItem.get(0).getPhysicalHeightStatus()) && !TextUtils.isEmpty(listHealthItem.get(0).getPhysicalWeightStatus())) {
				int physicalHeightStatus = Integer.parseInt(listHealthItem.get(0).getPhysicalHeightStatus());
				int physicalWeightStatus = Integer.parseInt(listHealthItem.get(0).getPhysicalWeightStatus());

				bindHeightStatus(holder, physicalHeightStatus, listHealthItem.get(0).getMessageStatusHeight());
				bindWeightStatus(holder, physicalWeightStatus, listHealthItem.get(0).getMessageStatusWeight());
			}
			textHeight = listHealthItem.get(0).getHeight();
			textWeight = listHealthItem.get(0).getWeight();
		} else {
			// With no health item at all, both status views show the chua_nhap_du_lieu
			// placeholder.
			holder.txtHeightStatus.setText(SMASApp.getInstance().getString(R.string.chua_nhap_du_lieu));
			holder.txtWeightStatus.setText(SMASApp.getInstance().getString(R.string.chua_nhap_du_lieu));
		}

		// region textHeight
		if (hasTwoDecimals(textHeight)) {
			// Two decimals are cut to one by dropping the last character, e.g. "152.25" shows
			// "152.2".
			holder.txtHeight.setText(textHeight.substring(0, textHeight.length() - 1));
		} else {
			if (!TextUtils.isEmpty(textHeight)) {
				double n2Decimal = Double.parseDouble(textHeight);
				int n0Decimal = (int) n2Decimal;

				// A ratio above 1 means a fractional part: "12.5" gives 12.5/12 ≈ 1.04 and is
				// shown as is, while "12.0" gives 1.0 and shows "12". For values below 1 the
				// divisor is 0: "0.5" gives Infinity and stays, while "0" gives NaN and shows "0".
				double checkDot = n2Decimal / n0Decimal;
				if (checkDot > 1) {
					holder.txtHeight.setText(textHeight);
				} else {
					holder.txtHeight.setText(String.valueOf(n0Decimal));
				}
			} else {
				holder.txtHeight.setText(textHeight);
			}
		}

		// Weight is shown with the same two-decimal cut and whole-number check as height.
		if (hasTwoDecimals(textWeight)) {
			holder.txtWeight.setText(textWeight.substring(0, textWeight.length() - 1));
		} else {
			if (!TextUtils.isEmpty(textWeight)) {
				double n2Decimal = Double.parseDouble(textWeight);
				int n0Decimal = (int) n2Decimal;

				double checkDot = n2Decimal / n0Decimal;
				if (checkDot > 1) {
					holder.txtWeight.setText(textWeight);
				} else {
					holder.txtWeight.setText(String.valueOf(n0Decimal));
				}
			} else {
				holder.txtWeight.setText(textWeight);
			}
		}

		// The fields are editable only for kids whose status is 1.
		boolean enable = kid.getStatus() == 1;
		holder.txtHeight.setEnabled(enable);
		holder.txtWeight.setEnabled(enable);

		// Opens the chart screen for this pupil, with the school id read from the PREF_SCHOOLS_ID
		// preference.
		holder.imgChartHealth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InfoStudent inforStudent = new InfoStudent();
				inforStudent.setPupilID(kid.getPupilID());
				inforStudent.setClassID(String.valueOf(classId));
				inforStudent.setSchoolID(AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
				HealthCharlActivity.start(context, inforStudent);
			}
		});

		// Despite its name, this watcher is attached to txtWeight, reads it and stores the result
		// as the weight.
		holder.heightWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Editable text = holder.txtWeight.getText();
				String heightValue = "";
				if (text != null) {
					heightValue = text.toString().trim();
				}

				// A lone dot clears the field, and "00" collapses to "0" with the cursor moved to
				// the end.
				if (".".equals(heightValue)) {
					holder.txtWeight.setText("");
					heightValue = "";
				} else if ("00".equals(heightValue)) {
					heightValue = "0";
					holder.txtWeight.setText(heightValue);
					holder.txtWeight.setSelection(holder.txtWeight.getText().length());
				}

				int length = heightValue.length();
				if (length > 0) {
					// A value with two decimals, or one of at least 100, loses its last character.
					// The setText call fires this watcher again, so the trimming repeats until the
					// value passes, e.g. typing "100" leaves "10" and "12.34" leaves "12.3".
					if (hasTwoDecimals(heightValue) || isAtLeast(heightValue, 100)) {
						heightValue = heightValue.substring(0, heightValue.length() - 1);
						holder.txtWeight.setText(heightValue);
						holder.txtWeight.setSelection(holder.txtWeight.getText().length());
					}
				}

				// The tag set at bind time picks the kid. The value goes into its first
				// HealthItem, or into a new one when the list is null or empty.
				int currentPosition = (int) holder.txtWeight.getTag();
				List<HealthItem> listHealthItem = healthKids.get(currentPosition).getListHealthItem();
				if (!AppUtils.isCollectionEmpty(listHealthItem)) {
					listHealthItem.get(0).setWeight(heightValue);
				} else {
					listHealthItem = listHealthItem != null ? listHealthItem : new ArrayList<HealthItem>();
					HealthItem healthItem = new HealthItem();
					healthItem.setWeight(heightValue);
					listHealthItem.add(healthItem);
					healthKids.get(currentPosition).setListHealthItem(listHealthItem);
				}
			}
		};
		holder.txtWeight.addTextChangedListener(holder.heightWatcher);
		// Mirror of the watcher above for txtHeight: the same cleanup with a limit of 1000, stored
		// as the height.
		holder.weightWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Editable text = holder.txtHeight.getText();
				String weightValue = "";
				if (text != null) {
					weightValue = text.toString().trim();
				}

				if (".".equals(weightValue)) {
					holder.txtHeight.setText("");
					weightValue = "";
				} else if ("00".equals(weightValue)) {
					weightValue = "0";
					holder.txtHeight.setText(weightValue);
					holder.txtHeight.setSelection(holder.txtHeight.getText().length());
				}

				int length = weightValue.length();
				if (length > 0) {
					if (hasTwoDecimals(weightValue) || isAtLeast(weightValue, 1000)) {
						weightValue = weightValue.substring(0, weightValue.length() - 1);
						holder.txtHeight.setText(weightValue);
						holder.txtHeight.setSelection(holder.txtHeight.getText().length());
					}
				}

				int currentPosition = (int) holder.txtHeight.getTag();
				List<HealthItem> listHealthItem = healthKids.get(currentPosition).getListHealthItem();
				if (!AppUtils.isCollectionEmpty(listHealthItem)) {
					listHealthItem.get(0).setHeight(weightValue);
				} else {
					listHealthItem = listHealthItem != null ? listHealthItem : new ArrayList<HealthItem>();
					HealthItem healthItem = new HealthItem();
					healthItem.setHeight(weightValue);
					listHealthItem.add(healthItem);
					healthKids.get(currentPosition).setListHealthItem(listHealthItem);
				}
			}
		};
		holder.txtHeight.addTextChangedListener(holder.weightWatcher);

		// The holder is marked not recyclable, so it and the watchers added to its fields are not
		// reused for another position.
		holder.setIsRecyclable(false);
	}

	@Override
	public HealthStudentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_health_student, parent, false);
		return new HealthStudentListViewHolder(view);
	}
}
