/*
 * Declares one callback that hands over a RoomInfoModel.
 */
package app.listener;

import com.jalrolix.smas.model.ChatModel.RoomInfoModel;

public interface RoomInfoCallback {
    void onRoomSelected(RoomInfoModel room);
}
