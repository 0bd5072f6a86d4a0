/*
 * Fetches good-kid statistics for a class, month and week and shows them either as a general chart
 * or as a single detail pie chart. Both public loads share one request, which sends a string
 * parameter map built from stored preferences and the arguments. The request subscribes on the
 * app's repository scheduler and turns any unsuccessful reply into an ApiException before results
 * reach the main thread. The two loads differ only in which handler consumes the reply.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.GoodKidChartView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.response.GoodKidStatisticsFilterResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class GoodKidStatisticsPresenter extends BasePresenter<GoodKidChartView> {
    public GoodKidStatisticsPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void loadStatistics(ClassObject object, String date, int section) {
        getView().showProgress();
        disposables.add(requestStatistics(object, date, section)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatisticsLoaded, createErrorConsumerWithFlags(false, true)));
    }

    public void loadPieChart(ClassObject object, String date, int section) {
        getView().showProgress();
        disposables.add(requestStatistics(object, date, section)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPieChartLoaded, createErrorConsumerWithFlags(false, true)));
    }

    private void onStatisticsLoaded(GoodKidStatisticsFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess())
            getView().showGoodKidGeneralChart(response.getData());
        else
            getView().showToast(response.getErrorMessage());
    }

    /**
     * Shows the first pie-chart model of the first detail entry; when the detail list is empty the
     * view gets null instead. Example: a list of two details yields the first model of detail 0.
     */
    private void onPieChartLoaded(GoodKidStatisticsFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            if (response.getData().getGoodKidStatisticsDetailList().size() > 0)
                getView().showGoodKidDetailChart(response.getData()
                        .getGoodKidStatisticsDetailList().get(0).getGoodKidStatisticsDetailPieChartModels().get(0));
            else
                getView().showGoodKidDetailChart(null);
        } else
            getView().showToast(response.getErrorMessage());
    }

    private Observable<GoodKidStatisticsFilterResponse> requestStatistics(ClassObject object, String date, int section) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Both school_year_id and academic_year_id carry the same stored year id. The week is the
        // section number as text, e.g. 3 becomes "3", and the class id is converted the same way.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("month_id", date);
        params.put("week_id", String.valueOf(section));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("class_id", String.valueOf(object.getClassId()));
        return apiService.getGoodKidStatistics(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(GoodKidStatisticsPresenter::checkResponse)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Passes successful replies through unchanged and otherwise throws ApiException with the
     * server's code and message. A failure therefore ends the stream and reaches the error
     * consumer rather than the success handler.
     */
    private static GoodKidStatisticsFilterResponse checkResponse(GoodKidStatisticsFilterResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }
}
