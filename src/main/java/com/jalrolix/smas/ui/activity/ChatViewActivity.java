/*
 * Hosts a ChatViewFragment for one chat room, passed in the launching intent as a Parcels-wrapped
 * RoomInfoModel under ARG_ROOMINFO. The room is read while the base class asks for the title
 * during super.onCreate, so onCreate can hand it to the fragment right after. Each onResume
 * subscribes to the room through ChatFirebaseRepository and replaces roomInfo with whatever it
 * reports. The title and the extra toolbar image depend on the current user, and a tap on the
 * image opens EditContactGroupActivity for the room.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ChatModel.RoomInfoModel;
import com.jalrolix.smas.ui.fragment.ChatViewFragment;
import com.jalrolix.smasplus.R;

import app.util.ChatFirebaseRepository;

import app.listener.RoomInfoCallback;

import org.parceler.Parcels;

public class ChatViewActivity extends BaseToolbarActivity {

    private RoomInfoModel roomInfo;
    ChatViewFragment chatFragment;

    @BindView(R.id.imgExt)
    ImageView btnMess;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mail_message_list;
    }

    private void loadRoomInfo() {
        // Each callback replaces the activity's roomInfo with the latest room data.
        ChatFirebaseRepository.getInstance().observeRoomInfo(roomInfo.getRoomID(), new RoomInfoCallback() {
            @Override
            public void onRoomSelected(RoomInfoModel result) {
                setRoomInfo(result);
            }
        });
    }

    private void readRoomArgs() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException(
                    "MUST create MailNotificationDetailActivity " + "starter static function");
        }

        // Parcels.unwrap reverses the wrap done in startChatView.
        roomInfo = (RoomInfoModel) Parcels.unwrap(bundle.getParcelable("ARG_ROOMINFO"));
        if (roomInfo == null) {
            throw new NullPointerException("No ARG_NOTIFICATION provided for "
                    + "ScoreListActivityTabLayout creation.");
        }
    }

    /**
     * The starter to use for this screen: readRoomArgs throws when the extras or the room are
     * missing.
     */
    public static void startChatView(Context context, RoomInfoModel room) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_ROOMINFO", Parcels.wrap(room));

        Intent intent = new Intent(context, ChatViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // roomInfo is already set here, because getAppTitle ran readRoomArgs inside
        // super.onCreate.
        chatFragment = ChatViewFragment.newInstance();
        chatFragment.setRoomInfo(roomInfo);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.layout_content,
                chatFragment,"ChatView");
        transaction.commit();

        // Replaces the imgExt icon with ic_score.
        btnMess.setImageDrawable(getResources().getDrawable(R.drawable.ic_score));
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadRoomInfo();
    }

    /**
     * The binding attaches this to the imgExt view, which shouldShowExtImage offers only to the
     * room owner.
     */
    @OnClick
    public void onSaveAttendance() {
        EditContactGroupActivity.start(getContext2(), roomInfo, null);

    }

    @Override
    public String getAppTitle() {
        // The room arguments are read here because the title is requested during super.onCreate()
        readRoomArgs();
        String currentUser = ChatFirebaseRepository.getInstance().username;
        // For a room named with the literal ROOMNAME that has two or more members, the title is
        // the other member. With members [userA, userB], the current user userA sees userB, and
        // anyone else sees userA.
        if(roomInfo.getRoomName().equals("ROOMNAME") && roomInfo.getMembers().size() >=2) {
            if(roomInfo.getMembers().get(0).equals(currentUser))
                return roomInfo.getMembers().get(1);
            return roomInfo.getMembers().get(0);
        }

        return roomInfo.getRoomName();
    }

    @Override
    public boolean shouldShowExtImage() {
        String currentUser = ChatFirebaseRepository.getInstance().username;
        // A room with no owner returns false instead of failing on equals. Otherwise the image
        // shows only when the owner equals the current username.
        if(roomInfo.getRoomOwner() == null)
            return false;
        if (roomInfo.getRoomOwner().equals(currentUser))
            return true;

        return false;
    }

    public void setRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }
}
