/*
 * Loads health-scale statistics for a chosen month and class and shows them either as a summary or
 * as pie-chart detail. loadHealthScaleStat picks the request by class id. Both requests build the
 * same parameter map from saved preferences and the selection bundle. The result reaches
 * onStatLoaded or onPieChartLoaded on the main thread. A response that reports failure is shown as
 * a toast rather than thrown, while offline and transport errors go to the shared error consumer.
 * cancelLoading drops every running request.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.model.HealthScaleStatDetailPieChartModel;
import com.jalrolix.smas.model.HealthScaleStatPieChartResponse;
import com.jalrolix.smas.model.HealthScaleStatResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.HealthStatView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class HealthScalePresenter extends BasePresenter<HealthStatView> {

    public HealthScalePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Used only when the class id is 0, so class_id goes out as 0.
     */
    private Observable<HealthScaleStatResponse> requestHealthScaleStat(HealthScaleSelectionBundle healthScaleSelectionBundle, int type) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String monthId = healthScaleSelectionBundle.getMonthItem().getMonthId();
        String year;
        // The month id is expected as a month and a year joined by a slash: the part before the
        // first slash becomes month_selected, the next part becomes the year, and any further
        // parts are ignored. A null value or one without a slash takes the fallback below.
        if (monthId != null && monthId.split("/").length > 1) {
            String[] split = monthId.split("/");
            year = split[1];
            monthId = split[0];
        } else {
            // no usable "month/year" selection: fall back to the current month and year
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            // Calendar.MONTH counts from 0, so the fallback month sent is 0 for January up to 11
            // for December.
            monthId = String.valueOf(instance.get(Calendar.MONTH));
            year = String.valueOf(instance.get(Calendar.YEAR));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        // Both year keys carry the same stored school year id.
        hashMap.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("month_selected", monthId);
        hashMap.put("year", year);
        // type is put as a number rather than as text, unlike the preference values.
        hashMap.put("type", Integer.valueOf(type));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("class_id", healthScaleSelectionBundle.getClassObject().getClassId());
        return this.apiService.getPhysicalExaminationReport(hashMap).subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * A response that reports failure shows its message as a toast instead of reaching the error
     * consumer.
     */
    private void onStatLoaded(HealthScaleStatResponse healthScaleStatResponse) throws Exception {
        getView().closeScreen();
        if (healthScaleStatResponse.isSuccess()) {
            getView().showHealthStat(healthScaleStatResponse.getHealthScaleStatModel());
        } else {
            getView().showToast(healthScaleStatResponse.getErrorMessage());
        }
    }

    private void onPieChartLoaded(HealthScaleStatPieChartResponse healthScaleStatPieChartResponse) throws Exception {
        HealthScaleStatDetailPieChartModel healthDetailPieChart;
        getView().closeScreen();
        if (healthScaleStatPieChartResponse.isSuccess()) {
            // Only the first model of the first group is shown. If any step of this chain is null
            // or a list is empty, the exception is caught and logged, and an empty model is shown
            // instead, so the view still gets a non-null model.
            try {
                healthDetailPieChart = healthScaleStatPieChartResponse.getHealthScaleStatModel().getHealthScaleStatDetailGroupModels().get(0).getHealthScaleStatDetailModels().get(0);
            } catch (Exception e) {
                healthDetailPieChart = new HealthScaleStatDetailPieChartModel();
                AppLogger.logException(HealthScalePresenter.class.getName(), "getHealthScaleStatics", e);
            }
            getView().showHealthStatDetail(healthDetailPieChart);
        } else {
            getView().showToast(healthScaleStatPieChartResponse.getErrorMessage());
        }
    }

    /**
     * Builds the same parameter map as requestHealthScaleStat and differs only in the endpoint it
     * calls.
     */
    private Observable<HealthScaleStatPieChartResponse> requestHealthScalePieChart(HealthScaleSelectionBundle healthScaleSelectionBundle, int type) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String monthId = healthScaleSelectionBundle.getMonthItem().getMonthId();
        String year;
        if (monthId != null && monthId.split("/").length > 1) {
            String[] split = monthId.split("/");
            year = split[1];
            monthId = split[0];
        } else {
            // no usable "month/year" selection: fall back to the current month and year
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            monthId = String.valueOf(instance.get(Calendar.MONTH));
            year = String.valueOf(instance.get(Calendar.YEAR));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("month_selected", monthId);
        hashMap.put("year", year);
        hashMap.put("type", Integer.valueOf(type));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("class_id", healthScaleSelectionBundle.getClassObject().getClassId());
        return this.apiService.getHeathScaleStatPieChart(hashMap).subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * clear disposes each running subscription but leaves the container usable, so later loads can
     * still add to it.
     */
    public void cancelLoading() {
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void loadHealthScaleStat(HealthScaleSelectionBundle healthScaleSelectionBundle, int type) {
        getView().dismissDialog2();
        // A non-zero class id asks for the pie-chart detail; zero asks for the summary statistics.
        if (healthScaleSelectionBundle.getClassObject().getClassId() != 0) {
            this.disposables.add(requestHealthScalePieChart(healthScaleSelectionBundle, type).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onPieChartLoaded(response), createErrorConsumerWithFlags(false, true)));
        } else {
            this.disposables.add(requestHealthScaleStat(healthScaleSelectionBundle, type).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onStatLoaded(response), createErrorConsumerWithFlags(false, true)));
        }
    }
}
