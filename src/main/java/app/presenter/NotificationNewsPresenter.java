/*
 * Fetches the class news list for the stored user and shows it on the view. A loading indicator is
 * shown before the request and hidden in the success handler.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.NotificationManagementNewsListClassResponse;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import app.util.AppUtils;
import app.view.NewsClassView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationNewsPresenter extends BasePresenter<NewsClassView> {
	public NotificationNewsPresenter() {
		apiService = ApiClient.getSmasApi();
	}

	/**
	 * The response's success flag is not checked, so whatever getData returns is passed straight
	 * to showNewsClasses.
	 */
	private void showNewsList(NotificationManagementNewsListClassResponse data) throws Exception {
		getView().hideNewsLoading();
		getView().showNewsClasses(data.getData());
	}

	private Observable<NotificationManagementNewsListClassResponse> fetchNewsList() {
		// When offline, no preference is read and no request is made. An ApiException with code
		// ERROR_NETWORK_NOT_AVAILABLE and a null message is handed to Observable.error instead.
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		// The second API argument is read from PREF_SCHOOLS_YEAR_ID.
		String userID = AppUtils.getPreferenceString("PREF_USER_ID"),
				schoolID = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getNewsListClass(userID, schoolID);
	}

	public void loadNewsList() {
		// showNewsLoading runs before subscribing. hideNewsLoading runs only on the success path,
		// so the error path relies on createErrorConsumer.
		getView().showNewsLoading();
		disposables.add(fetchNewsList().subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).
				subscribe(this::showNewsList, createErrorConsumer(false)));
	}

}
