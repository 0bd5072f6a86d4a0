/*
 * Sends an approve-or-reject decision for a leave form, with a comment, and reports the outcome to
 * a toggle callback view. updateLeaveStatus builds the request, observes it on the main thread and
 * passes the approved flag through to onStatusUpdated. The view therefore learns both the server
 * result and which action the user took.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;
import io.reactivex.Observable;
import java.util.HashMap;
import java.util.Map;
import app.view.ToggleCallback;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LeaveFormStatusPresenter extends BasePresenter<ToggleCallback> {

    public LeaveFormStatusPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<BaseResponse> buildLeaveStatusObservable(long leaveId, String comment, boolean approved) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("leave_form_id", leaveId);
        params.put("extra_message", comment);
        // The status is 1 when approved and 3 otherwise; no other value is sent from here.
        params.put("status", (approved ? 1 : 3));

        return apiService.updateLeaveFormStatus(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> {
                    // Failures reported by the server become ApiException and go to
                    // createErrorConsumer, so onStatusUpdated normally sees only successful
                    // responses.
                    if (!response.isSuccess()) {
                        throw new ApiException(response.getErrorCode(), response.getErrorMessage());
                    }
                    return response;
                })
                .subscribeOn(Schedulers.computation());
    }

    private void onStatusUpdated(boolean flag, BaseResponse res) throws Exception {
        getView().closeScreen();
        // The first argument is the server's success flag; the second is the approved flag from
        // the original call.
        getView().setToggles(res.isSuccess(), flag);
    }

    public void updateLeaveStatus(long leaveId, String comment, boolean approved) {
        disposables.add(buildLeaveStatusObservable(leaveId, comment, approved)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onStatusUpdated(approved, response),
                        createErrorConsumer(false)));
    }

}
