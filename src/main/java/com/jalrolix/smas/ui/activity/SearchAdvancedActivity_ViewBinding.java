/*
 * Binds each view field of SearchAdvancedActivity to its view in the layout by id, failing when a
 * view is missing or of the wrong type. It also routes touches on the search field to the
 * activity's onSearchTouch. unbind clears all of these field references, removes the touch
 * listener and then defers to the base binding, so the activity no longer holds the views.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class SearchAdvancedActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

  private SearchAdvancedActivity target;

  /**
   * Kept so unbind can remove the touch listener from the same view.
   */
  private View edtSearchView;

  @SuppressLint("ClickableViewAccessibility")
  public SearchAdvancedActivity_ViewBinding(SearchAdvancedActivity target,
      View source) {
    // The base binding runs first so the toolbar views are bound before this screen's own views.
    super(target, source);
    this.target = target;

    target.spnYearStudy = Utils.findRequiredViewAsType(source, R.id.spnYearStudy, "field 'spnYearStudy'", CustomSpinner.class);
    target.spnDistrict = Utils.findRequiredViewAsType(source, R.id.spnDistrict, "field 'spnDistrict'", CustomSpinner.class);
    target.spnSchool = Utils.findRequiredViewAsType(source, R.id.spnSchool, "field 'spnSchool'", CustomSpinner.class);
    target.spnClass = Utils.findRequiredViewAsType(source, R.id.spnClass, "field 'spnClass'", CustomSpinner.class);
    target.spnGrade = Utils.findRequiredViewAsType(source, R.id.spnGrade, "field 'spnGrade'", CustomSpinner.class);
    target.spnNation = Utils.findRequiredViewAsType(source, R.id.spnNation, "field 'spnNation'", CustomSpinner.class);
    target.spnReligion = Utils.findRequiredViewAsType(source, R.id.spnReligion, "field 'spnReligion'", CustomSpinner.class);
    target.spnStatus = Utils.findRequiredViewAsType(source, R.id.spnStatus, "field 'spnStatus'", CustomSpinner.class);
    target.spnPolicyObject = Utils.findRequiredViewAsType(source, R.id.spnPolicyObject, "field 'spnPolicyObject'", CustomSpinner.class);
    target.lnSchool = Utils.findRequiredViewAsType(source, R.id.lnSchool, "field 'lnSchool'", LinearLayout.class);
    target.lnGrade = Utils.findRequiredViewAsType(source, R.id.lnGrade, "field 'lnGrade'", LinearLayout.class);
    target.lnClass = Utils.findRequiredViewAsType(source, R.id.lnClass, "field 'lnClass'", LinearLayout.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    target.btnRedo = Utils.findRequiredViewAsType(source, R.id.redoBtn, "field 'btnRedo'", Button.class);
    target.imgExt = Utils.findRequiredViewAsType(source, R.id.imgExt, "field 'imgExt'", ImageView.class);
    target.spnScholastic = Utils.findRequiredViewAsType(source, R.id.spnScholastic, "field 'spnScholastic'", Spinner.class);
    View view;
    // The search field is looked up once and then cast, because the same view serves both the
    // field and the touch listener.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onSearchTouch'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'",
        AppCompatEditText.class);
    edtSearchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onSearchTouch(event);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAdvancedActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnYearStudy = null;
    target.spnDistrict = null;
    target.spnSchool = null;
    target.spnClass = null;
    target.spnGrade = null;
    target.spnNation = null;
    target.spnReligion = null;
    target.spnStatus = null;
    target.spnPolicyObject = null;
    target.lnSchool = null;
    target.lnGrade = null;
    target.lnClass = null;
    target.btnDone = null;
    target.btnRedo = null;
    target.imgExt = null;
    target.spnScholastic = null;
    target.edtSearch = null;

    // Dropping the listener stops the view from calling back into the released activity.
    edtSearchView.setOnTouchListener(null);
    edtSearchView = null;

    super.unbind();
  }
}
