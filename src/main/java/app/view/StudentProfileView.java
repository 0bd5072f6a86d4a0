/*
 * Screen contract for a student profile. It receives the profile detail and a plain BaseResponse
 * result, and has its own show and hide loading pair.
 */
package app.view;

import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.StudentProfileDetailResponse;

public interface StudentProfileView extends BaseView {
    void showProfileResult(BaseResponse data);
    void showProfileDetail(StudentProfileDetailResponse data);
    void showProfileLoading();
    void hideProfileLoading();
}
