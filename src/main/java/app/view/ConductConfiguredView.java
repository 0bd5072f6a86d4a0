/*
 * Screen contract for configured conduct. It receives the configured response, pupil data and a
 * semester, plus error, message and submit-status reports. It also has a second show and hide
 * loading pair, distinct from the one in ClassConductView.
 */
package app.view;

import com.jalrolix.smas.model.GetPupilData;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.response.ConductConfiguredResponse;

public interface ConductConfiguredView extends BaseView {
    void showConductConfigured(ConductConfiguredResponse data);
    void showConductError(String data);
    void showConductLoading2();
    void hideConductLoading2();
    void showConductMessage(String data);
    void showConductStatus(boolean isSubmit, String message);
    void showPupilData(GetPupilData data);
    void showSemester(Semester data);
}
