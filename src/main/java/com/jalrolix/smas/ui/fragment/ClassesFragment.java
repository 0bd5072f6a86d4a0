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
import androidx.recyclerview.widget.x_2;

import butterknife.BindView;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;
import app.util.AppLogger;

import app.presenter.ClassBlockPresenter;

import app.disposable.b_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ClassExpandableAdapter2;

import app.listener.ClassObjectCallback;

import app.view.ClassBlockView;

/**
 * Lists the teacher's class blocks with a name search. Tapping a class opens
 * ClassDetailMenuDialogFragment for it.
 */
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
	 * Guards one-time setup. Once true, onCreateView returns the existing rootView, and
	 * onViewCreated skips listeners, adapter and loading.
	 */
	private boolean viewCreated;

	private ClassExpandableAdapter2 adapter;
	private ClassDetailMenuDialogFragment menuDialog;
	protected g2.g_2 skeletonScreen;
	y6.f_2 swipeHelper;

	private ClassBlockPresenter presenter2;

	private b_2 disposables = new b_2();
	private ClassObjectCallback classClickListener;

	@Override
	public void X5(Bundle savedInstanceState) {
		super.X5(savedInstanceState);


		// Inflation and listener setup happen only while this is false.
		viewCreated = false;
	}

	@Override
	public void hideLoading() {
		// Requires showLoading to have run first. Otherwise skeletonScreen is null.
		skeletonScreen.a();
	}

	@Override
	public void showLoading() {
			searchArea.setVisibility(View.VISIBLE);
			skeletonScreen = g2.e_2
					.a(mRcvClass)
					.q(false)
					.p(R.layout.item_list_class_skeleton)
					.r();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		Window window = M4().getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(s.a_2.d(getContext2(), R.color.colorPrimary));
		}

		View decor = M4().getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Clears the light-status-bar flag so status icons stay light on colorPrimary.
			decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		if (!viewCreated) {
			// The presenter is created only with the first inflation and reused afterwards.
			initView(inflater, R.layout.fragment_class, container, savedInstanceState, false, false);
			presenter2 = new ClassBlockPresenter();
			presenter2.attachView(this);
		}
		return rootView;
	}

	@Override
	public void c6() {
		disposables.f();
		super.c6();
	}

	@Override
	public void e6() {
		super.e6();
		if (presenter2 != null) {
			presenter2.destroy();
		}
	}

	@SuppressLint("CheckResult")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!viewCreated) {
			setupClickListener();
			// setupClickListener must run first, because the adapter captures the listener when
			// constructed. Swapping the order hands it null.
			setupRecyclerView();

			presenter2.loadClassBlocks();

			viewCreated = true;
			hideKeyboardOnTouch(parent);
			disposables.a(d7.a_2.a(edtSearch)
					.f(100L, TimeUnit.MILLISECONDS)
					.y(g9.a_2.a())
					.E(this::onSearchTextChanged, ClassesFragment::logError));

			btnClear.setOnClickListener(this::clearSearch);

			AppUtils.setEditTextDrawable(edtSearch, R.drawable.ic_search_gray_dark, M4(), 1001);
		}
	}

	private void setupRecyclerView() {
		adapter = new ClassExpandableAdapter2( classClickListener);
		adapter.b0(true);

		swipeHelper = new y6.f_2(null);
		swipeHelper.i(true);
		((x_2) mRcvClass.getItemAnimator()).R(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(M4());
		mRcvClass.setLayoutManager(layoutManager);
		swipeHelper.a(mRcvClass);
	}

	private void setupClickListener() {
		classClickListener = (position, classObject) -> onClassSelected(position, classObject);
	}

	private void onClassSelected(int position, ClassObject classObject) {
		menuDialog = ClassDetailMenuDialogFragment.newInstance(classObject);
		menuDialog.N7(getContext2().M4(), null);
	}

	private void onSearchTextChanged(d7.d_2 event) throws Exception {
		// Events arriving before setup or after the views are unbound are ignored. Unbinding sets
		// btnClear to null.
		if (event == null || btnClear == null || adapter == null) {
			return;
		}

		// Both branches filter with the current text. Only the clear button's visibility differs,
		// and empty text hides it.
		if (!TextUtils.isEmpty(event.a()) && edtSearch != null) {
			adapter.filterByName(event.a().toString());
			btnClear.setVisibility(View.VISIBLE);
		} else {
			adapter.filterByName(event.a().toString());
			btnClear.setVisibility(View.GONE);
		}
	}

	private static void logError(Throwable throwable) throws Exception {
		AppLogger.logInfo(ClassesFragment.class.getSimpleName(), "onViewCreated()", throwable.getMessage());
	}

	private void clearSearch(View v) {
		edtSearch.setText("");
	}

	private void showEmptyState(boolean empty) {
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
		// The adapter is attached on every delivery. A null or empty list leaves the adapter data
		// untouched and shows the empty state.
		mRcvClass.setAdapter(swipeHelper.b(adapter));
		boolean empty = true;
		if (classBlocks != null && classBlocks.size() != 0) {
			adapter.setData(classBlocks);
			empty = false;
		}
		showEmptyState(empty);
	}

	/**
	 * Walks the whole view tree. Every view except an EditText hides the keyboard on touch, and
	 * returning false lets the touch continue to its usual handling.
	 */
	public void hideKeyboardOnTouch(View view) {
		//Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					AppUtils.hideKeyboard(M4());
					return false;
				}
			});
		}

		//If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				hideKeyboardOnTouch(innerView);
			}
		}
	}

	public static ClassesFragment newInstance(String title) {
		ClassesFragment fragment = new ClassesFragment();
		Bundle args = new Bundle();
		args.putString("TITLE_ARGUMENTS", title);
		fragment.g7(args);
		return fragment;
	}
}
