/*
 * Presents a full-screen dialog with a blurred background that lists the menu entries for one
 * class in a four-column grid. The class arrives as a Parceler-wrapped argument built by
 * newInstance and is unwrapped in onCreate, so the fragment has to be created through that
 * factory. The menu list comes from the items cached by AppUtils when there are any, and from
 * HomeMenuPresenter otherwise. Both paths apply the same type and key filter before the list goes
 * to ClassDetailMenuAdapter. A tap on an entry reaches onIndexSelected, which starts the matching
 * activity for the class and then dismisses the dialog, while view-contract calls such as
 * showToast or showProgress are passed on to the host BaseActivity captured in onAttach.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.HomeListMenuModel;
import com.jalrolix.smas.model.HomeListMenuResponse;
import com.jalrolix.smas.model.Section;
import com.jalrolix.smas.model.StorySelectionBundle;
import com.jalrolix.smas.model.StudentAttendanceSelectionBundle;
import com.jalrolix.smas.ui.activity.ActiveEvaluateActivity;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.activity.ConductActivity;
import com.jalrolix.smas.ui.activity.ContactActivity;
import com.jalrolix.smas.ui.activity.EvaluationPrimaryTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvaluationVNENTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvolutionActivity;
import com.jalrolix.smas.ui.activity.GoodKidEvaluationV2Activity;
import com.jalrolix.smas.ui.activity.NewHealthScalesActivity;
import com.jalrolix.smas.ui.activity.NotificationActivity;
import com.jalrolix.smas.ui.activity.PieChartTabLayoutActivity;
import com.jalrolix.smas.ui.activity.ScoreListActivityTabLayout;
import com.jalrolix.smas.ui.activity.StoryActivity;
import com.jalrolix.smas.ui.activity.StudentAttendanceActivity;
import com.jalrolix.smas.ui.activity.StudentListActivity;
import com.jalrolix.smas.ui.activity.ViolateActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.HomeMenuPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.adapter.ClassDetailMenuAdapter;

import app.listener.IndexCallback;

import blur.BlurHelper;

import app.view.HomeMenuView;
import org.parceler.Parcels;
import androidx.core.content.ContextCompat;

public class ClassDetailMenuDialogFragment extends AppCompatDialogFragment implements IndexCallback, HomeMenuView {
	private Unbinder unbinder;
	private ClassObject classObject;
	private RecyclerView recyclerView;
	private HomeMenuPresenter presenter;
	private FrameLayout transBackground;
	private View blurFilter;

	private BaseActivity hostActivity;
	/**
	 * Holds the menu id of the last entry launched through the switch in onIndexSelected; it stays
	 * -1 until a case sets it.
	 */
	private int selectedMenuId = -1;

	@Override
	public void onStart() {
		super.onStart();
		// This runs in onStart because the dialog window exists by then, and matching the parent
		// in both directions makes the dialog cover the screen. FLAG_DIM_BEHIND combined with a
		// dim amount of 0 leaves the content behind it undimmed.
		Window window = getDialog().getWindow();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.dimAmount = 0f;
		wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Below Lollipop the window has its title feature removed and gets a black background set
		// by hand.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

			if (getDialog().getWindow() != null) {
				getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext2(), R.color.black)));
			}
		}

		TextView textTitle = view.findViewById(R.id.text_title);
		// classObject cannot be null here, because onCreate throws when it is missing.
		textTitle.setText(classObject.getClassName());

		recyclerView = view.findViewById(R.id.recycler_view);
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext2(), 4);
		recyclerView.setLayoutManager(layoutManager);

		// A non-empty cached menu is used directly. A null or empty cache triggers a presenter
		// load instead, and the grid has no adapter until a menu response is shown.
		ArrayList<HomeListMenuModel> savedMenuItems = (ArrayList<HomeListMenuModel>) AppUtils.getSavedMenuItems();
		if ( savedMenuItems!= null && !savedMenuItems.isEmpty()) {
			setupMenuAdapter(savedMenuItems);
		} else {
			presenter.loadHomeMenu();
		}
	}

	@Override
	public void onIndexSelected(int index) {
		// index is compared against menu resource ids, and each matching case starts a screen for
		// this class. Ids with no case skip straight to the dismiss below.
		switch (index) {
			case R.id.menu_so_danh_gia_vnen:
				selectedMenuId = R.id.menu_so_danh_gia_vnen;

				EvaluationVNENTablayoutActivity.start(getContext2(), classObject);

				break;

			case R.id.menu_vi_pham:
				selectedMenuId = R.id.menu_vi_pham;

				ViolateActivity.start(getContext2(), classObject);

				break;

			case R.id.menu_so_diem:
				selectedMenuId = R.id.menu_so_diem;

				// The score screen takes a ClassItem, so only the class id and name are copied
				// from classObject.
				ClassItem classItem = new ClassItem();
				classItem.setClassId(classObject.getClassId());
				classItem.setClassName(classObject.getClassName());
				ScoreListActivityTabLayout.start(getContext2(), classItem);

				break;

			case R.id.menu_ho_so:
				selectedMenuId = R.id.menu_ho_so;

				StudentListActivity.start(getContext2(), classObject, false);

				break;

			case R.id.menu_thong_ke:
				selectedMenuId = R.id.menu_thong_ke;

				PieChartTabLayoutActivity.start(getContext2(), classObject);

				break;

			case R.id.menu_lien_lac:
				selectedMenuId = R.id.menu_lien_lac;

				// As with the score screen, only the id and name are copied into a ClassItem for
				// the contact screen.
				ClassItem item = new ClassItem();
				item.setClassId(classObject.getClassId());
				item.setClassName(classObject.getClassName());
				ContactActivity.start(getContext2(), item, false);

				break;

			case R.id.menu_quan_ly_thong_bao:
				// This is the one entry that starts its screen without the class.
				NotificationActivity.start(getContext2());
				break;

			case R.id.menu_so_danh_gia:
				selectedMenuId = R.id.menu_so_danh_gia;

				AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
				EvaluationPrimaryTablayoutActivity.start(getContext2(), classObject);

				break;

			case R.id.menu_hanh_kiem:
				selectedMenuId = R.id.menu_hanh_kiem;
				ConductActivity.launch(getContext2(), classObject, false, null,null);

				break;

			case R.id.menu_cau_chuyen_lop_hoc:
				selectedMenuId = R.id.menu_cau_chuyen_lop_hoc;
				StorySelectionBundle bundle= new StorySelectionBundle(classObject, AppUtils.getPreferenceString("PREF_TEACHER_NAME"));
				StoryActivity.start(getContext2(), bundle);
				break;

			case R.id.menu_be_ngoan:
				selectedMenuId = R.id.menu_be_ngoan;
				GoodKidEvaluationV2Activity.launch(getContext2(), classObject);
				break;

			case R.id.menu_danh_gia_hoat_dong:
				selectedMenuId = R.id.menu_danh_gia_hoat_dong;
				ActiveEvaluateActivity.start(getContext2(), classObject);
				break;
			case R.id.menu_can_do_suc_khoe:
				selectedMenuId = R.id.menu_can_do_suc_khoe;
				NewHealthScalesActivity.launch(getContext2(), classObject);
				break;
			case R.id.menu_diem_danh:
				selectedMenuId = R.id.menu_diem_danh;
				// Attendance opens on today's date, formatted with the short date pattern;
				// Locale.US keeps the digits in ASCII whatever the device locale is.
				StudentAttendanceSelectionBundle attendanceSelectionBundle = new StudentAttendanceSelectionBundle();
				attendanceSelectionBundle.setClassObject(classObject);
				attendanceSelectionBundle.setDate(new SimpleDateFormat(getContext2().getString(R.string.date_format_short), Locale.US).format(Calendar.getInstance().getTime()));

				// Pick the session that matches the current hour
				Section section = null;
				// Picks a section by the current hour. With one section, that section is used.
				// With two, the switch-over hour is 18 if either section has id 3 and 12
				// otherwise: at 15:00 the first section is chosen when an id-3 section exists and
				// the second when none does. With three or more, an hour before 12 takes index 0,
				// 18 or later takes index 2, and anything else takes index 1.
				if (classObject.getSections().size() == 1) {
					section = classObject.getSections().get(0);
				} else if (classObject.getSections().size() == 2) {
					boolean sectionEvening = false;
					for (int i = 0; i < classObject.getSections().size(); i++) {
						if (classObject.getSections().get(i).getSectionId() == 3) {
							sectionEvening = true;
							break;
						}
					}
					int indexOfSection = sectionEvening ? 18 : 12;
					if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < indexOfSection) {
						section = classObject.getSections().get(0);
					} else {
						section = classObject.getSections().get(1);
					}
				} else {
					int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
					if (hour < 12) {
						section = classObject.getSections().get(0);
					} else if (hour >= 18) {
						section = classObject.getSections().get(2);
					} else {
						section = classObject.getSections().get(1);
					}
				}

				// The id-3 check is repeated here so the flag exists for every section count. The
				// flag is passed to the attendance activity together with the bundle.
				boolean sectionEvening = false;
				for (int i = 0; i < classObject.getSections().size(); i++) {
					if (classObject.getSections().get(i).getSectionId() == 3) {
						sectionEvening = true;
						break;
					}
				}

				attendanceSelectionBundle.setSection(section);
				StudentAttendanceActivity.startActivityWithEvening(getContext2(),  attendanceSelectionBundle,sectionEvening);
				break;
			case R.id.menu_danh_gia_phat_trien:
				selectedMenuId = R.id.menu_danh_gia_phat_trien;
				EvolutionActivity.launch(getContext2(), classObject);
				break;
		}

		// This runs after every case, including unmatched ids, so any tap closes the menu.
		dismiss();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The enter and exit animation style goes on the window attributes once the dialog has
		// been created.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.windowAnimations = R.style.ClassDetailMenuDialogAnimation;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a BaseActivity, or this cast throws ClassCastException. getContext2 and
		// every forwarding method depend on this reference.
		hostActivity = (BaseActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// Arguments exist only when the fragment is built through newInstance. A missing bundle or
		// missing class is rejected at creation rather than later, when the view reads the class
		// name.
		if (arguments == null) {
			throw new IllegalArgumentException("You must create ClassDetailMenuDialogFragment via newInstance().");
		}

		classObject = Parcels.unwrap(arguments.getParcelable("ARG_CLASS_INFO"));
		if (classObject == null) {
			throw new NullPointerException("No ARG_CLASS_INFO provided for ClassDetailMenuDialogFragment creation.");
		}

		// The custom no-title style is applied only when the fragment is shown as a dialog.
		if (getShowsDialog()) {
			setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialog_classes_detail_menu, container);
		// Binding here connects a tap on blurFilter to dismissDialog.
		unbinder = ButterKnife.bind(this, view);

		// A presenter is created for each view and released in onDestroyView, which pairs with the
		// attachView call here.
		presenter = new HomeMenuPresenter();
		presenter.attachView(this);

		blurFilter = view.findViewById(R.id.blurFilter);
		transBackground = view.findViewById(R.id.transBackground);

		// Blurs with radius 100 into transBackground, taking the host activity's rootLayout as the
		// source, so the host layout needs a view with that id.
		BlurHelper.getInstance()
				.with(getActivity())
				.setRadius(100)
				.into(transBackground);

		View layoutView = getActivity().findViewById(R.id.rootLayout);
		BlurHelper.getInstance().setSourceView(layoutView);

		return view;
	}

	@Override
	public void onDestroyView() {
		// Unbinding and releasing the presenter mirror the setup done in onCreateView.
		unbinder.unbind();
		presenter.destroy();
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		// Cleared so the host is not held after detach. The forwarding methods below check for
		// null, while getContext2 returns null from this point.
		hostActivity = null;
		super.onDetach();
	}

	/**
	 * Wraps the class with Parceler under ARG_CLASS_INFO, the key onCreate unwraps; this is the
	 * only path that satisfies onCreate's checks.
	 */
	public static ClassDetailMenuDialogFragment newInstance(ClassObject classObject) {
		ClassDetailMenuDialogFragment fragment = new ClassDetailMenuDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void showMessage(String message, boolean success) {
		// Shows the message in a rounded-corner custom layout inside an AlertDialog whose OK
		// button closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomMenuAlertDialog);
		ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rounded_corners, viewGroup, false);

		Button buttonOk = dialogView.findViewById(R.id.buttonOk);
		TextView tvContent = dialogView.findViewById(R.id.tvContent);
		tvContent.setText(message);
		builder.setView(dialogView);

		AlertDialog alertDialog = builder.create();

		buttonOk.setOnClickListener((View view1) -> {
			alertDialog.dismiss();
		});

		// The alert is not shown over an activity that is finishing.
		if (!getActivity().isFinishing()) {
			alertDialog.show();
		}
	}

	@Override
	public void showToast(String message) {
		hostActivity.showToast(message);
	}

	@Override
	public Context getContext2() {
		return hostActivity;
	}

	@Override
	public void closeScreen() {
		hostActivity.closeScreen();
	}

	@Override
	public void showHomeMenu(HomeListMenuResponse homeMenuResponse) {
		// The unfiltered menu is saved first, so later openings take the cached path in
		// onViewCreated and skip the presenter.
		AppUtils.saveMenuItems(homeMenuResponse.getHomeListMenuModels());
		ArrayList<HomeListMenuModel> list = new ArrayList<>();
		HomeListMenuModel model = new HomeListMenuModel();
		for (int i = 0; i < homeMenuResponse.getHomeListMenuModels().size(); i++) {
			// Keeps entries of type 1 or 2 whose key is not GUI_TIN_GIAO_VIEN. For example, given
			// types 1, 3 and 2 with ordinary keys, the first and third entries are kept.
			if ((homeMenuResponse.getHomeListMenuModels().get(i).getType() == 1 || homeMenuResponse.getHomeListMenuModels().get(i).getType() == 2) && !homeMenuResponse.getHomeListMenuModels().get(i).getKey().equals("GUI_TIN_GIAO_VIEN")) {
				list.add(homeMenuResponse.getHomeListMenuModels().get(i));
			}
		}

		// For classes where isClassVNEN is false, entries keyed SO_DANH_GIA_VNEN are also removed.
		if (!classObject.isClassVNEN()) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getKey().equals("SO_DANH_GIA_VNEN")) {

					list.remove(list.get(i));
				}
			}
		}


		// The adapter receives this fragment as its IndexCallback, which is how a tap reaches
		// onIndexSelected.
		ClassDetailMenuAdapter adapter = new ClassDetailMenuAdapter(this);
		adapter.setMenuItems(list);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Builds the grid from the cached menu with the same filter as showHomeMenu, so a change to
	 * one filter needs the same change in the other.
	 */
	private void setupMenuAdapter(ArrayList<HomeListMenuModel> homeListMenuList) {
		ArrayList<HomeListMenuModel> list = new ArrayList<>();
		HomeListMenuModel model = new HomeListMenuModel();
		for (int i = 0; i < homeListMenuList.size(); i++) {
			if ((homeListMenuList.get(i).getType() == 1 || homeListMenuList.get(i).getType() == 2) && !homeListMenuList.get(i).getKey().equals("GUI_TIN_GIAO_VIEN")) {
				list.add(homeListMenuList.get(i));
			}
		}

		if (!classObject.isClassVNEN()) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getKey().equals("SO_DANH_GIA_VNEN")) {
					list.remove(list.get(i));
				}
			}
		}

		ClassDetailMenuAdapter adapter = new ClassDetailMenuAdapter(this);
		adapter.setMenuItems(list);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Bound by the generated binding to a debounced click on the blurred backdrop, so tapping the
	 * backdrop closes the dialog.
	 */
	@OnClick(R.id.blurFilter)
	public void dismissDialog() {
		dismiss();
	}

	@Override
	public void dismissDialog2() {
		// Like the other forwarding methods, this ignores the call once the fragment has been
		// detached.
		if (hostActivity != null) {
			hostActivity.dismissDialog2();
		}
	}

	@Override
	public void showProgress() {
		if (hostActivity != null) {
			hostActivity.showProgress();
		}
	}

	@Override
	public void showWarning(String message) {
		if (hostActivity != null) {
			hostActivity.showWarning(message);
		}
	}

	@Override
	public void runAfter(Callback callback) {
		if (hostActivity != null) {
			hostActivity.runAfter(callback);
		}
	}
}
