/*
 * Shows the score list for one class, semester and subject taken from a parcelled bundle, with a
 * search box that filters rows by name. onCreate reads the bundle. onViewCreated wires the
 * presenter, adapter, skeleton and search stream. Each visible onResume asks the presenter for
 * scores, which come back through showScoreResponse. The same bundle object is shared with the
 * adapter, the row-click callback and the semester picker launch, and lowerHeaderClick rewrites
 * its semester fields in place. The scroll position is kept in listState across tab switches and
 * saved state, and is reapplied after each successful load.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScoreResultDetailAdapter;
import app.listener.ScoresCallback;
import app.presenter.ScorePresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ScoreListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.model.ScoreListData;
import com.jalrolix.smas.model.response.ScoreListResponse;
import com.jalrolix.smas.ui.activity.ScoreInputDetailActivity;
import com.jalrolix.smas.ui.activity.ScoreListActivityTabLayout;
import com.jalrolix.smas.ui.activity.ScoreListChooseEnterScoreActivity;
import com.jalrolix.smasplus.R;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.List;
import java.util.concurrent.TimeUnit;

import base.BaseFragment2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ethanhua.skeleton.Skeleton;

@SuppressLint("NonConstantResourceId")
public class ScoreResultDetailsFragment extends BaseFragment2 implements ScoreListView {
	@BindView(R.id.lowerHeader)
	ConstraintLayout lowerHeader;
	@BindView(R.id.lowerTitle)
	protected TextView lowerTitle;

	@BindView(R.id.edtSearch)
	AppCompatEditText editTextSearch;
	@BindView(R.id.btnClearText)
	ImageButton btnClear;
	@BindView(R.id.rcvDetailScoreList)
	RecyclerView mRecycler;
	@BindView(R.id.skeletonLayer)
	ScrollView skeletonLayer;
	@BindView(R.id.contentLayout)
	View contentLayout;
	@BindView(R.id.ctlEmpty)
	View ctlEmpty;
	@BindView(R.id.rootLayout)
	ViewGroup rootLayout;

	private ScoreResultDetailAdapter adapter;
	LinearLayoutManager layoutManager;
	/**
	 * Set once in onCreate from the fragment arguments; every later method reads it assuming it is
	 * non-null.
	 */
	ScoreListChooseEnterScoreBundle bundle;
	protected RecyclerViewSkeletonScreen skeleton;
	/**
	 * Built in setupRecycler; the skeleton screen itself is only produced from this builder in
	 * hideScoreLoading.
	 */
	protected RecyclerViewSkeletonScreen.Builder skeletonBuilder;
	/**
	 * Saved layout-manager state, written when the tab is hidden or instance state is saved and
	 * read back in showScoreResponse after new rows are set.
	 */
	private Parcelable listState;

	private ScorePresenter presenter;
	/**
	 * Created in onViewCreated before setupRecycler runs, because the adapter is handed this
	 * callback there.
	 */
	private ScoresCallback itemClickListener;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_score_result_details;
	}

	@Override
	public boolean isExportable() {
		return false;
	}

	@Override
	public String getPageTitle() {
		return null;
	}

	/**
	 * Swaps the list content for the empty view; used when there is nothing to request or the
	 * response reports failure.
	 */
	private void showEmptyState() {
		contentLayout.setVisibility(View.GONE);
		ctlEmpty.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing when no view in the activity holds focus, since the window token to close comes
	 * from that focused view.
	 */
	public void hideKeyboard() {
		View view = mActivity.getCurrentFocus();
		if (view == null) return;

		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}



	/**
	 * Requires bundle and itemClickListener to be set already. The skeleton builder is bound to
	 * the same adapter so it can swap placeholder rows in and back out; it uses three placeholder
	 * rows with a 3000 ms shimmer.
	 */
	private void setupRecycler() {
		adapter = new ScoreResultDetailAdapter();
		adapter.setListener(itemClickListener);
		adapter.setSemester(bundle.getSemesterId());
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecycler.setLayoutManager(layoutManager);
		mRecycler.setAdapter(adapter);

		skeletonBuilder = Skeleton.bind(mRecycler)
				.adapter(adapter)
				.load(R.layout.item_score_result_detail_skeleton)
				.color(R.color.gray_skeleton_highlight)
				.count(3)
				.angle(0)
				.duration(3000);
	}

	/**
	 * Runs on the main thread after the 100 ms debounce: it filters the adapter by the current
	 * text and shows the clear button only while the text is non-empty. Exceptions are logged and
	 * swallowed so the text stream keeps running.
	 */
	private void onSearchTextChanged(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
		try {
			adapter.filterByName(textViewTextChangeEvent.getText().toString());
			if (!TextUtils.isEmpty(textViewTextChangeEvent.getText())) {
				btnClear.setVisibility(View.VISIBLE);
			} else {
				btnClear.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AppLogger.logException(ScoreResultDetailsFragment.class.getName(), "textChangeEventsError", e);
		}
	}

	private static void ignoreError(Throwable e) throws Exception {
		// just ignore error
	}

	/**
	 * Setting empty text emits a change event, which in turn refilters the list and hides the
	 * clear button.
	 */
	private void onClearClick(View view) {
		editTextSearch.setText("");
		hideKeyboard();
	}

	private static boolean onSkeletonTouch(View v, MotionEvent event) {
		// consume touches so the list can't be scrolled while the skeleton is on
		return true;
	}

	/**
	 * The bundle is stored under ARG_CLASS_INFO, the key onCreate reads back.
	 */
	public static ScoreResultDetailsFragment newInstance(
			ScoreListChooseEnterScoreBundle bundle) {
		ScoreResultDetailsFragment fragment = new ScoreResultDetailsFragment();
		Bundle args = new Bundle();
		args.putParcelable("ARG_CLASS_INFO", bundle);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Loads only when a subject id is present and the semester id that will be sent is non-empty.
	 * Example: position 2, old semester id "S1" and subject "M" request with "S1"; position 1 with
	 * an empty semester id shows the empty state instead.
	 */
	private void loadScores() {
		// semester position 2 loads with the stored old semester id
		if (!TextUtils.isEmpty(bundle.getSubjectId()) && (bundle.getSemesterPosition() == 2 && !TextUtils.isEmpty(bundle.getOldSemesterId()) || (bundle.getSemesterPosition() != 2 && !TextUtils.isEmpty(bundle.getSemesterId()))))
			presenter.loadScoreList(bundle.getClassObject(), bundle.getSemesterPosition() == 2 ? bundle.getOldSemesterId() : bundle.getSemesterId(), bundle.getSubjectId());
		else {
			showEmptyState();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
			bundle = getArguments().getParcelable("ARG_CLASS_INFO");
		// Fails fast on a missing bundle, as nearly every method reads it without a null check.
		if (bundle == null) {
			throw new NullPointerException("No ARG_CHOOSE_ENTER_SCORE_BUNDLE provided for ScoreResultAggregateFragment creation.");
		}
	}

	/**
	 * Hides the skeleton layer, and the skeleton screen when one has been created.
	 */
	@Override
	public void showScoreLoading() {
		skeletonLayer.setVisibility(View.GONE);
		if (skeleton != null) {
			skeleton.hide();
		}
	}

	/**
	 * Shows the skeleton only when no skeleton screen exists yet; the list is scrolled to the top
	 * first so the placeholders start at position 0.
	 */
	@Override
	public void hideScoreLoading() {
		if (skeleton == null) {
			if (layoutManager != null) {
				layoutManager.scrollToPosition(0);
			}
			skeleton = skeletonBuilder.show();
			skeletonLayer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showScoreNames(List<String> scoreNames) {

	}

	@Override
	public void showScoreData(ScoreListData response) {

	}

	@Override
	public void setExportEnabled(boolean allowExport) {

	}

	@Override
	public void export() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.destroy();
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public boolean isFilterable() {
		return false;
	}

	/**
	 * Skips rapid repeat taps using the host activity's fast-click check; the cast requires the
	 * host to be ScoreListActivityTabLayout.
	 */
	@OnClick
	public void lowerHeaderClick() {
		if (((ScoreListActivityTabLayout) getActivity()).isFastClick()) {
			return;
		}
		// As in loadScores, position 2 works from the old semester fields, so those are copied
		// into the current position, name and id before the bundle is passed on; the change is
		// made on the shared bundle object.
		if (bundle.getSemesterPosition() == 2) {
			bundle.setSemesterPosition(bundle.getOldSemesterPosition());
			bundle.setSemesterName(bundle.getOldSemesterName());
			bundle.setSemesterId(bundle.getOldSemesterId());
		}
		ScoreListChooseEnterScoreActivity.launch(getFragmentContext(), bundle, ScoreListActivityTabLayout.class, true, 12345, 2, "");
	}

	@Override
	public void resetScoreForm() {

	}

	/**
	 * A failed response shows the empty state and leaves the adapter untouched.
	 */
	@Override
	public void showScoreResponse(ScoreListResponse response) {
		if (!response.isSuccess()) {
			showEmptyState();
			return;
		}
		// The preference is stored as true only when the response's circular id equals 26.
		AppUtils.savePreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", response.getData().getCircularId() == 26);
		contentLayout.setVisibility(View.VISIBLE);
		ctlEmpty.setVisibility(View.GONE);
		adapter.setScores(response.getData().getScoreList(), editTextSearch.getText().toString());
		// Restores the saved scroll state after the new rows are set; before any save, listState
		// is null.
		if (layoutManager != null) {
			layoutManager.onRestoreInstanceState(listState);
		}
	}

	/**
	 * When the tab becomes visible while resumed, onResume is called directly so scores reload;
	 * any other change saves the scroll position into listState for the next load.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) {
			onResume();
		} else {
			if (layoutManager != null) {
				listState = layoutManager.onSaveInstanceState();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Hidden tabs skip the load, so only the visible page requests scores.
		if (!getUserVisibleHint()) return;

		// The all-year flag is cleared on the shared bundle before each load.
		if (bundle != null) {
			bundle.setAllYear(false);
		}
		loadScores();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Also copies the state into listState so a later load in this same instance restores it.
		outState.putParcelable("STATE_KEY", listState = mRecycler.getLayoutManager().onSaveInstanceState());
		super.onSaveInstanceState(outState);

	}

	@SuppressLint("CheckResult")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter and click callback must exist before setupRecycler, which hands the
		// callback to the adapter.
		presenter = new ScorePresenter();
		presenter.attachView(this);
		itemClickListener = new ScoresCallback() {
			@Override
			public void onScoresLoaded(List<Score> scoreList, int id) {
				FragmentActivity activity = getActivity();
				// Ignores fast repeated clicks, then opens the score input detail for the clicked
				// row's id with the shared bundle.
				if (((ScoreListActivityTabLayout) activity).isFastClick()) {
					return;
				}
				ScoreInputDetailActivity.start(getContext(), bundle, id);
			}
		};
		setupRecycler();

		// Builds the header title as the semester name, then " | " and the subject name when both
		// exist: "Term 1" and "Math" give "Term 1 | Math", and a missing semester name gives just
		// "Math". The title is hidden when there is no subject id.
		if (bundle != null) {
			lowerTitle.setSelected(true);
			String titleText = "";
			// Position 2 titles with the old semester name, matching the id loadScores sends.
			if (bundle.getSemesterPosition() == 2) {
				if (bundle.getOldSemesterName() != null)
					titleText = bundle.getOldSemesterName();
				else
					titleText = "";
			} else {
				if (bundle.getSemesterName() != null)
					titleText = bundle.getSemesterName();
				else
					titleText = "";
			}
			if (bundle.getSubjectName() != null && !TextUtils.isEmpty(bundle.getSubjectName())) {
				titleText = titleText + (TextUtils.isEmpty(titleText) ? "" : " | ") + bundle.getSubjectName();
			}
			lowerTitle.setText(titleText);
			lowerTitle.setVisibility((bundle.getSubjectId() == null || bundle.getSubjectId().equals("")) ? View.GONE : View.VISIBLE);
		}


		// Search text changes are debounced by 100 ms and handled on the main thread; an error
		// goes to ignoreError and ends the stream silently.
		RxTextView.textChangeEvents(editTextSearch)
				.debounce(100L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						(event) -> onSearchTextChanged(event),
						ScoreResultDetailsFragment::ignoreError
				);

		btnClear.setOnClickListener(this::onClearClick);

		// Prevent accidental click through skeleton
		skeletonLayer.setOnTouchListener(ScoreResultDetailsFragment::onSkeletonTouch);

		// Restores the scroll state saved by onSaveInstanceState so the first successful load
		// reapplies it.
		if (savedInstanceState != null) {
			listState = savedInstanceState.getParcelable("STATE_KEY");
		}
		AppUtils.setDrawableAtPosition(editTextSearch, R.drawable.ic_search_gray_dark, getActivity(), 1001);
		AppUtils.attachTapToDismissKeyboard(rootLayout, getActivity());
	}
}
