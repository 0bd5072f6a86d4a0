/*
 * Child row of the advrecyclerview expandable parent-contact list. bind stores the pupil, shows
 * its name, hides the phone and message icons when no parent mobile number exists, and attaches
 * click listeners. Both listeners read the pupil field when clicked, so they always report the
 * pupil from the latest bind together with the holder's current adapter position. A message tap
 * calls onContactSelected and a phone tap calls onContactLongPress.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ContactParentInfo;
import com.jalrolix.smas.model.ParentsContactListPupils;
import com.jalrolix.smasplus.R;

import app.listener.ParentsContactCallback;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ContactParentChildViewHolder extends AbstractExpandableItemViewHolder {

    @BindView(R.id.tvName)
    public TextView mTvName;

    @BindView(R.id.imgPhone)
    public ImageView mImgPhone;

    @BindView(R.id.imgMessage)
    public ImageView mImgMessage;
    /**
     * Set on every bind and read later by hasNoPhoneNumbers and both click handlers.
     */
    private ParentsContactListPupils pupil;

    public ContactParentChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(ParentsContactListPupils pupil, ParentsContactCallback callback) {
        this.pupil = pupil;
        // A null pupil name shows as an empty string.
        mTvName.setText(pupil.getPupilName() != null ? this.pupil.getPupilName() : "");
        // When at least one number exists, this branch does nothing, so the icons keep whatever
        // visibility they already have.
        if (hasNoPhoneNumbers()) {
            mImgPhone.setVisibility(View.GONE);
            mImgMessage.setVisibility(View.GONE);
        }
        mImgMessage.setOnClickListener(v -> onMessageClick(callback, v));
        mImgPhone.setOnClickListener(v -> onPhoneClick(callback, v));
    }

    /**
     * Returns false at the first parent entry with a non-empty mobile number. It returns true
     * otherwise, including when the list is empty.
     */
    private boolean hasNoPhoneNumbers(){
        for (ContactParentInfo info : pupil.getContactParentInfo()){
            if(info.getMobileNumberParents() != null && !TextUtils.isEmpty(info.getMobileNumberParents())){
                return false;
            }
        }
        return true;
    }

    private void onMessageClick(ParentsContactCallback callback, View v) {
        // getAdapterPosition is read at click time, so it reflects moves since bind. RecyclerView
        // returns NO_POSITION while the holder's position is not yet known.
        callback.onContactSelected(getAdapterPosition(), pupil);
    }

    private void onPhoneClick(ParentsContactCallback callback, View v){

        callback.onContactLongPress(getAdapterPosition(), pupil);

    }

}
