/*
 * Creates a new chat group or edits an existing one, showing the member list in a RecyclerView and
 * saving it to the chat store on Firebase. A room passed as ARG_ROOMINFO means edit mode: it fills
 * the name field and the members, minus the current user. Without a room the screen starts empty
 * in create mode. The adapter's listener removes members, and the add-member fragment's callback
 * replaces them wholesale; both act on the list that members and adapter.users share. Saving
 * validates the input, asks for confirmation, then either creates the room or updates it, removing
 * dropped members and linking added ones.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jalrolix.smas.model.ChatModel.RoomInfoModel;
import com.jalrolix.smas.model.ChatModel.UserModel;
import com.jalrolix.smas.ui.fragment.AddMemberIntoContactGroupFramentTabLayout;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.EditContactGroupAdapter;
import app.dialog.ConfirmDialogHelper;
import app.listener.ConfirmDialogListener;
import app.listener.StringListCallback;
import app.util.ChatFirebaseRepository;
import app.view.UserChatCallback;

import app.callback.RoomCreatedCallback;

import org.parceler.Parcels;

public class EditContactGroupActivity extends BaseToolbarActivity implements UserChatCallback {

    /**
     * Same list object as adapter.users, so adapter removals and callback replacements are what
     * the save path and getRemovedMembers see.
     */
    private List<UserModel> members;
    /**
     * Snapshot of the room's members at load time, without the current user, used as the basis for
     * computing removed and added members.
     */
    private List<UserModel> originalMembers;
    private EditContactGroupAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgExt)
    ImageView mImageSave;
    @BindView(R.id.textGroupName)
    EditText textGroupName;

    private RoomInfoModel roomInfo;
    /**
     * Username from the chat repository; it is left out of the editable list and placed first in
     * every saved member list.
     */
    private String currentUser;


    private UserChatCallback removeListener;
    private boolean isTeacher;

    private void setupRecyclerView() {

        adapter = new EditContactGroupAdapter();
        adapter.setEditable(true);
        adapter.setListener(removeListener);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getContext2(), DividerItemDecoration.VERTICAL
        ));
        mRecyclerView.setAdapter(adapter);
        mImageSave.setImageResource(R.drawable.ic_check);
        currentUser = ChatFirebaseRepository.getInstance().username;
        members = new ArrayList<>();
        originalMembers = new ArrayList<>();

        if (roomInfo != null) {
            textGroupName.setText(roomInfo.getRoomName());
            // Members are stored as usernames only, so each model uses the username as its display
            // name too. Both lists receive the same model objects but are separate lists, so
            // removing an entry from one leaves the other intact.
            for (String userName : roomInfo.getMembers()) {
                UserModel model = new UserModel();
                model.setUserName(userName);
                model.setName(userName);
                if (!model.getUserName().equals(currentUser)) {
                    members.add(model);
                    originalMembers.add(model);
                }
            }
        }

        // Sharing the list rather than copying it lets the remove listener's adapter.users.remove
        // also shrink members.
        adapter.users = members;
        adapter.notifyDataSetChanged();
    }


    private void createRemoveListener() {
        // Removes by adapter position alone and then redraws the whole list.
        removeListener = new UserChatCallback() {
            @Override
            public void onUserStatusChanged(int position, UserModel model) {
                adapter.users.remove(position);
                adapter.notifyDataSetChanged();
            }
        };
    }

    // Usernames of the original members that are no longer in the current list
    private ArrayList<String> getRemovedMembers() {
        ArrayList<String> removedMembers = new ArrayList<>();
        for (int i = 0; i < originalMembers.size(); i++) {
            String member = originalMembers.get(i).getUserName();
            // Despite its name, the flag is set when the original member is still present; only
            // names with no match are collected. Example: originals a, b, c and current a, c give
            // b.
            Boolean isDeleted = Boolean.FALSE;
            for (int j = 0; j < members.size(); j++) {
                String tmpMember = members.get(j).getUserName();
                if (member.equals(tmpMember)) {
                    isDeleted = Boolean.TRUE;
                }
            }
            if (!isDeleted) {
                removedMembers.add(member);
            }
        }
        return removedMembers;
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create MailNotificationDetailActivity starter static function");
        }
        roomInfo = (RoomInfoModel) Parcels.unwrap(bundle.getParcelable("ARG_ROOMINFO"));
        isTeacher = bundle.getBoolean("ARG_ISTEACHER");
    }

    /**
     * A null isTeacher leaves the key out, so readExtras gets false from getBoolean.
     */
    public static void start(Context context, RoomInfoModel roomInfo, Boolean isTeacher) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_ROOMINFO", Parcels.wrap(roomInfo));
        if (isTeacher != null)
            bundle.putBoolean("ARG_ISTEACHER", isTeacher);

        Intent intent = new Intent(context, EditContactGroupActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Invalid when the trimmed name is empty or no other member is listed. The current user does
     * not count, so a group needs at least one other person.
     */
    private boolean isInputValid() {
        boolean isValide = !"".equals(textGroupName.getText().toString().trim());
        if (members.size() <= 0) {
            return false;
        }
        return isValide;
    }

    @OnClick
    public void addMemberAction() {
        ArrayList<String> usernames = new ArrayList<>();
        for (UserModel item : members) {
            usernames.add(item.getUserName());
        }
        AddMemberIntoContactGroupFramentTabLayout fragment = AddMemberIntoContactGroupFramentTabLayout.newInstance(usernames);
        // teacherFirst comes from the room when editing and from the launch extra when creating.
        fragment.teacherFirst = roomInfo == null ? isTeacher : roomInfo.getIsTeacher();
        // The selection replaces the current members entirely with fresh models built from the
        // chosen usernames, so any name not returned drops out.
        fragment.setSelectionCallback(new StringListCallback() {
            @Override
            public void onStringsSelected(List<String> selectedNames) {
                List<UserModel> selectedMembers = new ArrayList<>();
                for (String selectedName : selectedNames) {
                    UserModel userModel = new UserModel();
                    userModel.setName(selectedName);
                    userModel.setUserName(selectedName);
                    selectedMembers.add(userModel);
                }
                members = selectedMembers;
                adapter.users = selectedMembers;
                adapter.notifyDataSetChanged();
            }
        });

        // The picker is shown over id_contentChange and added to the back stack, so back returns
        // to this screen.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.id_contentChange, fragment, "ADD_MEMBER");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(fragment.getClass().getName());
        ft.commit();
    }

    /**
     * Left empty; member removal goes through removeListener, which is set on the adapter.
     */
    @Override
    public void onUserStatusChanged(int position, UserModel model) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //Lam nut luu danh sach lai qua firebase
    @OnClick
    public void onSaveAttendance() {

        if (!isInputValid()) {
            super.showWarning("Hãy nhập tên nhóm hoặc chọn thành viên.");
            return;
        }

        // No room means create mode: the member list starts with the current user, followed by the
        // listed usernames, and the room is created only after the user confirms.
        if (roomInfo == null) {
            final List<String> membersMut = new ArrayList<>();
            membersMut.add(currentUser);
            final String roomName = textGroupName.getText().toString();
            for (UserModel user : adapter.users) {
                membersMut.add(user.getUserName());
            }
            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper();
            confirmDialogHelper.showConfirm(getString(R.string.create_chat_group), getString(R.string.update_group_description, roomName),
                    getString(R.string.action_yes), getString(R.string.action_no), getContext2(), 0);
            confirmDialogHelper.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirm(int id) {

                    RoomInfoModel info = new RoomInfoModel();
                    info.setRoomName(roomName);
                    info.setMembers(membersMut);
                    info.setIsTeacher(isTeacher);
                    info.setRoomOwner(currentUser);
                    ChatFirebaseRepository.getInstance().createRoom(info, new RoomCreatedCallback() {
                        @Override
                        public void onRoomCreated(String id) {
                            // Once the repository reports the room created, the chat view opens
                            // with the new room info.
                            ChatViewActivity.startChatView(getContext2(), info);
                        }
                    });

                }
            });
        } else {
            final List<String> membersMut = new ArrayList<>();
            membersMut.add(currentUser);
            final String roomName = textGroupName.getText().toString();
            final List<UserModel> brokenGlassEverywhere = adapter.users;
            for (UserModel user : brokenGlassEverywhere) {
                membersMut.add(user.getUserName());
            }

            // The new name is set on roomInfo before confirmation; the member list is replaced
            // only inside onConfirm.
            roomInfo.setRoomName(roomName);
            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper();
            confirmDialogHelper.showConfirm(getString(R.string.update_group_title), getString(R.string.update_group_description, roomName),
                    getString(R.string.action_yes), getString(R.string.action_no), getContext2(), 0);
            confirmDialogHelper.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirm(int id) {
                    roomInfo.setMembers(membersMut);
                    // The room is updated first. Then each original member missing from the
                    // current list leaves the room, as long as that list is not empty.
                    ChatFirebaseRepository.getInstance().updateRoomInfo(roomInfo);
                    ArrayList<String> removedMembers = getRemovedMembers();
                    if (brokenGlassEverywhere.size() > 0) {
                        for (String member: removedMembers) {
                            ChatFirebaseRepository.getInstance().leaveRoom(roomInfo.getRoomID(), member);
                        }
                    }
                    // Usernames that were added in this edit, without the current user.
                    ArrayList<String> addedMembers = new ArrayList<>(membersMut);
                    // ArrayList.remove(Object) drops one occurrence per call. Example: originals
                    // b, c and current b, d give membersMut me, b, d and addedMembers d.
                    addedMembers.remove(currentUser);
                    for (UserModel original : originalMembers) {
                        addedMembers.remove(original.getUserName());
                    }
                    if (addedMembers.size() > 0) {
                        DatabaseReference currentData = FirebaseDatabase.getInstance().getReference();
                        for (String addedMember : addedMembers) {
                            Map<String, String> roomData = new HashMap<String, String>();
                            roomData.put("roomID", roomInfo.getRoomID());
                            // Each added user gets a MyRooms entry keyed by the room id, holding
                            // that id, under Users at the database root.
                            currentData.child("Users").child(addedMember).child("MyRooms").child(roomInfo.getRoomID()).setValue(roomData);
                        }
                    }


                    // Back then leaves the edit screen once the writes have been issued.
                    EditContactGroupActivity.this.onBackPressed();
                }
            });


        }
    }

    @Override
    public String getAppTitle() {
        return "Nhóm";
    }

    @Override
    public boolean shouldShowExtImage() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_contact_group;
    }

    /**
     * readExtras must run before setupRecyclerView, which reads roomInfo. createRemoveListener
     * must also run first, since the adapter takes removeListener when it is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        createRemoveListener();
        setupRecyclerView();
    }
}
