/*
 * Shows a class's evaluation results in two tabs, one with details and one with an aggregate.
 * onCreate reads the class from the intent extras and then asks a SemesterPresenter for semesters.
 * When the semester list arrives through showSemesterList, the pager is built with a details
 * fragment that receives the semesters and an aggregate fragment that receives only the class. The
 * tab strip is then linked to that pager. Leaving a tab hides the soft keyboard, and onDestroy
 * releases the presenter.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.ui.fragment.EvaluationResultAggregateFragment;
import com.jalrolix.smas.ui.fragment.EvaluationResultDetailsGradeIIFragment;
import com.jalrolix.smasplus.R;

import app.presenter.SemesterPresenter;

import java.util.ArrayList;
import java.util.List;

import app.view.SemesterListView;

import org.parceler.Parcels;

public class EvaluationTablayoutActivity extends BaseToolbarActivity implements
    SemesterListView {

  /**
   * Filled by the matching binding class; it is only touched after super.onCreate returns.
   */
  @BindView(R.id.lnTopBar) ConstraintLayout lnTopBar;

  private ClassObject classInfo;
  private SemesterPresenter presenter;

  /**
   * Uses the window token of the focused view. Nothing happens if no view has focus or the input
   * service is unavailable.
   */
  private void hideSoftKeyboard() {
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  @Override protected int getLayoutResId() { return R.layout.activity_evaluation_tablayout; }

  @Override protected void onCreate(Bundle savedInstanceState) {

    // This runs before super.onCreate, so classInfo is already set while the base activity sets
    // up. getAppTitle dereferences it.
    loadClassInfo();

    super.onCreate(savedInstanceState);

    // The presenter is attached to this view before loading, so its results can reach
    // showSemesterList.
    presenter = new SemesterPresenter();
    presenter.attachView(this);

    presenter.loadSemesters();

    lnTopBar.setBackgroundResource(R.color.colorAccentOrange);
  }

  @Override protected void onDestroy() {
    // The presenter is released before the activity is torn down.
    presenter.destroy();
    super.onDestroy();
  }

  @Override public String getAppTitle() {
    // The class name is inserted into the screen-title format string.
    return getString(R.string.evaluation_screen_title, classInfo.getClassName());
  }

  /**
   * Builds the pager from the loaded semesters and then links the tab strip to it.
   */
  @Override public void showSemesterList(final List<Semester> semesters) {

    ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

    setupPager(viewPager, semesters);

    TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      public void onTabReselected(TabLayout.Tab tab) { }
      public void onTabSelected(TabLayout.Tab tab) { }
      // Leaving a tab closes the keyboard, so input opened on one page does not stay over the
      // next.
      public void onTabUnselected(TabLayout.Tab tab) { hideSoftKeyboard(); }
    });
    // This is called after the pager has its adapter, so the tabs take their labels from
    // getPageTitle.
    tabLayout.setupWithViewPager(viewPager);
  }

  /**
   * Keeps two parallel lists that addFragment always grows together, so a position indexes a
   * fragment and its title alike.
   */
  private static class SemesterPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    SemesterPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    void addFragment(Fragment f, String title) {
      fragments.add(f);
      titles.add(title);
    }
  }

  private void loadClassInfo() {
    Bundle args = getIntent().getExtras();
    // Without extras the activity cannot run, so it throws instead of showing an empty screen.
    if (args == null) {
      throw new IllegalArgumentException("MUST create ScoreListActivity starter static function");
    }
    classInfo = Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));
    // A missing or null ARG_CLASS_INFO entry stops creation with an exception.
    if (classInfo == null) {
      throw new NullPointerException("No ARG_CLASS_INFO provided for ScoreListActivity creation.");
    }
  }

  private void setupPager(ViewPager viewPager, List<Semester> semesters) {
    SemesterPagerAdapter adapter = new SemesterPagerAdapter(getSupportFragmentManager());
    // Tab 0 is the details fragment, and it is the only one given the semester list.
    adapter.addFragment(
      EvaluationResultDetailsGradeIIFragment.newInstance(classInfo, semesters),
      getResources().getString(R.string.equalsdetails)
    );
    // Tab 1 shows the aggregate view and receives only the class.
    adapter.addFragment(
        EvaluationResultAggregateFragment.newInstance9(classInfo),
        getResources().getString(R.string.aggregate)
    );
    viewPager.setAdapter(adapter);
  }

}
