/*
 * Lists the current user's chat rooms from Firebase Realtime Database, with the room whose last
 * message is newest shown first. onViewCreated builds the presenter, click listener, adapter and
 * database references. Each onResume detaches old listeners and then calls loadRooms. loadRooms
 * watches Users/userId/MyRooms, and for every listed room id it watches Rooms/id/RoomInfo. Each
 * RoomInfo update replaces or appends that room in roomList, re-sorts the list and hands both
 * lists to the adapter. roomListeners is shared by loadRooms and detachListeners so per-room
 * listeners can be found and removed. Swiping a row left makes the user leave that room.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jalrolix.smas.model.ChatModel.MessageModel;
import com.jalrolix.smas.model.ChatModel.RoomInfoModel;
import com.jalrolix.smas.ui.activity.ChatViewActivity;
import com.jalrolix.smas.ui.adapter.viewholder.ChatBoxViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.SwipeCallback;
import com.jalrolix.smasplus.R;

import app.adapter.ChatBoxAdapter;
import base.BaseFragment2;
import com.google.gson.Gson;
import app.listener.RoomInfoCallback;
import app.presenter.PlaceholderPresenter;
import app.util.ChatFirebaseRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatBoxFragment extends BaseFragment2 implements SwipeCallback.SwipeListener {
    @BindView(R.id.rcvChatBox)
    protected RecyclerView mRecyclerView;
    private PlaceholderPresenter chatPresenter;
    private DatabaseReference database, myRoomsRef;
    private ChildEventListener myRoomsChildListener;
    private ValueEventListener myRoomsListener;
    /**
     * roomList holds only rooms whose RoomInfo has arrived, kept sorted. allRooms holds every
     * MyRooms entry with a non-null id, including empty ones. Both lists go to the adapter.
     */
    private List<RoomInfoModel> roomList, allRooms;
    /**
     * Maps a room id to the RoomInfo listener attached for it, so the same listener object can be
     * removed later.
     */
    private Map<String, ValueEventListener> roomListeners;
    private RoomInfoCallback roomClickListener;

    /**
     * Stays empty until initDatabase copies the repository's username.
     */
    private String userId = "";

    private ChatBoxAdapter chatAdapter;

    private void openRoom(RoomInfoModel room) {
        ChatViewActivity.startChatView(getContext(), room);
    }

    private void loadRooms() {

        // Both lists are emptied before the listeners are attached, so a reload starts from
        // nothing rather than adding on top of the previous load.
        roomList.clear();
        allRooms.clear();
        myRoomsListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot child : snapshot.getChildren()) {
                        // Each raw Map is turned into JSON with Gson and parsed back, which maps
                        // its keys onto RoomInfoModel fields.
                        Map<String, Object> room = (Map<String, Object>) child.getValue();
                        Gson converter = new Gson();
                        RoomInfoModel GetObject = converter.fromJson(converter.toJson(room), RoomInfoModel.class);
                        // A null id skips the entry entirely. An empty id is still added to
                        // allRooms but gets no RoomInfo listener.
                        if (GetObject.getRoomID() != null) {
                            allRooms.add(GetObject);
                            if (!"".equals(GetObject.getRoomID())) {
                                ValueEventListener valueEventListener = new ValueEventListener() {
                                    @Override
                                    public void onCancelled(DatabaseError error) {
                                    }

                                    @Override
                                    public void onDataChange(DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            Map<String, Object> room = (Map<String, Object>) snapshot.getValue();
                                            Gson converter = new Gson();
                                            RoomInfoModel GetObject = converter.fromJson(converter.toJson(room), RoomInfoModel.class);
                                            // Linear search by room id. If roomList is [A, B], an
                                            // update for B gives pos 1 and replaces B. An update
                                            // for C leaves pos at -1 and appends it, giving a size
                                            // of 3.
                                            int pos = -1;
                                            if (roomList.size() > 0) {
                                                for (int i = 0; i < roomList.size(); i++) {
                                                    if (roomList.get(i).getRoomID().equals(GetObject.getRoomID())) {
                                                        pos = i;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (pos >= 0) {
                                                roomList.set(pos, GetObject);
                                            } else
                                                roomList.add(GetObject);
                                            // The list is re-sorted on every single room update,
                                            // so a new last message moves that room to its place
                                            // at once.
                                            sortRooms();
                                            chatAdapter.setRooms(roomList, allRooms);
                                            chatAdapter.notifyDataSetChanged();
                                        }
                                    }
                                };
                                // Any listener already stored for this id is removed before the
                                // new one is added. Repeated MyRooms deliveries therefore keep at
                                // most one RoomInfo listener per room.
                                if (roomListeners.containsKey(GetObject.getRoomID()))
                                    database.child("Rooms").child(GetObject.getRoomID()).child("RoomInfo").removeEventListener(roomListeners.get(GetObject.getRoomID()));
                                database.child("Rooms").child(GetObject.getRoomID()).child("RoomInfo").addValueEventListener(valueEventListener);
                                roomListeners.put(GetObject.getRoomID(), valueEventListener);
                            }
                        }
                    }


                }
            }
        };
        // The value listener fires with the whole MyRooms contents now and again on every later
        // change.
        myRoomsRef.addValueEventListener(myRoomsListener);
        myRoomsChildListener = new ChildEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousSiblingKey) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousSiblingKey) {
            }

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousSiblingKey) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                // A removed entry is handled only when roomList is not empty. It drops the
                // matching room, then detaches every listener and reloads from scratch.
                if (snapshot.exists()) {
                    Map<String, Object> room = (Map<String, Object>) snapshot.getValue();
                    Gson converter = new Gson();
                    RoomInfoModel GetObject = converter.fromJson(converter.toJson(room), RoomInfoModel.class);
                    if (roomList.size() > 0) {

                        for (int i = 0; i < roomList.size(); i++) {
                            if (roomList.get(i).getRoomID().equals(GetObject.getRoomID())) {
                                roomList.remove(i);
                                break;
                            }
                        }
                        detachListeners();
                        loadRooms();
                    }
                }
            }
        };
        // This reference points to the same MyRooms path as myRoomsRef, which is why
        // detachListeners can remove the child listener through myRoomsRef.
        database.child("Users").child(userId).child("MyRooms").addChildEventListener(myRoomsChildListener);
    }

    private void detachListeners() {
        if (myRoomsListener != null)
            myRoomsRef.removeEventListener(myRoomsListener);
        // the child listener was added on the MyRooms reference, so it has to be removed there
        if (myRoomsChildListener != null)
            myRoomsRef.removeEventListener(myRoomsChildListener);
        // The keys are copied to an array before the loop, and each stored listener is removed
        // from its own RoomInfo path. The map entries stay in place; loadRooms replaces them as
        // rooms arrive.
        if (roomListeners.size() > 0) {
            Object[] keysetRooms = roomListeners.keySet().toArray();
            for (int i = 0; i < keysetRooms.length; i++) {
                String roomId = keysetRooms[i].toString();
                ValueEventListener valueEventListener = roomListeners.get(roomId);
                database.child("Rooms").child(roomId).child("RoomInfo").removeEventListener(valueEventListener);
            }

        }
    }

    // orders rooms by the timestamp of their last message, newest first
    private void sortRooms() {
        // Exchange sort over every pair i < j that swaps when the later room is newer. A null last
        // message counts as timestamp 0, so such rooms sink to the end. Timestamps [5, 9, 0]
        // become [9, 5, 0] after the swap at i=0, j=1.
        if (roomList.size() > 1) {
            for (int i = 0; i < roomList.size(); i++) {
                for (int j = i + 1; j < roomList.size(); j++) {
                    RoomInfoModel RoomFrom = roomList.get(i);
                    RoomInfoModel RoomTo = roomList.get(j);
                    MessageModel lastFromObj = RoomFrom.getLastMessage();
                    MessageModel lastToObj = RoomTo.getLastMessage();
                    if (lastFromObj == null) {
                        lastFromObj = new MessageModel();
                        lastFromObj.setTimestamp(0L);
                    }
                    if (lastToObj == null) {
                        lastToObj = new MessageModel();
                        lastToObj.setTimestamp(0L);
                    }
                    long lastFrom = lastFromObj.getTimestamp();
                    long lastTo = lastToObj.getTimestamp();
                    if (lastFrom < lastTo) {
                        RoomFrom = roomList.get(i);
                        roomList.set(i, roomList.get(j));
                        roomList.set(j, RoomFrom);
                    }
                }
            }
        }
    }

    private void initDatabase() {
        userId = ChatFirebaseRepository.getInstance().username;
        roomList = new ArrayList<>();
        allRooms = new ArrayList<>();
        roomListeners = new HashMap<>();
        database = FirebaseDatabase.getInstance().getReference();
        // myRoomsRef depends on userId, so initDatabase must run before onResume calls detachListeners
        // or loadRooms.
        myRoomsRef = database.child("Users").child(userId).child("MyRooms");
    }

    /**
     * The adapter must exist before onResume attaches database listeners, because their callbacks
     * call setRooms on it.
     */
    protected void setupRecyclerView() {
        chatAdapter = new ChatBoxAdapter();
        chatAdapter.setOnRoomClickListener(roomClickListener);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getFragmentContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(chatAdapter);
        // Drag is disabled (drag flags 0), and only a left swipe is reported to onItemSwiped.
        SwipeCallback swipeHandler = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(mRecyclerView);
    }

    protected void setupRoomClickListener() {
        roomClickListener = room -> {
            openRoom(room);
        };
    }

    @Override
    public void onDestroyView() {
        // Database listeners are removed before the view is torn down, so their callbacks no
        // longer reach the adapter or the RecyclerView.
        detachListeners();
        chatPresenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners from an earlier onResume are removed before new ones are added, so they do not stack
        // up across calls.
        detachListeners();
        loadRooms();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatPresenter = new PlaceholderPresenter();
        chatPresenter.attachView(this);

        setupRoomClickListener();

        setupRecyclerView();

        // Runs last in onViewCreated, but still before the first onResume. That call relies on
        // myRoomsRef and roomListeners being set here.
        initDatabase();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_box;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The swiped position indexes roomList, while removal from the adapter uses the holder's
        // current adapter position.
        if (viewHolder instanceof ChatBoxViewHolder) {
            String name;
            RoomInfoModel room = roomList.get(position);
            String roomid;
            // A room named exactly ROOMNAME is treated as having two members. The member that is
            // not userId supplies both the displayed name and the id given to leaveRoom. For
            // members [userId, X], both become X.
            if (room.getRoomName().equals("ROOMNAME")) {
                if (room.getMembers().get(0).equals(userId)) {
                    name = room.getMembers().get(1);
                    roomid = room.getMembers().get(1);
                } else {
                    name = room.getMembers().get(0);
                    roomid = room.getMembers().get(0);
                }

            } else {
                name = room.getRoomName();
                roomid = room.getRoomID();
            }
            ChatFirebaseRepository.getInstance().leaveRoom(roomid, userId);
            chatAdapter.removeRoom(viewHolder.getAdapterPosition());
            // The snackbar text is the room name followed by a fixed Vietnamese suffix.
            Snackbar.make(mRecyclerView, name + " đã xóa", Snackbar.LENGTH_LONG).show();

        }
    }
}
