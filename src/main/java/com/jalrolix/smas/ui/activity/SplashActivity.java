/*
 * Shows the current time and a date written out in Vietnamese, refreshes both every second, and
 * after ten seconds opens MainActivity. One Handler carries both the one-shot navigation and the
 * repeating refresh. Because of that, onDestroy can cancel everything still pending with a single
 * call, whether the screen closes early or after navigating.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * The no-argument constructor ties the handler to the looper of the thread that builds the
     * activity, the main thread, so the runnables it posts may touch the views.
     */
    private final Handler handler = new Handler();

    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the task, so Back from the main screen does not return
        // here.
        finish();
    }

    /**
     * Builds the date text from separate Calendar fields. For example, a Monday with DAY_OF_MONTH
     * 5 and MONTH index 2 becomes "Thứ hai, ngày 5 tháng 3 năm " followed by the year.
     */
    private void updateDateTime() {
        // Update Time
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String currentTime = sdf.format(new Date());
        tvTime.setText(currentTime);

        // Update Date
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        String dayName = "";
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayName = "Chủ nhật, ";
                break;
            case Calendar.MONDAY:
                dayName = "Thứ hai, ";
                break;
            case Calendar.TUESDAY:
                dayName = "Thứ ba, ";
                break;
            case Calendar.WEDNESDAY:
                dayName = "Thứ tư, ";
                break;
            case Calendar.THURSDAY:
                dayName = "Thứ năm, ";
                break;
            case Calendar.FRIDAY:
                dayName = "Thứ sáu, ";
                break;
            case Calendar.SATURDAY:
                dayName = "Thứ bảy, ";
                break;
        }

        String fullDate = dayName + "ngày " + day + " tháng " + month + " năm " + year;
        tvDate.setText(fullDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Filling the views at once keeps them from staying blank until the first tick one second
        // later.
        updateDateTime();

        // Tự động chuyển sang Main sau 10 giây
        handler.postDelayed(this::navigateToMain, 10000);

        // Cập nhật giờ liên tục
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateDateTime();
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback: the navigation and the refresh loop.
        // Without this, MainActivity could still open after the splash was closed, and the loop
        // would keep touching dead views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
