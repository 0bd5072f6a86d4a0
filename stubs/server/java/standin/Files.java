/*
 * The stand-in's image host: pictures the app uploads (pupil photos, class-story images) are kept
 * in the "image_files" list as Base64 and served back at /files/{id}, with no sign-in, as Glide
 * loads them. /favicons?domain= answers the link previews' favicon address (smas.favicon.url), so
 * no preview reaches beyond this machine.
 */
package standin;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import javax.imageio.ImageIO;

final class Files {

    private Files() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        s.open("GET", "/files/{id}", c -> {
            JsonObject f = d.find("image_files", "file_id", c.p("id"));
            if (f == null) return Call.fail("NOT_FOUND", "Không tìm thấy ảnh");
            return Base64.getMimeDecoder().decode(Data.text(f.get("data")));
        });
        // A plain 16 px square whose colour follows the domain name.
        s.open("GET", "/favicons", c -> {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = c.p("domain").hashCode() & 0xFFFFFF;
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        });
    }

    /** The address of the server itself ("http://127.0.0.1:port/"). */
    static String site(StandInServer s) {
        return s.apiUrl().replace("/api/", "/");
    }

    /**
     * Keeps an uploaded picture (Base64, line breaks allowed) and returns its id, or null when the
     * bytes are not a PNG or JPEG picture.
     */
    static String save(Data d, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        boolean png = bytes.length > 4 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        boolean jpeg = bytes.length > 3 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
        if (!png && !jpeg) return null;
        int seq = d.nextId("image_files", "seq");
        String id = "u" + seq;
        JsonObject f = new JsonObject();
        f.addProperty("file_id", id);
        f.addProperty("seq", seq);
        f.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        d.list("image_files").add(f);
        return id;
    }

    /** The URL a file id is served at; a value that already is a URL stays as it is. */
    static String url(String site, String fileId) {
        return fileId.startsWith("http") ? fileId : site + "files/" + fileId;
    }

    /** The file id behind one of this server's file URLs (the inverse of url). */
    static String idOf(String site, String url) {
        return url.startsWith(site + "files/") ? url.substring((site + "files/").length()) : url;
    }
}
