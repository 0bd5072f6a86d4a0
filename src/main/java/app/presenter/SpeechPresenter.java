package app.presenter;

import android.util.Base64;

import bb.m_2;

import com.jalrolix.smas.SMASApp;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.TtsApi;
import app.view.StringResultCallback;

import d9.j_2;

import x9.a_2;

import java.util.HashMap;
import java.util.Map;

public class SpeechPresenter extends BasePresenter<StringResultCallback> {

    private TtsApi ttsService;

    public SpeechPresenter() {
        ttsService = ApiClient.getTtsApi();
    }

    /**
     * When offline, this returns before building the request. It sends speed 1.0;
     * ScoreListPresenter2 sends the same parameters with 0.7.
     */
    private j_2<m_2<okhttp3.u_2>> fetchSpeech(String message) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> query = new HashMap<>();
        query.put("text", message);
        query.put("voice", "sample_voice");
        query.put("id", 1);
        query.put("without_filter", false);
        query.put("speed", 1.0);
        query.put("tts_return_option", 3);
        return ttsService.synthesize(query)
                .H(SMASApp.getInstance().getRepository())
                .H(a_2.a());
    }

    /**
     * If response.a() is null, the view receives an empty string. Otherwise it receives Base64
     * DEFAULT output, which contains line breaks.
     */
    private void showSpeechAudio(m_2<okhttp3.u_2> response) throws Exception {
        String encoded = "";
        if (response.a() != null) {
            byte[] bytes = response.a().a();
            encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        getView().showMessage(encoded);
    }

    /**
     * There is no in-flight guard, so each call sends a new request.
     */
    public void speak(String message) {
        disposables.a(fetchSpeech(message)
                .y(g9.a_2.a())
                .E(response -> showSpeechAudio(response)
                        , createErrorConsumer(false)));
    }
}
