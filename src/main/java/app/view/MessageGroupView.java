/*
 * Screen contract that receives message groups and supervising department members as two separate
 * lists.
 */
package app.view;

import com.jalrolix.smas.model.MessageGroupDetailModel;
import com.jalrolix.smas.model.response.MemberSupervisingDepartResponse;

import java.util.List;

public interface MessageGroupView extends BaseView {
    void showMessageGroups(List<MessageGroupDetailModel> lst);
    void showSupervisingMembers(List<MemberSupervisingDepartResponse> members);
}
