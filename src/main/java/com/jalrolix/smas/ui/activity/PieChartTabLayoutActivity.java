/*
 * Shows pie-chart statistics for one class. The ClassObject arrives wrapped in the intent by start
 * and is unwrapped before the base activity's onCreate runs. It is then handed to the per-term
 * chart fragments. The school grade stored in preferences picks the layout: grades 4 and 5 get a
 * fixed list of three statistical categories in a RecyclerView, and other grades get a tabbed
 * ViewPager whose pages depend on the grade.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.KidStatisticalCategory;
import com.jalrolix.smas.ui.adapter.KidStatisticalCategoryAdapter;
import com.jalrolix.smas.ui.fragment.PieCNFragment;
import com.jalrolix.smas.ui.fragment.PieHKIFragment;
import com.jalrolix.smas.ui.fragment.PieHKIIFragment;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class PieChartTabLayoutActivity extends BaseToolbarActivity {
    /**
     * Set only by readClassArgs, which throws rather than leave it null, so later code and
     * getAppTitle can dereference it.
     */
    private ClassObject classObject;

    /** Staring the activity. */
    public static void start(Context context, ClassObject clazz) {
        // Pass info via bundle
        final Bundle bundle = new Bundle();
        // readClassArgs unwraps this same key, so the two strings must stay identical.
        bundle.putParcelable("ARG_CLASS_INFO",
                             Parcels.wrap(clazz));

        // Create intent
        final Intent intent = new Intent(context, PieChartTabLayoutActivity.class);
        intent.putExtras(bundle);

        // Start
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pie_chart_tab_layout;
    }

    /**
     * readClassArgs runs before super.onCreate so that classObject is already set if the base
     * setup asks for getAppTitle, which dereferences it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readClassArgs();
        super.onCreate(savedInstanceState);
        setupTabs();
    }

    private void setupTabs() {
        String schoolGrade = AppUtils.getPrefString("PREF_SCHOOLS_GRADE");
        // A missing or non-numeric preference makes parseInt throw NumberFormatException, which
        // ends onCreate.
        final int grade = Integer.parseInt(schoolGrade);

        // Only one of the two layouts is made visible, so the RecyclerView and the pager/tab pair
        // are never shown together.
        if (grade == 4
            || grade == 5) {
            // No tabs, just kid statistical categories.
            final RecyclerView recyclerView = findViewById(R.id.act_pie_chart_pre_school_rcv);
            recyclerView.setVisibility(View.VISIBLE);
            setupKidCategories(recyclerView);
        } else {
            // Find UI elements.
            final ViewPager viewPager = findViewById(R.id.viewpager);
            viewPager.setVisibility(View.VISIBLE);
            final TabLayout tabLayout = findViewById(R.id.tabs);
            tabLayout.setVisibility(View.VISIBLE);

            setupPager(viewPager);
            // The pager gets its adapter first so that setupWithViewPager can create one tab per
            // page, titled with getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void setupKidCategories(RecyclerView recyclerView) {
        final List<KidStatisticalCategory> list = new ArrayList<>();
        list.add(new KidStatisticalCategory(1, "Sự phát triển"));
        list.add(new KidStatisticalCategory(2, "Bé ngoan"));
        list.add(new KidStatisticalCategory(3, "Cân đo sức khỏe"));
        final KidStatisticalCategoryAdapter adapter = new KidStatisticalCategoryAdapter(list, PieChartTabLayoutActivity.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(PieChartTabLayoutActivity.this));
        recyclerView.addItemDecoration(new DividerItemDecoration(PieChartTabLayoutActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps pages and titles in two parallel lists, where index i of each describes the same tab.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Appends to both lists together so their indices stay aligned; pages are added before
         * setAdapter, so no change notification is needed.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Grade 1 gets two term tabs, and grades 2 and 3 get those two plus a full-year tab. Any other
     * grade reaching here leaves the adapter with zero pages, although both term fragments are
     * still created.
     */
    private void setupPager(ViewPager viewPager) {
        final PieHKIFragment hkiFragment = PieHKIFragment.newInstance(classObject);
        final PieHKIIFragment hkiiFragment = PieHKIIFragment.newInstance(classObject);

        final TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());

        final String schoolGrade = AppUtils.getPrefString("PREF_SCHOOLS_GRADE");
        if (1 == Integer.parseInt(schoolGrade)) {
            // cấp 1 chỉ có 2 học kỳ
            adapter.addFragment(hkiFragment, getString(R.string.hoc_ky_1));
            adapter.addFragment(hkiiFragment, getString(R.string.hoc_ky_2));
        }

        if (2 == Integer.parseInt(schoolGrade)
            || 3 == Integer.parseInt(schoolGrade)) {
            // cấp 2,3 có 3 học kỳ
            adapter.addFragment(hkiFragment, getString(R.string.hoc_ky_1));
            adapter.addFragment(hkiiFragment, getString(R.string.hoc_ky_2));
            final PieCNFragment cnFragment = PieCNFragment.newInstance(classObject);
            adapter.addFragment(cnFragment, getString(R.string.full_year));
        }

        // A limit of 3 covers the largest page count, so every created page stays in memory when
        // the user swipes.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setAdapter(adapter);
    }

    /**
     * Throws if the activity was started without extras, or if the wrapped ClassObject under
     * ARG_CLASS_INFO unwraps to null.
     */
    private void readClassArgs() {
        final Bundle b = getIntent().getExtras();
        if (b == null) {
            throw new IllegalArgumentException("MUST create PieChartTabLayoutActivity starter static function");
        } else {
            classObject = Parcels.unwrap(b.getParcelable("ARG_CLASS_INFO"));

            if (classObject == null) {
                throw new NullPointerException("No ARG_CLASS_INFO provided for PieChartTabLayoutActivity creation.");
            }
        }
    }

    public ClassObject getClassObject() {
        return classObject;
    }

    @Override
    public String getAppTitle() {
        // Fills the title resource's placeholder with the class name from the unwrapped
        // ClassObject.
        return getString(R.string.piechart_screen_title, classObject.getClassName());
    }
}
