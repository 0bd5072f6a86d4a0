/*
 * Handles a class's monthly height and weight records: it loads the list of months, loads the
 * health entries for a chosen class, month and year, and sends edited entries back to the server.
 * Each public method builds its request, adds the subscription to disposables and delivers the
 * result on the main thread to the matching handler. Each request is refused at build time when
 * offline, and the IDs it needs come from preferences.
 */
package app.presenter;

import android.text.TextUtils;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.HealthItem;
import com.jalrolix.smas.model.HealthKid;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.PhysicalItem;
import com.jalrolix.smas.model.request.HealthSaveRequestModel;
import com.jalrolix.smas.model.response.GetListHealthResponse;
import com.jalrolix.smas.model.response.GetMonthListResponse;
import com.jalrolix.smas.model.response.SaveListHealthResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.HealthKidCallback;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HealthRecordPresenter extends BasePresenter<HealthKidCallback> {

    public HealthRecordPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<GetListHealthResponse> createGetHealthRequest(long classId, String month,
                                                              String year) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classId));
        params.put("month_selected", month);
        params.put("year", String.valueOf(year));

        // The server call is subscribed on the scheduler from getRepository(), and observeOn in
        // the caller brings the result back to the main thread.
        return apiService.getListHealth(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<GetMonthListResponse> createMonthListRequest() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));

        return apiService.getMonthList(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<Boolean> createSaveRequest(long classId, String month, String year,
                                           List<HealthKid> healthKidModels) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        HealthSaveRequestModel data = new HealthSaveRequestModel();
        data.setClassId(classId);
        data.setMonth(month);
        data.setYear(year);
        List<PhysicalItem> itemList = new ArrayList<>();
        for (HealthKid item : healthKidModels) {
            PhysicalItem it = new PhysicalItem();
            // Integer.parseInt throws NumberFormatException for a non-numeric pupil ID; since this
            // runs while the request is built, the exception leaves saveHealthList itself instead
            // of reaching the error consumer.
            it.setPupilId(Integer.parseInt(item.getPupilID()));
            List<HealthItem> listitem = item.getListHealthItem();
            String weight = "", height = "";
            // Only the first HealthItem of each kid is sent; with no items, or with null values,
            // height and weight stay empty strings.
            if (!AppUtils.isCollectionEmpty(listitem)) {
                HealthItem healthItem = listitem.get(0);
                height = healthItem.getHeight();
                weight = healthItem.getWeight();
                if (height == null) height = "";
                if (weight == null) weight = "";
            }
            // Bỏ dấu chấm ở cuối, thêm số 0 khi bắt đầu bằng dấu chấm
            if (!TextUtils.isEmpty(height) && height.lastIndexOf(".") == height.length() - 1) {
                height = height.substring(0, height.length() - 1);
            }
            if (!TextUtils.isEmpty(weight) && weight.lastIndexOf(".") == weight.length() - 1) {
                weight = weight.substring(0, weight.length() - 1);
            }
            // lastIndexOf being 0 means the only dot is the first character, so "..5", whose last
            // dot is at index 1, gets no zero; the trim above has already run, so an empty value
            // just gives -1 here.
            if (height.lastIndexOf(".") == 0) {
                height = "0" + height;
            }
            if (weight.lastIndexOf(".") == 0) {
                weight = "0" + weight;
            }
            it.setWeight(weight);
            it.setHeight(height);
            itemList.add(it);
        }
        data.setPhysicalList(itemList);
        data.setSchoolId(AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        data.setSchoolYearId(AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        data.setGrade(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        data.setUserId(AppUtils.getPreferenceString("PREF_USER_ID"));

        // The subscribeOn nearest the source decides where it runs, so the save runs on the
        // repository scheduler; checkSaveResponse then turns a failed response into an error, so
        // onHealthSaved sees only success.
        return apiService.saveListHealth(data).subscribeOn(SMASApp.getInstance().getRepository())
                .map(HealthRecordPresenter::checkSaveResponse).subscribeOn(Schedulers.computation());
    }

    /**
     * A failed save becomes ApiException with the server's code and message, which routes it to
     * the error consumer; a successful one becomes true.
     */
    private static Boolean checkSaveResponse(SaveListHealthResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return true;
    }

    private void onMonthListLoaded(GetMonthListResponse response) throws Exception {
        if(response.isSuccess()) {
            List<MonthItem> lst = response.getMonthResponseData().getMonthList();
            List<String> nameList  = new ArrayList<>();
            int id = 0;
            int pos = 0;
            // pos is the list index of the selected month, for example 1 when the second of three
            // is selected. If several are selected the last one wins, and with none pos stays 0.
            // The view receives month IDs, not display names.
            for(MonthItem it : lst){
                nameList.add(it.getMonthId());
                if(it.isSelected()) pos = id;
                id++;
            }
            getView().showNameList(nameList, pos);
        }else{
            getView().showToast(response.getErrorMessage());
        }
    }

    private void onHealthListLoaded(GetListHealthResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            getView().showHealthKids(response.getHealthList());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * The Boolean is ignored, because checkSaveResponse has already turned failures into errors.
     */
    private void onHealthSaved(Boolean isSuccess) throws Exception {
        getView().closeScreen();
        getView().onNoData();
    }

    public void loadMonthList() {
        getView().dismissDialog2();
        disposables.add(createMonthListRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMonthListLoaded, createErrorConsumerWithFlags(false, true)));
    }

    public void loadHealthList(long classId, String month, String year) {
        getView().dismissDialog2();
        disposables.add(createGetHealthRequest(classId, month, year)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHealthListLoaded, createErrorConsumerWithFlags(false, true)));
    }

    public void saveHealthList(long classId, String month, String year,
                               List<HealthKid> healthKidModels) {
        getView().dismissDialog2();
        disposables.add(createSaveRequest(classId, month, year, healthKidModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHealthSaved, createErrorConsumer(false)));
    }

}
