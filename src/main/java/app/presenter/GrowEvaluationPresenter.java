/*
 * Drives the growth-evaluation chart screen for chart types 1, 2 and 3. Each public load method
 * calls dismissDialog2 on the view and builds a request from the given ids plus school, year,
 * grade or user ids read from preferences. The request runs on the app repository scheduler, and
 * the result is handled on the Android main thread by an apply method that calls closeScreen and
 * then pushes labels, names or chart data to the view. The switch methods route a chart type to
 * the right loader. The type and index lists are kept in fields so a picked position can be mapped
 * back to its item through the getters. Every subscription is added to disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GrowEvaluationIndexListItem;
import com.jalrolix.smas.model.GrowEvaluationTypeListItem;
import com.jalrolix.smas.model.ItemDataChartPhysical;
import com.jalrolix.smas.model.ItemSummaryDevelopment;
import com.jalrolix.smas.model.ItemSummaryGoodChildren;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.WeekItem;
import com.jalrolix.smas.model.response.GetDataChartPhysicalResponse;
import com.jalrolix.smas.model.response.GetMonthListResponse;
import com.jalrolix.smas.model.response.GetSummaryDevelopmentResponse;
import com.jalrolix.smas.model.response.GetSummaryGoodChildrenResponse;
import com.jalrolix.smas.model.response.GrowEvaluationIndexResponse;
import com.jalrolix.smas.model.response.GrowEvaluationTypeResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.SummaryChartCallback;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GrowEvaluationPresenter extends BasePresenter<SummaryChartCallback> {

    /**
     * Both lists start empty, so getTypeList and getIndexList return an empty list rather than
     * null before any load completes. Each is replaced, not merged, by the latest successful
     * response, and its order matches the labels or names last shown.
     */
    private List<GrowEvaluationTypeListItem> typeList = new ArrayList<>();
    private List<GrowEvaluationIndexListItem> indexList = new ArrayList<>();

    public GrowEvaluationPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    // Chart types: 1 development, 2 good children, 3 physical
    public void loadEvaluationTypes(int chartType, long classId) {
        // Type 1 loads the evaluation groups of the class, while types 2 and 3 share the month
        // list and differ only in how applyMonthList shows it. Any other value does nothing: no
        // dialog call and no view callback.
        switch (chartType) {
            case 2:
            case 3:
                loadMonthList(chartType);
                break;
            case 1:
                loadTypeList(classId);
                break;
        }
    }

    public void loadEvaluationIndexes(int chartType, long classId, int typeId) {
        // Type 1 loads the indexes of the chosen group. Type 3 needs no request because its two
        // chart names are fixed here, with the first preselected. Type 2 and other values do
        // nothing here, since type 2 gets its names from applyMonthList.
        switch (chartType) {
            case 1:
                loadIndexList(classId, typeId);
                break;
            case 3:
                List<String> listNames = new ArrayList<>();
                // These exact strings are matched again in fetchChartData to pick the server type
                // code, so both places must change together.
                listNames.add("Chi\u1ec1u cao");
                listNames.add("C\u00e2n n\u1eb7ng");
                getView().showChartNames(listNames, 0);
                break;
        }
    }

    public void loadChartByType(int chartType, String classId, String monthId, String weekId, String code) {
        // Only types 2 and 3 are drawn here; type 1 is drawn through loadSummaryDevelopment.
        // weekId is read only for type 2, and code only for type 3.
        switch (chartType) {
            case 2:
                loadSummaryGoodChildren(classId, monthId, weekId);
                break;
            case 3:
                loadChartData(classId, monthId, code);
                break;
        }
    }

    public void loadMonthList(int chartType) {
        getView().dismissDialog2();
        disposables.add(fetchMonthList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> applyMonthList(chartType, response), createErrorConsumerWithFlags(false, true)));
    }

    public void loadChartData(String classId, String period, String code) {
        getView().dismissDialog2();
        disposables.add(fetchChartData(classId, period, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyChartData, createErrorConsumerWithFlags(false, true)));
    }

    public void loadTypeList(long classId) {
        getView().dismissDialog2();
        disposables.add(fetchTypeList(classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyTypeList, createErrorConsumer(false)));
    }

    public void loadIndexList(long classId, int typeId) {
        getView().dismissDialog2();
        disposables.add(fetchIndexList(classId, typeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyIndexList, createErrorConsumer(false)));
    }

    /**
     * indexId is sent as evaluationGroupID and typeId as evaluationDevIndexID (see
     * fetchSummaryDevelopment), so callers must pass the values in that order.
     */
    public void loadSummaryDevelopment(String classId, int indexId, int typeId) {
        getView().dismissDialog2();
        disposables.add(fetchSummaryDevelopment(classId, indexId, typeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applySummaryDevelopment, createErrorConsumerWithFlags(false, true)));
    }

    public void loadSummaryGoodChildren(String classId, String monthId, String weekId) {
        getView().dismissDialog2();
        disposables.add(fetchSummaryGoodChildren(classId, monthId, weekId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applySummaryGoodChildren, createErrorConsumerWithFlags(false, true)));
    }

    private void applyChartData(GetDataChartPhysicalResponse response) throws Exception {
        // closeScreen runs before the success check, so it happens on both outcomes. A failed
        // response only shows its message, and the previous chart stays as it was.
        getView().closeScreen();
        if (response.isSuccess()) {
            ItemDataChartPhysical data = response.getItemDataChartPhysical();
            getView().showPhysicalChart(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    private void applyTypeList(List<GrowEvaluationTypeListItem> list) throws Exception {
        getView().closeScreen();
        // The received list is kept as is, so a position in getTypeList lines up with typeNames,
        // which are built in the same order. Index 0 is preselected.
        typeList = list;
        List<String> typeNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            typeNames.add(list.get(i).getEvaluationDevelopmentGroupName());
        }
        getView().showChartLabels(typeNames, 0);
    }

    private void applyMonthList(int chartType, GetMonthListResponse response) throws Exception {
        // A failed response is thrown here instead of toasted. RxJava's lambda observer routes an
        // exception thrown in onNext to the subscribed error consumer, so this takes the same path
        // as a network error.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        List<MonthItem> monthItemList = response.getMonthResponseData().getMonthList();
        List<WeekItem> weekItemList = response.getMonthResponseData().getWeekList();

        List<String> listMonth = new ArrayList<>();
        // Defaults to the first month when none is flagged. The loop has no break, so if several
        // months are flagged selected, the last one wins: flags on indexes 1 and 3 give
        // currentMonth 3.
        int currentMonth = 0;
        for (int i = 0, size = monthItemList.size(); i < size; i++) {
            MonthItem item = monthItemList.get(i);
            String name = item.getMonthId();
            listMonth.add(name);
            if (item.isSelected()) {
                currentMonth = i;
            }
        }

        List<String> listWeek = new ArrayList<>();
        for (int i = 0, size = weekItemList.size(); i < size; i++) {
            listWeek.add(weekItemList.get(i).getDisplay());
        }

        getView().closeScreen();

        // Type 2 shows months as labels and the normalized weeks as names, with one fixed entry
        // appended after the last week. Three weeks therefore give four names, with index 0
        // preselected.
        if (chartType == 2) {
            getView().showChartLabels(listMonth, currentMonth);
            for (int i = 0; i < listWeek.size(); i++) {
                listWeek.set(i, AppUtils.normalizeWeekLabel(listWeek.get(i)));
            }
            listWeek.add("Th\u00e1ng");
            getView().showChartNames(listWeek, 0);
        }

        // Type 3 shows only the months; its names come from loadEvaluationIndexes. For any other
        // type nothing is shown after closeScreen, though the week list was still built.
        if (chartType == 3) {
            getView().showChartLabels(listMonth, currentMonth);
        }
    }

    private void applyIndexList(List<GrowEvaluationIndexListItem> list) throws Exception {
        indexList = list;
        List<String> typeNames = new ArrayList<>();
        getView().closeScreen();
        for (int i = 0; i < list.size(); i++) {
            String label = "";
            // The label is "code - name" when both are present, so code A1 and name Walks give "A1
            // - Walks". Otherwise the code alone is used, which adds a null label when the code is
            // null. Names are shown with index 0 preselected.
            if (list.get(i).getEvaluationDevCode() != null && list.get(i).getEvaluationDevName() != null) {
                label = list.get(i).getEvaluationDevCode() + " - " + list.get(i).getEvaluationDevName();
            } else {
                label = list.get(i).getEvaluationDevCode();
            }
            typeNames.add(label);
        }
        getView().showChartNames(typeNames, 0);
    }

    private void applySummaryDevelopment(GetSummaryDevelopmentResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            ItemSummaryDevelopment item = response.getItemSummaryDevelopment();
            getView().showDevelopmentSummary(item);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    private void applySummaryGoodChildren(GetSummaryGoodChildrenResponse response) throws Exception {
        getView().closeScreen();
        ItemSummaryGoodChildren item = null;
        // Unlike the other chart results, a failure still draws the chart. After the toast it
        // passes a fresh, empty ItemSummaryGoodChildren, so the view replaces any earlier summary.
        if (response.isSuccess()) {
            item = response.getItemSummaryGoodChildren();
        } else {
            getView().showToast(response.getErrorMessage());
            item = new ItemSummaryGoodChildren();
        }
        getView().showGoodChildrenSummary(item);
    }

    private Observable<List<GrowEvaluationTypeListItem>> fetchTypeList(long classId) {
        // Each fetch method checks connectivity when it is called, not when subscribed. When
        // offline it returns an error observable with the ERROR_NETWORK_NOT_AVAILABLE code, which
        // the load method's error consumer receives like any request failure.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("class_id", String.valueOf(classId));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // checkTypeResponse unwraps the data list, so the subscriber only ever receives the list
        // from a successful response.
        return apiService.getGrowthTypes(params).subscribeOn(SMASApp.getInstance().getRepository()).map(GrowEvaluationPresenter::checkTypeResponse).subscribeOn(Schedulers.computation());
    }

    private Observable<List<GrowEvaluationIndexListItem>> fetchIndexList(long classId, int typeId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("class_id", String.valueOf(classId));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // typeId is the selected evaluation group and is sent as evaluationGroupID.
        params.put("evaluationGroupID", String.valueOf(typeId));

        return apiService.getGrowthIndexes(params).subscribeOn(SMASApp.getInstance().getRepository()).map(GrowEvaluationPresenter::checkIndexResponse).subscribeOn(Schedulers.computation());
    }

    /**
     * Turns a failed response into an ApiException carrying its code and message; map then turns
     * that into an onError. A success returns getData unchanged.
     */
    private static List<GrowEvaluationTypeListItem> checkTypeResponse(GrowEvaluationTypeResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getData();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Same contract as checkTypeResponse, applied to the index list.
     */
    private static List<GrowEvaluationIndexListItem> checkIndexResponse(GrowEvaluationIndexResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getData();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private Observable<GetDataChartPhysicalResponse> fetchChartData(String classId, String period, String code) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classId));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // The period is given as "MM/yyyy"
        String year = period.substring(3);
        // The year is everything from index 3 and the month is the first two characters. A period
        // shorter than three characters throws StringIndexOutOfBoundsException during this call,
        // before any observable exists, so it escapes to the caller rather than the error
        // consumer.
        String month = period.substring(0, 2);
        // The two fixed display names from loadEvaluationIndexes become the server codes E_HIGH
        // and E_WEIGHT; any other code is sent unchanged.
        if ("Chi\u1ec1u cao".equals(code)) {
            code = "E_HIGH";
        } else if ("C\u00e2n n\u1eb7ng".equals(code)) {
            code = "E_WEIGHT";
        }
        params.put("year", year);
        params.put("month_selected", month);
        params.put("type", code);
        // There is no success check here because applyChartData handles a failed response itself.
        return apiService.getDataChartPhysical(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<GetMonthListResponse> fetchMonthList() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        // The raw response is returned; applyMonthList decides what a failure does.
        return apiService.getMonthList(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<GetSummaryDevelopmentResponse> fetchSummaryDevelopment(String classId, int indexId, int typeId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classId));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("evaluationGroupID", String.valueOf(indexId));
        params.put("evaluationDevIndexID", String.valueOf(typeId));
        return apiService.getSummaryDevelopment(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<GetSummaryGoodChildrenResponse> fetchSummaryGoodChildren(String classId, String monthId, String weekId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classId));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("month_id", monthId);
        params.put("week_id", weekId);
        return apiService.getSummaryGoodChildren(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * Both getters return the field itself, not a copy, so changes made by a caller alter the
     * presenter's list.
     */
    public List<GrowEvaluationTypeListItem> getTypeList() {
        return typeList;
    }

    public List<GrowEvaluationIndexListItem> getIndexList() {
        return indexList;
    }
}
