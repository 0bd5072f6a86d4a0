/*
 * Receives a version response.
 */
package app.view;

import com.jalrolix.smas.model.VersionResponse;

public interface VersionCallback extends BaseView {
    void showVersion(VersionResponse response);
}
