package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.NotificationManagementNewsListClassResponse;

import app.api.ApiClient;
import app.api.ApiException;
import d9.j_2;
import util.PrefUtils;
import app.view.NewsClassView;

public class NotificationNewsPresenter extends Presenter<NewsClassView> {
	public NotificationNewsPresenter() {
		apiService = ApiClient.getSmasApi();
	}

	/**
	 * Loading is hidden before the list is shown. The response's success flag is not checked here,
	 * so whatever getData returns goes straight to the view.
	 */
	private void showNewsList(NotificationManagementNewsListClassResponse data) throws Exception {
		getView().hideLoading();
		getView().showNewsClasses(data.getData());
	}

	private j_2<NotificationManagementNewsListClassResponse> fetchNewsList() {
		// When offline, no preference is read and no request is made. An ApiException with code
		// ERROR_NETWORK_NOT_AVAILABLE and a null message is handed to j_2.k instead.
		if (!SMASApp.getInstance().isNetworkConnected())
			return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		String userID = PrefUtils.getString("PREF_USER_ID"),
				schoolID = PrefUtils.getString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getNewsListClass(userID, schoolID);
	}

	public void loadNewsList() {
		getView().showLoading();
		disposables.a(fetchNewsList().H(x9.a_2.c()).
				y(g9.a_2.a()).
				E(this::showNewsList, createErrorConsumer(false)));
	}

}
