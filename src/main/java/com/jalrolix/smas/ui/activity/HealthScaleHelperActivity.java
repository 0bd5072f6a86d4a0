/*
 * Shows a static help layout: start opens it from any Context, and onCreate sets the layout and
 * wires imgBack to finish the activity.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolix.smasplus.R;

public class HealthScaleHelperActivity extends AppCompatActivity {
    /**
     * Takes a View only to fit the click listener set in onCreate.
     */
    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HealthScaleHelperActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_scale_helper);
        findViewById(R.id.imgBack).setOnClickListener(this::onBackClick);
    }
}
