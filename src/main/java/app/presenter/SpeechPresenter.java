/*
 * Sends text to the text-to-speech service at speed 1.0 and passes the returned audio to the view
 * as Base64 text on the main thread. fetchSpeech checks connectivity when it is called and returns
 * an error Observable instead of a request when offline. Failures go to the shared error consumer.
 */
package app.presenter;

import android.util.Base64;

import retrofit2.Response;

import com.jalrolix.smas.SMASApp;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.TtsApi;
import app.view.StringResultCallback;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SpeechPresenter extends BasePresenter<StringResultCallback> {

    private TtsApi ttsService;

    public SpeechPresenter() {
        ttsService = ApiClient.getTtsApi();
    }

    private Observable<Response<okhttp3.ResponseBody>> fetchSpeech(String message) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> query = new HashMap<>();
        query.put("text", message);
        query.put("voice", "sample_voice");
        query.put("id", 1);
        query.put("without_filter", false);
        // Speed 1.0, unlike the 0.7 that ScoreListPresenter2 uses for the same request shape.
        query.put("speed", 1.0);
        query.put("tts_return_option", 3);
        return ttsService.synthesize(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * If response.body() is null, the view receives an empty string. Otherwise it receives Base64
     * DEFAULT output, which contains line breaks.
     */
    private void showSpeechAudio(Response<okhttp3.ResponseBody> response) throws Exception {
        String encoded = "";
        if (response.body() != null) {
            byte[] bytes = response.body().bytes();
            encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        getView().showMessage(encoded);
    }

    public void speak(String message) {
        // No dialog is dismissed before the request, and each call adds a new subscription without
        // cancelling earlier ones.
        disposables.add(fetchSpeech(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showSpeechAudio(response)
                        , createErrorConsumer(false)));
    }
}
