/*
 * Saves one class story, with its content, images, links, color style and comment setting, in a
 * single request and passes the server's response to the view. Unlike the other presenters it sets
 * the io scheduler in saveStory, because createStoryRequest returns the API observable without a
 * scheduler.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.response.SaveStoryResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.StorySaveView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class StoryPresenter3 extends BasePresenter<StorySaveView> {

    public StoryPresenter3() {
        apiService = ApiClient.getSmasApi();
    }

    public void saveStory(long classID, StoryItem item) {
        getView().dismissDialog2();
        // The network check runs now, during this call. An offline error observable still reaches
        // the error consumer.
        disposables.add(createStoryRequest(classID, item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applySaveResult, createErrorConsumer(false)));
    }

    /**
     * There is no success check: the view receives the response whether or not it reports success.
     */
    private void applySaveResult(SaveStoryResponse response) throws Exception {
        getView().closeScreen();
        getView().showStorySaved(response);
    }

    private Observable<SaveStoryResponse> createStoryRequest(long classID, StoryItem item) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Object values let non-string fields, such as the comment flag and whatever getImages and
        // getLinks return, go into the request without conversion; the ids are still sent as
        // strings.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("class_id", String.valueOf(classID));
        params.put("class_story_id", String.valueOf(item.getClassStoryId()));
        params.put("content", item.getContent());
        params.put("images", item.getImages());
        params.put("links", item.getLinks());
        params.put("color_style", item.getColorStyle());
        params.put("comment_enable", item.isCommentEnable());
        return apiService.saveStory(params);
    }
}
