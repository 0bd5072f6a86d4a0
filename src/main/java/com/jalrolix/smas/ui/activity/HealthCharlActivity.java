/*
 * Shows a growth-chart web page for one student passed in as a Parceler-wrapped InfoStudent. start
 * wraps the student under "ARG_STUDENT_INFO". onCreate runs the base setup, calls setContentView
 * and ButterKnife.bind itself, and then reads the student. It hides imgExt, puts a fixed title
 * into messageView and loads the chart page into the WebView. Only the back button is wired for
 * clicks.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.smas.model.InfoStudent;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;

public class HealthCharlActivity extends BaseToolbarActivity {
    @BindView(R.id.imgExt)
    ImageView imgExt;
    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.webViewChart)
    WebView webView;
    private InfoStudent student;

    /**
     * Enables JavaScript and zoom controls, and uses a wide viewport with overview mode so the
     * page is fitted to the screen width. A plain WebViewClient keeps links inside this WebView.
     * The base URL comes from the "smas.web.url" system property, or a built-in default, and the
     * three ids are appended as given. For example, classID 12, pupilID 34 and schoolID 5 end the
     * URL with "app/GrowthChart/Index?classID=12&pupilID=34&schoolID=5".
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadChart(WebView webView, String classID, String pupilID, String schoolID) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        String url = System.getProperty("smas.web.url", "https://school.example/") + "app/GrowthChart/Index?classID=" + classID + "&pupilID=" + pupilID
                + "&schoolID=" + schoolID;
        webView.loadUrl(url);
    }

    /**
     * Throws IllegalArgumentException when the intent has no extras, and NullPointerException when
     * unwrapping yields no student.
     */
    private void readStudentFromIntent() {
        Bundle bundleData = getIntent().getExtras();
        if (bundleData == null) {
            throw new IllegalArgumentException("MUST create HealthCharlActivity starter static function");
        }
        student = Parcels.unwrap(bundleData.getParcelable("ARG_STUDENT_INFO"));
        if (student == null) {
            throw new NullPointerException("No ARG_STUDENT_INFO provided for HealthCharlActivity creation.");
        }
    }

    public static void start(Context context, InfoStudent student) {
        Bundle bundleData = new Bundle();
        bundleData.putParcelable("ARG_STUDENT_INFO", Parcels.wrap(student));
        Intent i = new Intent(context, HealthCharlActivity.class);
        i.putExtras(bundleData);
        context.startActivity(i);
    }

    /**
     * Bound to imgBack; it runs the normal back handling.
     */
    @OnClick
    public void backPressed() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_charl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_charl);
        readStudentFromIntent();
        ButterKnife.bind(this);
        imgExt.setVisibility(View.GONE);
        // The title text is fixed here rather than taken from a string resource.
        messageView.setText("Biểu đồ theo dõi sức khỏe");
        if (student != null) {
            loadChart(webView, student.getClassID(), student.getPupilID(), student.getSchoolID());
        }
    }
}
