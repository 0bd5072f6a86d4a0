/*
 * Fetches image details for one person, keyed either as a student or as a user, and shows them on
 * an ImageDetailCallback. loadImageDetail builds the request in fetchImageDetail and observes it
 * on the main thread. showImageDetail closes the screen and then either shows the model or shows a
 * toast.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.view.ImageDetailCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ImageDetailModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class ImageDetailPresenter
extends BasePresenter<ImageDetailCallback> {
    public ImageDetailPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    public void loadImageDetail(String key, boolean isStudent) {
        this.getView().dismissDialog2();
        this.disposables.add(this.fetchImageDetail(key, isStudent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showImageDetail, this.createErrorConsumerWithFlags(false, true)));
    }

    private Observable<ImageDetailModel> fetchImageDetail(String key, boolean isStudent) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap<String, String> params = new HashMap();
        // isStudent picks the parameter name: true sends the key as student_id, false as user_id,
        // and only one of the two is sent.
        if (isStudent) {
            params.put("student_id", key);
        } else {
            params.put("user_id", key);
        }

        return apiService.getImageDetail(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private void showImageDetail(ImageDetailModel model) throws Exception {
        this.getView().closeScreen();
        // No mapping step checks success here, so an unsuccessful model arrives as a normal result
        // and its error message is toasted instead of reaching the error consumer.
        if (model.isSuccess()) {
            this.getView().showImageDetail(model);
        } else {
            this.getView().showToast(model.getErrorMessage());
        }
    }
}
