/*
 * Loads the class blocks a teacher is in charge of and shows them in a ClassBlockView.
 * loadClassBlocks guards against overlapping calls with the loading flag, shows a spinner, and
 * subscribes to requestClassBlocks, which builds the query from stored preferences and calls the
 * API. numberBlocks checks the response and assigns ids, and results or errors come back on the
 * Android main thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.response.ClassInChargeResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import app.api.ApiClient;

import app.api.ApiException;

import app.view.ClassBlockView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassBlockPresenter extends BasePresenter<ClassBlockView> {

    /**
     * Blocks overlapping requests; set in loadClassBlocks and cleared in showClassBlocks or on error.
     */
    private boolean loading = false;

    public ClassBlockPresenter() {

        apiService =  ApiClient.getSmasApi();

    }

    private Observable<List<ClassBlockData>> requestClassBlocks() {


        // Without a network the chain fails at once with an ApiException, so the error consumer
        // handles it like any API failure.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        String  teacherID = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String  schoolsID = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String  schoolsYearID = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String  schoolsGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        String  userID = AppUtils.getPreferenceString("PREF_USER_ID");
        params.put("teacher_id", teacherID);
        params.put("school_id", schoolsID);
        params.put("school_year_id", schoolsYearID);
        params.put("grade", schoolsGrade);
        params.put("user_id", userID);

        // In RxJava the subscribeOn nearest the source chooses the subscription thread, so the
        // call starts on the repository scheduler.
        return apiService
                .getClassInCharge(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(ClassBlockPresenter::numberBlocks)
                .subscribeOn(Schedulers.io());

    }

    private static List<ClassBlockData> numberBlocks(
            ClassInChargeResponse response)
            throws Exception {


        // A failed response becomes an ApiException carrying the server's error code and message,
        // which reaches the subscriber's error consumer.
        if (response.isSuccess()) {

            List<ClassBlockData> classBlockList =  response.getClassInChargeData().getLstBlockClass();
            // Give each block its 1-based position as id.
            for (int i = 1; i <= classBlockList.size(); i++) {
                // For example, three blocks get ids 1, 2 and 3; set writes back the same object,
                // so the list order is unchanged.
                ClassBlockData classBlock = classBlockList.get(i-1);
                classBlock.setId(i);
                classBlockList.set(i-1, classBlock);
            }

            return classBlockList;

        } else {

            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private void showClassBlocks(List response) throws Exception {

        loading = false;
        getView().hideBlockLoading();
        getView().showClassBlocks(response);
    }

    public void loadClassBlocks() {

        if (loading) {
            return;
        }

        getView().showBlockLoading();
        loading = true;

        // observeOn puts doOnError and both consumers on the main thread, the same thread where
        // loading is set, and the subscription is kept in disposables.
        disposables.add(requestClassBlocks()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> loading = false)
                .subscribe(this::showClassBlocks, createErrorConsumer(false)));
    }
}
