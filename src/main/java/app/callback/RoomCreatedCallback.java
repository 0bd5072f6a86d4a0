/*
 * Single-method interface, so a lambda can receive the new room id.
 */
package app.callback;

/**
 * Receives the id of a chat room once ChatFirebaseRepository has created it.
 */
public interface RoomCreatedCallback {
    void onRoomCreated(String roomID);
}
