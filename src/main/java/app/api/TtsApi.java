/*
 * Retrofit interface for the speech backend: it posts a JSON map and returns the raw body together
 * with the HTTP status.
 */
package app.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

import okhttp3.ResponseBody;

public interface TtsApi {
    @POST("voice/api/tts/vts/v1/rest/syn")
    io.reactivex.Observable<Response<ResponseBody>> synthesize(@Body Map<String, Object> body);
}
