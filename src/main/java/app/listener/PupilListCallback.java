/*
 * Declares one callback delivering a list of pupils with its page number.
 */
package app.listener;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;

import java.util.List;

public interface PupilListCallback {
    void onPupilListLoaded(List<EvaluationPupilVNENListPupils> data, int page);
}
