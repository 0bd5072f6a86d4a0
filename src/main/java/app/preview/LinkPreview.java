/*
 * Plain holder for a link preview with no checks: every setter stores its argument as given, null
 * included, and only the title, image URL and host can be read back.
 */
package app.preview;

/**
 * Preview of a link, filled from the page's og: meta tags by LinkPreviewTask.
 */
public class LinkPreview {

    /**
     * Null until its setter runs, as are the other fields.
     */
    private String title;
    private String description;
    private String image;
    private String favicon;
    private String host;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
