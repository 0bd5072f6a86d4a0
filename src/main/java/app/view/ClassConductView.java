/*
 * Screen contract that receives a class conduct response, with its own show and hide loading pair.
 */
package app.view;

import com.jalrolix.smas.model.response.ClassConductResponse;

public interface ClassConductView extends BaseView {
    void showConductLoading();
    void hideConductLoading();
    void showClassConduct(ClassConductResponse data);
}
