package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppLogger;
import app.util.PrefUtils;
import app.view.ConductStatView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ConductSelectionBundle;
import com.jalrolix.smas.model.ConductStatDetailGroupPieChartModel;
import com.jalrolix.smas.model.ConductStatDetailPieChartModel;
import com.jalrolix.smas.model.ConductStatPieChartResponse;
import com.jalrolix.smas.model.ConductStatResponse;
import d9.j_2;
import g9.a_2;

import java.util.List;

public class ConductStatPresenter extends BasePresenter<ConductStatView> {
    public ConductStatPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void clearSubscriptions() {
        if (disposables != null)
            disposables.d();
    }

    public void loadConductStat(ConductSelectionBundle bundle, int sortScaleId) {
        getView().showProgress();
        getView().showProgress();
        // A class id of 0 requests the overall conduct statistics. Any other id requests the pie
        // chart and picks that class out of it.
        if (bundle.getClassObject().getClassId() != 0) {
            disposables.a(requestConductStatPieChart(bundle, sortScaleId)
                    .H(SMASApp.getInstance().getBackgroundScheduler())
                    .y(a_2.a())
                    .E(s -> onPieChartLoaded(bundle, s), createErrorConsumerWithFlags(false, true)));
        } else {
            disposables.a(requestConductStat(bundle, sortScaleId)
                    .H(SMASApp.getInstance().getBackgroundScheduler())
                    .y(a_2.a())
                    .E(this::onConductStatLoaded, createErrorConsumerWithFlags(false, true)));
        }
    }

    /**
     * On success the view always gets a non-null model. It is the first entry whose class name
     * equals the selected class's name, or an empty model when none matches or the search throws.
     * Only the first group is searched.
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
                    // Matching is by class name, not by id, so two classes with the same name both
                    // resolve to the first match.
                    if (bundle.getClassObject().getClassName().equals(modelList.get(i).getClassName())) {
                        model = modelList.get(i);
                        break;
                    }
                }
                if (model == null) {
                    model = new ConductStatDetailPieChartModel();
                    AppLogger.logInfo(HealthScaleFragment.class.getName(), "getHealthScaleStatics",
                            "Cant find class in statistic");
                }
            } catch (Exception e) {
                model = new ConductStatDetailPieChartModel();
                AppLogger.logException(HealthScaleFragment.class.getName(), "getHealthScaleStatics", e);
            }
            getView().showConductStatDetail(model);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    private void onConductStatLoaded(ConductStatResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess())
            getView().showConductStat(response.getConductStatModel());
        else
            getView().showToast(response.getErrorMessage());
    }

    private j_2<ConductStatPieChartResponse> requestConductStatPieChart(ConductSelectionBundle bundle, int sortScaleId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Period and semester are sent as 0 when the bundle has none selected.
        int period = 0;
        if (bundle.getPeriod() != null) period = bundle.getPeriod().getId();
        int semester = 0;
        if (bundle.getSemester() != null) semester = bundle.getSemester().getId();

        return apiService.getConductStatPieChart(PrefUtils.getPreferenceString("PREF_USER_ID"),
                PrefUtils.getPreferenceString("PREF_TEACHER_ID"),
                PrefUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"),
                PrefUtils.getPreferenceString("PREF_SCHOOLS_GRADE"),
                bundle.getClassObject().getClassId(),
                semester,
                period,
                sortScaleId);
    }

    private j_2<ConductStatResponse> requestConductStat(ConductSelectionBundle bundle, int sortScaleId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Same defaults as the pie chart request: 0 for a missing period or semester.
        int period = 0;
        if (bundle.getPeriod() != null) period = bundle.getPeriod().getId();
        int semester = 0;
        if (bundle.getSemester() != null) semester = bundle.getSemester().getId();
        return apiService.getConductStat(PrefUtils.getPreferenceString("PREF_USER_ID"),
                PrefUtils.getPreferenceString("PREF_TEACHER_ID"),
                PrefUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"),
                PrefUtils.getPreferenceString("PREF_SCHOOLS_GRADE"),
                bundle.getClassObject().getClassId(),
                semester,
                period,
                sortScaleId);
    }
}
