package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseResponseCallback;

import d9.j_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import x9.a_2;

public class ImageUploadPresenter extends BasePresenter<BaseResponseCallback> {

    public ImageUploadPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Sends only user_id and the image list, with no school or year ids. The list goes into the
     * map as a List, hence the Object values.
     */
    private j_2<BaseResponse> createUploadRequest(List<String> images) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("image", images);

        return apiService.uploadUserImages(params).H(SMASApp.getInstance().getRepository())
                .x(ImageUploadPresenter::checkResponse).H(a_2.a());
    }

    /**
     * Returns every response unchanged, including unsuccessful ones. onUploaded and the view's
     * showBaseResult must therefore check isSuccess themselves.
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

        disposables.a(createUploadRequest(imageList)
                .y(g9.a_2.a())
                .E(this::onUploaded, createErrorConsumer(false)));
    }
}
