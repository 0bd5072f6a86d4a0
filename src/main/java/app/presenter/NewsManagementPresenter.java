/*
 * Creates and updates school notification news through the SMAS API and reports each response to a
 * BaseResultView. The two request builders fill a map from stored preference IDs and the
 * NotificationManagementNewsBundle, and return an error Observable when there is no network. Both
 * public methods run on the io scheduler, deliver on the main thread and add the subscription to
 * the shared disposables. Failures go to the base presenter's error consumer, while successful and
 * unsuccessful responses alike go to the view.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseResultView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.NotificationManagementNewsBundle;
import com.jalrolix.smas.model.response.BaseResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class NewsManagementPresenter extends BasePresenter<BaseResultView> {
    public NewsManagementPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<BaseResponse> requestCreateNews(NotificationManagementNewsBundle bundle) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String superVisingDeptId = AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", (Object)userId);
        map.put("teacher_id", (Object)teacherId);
        map.put("school_id", (Object)schoolId);
        map.put("academic_year_id", (Object)schoolYearId);
        map.put("supervising_dept_id", (Object)superVisingDeptId);
        // The create request sends send_type_id as a string. The update request puts the bundle's
        // raw value instead.
        map.put("send_type_id", (Object)String.valueOf(bundle.getSendTypeId()));
        map.put("published_date", (Object)bundle.getPublishedDate());
        ArrayList classIdList = new ArrayList();
        ArrayList classes = bundle.getClasses();
        // Stays null when the bundle has no classes
        ArrayList sentClassIds = null;
        if (classes != null) {
            ArrayList currentClasses = bundle.getClasses();
            sentClassIds = null;
            if (currentClasses.size() > 0) {
                int i = 0;
                while (i < bundle.getClasses().size()) {
                    classIdList.add(bundle.getClasses().get(i).getClassId());
                    ++i;
                }
                sentClassIds = classIdList;
            }
        }
        map.put("class_ids", (Object)sentClassIds);
        map.put("title", (Object)bundle.getTitle());
        map.put("content", (Object)bundle.getContent());
        map.put("is_published", (Object)bundle.getPublished());
        // The bundle's attachments are passed through as given, with no conversion here.
        map.put("files", (Object)bundle.getAttachedFiles());
        // No subscribeOn is applied here, so the thread comes from the public caller, which adds
        // Schedulers.io().
        return this.apiService.createNotificationNews(map);
    }

    private Observable<BaseResponse> requestUpdateNews(NotificationManagementNewsBundle bundle) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String superVisingDeptId = AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", (Object)userId);
        map.put("teacher_id", (Object)teacherId);
        map.put("school_id", (Object)schoolId);
        map.put("academic_year_id", (Object)schoolYearId);
        map.put("supervising_dept_id", (Object)superVisingDeptId);
        // Unlike creation, an update also identifies the announcement and carries is_remove_file
        // from the bundle.
        map.put("announcement_id", (Object)bundle.getAnnouncementId());
        map.put("send_type_id", (Object)bundle.getSendTypeId());
        map.put("published_date", (Object)bundle.getPublishedDate());
        ArrayList classIdList = new ArrayList();
        ArrayList classes = bundle.getClasses();
        // Stays null when the bundle has no classes
        ArrayList sentClassIds = null;
        if (classes != null) {
            ArrayList currentClasses = bundle.getClasses();
            sentClassIds = null;
            if (currentClasses.size() > 0) {
                int i = 0;
                while (i < bundle.getClasses().size()) {
                    classIdList.add(bundle.getClasses().get(i).getClassId());
                    ++i;
                }
                sentClassIds = classIdList;
            }
        }
        map.put("class_ids", (Object)sentClassIds);
        map.put("title", (Object)bundle.getTitle());
        map.put("content", (Object)bundle.getContent());
        map.put("is_published", (Object)bundle.getPublished());
        map.put("is_remove_file", (Object)bundle.getRemoveFile());
        map.put("files", (Object)bundle.getAttachedFiles());
        return this.apiService.updateNotificationNews(map);
    }

    private void onNewsCreated(BaseResponse response) throws Exception {
        this.getView().closeScreen();
        // The response is passed without a success check, so the view must read its status.
        this.getView().showSaveResponse(response);
    }

    private void onNewsUpdated(BaseResponse response) throws Exception {
        this.getView().closeScreen();
        // Update results are routed to showDeleteResponse, not showSaveResponse.
        this.getView().showDeleteResponse(response);
    }

    public void createNews(NotificationManagementNewsBundle bundle) {
        // dismissDialog2 is called before the request is built, and the handlers call closeScreen
        // when the response arrives.
        this.getView().dismissDialog2();
        this.disposables.add(this.requestCreateNews(bundle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onNewsCreated(response), this.createErrorConsumer(false)));
    }

    public void updateNews(NotificationManagementNewsBundle bundle) {
        this.getView().dismissDialog2();
        this.disposables.add(this.requestUpdateNews(bundle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onNewsUpdated(response), this.createErrorConsumer(false)));
    }
}
