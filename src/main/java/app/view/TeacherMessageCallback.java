/*
 * Receives a teacher message response and, separately, the result of sending a message.
 */
package app.view;

import com.jalrolix.smas.model.SendMessageTeacherResponse;
import com.jalrolix.smas.model.TeacherMessageResponse;

public interface TeacherMessageCallback extends BaseView{
    void showTeacherMessage(TeacherMessageResponse response);
    void showSendMessageResult(SendMessageTeacherResponse response);
}
