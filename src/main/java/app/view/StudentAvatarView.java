/*
 * Screen contract that receives the student list and avatar images separately, with its own show
 * and hide avatar loading pair.
 */
package app.view;

import com.jalrolix.smas.model.ImageAvatar;
import com.jalrolix.smas.model.Student;

import java.util.List;

public interface StudentAvatarView extends BaseView {
    void showStudents(List<Student> items);
    void showAvatars(List<ImageAvatar> data);
    void showAvatarLoading();
    void hideAvatarLoading();
}
