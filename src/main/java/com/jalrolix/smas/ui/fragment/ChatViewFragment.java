package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatAdapter;
import base.BaseFragment2;
import app.dialog.ChatOptionsDialog;
import com.google.gson.Gson;
import app.util.ChatFirebaseRepository;
import app.view.MessageClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jalrolix.smas.model.ChatModel.MessageModel;
import com.jalrolix.smas.model.ChatModel.RoomInfoModel;
import com.jalrolix.smas.model.ChatModel.UserModel;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows one room's messages and keeps a local list in step with the room's "Messages" node under
 * "Rooms". setRoomInfo must be called before onResume runs, because every database path is built from
 * the room ID.
 */
public class ChatViewFragment extends BaseFragment2 {

    @BindView(R.id.rcvChatView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edtChat)
    EditText mEditText;

    private DatabaseReference rootDatabaseRef;
    private DatabaseReference messagesDatabaseRef;
    private ChildEventListener messagesListener;
    private ChildEventListener lastMessageListener;
    private ChatAdapter adapter;
    RoomInfoModel roomInfo;
    public List<MessageModel> messages;
    public List<UserModel> users;

    /**
     * Starts empty. It is filled in newInstance and again in initData from the repository's
     * username, so a fragment made with the plain constructor still gets the user once data loads.
     */
    public String currentUserId = "";

    private MessageClickListener editRequestListener;

    public static ChatViewFragment newInstance() {
        ChatViewFragment fragment = new ChatViewFragment();
        fragment.currentUserId = ChatFirebaseRepository.getInstance().username;
        return fragment;
    }

    /**
     * The adapter receives editRequestListener here, so setupCallbacks has to run first or the
     * adapter gets null. onViewCreated keeps that order.
     */
    private void setupRecyclerView(){
        adapter = new ChatAdapter();
        adapter.setListener(editRequestListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContextActivity(), 0));

        mRecyclerView.setAdapter(adapter);

