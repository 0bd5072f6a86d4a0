/*
 * Shows classes as an expandable grouped list with a name search box, and opens
 * ClassDetailMenuDialogFragment for a tapped class. ClassBlockPresenter loads the class blocks and
 * reports back through the ClassBlockView methods: showBlockLoading puts a skeleton over the list,
 * hideBlockLoading removes it, and showClassBlocks either fills the adapter or shows the empty
 * state. Search text passes through a 100 ms debounce before reaching the adapter's name filter.
 * The viewCreated flag makes setup run once per fragment instance.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;
import app.util.AppLogger;

import app.presenter.ClassBlockPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ClassExpandableAdapter2;

import app.listener.ClassObjectCallback;

import app.view.ClassBlockView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import androidx.core.content.ContextCompat;

public class ClassesFragment extends BaseFragment implements ClassBlockView {
	@BindView(R.id.rcvClass)
	RecyclerView mRcvClass;

	@BindView(R.id.edtSearch)
	AppCompatEditText edtSearch;

	@BindView(R.id.btnClearText)
	ImageButton btnClear;

	@BindView(R.id.parent)
	LinearLayout parent;

	@BindView(R.id.searchArea)
	FrameLayout searchArea;

	@BindView(R.id.emptyView)
	ConstraintLayout emptyView;

	/**
	 * False until the first onViewCreated. Once it is true, onCreateView and onViewCreated skip
	 * setup and return the existing rootView.
	 */
	private boolean viewCreated;

	private ClassExpandableAdapter2 adapter;
	private ClassDetailMenuDialogFragment menuDialog;
	/**
	 * Set by showBlockLoading, which hideBlockLoading assumes has already run.
	 */
	protected SkeletonScreen skeletonScreen;
	RecyclerViewExpandableItemManager swipeHelper;

	private ClassBlockPresenter classBlockPresenter;

	private CompositeDisposable disposables = new CompositeDisposable();
	private ClassObjectCallback classClickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		viewCreated = false;
	}

	@Override
	public void hideBlockLoading() {
		skeletonScreen.hide();
	}

	@Override
	public void showBlockLoading() {
			searchArea.setVisibility(View.VISIBLE);
			// The skeleton is bound to mRcvClass with shimmer turned off.
			skeletonScreen = Skeleton
					.bind(mRcvClass)
					.shimmer(false)
					.load(R.layout.item_list_class_skeleton)
					.show();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Sets the status bar to the primary color and clears the light-status-bar flag so the
		// status icons draw light against it.
		Window window = getActivity().getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(ContextCompat.getColor(getContext2(), R.color.colorPrimary));
		}

		View decor = getActivity().getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		if (!viewCreated) {
			// initView inflates fragment_class into rootView, and the presenter is attached before
			// onViewCreated asks it to load.
			initView(inflater, R.layout.fragment_class, container, savedInstanceState, false, false);
			classBlockPresenter = new ClassBlockPresenter();
			classBlockPresenter.attachView(this);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Disposing the search subscription stops text events from reaching the adapter after the
		// fragment is destroyed.
		disposables.dispose();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (classBlockPresenter != null) {
			classBlockPresenter.destroy();
		}
	}

	@SuppressLint("CheckResult")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!viewCreated) {
			// Order matters here: the adapter captures classClickListener when setupRecyclerView
			// constructs it, so the listener has to exist first or the adapter holds null.
			setupClickListener();
			setupRecyclerView();

			classBlockPresenter.loadClassBlocks();

			viewCreated = true;
			hideKeyboardOnTouch(parent);
			// Filtering waits for 100 ms without a change, so typing "10A" quickly filters once
			// instead of three times. Stream errors are logged rather than thrown.
			disposables.add(RxTextView.textChangeEvents(edtSearch)
					.debounce(100L, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::onSearchTextChanged, ClassesFragment::logError));

			btnClear.setOnClickListener(this::clearSearch);

			AppUtils.setEditTextDrawable(edtSearch, R.drawable.ic_search_gray_dark, getActivity(), 1001);
		}
	}

	private void setupRecyclerView() {
		// Stable ids are switched on before showClassBlocks wraps this adapter in the expandable
		// manager.
		adapter = new ClassExpandableAdapter2( classClickListener);
		adapter.setHasStableIds(true);

		// No saved state is passed in, so groups start expanded by default on each setup. Change
		// animations are off, so updated rows are redrawn in place instead of cross-faded.
		swipeHelper = new RecyclerViewExpandableItemManager(null);
		swipeHelper.setDefaultGroupsExpandedState(true);
		((SimpleItemAnimator) mRcvClass.getItemAnimator()).setSupportsChangeAnimations(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mRcvClass.setLayoutManager(layoutManager);
		swipeHelper.attachRecyclerView(mRcvClass);
	}

	private void setupClickListener() {
		classClickListener = (position, classObject) -> onClassSelected(position, classObject);
	}

	private void onClassSelected(int position, ClassObject classObject) {
		// A new dialog is built for each tap and carries only the tapped class; the position is
		// not passed on.
		menuDialog = ClassDetailMenuDialogFragment.newInstance(classObject);
		menuDialog.show(getContext2().getSupportFragmentManager(), null);
	}

	private void onSearchTextChanged(TextViewTextChangeEvent event) throws Exception {
		// Events that arrive after the views or adapter are gone are dropped.
		if (event == null || btnClear == null || adapter == null) {
			return;
		}

		// Both branches pass the text to the filter and differ only in the clear button: "10A"
		// shows the button, while an empty field hides it and filters with "".
		if (!TextUtils.isEmpty(event.getText()) && edtSearch != null) {
			adapter.filterByName(event.getText().toString());
			btnClear.setVisibility(View.VISIBLE);
		} else {
			adapter.filterByName(event.getText().toString());
			btnClear.setVisibility(View.GONE);
		}
	}

	private static void logError(Throwable throwable) throws Exception {
		AppLogger.logInfo(ClassesFragment.class.getSimpleName(), "onViewCreated()", throwable.getMessage());
	}

	private void clearSearch(View v) {
		// Emptying the field emits its own text-change event. After the debounce, that event
		// refilters with "" and hides the clear button.
		edtSearch.setText("");
	}

	private void showEmptyState(boolean empty) {
		// An empty result hides both the search area and the list and shows emptyView; a non-empty
		// result does the reverse.
		if (empty) {
			searchArea.setVisibility(View.GONE);
			mRcvClass.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			searchArea.setVisibility(View.VISIBLE);
			mRcvClass.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showClassBlocks(List<ClassBlockData> classBlocks) {
		// The manager's wrapped adapter is set on every call. For null or empty data the adapter
		// keeps its earlier contents and only the empty state is shown.
		mRcvClass.setAdapter(swipeHelper.createWrappedAdapter(adapter));
		boolean empty = true;
		if (classBlocks != null && classBlocks.size() != 0) {
			adapter.setData(classBlocks);
			empty = false;
		}
		showEmptyState(empty);
	}

	public void hideKeyboardOnTouch(View view) {
		//Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					AppUtils.hideKeyboard(getActivity());
					return false;
				}
			});
		}

		//If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {
			// Recurses through every descendant, so touching any non-text view in the tree hides
			// the keyboard.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				hideKeyboardOnTouch(innerView);
			}
		}
	}

	public static ClassesFragment newInstance(String title) {
		ClassesFragment fragment = new ClassesFragment();
		Bundle args = new Bundle();
		// The title is stored in the arguments under TITLE_ARGUMENTS.
		args.putString("TITLE_ARGUMENTS", title);
		fragment.setArguments(args);
		return fragment;
	}
}
