/*
 * Loads the class-in-story data for the signed-in user and hands it to the attached view.
 * loadClassInStory builds the request from three saved preferences and observes it on the main
 * thread. The subscription is kept in the shared disposables. A result goes to showClassInStory,
 * and an error goes to the base error consumer.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ClassInStoryCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.ClassInStoryResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * File name : ClassInStoryPresenter.java
 */
public class ClassInStoryPresenter extends BasePresenter<ClassInStoryCallback> {

    public ClassInStoryPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    //Initiate observable request
    private Observable<ClassInStoryResponse> fetchClassInStory() {
        // With no network the request is never made: the error Observable goes straight to the
        // error consumer, and no preferences are read.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolsYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String schoolsGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        return apiService.getClassInStory(userId, schoolsYearId, schoolsGrade)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * class in storyResponse
     */
    private void showClassInStory(final ClassInStoryResponse responses) throws Exception {
        getView().onClassEmpty(); // Xóa màn bật màn đang chờ đi

        getView().showClassInStory(responses);
    }

    /** Get Class in Story filter list */
    public void loadClassInStory() {
        // The view is told before the request is built, so this also runs when the network check
        // fails.
        getView().onClassError();
        disposables.add(fetchClassInStory().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showClassInStory(response), createErrorConsumer(false)));
    }
}
