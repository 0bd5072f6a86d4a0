/*
 * Shows a student's learning results in three tabs: first term, second term and full year. Each
 * tab is a ResultScoreFragment for the same student, shown below a spinner of statistical filters.
 * onCreate reads the student passed by start, asks StatisticalFilterPresenter2 for the filters and
 * builds the pager. The presenter hands the list back through showStatisticalFilters, which fills
 * the spinner and preselects the current year. Picking a filter updates the title from the filter
 * name and sets userSelectedFilter; after that, selecting a tab makes its fragment request data
 * for the filter id that matches the spinner's selected name.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.util.AppLogger;
import app.presenter.StatisticalFilterPresenter2;
import app.view.StatisticalFilterListCallback;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.StudentItem;
import com.jalrolix.smas.ui.fragment.ResultScoreFragment;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import androidx.core.view.ViewCompat;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class LearningResultActivity extends BaseToolbarActivity implements StatisticalFilterListCallback, AdapterView.OnItemSelectedListener, CustomSpinner.SpinnerEventsListener {
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Replaced on each showStatisticalFilters call; getFilterIdByName searches it to turn a
     * spinner label back into an id.
     */
    List<StatisticalFilter> filters = new ArrayList();
    @BindView(R.id.imgExt)
    ImageView imgExt;
    StatisticalFilterPresenter2 presenter;
    @BindView(R.id.spnScholastic)
    CustomSpinner spnScholastic;
    StudentItem student;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Stays false until the spinner first reports a selection, so tab changes before that request
     * no data.
     */
    private boolean userSelectedFilter = false;

    /**
     * Keeps fragments and titles in two parallel lists that addFragment fills together, so index i
     * names page i; TabLayout takes its labels from getPageTitle.
     */
    class ResultPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        ResultPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        void addFragment(Fragment fragment, String str) {
            this.fragments.add(fragment);
            this.titles.add(str);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ResultPagerAdapter resultPagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());
        // The numbers 1, 2 and 3 passed to the fragments pair with the titles given beside them.
        resultPagerAdapter.addFragment(ResultScoreFragment.newInstance(1, this.student), "Học kỳ I");
        resultPagerAdapter.addFragment(ResultScoreFragment.newInstance(2, this.student), "Học kỳ II");
        resultPagerAdapter.addFragment(ResultScoreFragment.newInstance(3, this.student), "Cả năm");
        viewPager.setAdapter(resultPagerAdapter);
        this.tab_layout.setupWithViewPager(viewPager);
        this.tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabSelected(TabLayout.Tab tab) {
                if (LearningResultActivity.this.userSelectedFilter) {
                    // The label is mapped back to its filter id, which is null when no filter has
                    // that name.
                    String filterIdByName = LearningResultActivity.this.getFilterIdByName(LearningResultActivity.this.spnScholastic.getSelectedItem().toString());
                    ((ResultScoreFragment) resultPagerAdapter.getItem(tab.getPosition())).requestData(filterIdByName);
                }
            }
        });
    }

    public static void start(Context context, StudentItem student) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("LEARNING_RESULT_STUDENT", Parcels.wrap(student));
        Intent intent = new Intent(context, LearningResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Copies the open or closed state onto the spinner and its selected item view so both can draw
     * a selected look; the item view is null when the spinner shows no item.
     */
    private void setSpinnerSelected(Spinner spinner, boolean selected) {
        if (spinner != null) {
            spinner.setSelected(selected);
            if (spinner.getSelectedView() == null) {
                return;
            }
            spinner.getSelectedView().setSelected(selected);
        }
    }

    private void setupSpinner(List<String> list, CustomSpinner spinner) {
        this.spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_control, list);
        this.spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinner.setAdapter(this.spinnerAdapter);
        // Starts at the first entry; showStatisticalFilters may then move the selection to the
        // current year.
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(this);
        spinner.setSpinnerEventsListener(this);
    }

    private void showTitle(String schoolYear) {
        TextView textView = (TextView) findViewById(R.id.messageView);
        // The title is left unchanged when shouldShowTitle returns false; otherwise result_score
        // is formatted with the school year.
        if (shouldShowTitle()) {
            textView.setText(getString(R.string.result_score, new Object[]{schoolYear}));
        }
    }

    /**
     * Must run before setupViewPager, which hands this.student to every fragment. Missing extras
     * throw IllegalArgumentException, and extras without the student throw NullPointerException.
     */
    private void readStudentArg() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.student = (StudentItem) Parcels.unwrap(extras.getParcelable("LEARNING_RESULT_STUDENT"));
            if (this.student == null) {
                throw new NullPointerException("No ARG_STUDENT_PROFILE provided for LearningResultActivity creation.");
            }
            return;
        }
        throw new IllegalArgumentException("MUST create LearningResultActivity starter static function");
    }

    @Override
    public void showStatisticalFilters(List<StatisticalFilter> list) {
        this.filters = list;
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i).getName());
        }
        setupSpinner(arrayList, this.spnScholastic);
        // The loop does not stop at a match, so with several current_year entries the last is
        // selected; with none, the first entry stays selected.
        for (int i = 0; i < list.size(); i++) {
            if ("current_year".equals(list.get(i).getType())) {
                this.spnScholastic.setSelection(i);
            }
        }
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerSelected(spinner, true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_result;
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerSelected(spinner, false);
    }

    @Override
    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readStudentArg();
        this.presenter = new StatisticalFilterPresenter2();
        this.presenter.attachView(this);
        this.presenter.loadStatisticalFilters();
        setupViewPager(this.viewPager);
        this.tab_layout.setupWithViewPager(this.viewPager);
        ViewCompat.setBackground(this.spnScholastic, ContextCompat.getDrawable(this, R.drawable.background_button_search_advanced));
        // INVISIBLE keeps the view's space in the layout.
        this.imgExt.setVisibility(View.INVISIBLE);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView.getId() == R.id.spnScholastic) {
            this.userSelectedFilter = true;
            String selectedText = this.spnScholastic.getSelectedItem().toString();
            if (!TextUtils.isEmpty(selectedText)) {
                // The school year follows the "Năm học" prefix of the filter name
                String[] split = selectedText.split("Năm học");
                // For example "Năm học A" splits into "" and " A", so the title gets "A"; a name
                // without the prefix yields one part and the title stays as it was.
                if (split.length > 1) {
                    showTitle(split[1].trim());
                }
            }
            AppLogger.logVerbose(LearningResultActivity.class.getSimpleName(), "onItemSelected()", this.spnScholastic.getSelectedItem().toString());
            // Rebuilds the tab strip from the pager adapter's titles after each filter change.
            this.tab_layout.setupWithViewPager(this.viewPager);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public String getAppTitle() {
        // Formats result_score with an empty school year.
        return getString(R.string.result_score, "");
    }

    /**
     * Linear search that returns the id of the first filter whose name equals filterName, or null
     * when none does; filterName must not be null.
     */
    public String getFilterIdByName(String filterName) {
        for (int i = 0; i < this.filters.size(); i++) {
            if (filterName.equals(this.filters.get(i).getName())) {
                return this.filters.get(i).getId();
            }
        }
        return null;
    }
}
