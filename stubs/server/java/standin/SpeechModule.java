/*
 * Stand-in for the speech server's synthesis endpoint: Debian's espeak-ng reads the text aloud
 * (Vietnamese voice) and the WAV bytes are the reply.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

final class SpeechModule {

    private SpeechModule() {
    }

    static void register(StandInServer s) {
        s.open("POST", "/voice/api/tts/vts/v1/rest/syn", c -> {
            double speed = c.p("speed").isEmpty() ? 1.0 : Double.parseDouble(c.p("speed"));
            Process p = new ProcessBuilder("espeak-ng", "-v", "vi", "-s", String.valueOf((int) (175 * speed)),
                    "--stdout", c.p("text")).redirectErrorStream(false).start();
            ByteArrayOutputStream wav = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) wav.write(b, 0, n);
            }
            if (p.waitFor() != 0) return Call.fail("TTS_FAILED", "espeak-ng exit " + p.exitValue());
            return wav.toByteArray();
        });
    }
}
