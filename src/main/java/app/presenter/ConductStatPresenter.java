/*
 * Loads conduct statistics for a class selection and hands them to a ConductStatView.
 * loadConductStat picks one of two server calls by class id. Each call is built from stored
 * preference strings plus the bundle's semester, period and the sort scale, runs on the app's
 * repository scheduler and delivers its reply on the Android main thread. A class-specific reply
 * is narrowed to the pie-chart entry whose class name matches the bundle's class, while the
 * general reply is shown whole. Every subscription goes into the inherited disposables, which
 * clearSubscriptions empties.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ConductStatView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ConductSelectionBundle;
import com.jalrolix.smas.model.ConductStatDetailGroupPieChartModel;
import com.jalrolix.smas.model.ConductStatDetailPieChartModel;
import com.jalrolix.smas.model.ConductStatPieChartResponse;
import com.jalrolix.smas.model.ConductStatResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ConductStatPresenter extends BasePresenter<ConductStatView> {
    public ConductStatPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Clears the inherited disposables container that every load adds to; the null check lets this
     * be called when that container was never set.
     */
    public void clearSubscriptions() {
        if (disposables != null)
            disposables.clear();
    }

    public void loadConductStat(ConductSelectionBundle bundle, int sortScaleId) {
        getView().showProgress();
        getView().showProgress();
        // A class id of 0 selects the overall statistics request. Any other id, e.g. 12, requests
        // the pie chart for that class, and the reply is later filtered by the class name.
        if (bundle.getClassObject().getClassId() != 0) {
            disposables.add(requestConductStatPieChart(bundle, sortScaleId)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> onPieChartLoaded(bundle, s), createErrorConsumerWithFlags(false, true)));
        } else {
            disposables.add(requestConductStat(bundle, sortScaleId)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onConductStatLoaded, createErrorConsumerWithFlags(false, true)));
        }
    }

    /**
     * Only the first group of the reply is searched. Its entries are compared to the bundle's
     * class name with equals, and the first match wins. With no match, or if the search throws, an
     * empty model is shown instead, so on success the view gets an empty model rather than none.
     */
    private void onPieChartLoaded(ConductSelectionBundle bundle, ConductStatPieChartResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            ConductStatDetailPieChartModel model = null;
            List<ConductStatDetailGroupPieChartModel> list = response.getConductStatPieChartModel()
                    .getConductStatDetailGroupPieChartModels();
            List<ConductStatDetailPieChartModel> modelList = list.get(0).getConductStatDetailPieChartModels();
            try {
                for (int i = 0; i < modelList.size(); i++) {
                    if (bundle.getClassObject().getClassName().equals(modelList.get(i).getClassName())) {
                        model = modelList.get(i);
                        break;
                    }
                }
                if (model == null) {
                    model = new ConductStatDetailPieChartModel();
                    AppLogger.logInfo(ConductStatPresenter.class.getName(), "getHealthScaleStatics",
                            "Cant find class in statistic");
                }
            } catch (Exception e) {
                model = new ConductStatDetailPieChartModel();
                AppLogger.logException(ConductStatPresenter.class.getName(), "getHealthScaleStatics", e);
            }
            getView().showConductStatDetail(model);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * On success shows the whole conduct statistics model, otherwise shows the server's error
     * message as a toast; closeScreen runs first in both cases.
     */
    private void onConductStatLoaded(ConductStatResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess())
            getView().showConductStat(response.getConductStatModel());
        else
            getView().showToast(response.getErrorMessage());
    }

    private Observable<ConductStatPieChartResponse> requestConductStatPieChart(ConductSelectionBundle bundle, int sortScaleId) {
        // Offline, no call is made: the returned Observable fails at once with an ApiException
        // whose code is ERROR_NETWORK_NOT_AVAILABLE, and the error consumer passed in
        // loadConductStat receives it.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // A missing period or semester is sent as 0, so a bundle with neither selected still
        // produces a request with both fields zero.
        int period = 0;
        if (bundle.getPeriod() != null) period = bundle.getPeriod().getId();
        int semester = 0;
        if (bundle.getSemester() != null) semester = bundle.getSemester().getId();

        return apiService.getConductStatPieChart(AppUtils.getPreferenceString("PREF_USER_ID"),
                AppUtils.getPreferenceString("PREF_TEACHER_ID"),
                AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"),
                AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"),
                bundle.getClassObject().getClassId(),
                semester,
                period,
                sortScaleId);
    }

    /**
     * Sends the same parameters as the pie-chart request, including the class id, which is 0 on
     * this path.
     */
    private Observable<ConductStatResponse> requestConductStat(ConductSelectionBundle bundle, int sortScaleId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        int period = 0;
        if (bundle.getPeriod() != null) period = bundle.getPeriod().getId();
        int semester = 0;
        if (bundle.getSemester() != null) semester = bundle.getSemester().getId();
        return apiService.getConductStat(AppUtils.getPreferenceString("PREF_USER_ID"),
                AppUtils.getPreferenceString("PREF_TEACHER_ID"),
                AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"),
                AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"),
                bundle.getClassObject().getClassId(),
                semester,
                period,
                sortScaleId);
    }
}
