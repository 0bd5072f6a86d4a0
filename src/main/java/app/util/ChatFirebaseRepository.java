/*
 * Wraps Firebase Realtime Database and anonymous Firebase Auth for chat. Rooms live under
 * Rooms/<roomID> with RoomInfo and Messages children, and each user's profile and room index live
 * under Users/<id>. One shared instance holds the root reference; writes are issued without
 * waiting for completion, and reads use one-shot listeners whose snapshot is converted to
 * RoomInfoModel through Gson. leaveRoom reads room info and then calls updateRoomInfo, and
 * ensureUserProfile calls createUserProfile after sign-in.
 */
package app.util;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.jalrolix.smas.model.ChatModel.MessageModel;
import com.jalrolix.smas.model.ChatModel.RoomInfoModel;
import com.jalrolix.smas.model.ChatModel.UserModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.RoomCreatedCallback;
import app.listener.RoomInfoCallback;

public class ChatFirebaseRepository {

    private static ChatFirebaseRepository instance;

    private DatabaseReference database;

    public String username;

    FirebaseAuth auth;

    private ChatFirebaseRepository() {
    }

    /**
     * Lazily creates the instance and fills auth and database on the first call; synchronized so
     * concurrent first calls build only one instance.
     */
    public static synchronized ChatFirebaseRepository getInstance() {
        if (instance == null) {
            instance = new ChatFirebaseRepository();
            instance.auth = FirebaseAuth.getInstance();
            instance.database = FirebaseDatabase.getInstance().getReference();
        }
        return instance;
    }

    public void createRoom(RoomInfoModel model, RoomCreatedCallback listener) {
        // push() generates a new child key locally, and the key is stored in the model before
        // writing, so RoomInfo carries its own roomID.
        String roomID = database.child("Rooms").push().getKey();
        model.setRoomID(roomID);
        database.child("Rooms").child(roomID).child("RoomInfo").setValue(model);
        // Adds the room to each member's Users/<member>/MyRooms index as a map holding only
        // roomID.
        for (String member : model.getMembers()) {
            Map<String, String> map = new HashMap<>();
            map.put("roomID", roomID);
            database.child("Users").child(member).child("MyRooms").child(roomID).setValue(map);
        }
        // Called as soon as the writes are issued, without waiting for the database to confirm
        // them.
        listener.onRoomCreated(roomID);
    }

    public void sendMessage(String toID, String roomID, MessageModel message) {
        // Writes the message under the child named by toID, replacing any message already stored
        // at that key.
        database.child("Rooms").child(roomID).child("Messages").child(toID).setValue(message);
    }

    public void observeRoomInfo(String roomID, RoomInfoCallback callback) {
        database.child("Rooms").child(roomID).child("RoomInfo").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read reports null to the callback.
                callback.onRoomSelected(null);
            }

            public void onDataChange(DataSnapshot dataSnapshot) {
                // If RoomInfo does not exist, the callback is never called.
                if (!dataSnapshot.exists())
                    return;
                Map<String, Object> data = (Map<String, Object>) dataSnapshot.getValue();
                Gson jsonConverter = new Gson();
                // Round-trips the snapshot map through JSON so Gson can fill RoomInfoModel fields
                // by name.
                RoomInfoModel roomInfoModel = jsonConverter.fromJson(jsonConverter.toJson((Map) data), RoomInfoModel.class);
                callback.onRoomSelected(roomInfoModel);
            }
        });
    }

    public void deleteMessage(String messageID, String roomID) {
        // Setting null removes the message node.
        database.child("Rooms").child(roomID).child("Messages").child(messageID).setValue(null);
    }

    public void leaveRoom(String roomID, String userID) {
        // The user's room index entry is removed at once, before the room's member list is read
        // and updated.
        database.child("Users").child(userID).child("MyRooms").child(roomID).setValue(null);
        final String usID = userID;
        database.child("Rooms").child(roomID).child("RoomInfo").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onCancelled(DatabaseError databaseError) {
            }

            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists())
                    return;
                Map<String, Object> data = (Map<String, Object>) dataSnapshot.getValue();
                Gson jsonConverter = new Gson();
                RoomInfoModel roomInfoModel = jsonConverter.fromJson(jsonConverter.toJson((Map) data), RoomInfoModel.class);
                List<String> members = roomInfoModel.getMembers();
                // Removes only the first matching member ID; if the user is absent, the unchanged
                // info is still written back.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).equals(usID)) {
                        roomInfoModel.getMembers().remove(i);
                        break;
                    }
                }
                // Rewrites the whole RoomInfo node at the path built from the model's stored
                // roomID.
                ChatFirebaseRepository.this.updateRoomInfo(roomInfoModel);
            }
        });
    }

    public void updateLastMessage(MessageModel messageModel, String roomID) {
        // A null message clears lastMessage; otherwise the message replaces it.
        if (messageModel != null) {
            database.child("Rooms").child(roomID).child("RoomInfo").child("lastMessage").setValue(messageModel);
        } else {
            database.child("Rooms").child(roomID).child("RoomInfo").child("lastMessage").setValue(null);
        }
    }

    public void sendTextMessage(String content, String roomID, String senderID) {
        MessageModel messageModel = new MessageModel();
        messageModel.setContent(content);
        // The timestamp is the device clock in epoch milliseconds.
        messageModel.setTimestamp(Long.valueOf(System.currentTimeMillis()));
        messageModel.setType("text");
        messageModel.setIsEdited(Boolean.valueOf(false));
        messageModel.setSenderID(senderID);
        messageModel.setToID(roomID);
        // A push key gives the message an ID that is also its child name under Messages.
        messageModel.setMessageID(
                database.child("Rooms").child(roomID).child("Messages").push().getKey());
        database.child("Rooms").child(roomID).child("Messages").child(messageModel.getMessageID())
                .setValue(messageModel);
        // Also mirrors the message into RoomInfo/lastMessage.
        updateLastMessage(messageModel, roomID);
    }

    public void updateUnreadLastMessage(MessageModel message, String userID, String roomID) {
        // Stored per user, under that user's MyRooms entry for this room.
        database.child("Users").child(userID).child("MyRooms").child(roomID).child("unreadLastMessage")
                .setValue(message);
    }

    public void ensureUserProfile(final Activity activity) {
        auth.signInAnonymously().addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                FirebaseUser user = ChatFirebaseRepository.this.auth.getCurrentUser();
                // Creates the profile only when the current user is anonymous; the task's own
                // success flag is not checked.
                if (user != null && user.isAnonymous()) {
                    ChatFirebaseRepository.this.createUserProfile();
                }
            }
        });
    }

    public void createUserProfile() {
        // The username from preferences is the profile's key under Users and also its user name
        // and display name; avatar URL and email are left empty.
        username = AppUtils.getString("PREF_LOGIN_USERNAME");
        UserModel userModel = new UserModel();
        userModel.setUserName(username);
        userModel.setUrlAvatar("");
        userModel.setEmail("");
        userModel.setName(username);
        database.child("Users").child(username).child("Profile").setValue(userModel);
    }

    public void updateRoomInfo(RoomInfoModel roomInfoModel) {
        database.child("Rooms").child(roomInfoModel.getRoomID()).child("RoomInfo").setValue(roomInfoModel);
    }
}
