/*
 * Shows a web address in a full-screen dialog that has a WebView, a back image and a loading
 * indicator. newInstance stores the address in the arguments under OPEN_FILE. onViewCreated reads
 * it once the views are bound and passes it to loadFile. loadFile sends some document addresses
 * through an embedded viewer and loads all others directly. It hides the indicator half a second
 * after the page first becomes visible. Tapping the back image dismisses the dialog.
 */
package com.jalrolix.smas.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.ui.widget.loadingindicator.LoadingCircleIndicatorView;
import com.jalrolix.smasplus.R;

public class OpenFileFragment extends AppCompatDialogFragment {
    View rootView;
    private Unbinder unbinder ;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader ;
    @BindView(R.id.imgBack)
    ImageView imgBack ;
    @BindView(R.id.webViewFile)
    WebView webViewFile ;

    @BindView(R.id.lcivLoad) LoadingCircleIndicatorView lcivLoad;

    public static OpenFileFragment newInstance(String url) {

        OpenFileFragment fragment = new OpenFileFragment();
        Bundle args = new Bundle();
        args.putString("OPEN_FILE", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs bound views. The indicator is shown first and stays up until onPageCommitVisible posts
     * its removal.
     */
    private void loadFile(String urlFile) {
        lcivLoad.setVisibility(View.VISIBLE);
        webViewFile.setScrollContainer(false);
        webViewFile.setVerticalScrollBarEnabled(false);
        WebSettings settings = webViewFile.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode opens the page zoomed out to its full width. Pinch
        // zoom is on, but the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Office and PDF documents are shown through the Google Docs viewer
        if (urlFile.contains(".pdf") || urlFile.contains(".doc") || urlFile.contains(".docx")
                || urlFile.contains(".xls") || urlFile.contains(".xlsx"))
            webViewFile.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(urlFile));
        else
            webViewFile.loadUrl(urlFile);
        webViewFile.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload runs for errors on any resource the page loads, not only the main
                // document, so one failing image also shows the toast.
                Toast.makeText(getContext(), "Error", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Hides the indicator 500 ms after the first visible frame. The Handler uses the
                // looper of the thread making this callback.
                new Handler().postDelayed(() -> hideLoader(), 500);
            }

            private void hideLoader() {
                // The null check covers a delay that ends after onDestroyView has unbound the
                // views.
                if (lcivLoad != null)
                    lcivLoad.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title dialog style applies only when the fragment is shown as a dialog.
        if (getShowsDialog())
            setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_open_file, container);
        unbinder = ButterKnife.bind(this,rootView);
        FrameLayout mRootView = (FrameLayout) rootView.findViewById(R.id.transBackground);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound views and removes the imgBack listener.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick
    void onClick (){
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The window fills the screen. The dim flag with a zero amount
        // darkens nothing.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // With the dim amount at zero, the dim flag leaves the content behind the dialog
        // undarkened.
        window.setAttributes(windowParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views that loadFile uses. The arguments exist only
        // for instances made by newInstance.
        loadFile(getArguments().getString("OPEN_FILE"));
    }
}
