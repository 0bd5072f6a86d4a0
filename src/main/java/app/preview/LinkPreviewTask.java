/*
 * Builds a link preview off the main thread. doInBackground adds a scheme to the first URL
 * argument if needed, downloads the page with Jsoup, and copies the Open Graph title, image,
 * description and URL host from its meta tags into a LinkPreview. onPostExecute then hands the
 * result to the callback on the main thread.
 */
package app.preview;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.Jsoup;

public class LinkPreviewTask extends AsyncTask<String, Void, LinkPreview> {

    private PreviewCallback callback;

    public interface PreviewCallback {
        void onPreviewLoaded(LinkPreview preview);
    }

    public LinkPreviewTask(PreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    protected LinkPreview doInBackground(String... urls) {
        LinkPreview linkPreview = new LinkPreview();
        try {
            String url = urls[0];
            String tmp = "";
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                tmp = "http://";
            }
            url = tmp + url;
            java.net.URL url_web = new java.net.URL(url);
            // The host of the given URL is the default; an og:url tag replaces it.
            linkPreview.setHost(url_web.getHost());

            for (Element e : Jsoup.connect(url).get().select("meta")) {
                // Property names are lowercased so "OG:TITLE" also matches; a tag without a
                // property attribute reads as empty text and matches no case.
                String property = ((Node) e).attr("property").toLowerCase();
                String content = ((Node) e).attr("content");
                switch (property) {
                    case "og:title":
                        linkPreview.setTitle(content);
                        break;
                    case "og:image":
                        linkPreview.setImage(content);
                        break;
                    case "og:description":
                        linkPreview.setDescription(content);
                        break;
                    case "og:url":
                        linkPreview.setHost(new URL(content).getHost());
                        break;
                }
            }
            // The favicon address is the base taken from the system property smas.favicon.url, or
            // the built-in default, with the host appended.
            linkPreview.setFavicon(System.getProperty("smas.favicon.url", "https://www.google.com/s2/favicons?domain=") + linkPreview.getHost());

        } catch (IOException e) {
            // On an I/O failure, including a malformed URL, the fields set before the failure are
            // still delivered to the callback.
            e.printStackTrace();
        }
        return linkPreview;
    }

    @Override
    protected void onPostExecute(LinkPreview linkPreview) {
        // The callback may be null, in which case the result is dropped.
        if (callback != null) {
            callback.onPreviewLoaded(linkPreview);
        }
    }
}
