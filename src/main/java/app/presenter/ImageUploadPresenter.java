/*
 * Uploads a list of images for the current user and passes the server's response to the view on
 * the main thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseResponseCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ImageUploadPresenter extends BasePresenter<BaseResponseCallback> {

    public ImageUploadPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Sends the user ID from preferences with the image list under the key image; when offline, an
     * error Observable is returned without calling the server.
     */
    private Observable<BaseResponse> createUploadRequest(List<String> images) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("image", images);

        return apiService.saveImage(params).subscribeOn(SMASApp.getInstance().getRepository())
                .map(ImageUploadPresenter::checkResponse).subscribeOn(Schedulers.computation());
    }

    /**
     * Returns the response unchanged, so a response that reports failure still reaches onUploaded
     * and showBaseResult; only errors raised by the request itself go to the error consumer.
     */
    private static BaseResponse checkResponse(BaseResponse response) throws Exception {
        return response;
    }

    private void onUploaded(BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().showBaseResult(response);
    }

    public void uploadImages(List<String> imageList) {
        getView().dismissDialog2();

        disposables.add(createUploadRequest(imageList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploaded, createErrorConsumer(false)));
    }
}
