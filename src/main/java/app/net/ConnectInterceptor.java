/*
 * Interceptor step that opens a stream for the request through the chain's StreamAllocation and
 * passes the request on with that stream and its connection.
 */
package app.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectInterceptor implements Interceptor {
  public final OkHttpClient client;

  public ConnectInterceptor(OkHttpClient client) {
    this.client = client;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request request = realChain.request();
    StreamAllocation streamAllocation = realChain.streamAllocation();

    // Extensive health checks are done for every request method except GET.
    boolean doExtensiveHealthChecks = !request.method().equals("GET");

    // Java evaluates arguments left to right, so newStream runs before
    // streamAllocation.connection() is read.
    return realChain.proceed(request, streamAllocation,
        streamAllocation.newStream(client, chain, doExtensiveHealthChecks), streamAllocation.connection());
  }
}
