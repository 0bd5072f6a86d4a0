/*
 * Screen contract that receives the student profile detail search response to display.
 */
package app.view;

import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;

public interface ProfileSearchView extends BaseView {
    void showProfileSearchResult(StudentProfileDetailSearchResponse data);
}
