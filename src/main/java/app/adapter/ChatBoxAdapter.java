/*
 * Shows chat rooms as rows in a RecyclerView, one row per entry of rooms, and reports a tapped row
 * to the registered RoomInfoCallback. setRooms fills two lists: rooms decides what is displayed,
 * and allRooms is only searched by findRoomById during binding to decide whether a row is drawn in
 * bold. A row is bold when its last message ID differs from the unread-last-message ID held by the
 * allRooms entry with the same room ID.
 */
package app.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ChatModel.RoomInfoModel;
import com.jalrolix.smas.ui.adapter.viewholder.ChatBoxViewHolder;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;
import app.util.ChatFirebaseRepository;
import app.listener.RoomInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class ChatBoxAdapter extends RecyclerView.Adapter<ChatBoxViewHolder> {

    private List<com.jalrolix.smas.model.ChatModel.RoomInfoModel> rooms = new ArrayList<>();
    private List<com.jalrolix.smas.model.ChatModel.RoomInfoModel> allRooms = new ArrayList<>();
    private RoomInfoCallback listener;

    /**
     * Member name compared against room members to pick a direct-chat title; it is read from the
     * repository once, when the adapter is built.
     */
    private String currentUserId="";

    public ChatBoxAdapter() {
        currentUserId = ChatFirebaseRepository.getInstance().username;
    }

    /**
     * Copies both lists into the adapter's own lists without notifying the RecyclerView, so the
     * caller must trigger a refresh afterwards.
     */
    public void setRooms(List<RoomInfoModel> rooms, List<RoomInfoModel> allRooms) {
        this.rooms.clear();
        this.rooms.addAll(rooms);
        this.allRooms.clear();
        this.allRooms.addAll(allRooms);
    }

    /**
     * Linear scan that returns the first allRooms entry whose room ID equals roomId, or null when
     * none matches; roomId must not be null.
     */
    public RoomInfoModel findRoomById(String roomId) {
        for (RoomInfoModel roomInfoModel : allRooms) {
            if (roomId.equals(roomInfoModel.getRoomID())) {
                return roomInfoModel;
            }
        }
        return null;
    }

    @Override
    public ChatBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatbox_item, parent, false);
        return new ChatBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatBoxViewHolder holder, int position) {

        com.jalrolix.smas.model.ChatModel.RoomInfoModel room = rooms.get(position);
        RoomInfoModel itemFromServer =  findRoomById(room.getRoomID());
        String title = "";
        // A room named exactly "ROOMNAME" is titled with the other member: with members [u1, u2]
        // and current user u1 the title is u2, otherwise it is the first member.
        if (room.getRoomName().equals("ROOMNAME")) {
            title = room.getMembers().get(0).equals(currentUserId) ? room.getMembers().get(1) : room.getMembers().get(0);
        } else {
            title = room.getRoomName();
        }

        // The plain title is set first so a recycled holder never keeps bold text from an earlier
        // row; it is replaced below only when the message IDs differ.
        holder.mTvTitle.setText(title);
        if (room.getLastMessage() != null && itemFromServer != null && itemFromServer.getUnreadLastMessage() != null && !room.getLastMessage().getMessageID().equals(itemFromServer.getUnreadLastMessage().getMessageID())) {
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
            holder.mTvTitle.setText(spannableString);
        }

        if (room.getLastMessage() != null) {

            holder.mTvContent.setText(room.getLastMessage().getContent());
            holder.mTvSentDate.setText(AppUtils.formatTimestamp(room.getLastMessage().getTimestamp()));
            if (itemFromServer != null && itemFromServer.getUnreadLastMessage() != null && !room.getLastMessage().getMessageID().equals(itemFromServer.getUnreadLastMessage().getMessageID())) {
                SpannableString boldContent = new SpannableString(room.getLastMessage().getContent());
                boldContent.setSpan(new StyleSpan(Typeface.BOLD), 0, boldContent.length(), 0);
                holder.mTvContent.setText(boldContent);
                SpannableString boldDate = new SpannableString(AppUtils.formatTimestamp(room.getLastMessage().getTimestamp()));
                boldDate.setSpan(new StyleSpan(Typeface.BOLD), 0, boldDate.length(), 0);
                holder.mTvSentDate.setText(boldDate);
            }
        }
        else {
            // Cleared so a recycled holder does not show the previous room's message or date.
            holder.mTvContent.setText("");
            holder.mTvSentDate.setText("");
        }
        holder.itemView.setOnClickListener(v -> onRoomClick(room, v));
    }


    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    public void setOnRoomClickListener(RoomInfoCallback roomInfoCallback) {
        this.listener = roomInfoCallback;
    }

    private void onRoomClick(com.jalrolix.smas.model.ChatModel.RoomInfoModel room, View view) {
        if (listener != null) {
            listener.onRoomSelected(room);
        }
    }

    /**
     * Removes only from rooms, so findRoomById can still find the room in allRooms.
     */
    public void removeRoom(int position) {
        rooms.remove(position);
        notifyItemRemoved(position);
    }
}
