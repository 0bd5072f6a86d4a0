/*
 * Base for activities whose layout includes the top menu bar. After super.onCreate, setupToolbar
 * checks that the back icon exists, sets the title and hides the extra icon. Subclasses shape this
 * by overriding getAppTitle, shouldShowTitle and shouldShowExtImage, and a tap on the back icon
 * runs onBackPressed.
 */
package com.jalrolix.smas.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.OnClick;

import com.jalrolix.smasplus.R;

public abstract class BaseToolbarActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // setupToolbar looks views up by id, so it has to run after super.onCreate.
    setupToolbar();
  }

  @OnClick(R.id.imgBack)
  public void onImageBackClicked() {
    onBackPressed();
  }

  public String getAppTitle() {
    return getString(R.string.app_name);
  }

  public void hideScholasticSpinner() {
    Spinner sp = (Spinner) findViewById(R.id.spnScholastic);
    // INVISIBLE keeps the spinner's space in the layout, unlike GONE.
    sp.setVisibility(View.INVISIBLE);
  }

  protected void setupToolbar() {
    ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
    // imgBack serves as the marker that the top menu layout is included, and the title and extra
    // icon are assumed to be present with it.
    if (imgBack == null) {
      throw new NullPointerException("Must include layout/layout_menu_top on this layout xml file.");
    } else {
      TextView tvTitle = (TextView) findViewById(R.id.messageView);
      // The default is true, so the title shows getAppTitle, the app name, unless a subclass
      // overrides it.
      if (shouldShowTitle()) {
        tvTitle.setText(getAppTitle());
      }

      ImageView imgExt = (ImageView) findViewById(R.id.imgExt);
      if (!shouldShowExtImage()) {
        imgExt.setVisibility(View.INVISIBLE);
      }
    }
  }

  public boolean shouldShowExtImage() {
    return false;
  }

  public boolean shouldShowTitle() {
    return true;
  }

  /**
   * Does nothing while shouldShowTitle is false, so hidden titles stay empty.
   */
  public void setMessageText(String message) {
    TextView tvTitle = (TextView) findViewById(R.id.messageView);
    if (shouldShowTitle()) {
      tvTitle.setText(message);
    }
  }
}
