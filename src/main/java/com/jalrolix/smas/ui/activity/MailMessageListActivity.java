/*
 * Hosts the message list for one sender. The starters put the sender id and name in extras;
 * onCreate reads them before the base setup, hands the id to a new MailMessageListFragment placed
 * in the content container, and the name becomes the toolbar title through getAppTitle.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jalrolix.smas.ui.fragment.MailMessageListFragment;
import com.jalrolix.smasplus.R;

public class MailMessageListActivity extends BaseToolbarActivity {
    private static final String ARG_MESSAGE_SENDER_ID = "ARG_MESSAGE_SENDER_ID";
    private static final String ARG_MESSAGE_SENDER_NAME = "ARG_MESSAGE_SENDER_NAME";

    /**
     * Starts with an empty bundle, so readArguments finds extras but no keys: the sender id reads
     * as 0 and the title as null.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MailMessageListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithSender(Context context, long senderId, String senderName) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_MESSAGE_SENDER_ID, senderId);
        bundle.putString(ARG_MESSAGE_SENDER_NAME, senderName);
        Intent intent = new Intent(context, MailMessageListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private String senderName;
    private long senderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mail_message_list;
    }

    /**
     * Throws when extras are absent or the sender id is negative; 0, the default for a missing
     * key, passes.
     */
    private void readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            throw new IllegalArgumentException("MUST create ScoreListActivityTabLayout starter static function");
        }
        this.senderId = args.getLong(ARG_MESSAGE_SENDER_ID);
        if (this.senderId < 0) {
            throw new NullPointerException(ARG_MESSAGE_SENDER_ID + " must great than 0.");
        }
        this.senderName = args.getString(ARG_MESSAGE_SENDER_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readArguments();
        super.onCreate(savedInstanceState);
        MailMessageListFragment mailMessageListFragment = MailMessageListFragment.newInstance();
        mailMessageListFragment.setSenderId(this.senderId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever is in layout_content, tagged with the fragment's simple class
        // name; a new fragment is created on every onCreate, including after recreation.
        transaction.replace(R.id.layout_content, mailMessageListFragment, MailMessageListFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public String getAppTitle() {
        return this.senderName;
    }
}