        // Scroll to the last message when the list shrinks.
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener(){

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // Only a shrinking bottom edge triggers the scroll; growing layouts are ignored.
                if(bottom<oldBottom){
                    mRecyclerView.postDelayed(new Runnable(){

                        @Override
                        public void run() {
                            // The size check skips the scroll when there are no messages, since
                            // the target index would then be -1.
                            if(messages.size() > 0)
                                mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() -1);
                        }
                    }, 100);
                }
            }
        });
    }

    private void showEditDialog(MessageModel model, int position){
        ChatOptionsDialog dialog = new ChatOptionsDialog();
        dialog.showDialog("Chỉnh sửa", model.getContent(), getContextActivity(), position);
        dialog.setListener(new MessageActionListener(this, model, position));
    }

    /**
     * Each message reported here goes to updateUnreadLastMessage. The third argument depends on
     * the kind of room.
     */
    private void listenLastMessage(){
        lastMessageListener = rootDatabaseRef.child("Rooms").child(roomInfo.getRoomID()).child("Messages").limitToLast(1).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {

                if (dataSnapshot.exists()) {
                    Map map = (Map) dataSnapshot.getValue();
                    Gson jsonConverter = new Gson();
                    MessageModel message = jsonConverter.fromJson(jsonConverter.toJson(map),
                            MessageModel.class);

                    // Rooms named "ROOMNAME" are treated as two-member rooms, and the third
                    // argument is whichever of members 0 and 1 is not the current user. If member
                    // 0 is the current user, the room needs at least two members or get(1) throws.
                    if("ROOMNAME".equals(roomInfo.getRoomName())){
                        String member0 = roomInfo.getMembers().get(0);
                        if(member0.equals(currentUserId)){
                            ChatFirebaseRepository.getInstance().updateUnreadLastMessage(message, currentUserId, roomInfo.getMembers().get(1));
                        }else {
                            ChatFirebaseRepository.getInstance().updateUnreadLastMessage(message, currentUserId, roomInfo.getMembers().get(0));
                        }
                    }else {
                        // Every other room passes its room ID instead.
                        ChatFirebaseRepository.getInstance().updateUnreadLastMessage(message, currentUserId, roomInfo.getRoomID());
                    }
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    private void listenMessages(){

        // Clearing first keeps a repeated call from appending to entries already received.
        users.clear();
        messages.clear();

        messagesListener = messagesDatabaseRef.limitToLast(20).addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {

                        if (dataSnapshot.exists()) {
                            Map map = (Map) dataSnapshot.getValue();
                            Gson jsonConverter = new Gson();
                            MessageModel message = jsonConverter.fromJson(jsonConverter.toJson(map),
                                    MessageModel.class);
                            // Messages are appended in arrival order. Deletion and editing both
                            // treat the last element as the room's last message.
                            messages.add(message);

                            // The adapter is given the same list instance, so later changes to
                            // messages reach it too.
                            adapter.messages = messages;
                            adapter.notifyDataSetChanged();

                            if(messages.size() > 0)
                                mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() -1);
                        }
                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
                        if (dataSnapshot.exists()) {
                            Map map = (Map) dataSnapshot.getValue();
                            Gson jsonConverter = new Gson();
                            MessageModel message = jsonConverter.fromJson(jsonConverter.toJson(map),
                                    MessageModel.class);

                            // An update replaces the entry with the same message ID in place. An
                            // ID not in the local list is ignored, and nothing is appended.
                            for(int i = 0; i < messages.size(); i++){
                                MessageModel messageModel = messages.get(i);
                                if(message.getMessageID().equals(messageModel.getMessageID())){
                                    messages.set(i, message);
                                    break;
                                }
                            }
                            adapter.messages = messages;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Map map = (Map) dataSnapshot.getValue();
                            Gson jsonConverter = new Gson();
                            MessageModel message = jsonConverter.fromJson(jsonConverter.toJson(map),
                                    MessageModel.class);

                            int position = -1;

                            for(int i = 0; i < messages.size(); i++){
                                MessageModel messageModel = messages.get(i);
                                if(message.getMessageID().equals(messageModel.getMessageID())){
                                    position = i;
                                    break;
                                }
                            }

                            // If no ID matched, position stays -1: nothing changes locally and no
                            // last-message update is sent.
                            if(position > -1){
                                messages.remove(position);
                                // After a removal, the room's last message is rewritten from the
                                // new tail of the list, or set to null once the list is empty.
                                if(messages.size()>0) {
                                    MessageModel lastMessage =
                                            messages.get(messages.size() - 1);
                                    ChatFirebaseRepository.getInstance().updateLastMessage(lastMessage
                                            , roomInfo.getRoomID());
                                }else {
                                    ChatFirebaseRepository.getInstance().updateLastMessage(null
                                            , roomInfo.getRoomID());
                                }
                                adapter.messages = messages;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        // Start watching the newest message a moment after the list listener is attached.
        new Handler().postDelayed(() -> listenLastMessage(), 1000);
    }

    /**
     * Each listener is detached only if it was attached. The last-message query is rebuilt with
     * the same path and arguments used in listenLastMessage, so the two must stay identical.
     */
    private void removeListeners(){
        if(messagesListener != null){
            messagesDatabaseRef.removeEventListener(messagesListener);
        }
        if(lastMessageListener != null){
            rootDatabaseRef.child("Rooms").child(roomInfo.getRoomID()).child("Messages").limitToLast(1).removeEventListener(lastMessageListener);
        }

    }


    /**
     * Must run before setupRecyclerView, which hands editRequestListener to the adapter.
     */
    protected void setupCallbacks() {
        editRequestListener = (message, position) -> {
            showEditDialog(message, position);
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupCallbacks();

        setupRecyclerView();
    }

    @Override
    public void onResume() {
        // Data loading starts here rather than in onViewCreated, and needs roomInfo to be set by now.
        super.onResume();
        initData();
    }

    public void setRoomInfo(RoomInfoModel roomInfoModel){
        this.roomInfo = roomInfoModel;
    }

    /**
     * Each call creates a new database reference and new empty lists before attaching listeners,
     * so callbacks always write into the current lists.
     */
    private void initData(){
        currentUserId = ChatFirebaseRepository.getInstance().username;

        rootDatabaseRef =  FirebaseDatabase.getInstance().getReference();
        messagesDatabaseRef = rootDatabaseRef.child("Rooms").child(roomInfo.getRoomID()).child("Messages");

        messages = new ArrayList<>();
        users = new ArrayList<>();

        listenMessages();
    }

    @OnClick({R.id.btnSend})
    public void send(View view){
        String messageText = mEditText.getText().toString().trim();
        // The text is trimmed first. Blank or whitespace-only input sends nothing and leaves the
        // field as typed; the field is cleared only after a send call.
        if(!messageText.isEmpty()){
            ChatFirebaseRepository.getInstance().sendTextMessage(messageText, roomInfo.getRoomID(), currentUserId);
            mEditText.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both database listeners are detached here. onResume attaches them again through initData.
        removeListeners();
    }
}
