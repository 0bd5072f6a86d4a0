package app.api;

import bb.m_2;

import eb.a_2;
import eb.o_2;

import java.util.Map;

import okhttp3.u_2;

/**
 * Requests get the JSON content type and the token header from ttsAuthInterceptor.
 */
public interface TtsApi {
    @o_2("voice/api/tts/vts/v1/rest/syn")
    d9.j_2<m_2<u_2>> synthesize(@a_2 Map<String, Object> body);
}
