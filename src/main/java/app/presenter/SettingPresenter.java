/*
 * Saves the notification choices and the default school year and grade to the server, then on
 * success stores the new grade and year in preferences and tells the view. buildSaveRequest sends
 * the choices with the current preference ids. savePrefsFromResult runs in the reply's map step,
 * so preferences change only after a successful save. onSaveResult then shows a confirmation toast
 * on the main thread.
 */
package app.presenter;

import android.widget.Toast;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.Setting;
import com.jalrolix.smasplus.R;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.SimpleActionCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingPresenter extends BasePresenter<SimpleActionCallback>{

    public SettingPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<Setting> buildSaveRequest(String allowNewMessageNotification, String allowScheduleChangeNotification, String schoolYearId, String gradeId) {
        // Offline, no request is built; an ApiException with code ERROR_NETWORK_NOT_AVAILABLE is
        // handed to Observable.error instead.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> parameters = new HashMap<>();
        parameters.put("notify_when_receive_new_message", allowNewMessageNotification);
        parameters.put("notify_when_schedule_was_changed", allowScheduleChangeNotification);
        parameters.put("default_school_year_id", schoolYearId);
        parameters.put("default_grade", gradeId);
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        // These are the ids in effect before the save; the newly chosen year and grade travel
        // separately as default_school_year_id and default_grade.
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.saveSetting(parameters)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(setting -> savePrefsFromResult(gradeId, schoolYearId, setting))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * An unsuccessful reply throws before either preference is written, so a failed save leaves
     * both unchanged; e.g. choosing grade "2" overwrites PREF_SCHOOLS_GRADE only once isSuccess()
     * is true.
     */
    private static Setting savePrefsFromResult(String gradeId, String schoolYearId, Setting setting) throws Exception {
        if (!setting.isSuccess()) {
            throw new ApiException(setting.getErrorCode(), setting.getErrorMessage());
        }

        // Written during map, before onSaveResult runs on the main thread, so any request built
        // after the confirmation reads the new values.
        AppUtils.savePreferenceString("PREF_SCHOOLS_GRADE", gradeId);
        AppUtils.savePreferenceString("PREF_SCHOOLS_YEAR_ID", schoolYearId);

        return setting;
    }

    private void onSaveResult(Setting setting) throws Exception {
        getView().closeScreen();
        // Always true on this path because savePrefsFromResult turns failures into errors;
        // closeScreen() still runs first either way.
        if (setting.isSuccess()) {
            AppUtils.showMessage(getView().getContext2(), SMASApp.getInstance().getString(R.string.setting_save), Toast.LENGTH_SHORT, 0);
            getView().onRefreshDone();
        }
    }

    public void saveSettings(String newMsg, String scheduleChange, String schoolYearId, String gradeId) {
        getView().dismissDialog2();
        disposables.add(buildSaveRequest(newMsg, scheduleChange, schoolYearId, gradeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveResult, createErrorConsumer(false)));
    }
}
