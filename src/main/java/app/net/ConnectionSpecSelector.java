package app.net;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import net.melroro.ConnectionBridge;

import okhttp3.ConnectionSpec;

/**
 * Offers TLS connection specs in list order, one per attempt, and decides whether a failed attempt
 * may retry with a later spec.
 */
public final class ConnectionSpecSelector {

  private final List<ConnectionSpec> connectionSpecs;

  /**
   * Index of the first spec not yet tried; it only moves forward, so each spec is selected at most
   * once.
   */
  private int nextModeIndex = 0;

  private boolean isFallback;
  private boolean fallbackPossible;

  public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
    this.connectionSpecs = connectionSpecs;
  }

  /**
   * Returns true if a connection spec after the selected one is compatible with the given
   * {@link SSLSocket}.
   */
  private boolean isFallbackPossible(SSLSocket socket) {
    // Runs after nextModeIndex has advanced, so only specs after the one just chosen count.
    for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
      if (connectionSpecs.get(i).isCompatible(socket)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Configures the supplied {@link SSLSocket} using the next compatible {@link ConnectionSpec}.
   * Returns the selected {@link ConnectionSpec}.
   *
   * @throws UnknownServiceException if no compatible connection specs are available.
   */
  public ConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws IOException {
    ConnectionSpec tlsConfiguration = null;
    // With specs A, B, C where A is incompatible, the first call picks B and sets nextModeIndex to
    // 2; a later call can only pick C.
    for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
      ConnectionSpec connectionSpec = connectionSpecs.get(i);
      if (connectionSpec.isCompatible(sslSocket)) {
        tlsConfiguration = connectionSpec;
        nextModeIndex = i + 1;
        break;
      }
    }

    if (tlsConfiguration == null) {
      // The message lists the connection specs that were tried and the socket's enabled protocols.
      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback=" + isFallback
              + ", modes=" + connectionSpecs
              + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
    }

    // Recorded before the handshake so shouldRetry knows whether a later compatible spec remains.
    fallbackPossible = isFallbackPossible(sslSocket);

    // isFallback is true on every attempt after the first failure.
    ConnectionBridge.defaultInstance.applyConnectionSpec(tlsConfiguration, sslSocket, isFallback);

    return tlsConfiguration;
  }

  /**
   * Returns true if {@code e} is an exception that should be followed by a fallback retry.
   */
  public boolean shouldRetry(IOException e) {
    // Any future attempt to connect using this strategy will be a fallback, because at least one
    // exception has already been observed.
    isFallback = true;

    // No compatible spec remains, so a retry could only end in UnknownServiceException.
    if (!fallbackPossible) {
      return false;
    }

    // If there was a protocol problem, don't recover.
    if (e instanceof ProtocolException) {
      return false;
    }

    // If there was an interruption or timeout, don't recover.
    if (e instanceof InterruptedIOException) {
      return false;
    }

    // A handshake failure not caused by a certificate falls through to the SSL retry below.
    if (e instanceof SSLHandshakeException) {
      // If the problem was a CertificateException, do not retry.
      if (e.getCause() instanceof CertificateException) {
        return false;
      }
    }
    if (e instanceof SSLPeerUnverifiedException) {
      return false;
    }

    // Retry on any other SSL exception.
    boolean isSslException = e instanceof SSLException;
    if (isSslException) {
      return true;
    }

    return false;
  }
}
