/*
 * Shows a menu of three statistics reports and opens StatisticalActivity for whichever entry is
 * tapped. onItemClick maps the tapped view id to a type code and a fixed title. launchStatistics
 * then passes both to StatisticalActivity.launch. onCreateView restyles the status bar before
 * inflating the layout, and onResume calls closeScreen each time the screen returns.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.ui.activity.StatisticalActivity;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

public class SelectStatisticsDialogFragment extends BaseFragment {
    @BindView(R.id.lnTopBar)
    ViewGroup lnTopBar;

    public static SelectStatisticsDialogFragment newInstance(String value) {
        SelectStatisticsDialogFragment fragment = new SelectStatisticsDialogFragment();
        Bundle args = new Bundle();
        // The title is stored under "TITLE_ARGUMENTS" but is not read anywhere in this class.
        args.putString("TITLE_ARGUMENTS", value);
        fragment.setArguments(args);
        return fragment;
    }

    private void launchStatistics(String code, String title) {
        StatisticalActivity.launch(getContext(), title, code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Window window;
        // Sets the status bar colour on Lollipop and later. On Marshmallow and later it also
        // clears the light-status-bar flag, so the icons draw light on that colour.
        window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getViewContext(), R.color.color_status_bar));
        }
        View decorView = getActivity().getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() &
                    ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        initView(inflater, R.layout.item_dialog_select_statistics, container, savedInstanceState, false, false);
        // lnTopBar is used only after initView has inflated the layout.
        lnTopBar.setBackgroundResource(R.drawable.bg_color_primary);
        return rootView;
    }

    @OnClick({R.id.tvSchoolStatistics, R.id.tvStatisticsStaff, R.id.tvStatisticsStudents})
    public void onItemClick(View view) {
        String statisticsType, title;
        // Codes 0, 1 and 2 follow the numbering that the criteria screen checks: school, staff,
        // then students. Any other view id returns without launching.
        switch (view.getId()) {
            case R.id.tvSchoolStatistics:
                statisticsType = String.valueOf(0);
                title = "Thống kê trường học";
                break;
            case R.id.tvStatisticsStaff:
                statisticsType = String.valueOf(1);
                title = "Thống kê CBGV";
                break;
            case R.id.tvStatisticsStudents:
                statisticsType = String.valueOf(2);
                title = "Thống kê học sinh";
                break;
            default:
                return;
        }
        launchStatistics(statisticsType, title);
    }

    @Override
    public void onResume() {
        super.onResume();
        closeScreen();
    }

}
