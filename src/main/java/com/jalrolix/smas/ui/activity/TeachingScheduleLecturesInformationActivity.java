/*
 * Shows an information page whose title is set in onCreate and whose back button calls
 * onBackPressed; TeachingScheduleLecturesActivity opens it through start, which passes no extras.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

public class TeachingScheduleLecturesInformationActivity extends BaseActivity {

    @BindView(R.id.messageView)
    TextView tvTittleName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TeachingScheduleLecturesInformationActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_teaching_schedule_lectures_information;
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the header text is set in code; the rest of the page comes from the layout.
        tvTittleName.setText(R.string.label_thong_tin);
    }
}
