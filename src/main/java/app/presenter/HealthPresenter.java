/*
 * Loads the months of the school year, then a class's health records for one month, and saves
 * edited height and weight values back. loadMonths builds a HealthScaleSelectionBundle holding the
 * class and its chosen month for the view. loadHealthList and saveHealth take month text as
 * "month/year" and fall back to the current month when it is missing. Each request carries ids
 * from stored preferences, runs on the app repository scheduler, and has its result handled on the
 * main thread, with every subscription kept in disposables.
 */
package app.presenter;

import android.text.TextUtils;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.HealthItem;
import com.jalrolix.smas.model.HealthKid;
import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.PhysicalItem;
import com.jalrolix.smas.model.request.HealthSaveRequestModel;
import com.jalrolix.smas.model.response.GetListHealthResponse;
import com.jalrolix.smas.model.response.GetMonthListResponse;
import com.jalrolix.smas.model.response.SaveListHealthResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.HealthView;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HealthPresenter extends BasePresenter<HealthView> {

    public HealthPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Only a delegate; the class object passes through untouched into the bundle.
     */
    public void loadMonths(final ClassObject classObject) {
        fetchMonthsForClass(classObject);
    }

    private void fetchMonthsForClass(final ClassObject classObject) {
        getView().dismissDialog2();
        disposables.add(fetchMonthList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> applyMonthList(classObject, response), createErrorConsumerWithFlags(false, true)));
    }

    private void applyMonthList(ClassObject classObject, GetMonthListResponse response) throws Exception {
        // A failed response is toasted here rather than thrown, so the error consumer is not
        // involved and no bundle reaches the view.
        if (!response.isSuccess()) {
            getView().closeScreen();
            getView().showToast(response.getErrorMessage());
            return;
        }

        HealthScaleSelectionBundle bundle = new HealthScaleSelectionBundle();
        bundle.setClassObject(classObject);

        List<MonthItem> monthItemList = response.getMonthResponseData().getMonthList();
        if (monthItemList != null && !monthItemList.isEmpty()) {
            // The month at index 0 is the default. The loop replaces it with the first month
            // flagged selected and stops there, so flags on indexes 1 and 2 give index 1. With a
            // null or empty list the bundle still goes to the view, carrying only the class.
            bundle.setMonthItem(monthItemList.get(0));
            bundle.setSelectedMonth(0);

            for (int i = 0; i < monthItemList.size(); i++) {
                MonthItem monthItem = monthItemList.get(i);
                if (monthItem.isSelected()) {
                    bundle.setMonthItem(monthItem);
                    bundle.setSelectedMonth(i);
                    break;
                }
            }
        }

        getView().showHealthScaleSelection(bundle);
    }

    public void loadHealthList(long classID, String month) {
        String xmonth;
        String xyear;

        // The month is given as "month/year"; otherwise the current month and year are used
        if (month != null && month.split("/").length > 1) {
            xmonth = month.split("/")[0];
            xyear = month.split("/")[1];
        } else {
            // With text holding a slash, the part before the first slash is the month and the part
            // after it the year; further parts are ignored. In the fallback, Calendar.MONTH is
            // zero-based, hence the +1, and values are not zero-padded, so the third month is sent
            // as 3.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int thisMonth = calendar.get(Calendar.MONTH) + 1;
            int thisYear = calendar.get(Calendar.YEAR);
            xmonth = thisMonth + "";
            xyear = thisYear + "";
        }
        getView().dismissDialog2();
        disposables.add(fetchHealthList(classID, xmonth, xyear)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyHealthList, createErrorConsumerWithFlags(false, true)));
    }

    private void applyHealthList(GetListHealthResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            // The list is passed on as received; a failure only shows the message.
            getView().showHealthKids(response.getHealthList());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    private Observable<GetMonthListResponse> fetchMonthList() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        return apiService.getMonthList(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<GetListHealthResponse> fetchHealthList(long classID, String month, String year) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classID));
        params.put("month_selected", month);
        params.put("year", String.valueOf(year));
        return apiService.getListHealth(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * checkSaveResponse turns a failed response into an error, so applySaveResult only ever sees
     * successes.
     */
    public void saveHealth(long classID, String currentMonthSelected, List<HealthKid> kidList) {
        getView().dismissDialog2();
        disposables.add(fetchSaveHealth(classID, currentMonthSelected, kidList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applySaveResult, createErrorConsumer(false)));
    }

    private void applySaveResult(SaveListHealthResponse response) throws Exception {
        getView().closeScreen();
        getView().showSaveHealthResult(response);
    }

    private Observable<SaveListHealthResponse> fetchSaveHealth(long classID, String currentMonthSelected, List<HealthKid> kidList) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String xmonth;
        String xyear;
        // Same month/year parsing and current-month fallback as loadHealthList.
        if (currentMonthSelected != null && currentMonthSelected.split("/").length > 1) {
            xmonth = currentMonthSelected.split("/")[0];
            xyear = currentMonthSelected.split("/")[1];
        } else {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int thisMonth = calendar.get(Calendar.MONTH) + 1;
            int thisYear = calendar.get(Calendar.YEAR);
            xmonth = thisMonth + "";
            xyear = thisYear + "";
        }
        HealthSaveRequestModel requestModel = new HealthSaveRequestModel();
        requestModel.setClassId(classID);
        requestModel.setMonth(xmonth);
        requestModel.setYear(xyear);
        List<PhysicalItem> list = new ArrayList<>();
        for (HealthKid kid : kidList) {
            PhysicalItem it = new PhysicalItem();
            // Integer.parseInt throws NumberFormatException for a non-numeric pupil id. This runs
            // while the observable is built, so the exception leaves saveHealth instead of
            // reaching the error consumer, and nothing is sent.
            it.setPupilId(Integer.parseInt(kid.getPupilID()));

            String strWeight = "";
            String strHeight = "";
            // Only the first HealthItem of each kid is read. strWeight collects the height values
            // and strHeight the weight values; each prefers the newly entered value, then the
            // stored one, then an empty string. A kid with no items sends empty strings for both.
            List<HealthItem> healthItemList = kid.getListHealthItem();
            if (!AppUtils.isCollectionEmpty(healthItemList)) {
                strWeight = healthItemList.get(0).getNewHeight();
                strHeight = healthItemList.get(0).getNewWeight();
                if (strWeight == null) {
                    strWeight = healthItemList.get(0).getHeight();
                }
                if (strHeight == null) {
                    strHeight = healthItemList.get(0).getWeight();
                }
                if (strWeight == null) {
                    strWeight = "";
                }
                if (strHeight == null) {
                    strHeight = "";
                }
            }
            // A trailing dot is dropped and a leading dot gets a zero in front of it
            if (!TextUtils.isEmpty(strWeight) && strWeight.lastIndexOf(".") == strWeight.length() - 1) {
                strWeight = strWeight.substring(0, strWeight.length() - 1);
            }
            if (!TextUtils.isEmpty(strHeight) && strHeight.lastIndexOf(".") == strHeight.length() - 1) {
                strHeight = strHeight.substring(0, strHeight.length() - 1);
            }
            // No empty check is needed here: both strings are non-null by now, and lastIndexOf on
            // an empty string returns -1. The test is 0 only when the sole dot comes first.
            if (strWeight.lastIndexOf(".") == 0) {
                strWeight = "0" + strWeight;
            }
            if (strHeight.lastIndexOf(".") == 0) {
                strHeight = "0" + strHeight;
            }


            // Because each variable holds the other measurement, these crossed setters put the
            // weight value into weight and the height value into height.
            it.setWeight(strHeight);
            it.setHeight(strWeight);

            list.add(it);
        }
        requestModel.setPhysicalList(list);
        requestModel.setSchoolId(AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        requestModel.setSchoolYearId(AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        requestModel.setGrade(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        requestModel.setUserId(AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.saveListHealth(requestModel).subscribeOn(SMASApp.getInstance().getRepository()).map(HealthPresenter::checkSaveResponse).subscribeOn(Schedulers.computation());
    }

    /**
     * Passes a successful response through unchanged and turns any failure into an ApiException
     * with its code and message.
     */
    private static SaveListHealthResponse checkSaveResponse(SaveListHealthResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }
}
