/*
 * Binds one news-limit option to a radio button row and passes clicks, with the option, to
 * NewsLimitCallback.onNewsLimitLoaded. The option keyed "1" may show a supplied title in place of
 * its own value; every other option shows its value. The checked state comes from the caller, so
 * this holder keeps no selection of its own.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.NotificationManagementNewsListLimitData;
import com.jalrolix.smasplus.R;

import app.listener.NewsLimitCallback;

public class NotificationManagementNewsLimitViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.viewLine)
    public View viewLine, viewLinePHHS;

    @BindView(R.id.radioButton)
    public RadioButton radioButton;

    @BindView(R.id.imgDown)
    public ImageView imgDown;

    @BindView(R.id.rlItemLimit)
    public RelativeLayout rlItemLimit;

    public NewsLimitCallback listener;
    /**
     * Set to the option on each bind.
     */
    public NotificationManagementNewsListLimitData data;

    private Context context;

    public NotificationManagementNewsLimitViewHolder(Context context, View itemView, NewsLimitCallback listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.context = context;
    }


    public void bind(final int position, final NotificationManagementNewsListLimitData item,
                     boolean selected, String PHHSTitle, String valueIndexZero) {

        data = item;
        radioButton.setOnClickListener((v) -> onRadioClick(item, v));

        // Key "1" prefers a given title containing "PHHS" over the item's own value
        if (item.getKey().equals("1")) {
            // Line and arrow visibility are the same for key "1" and for other keys; only the
            // label differs.
            viewLinePHHS.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
            imgDown.setVisibility(View.GONE);
            // A non-null PHHSTitle decides on its own. valueIndexZero is read only when PHHSTitle
            // is null, and it must then be non-null because equals is called on it.
            if (PHHSTitle != null) {
                if (PHHSTitle.contains("PHHS")) {
                    radioButton.setText(PHHSTitle);
                } else {
                    radioButton.setText(item.getValue());
                }
            } else {
                if (!valueIndexZero.equals("") && valueIndexZero.contains("PHHS")) {
                    radioButton.setText(valueIndexZero);
                } else {
                    radioButton.setText(item.getValue());
                }
            }

        } else {
            viewLinePHHS.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
            imgDown.setVisibility(View.GONE);
            radioButton.setText(item.getValue());
        }
        // setChecked does not fire the click listener, so binding never reports a selection.
        radioButton.setChecked(selected);
    }

    private void onRadioClick(NotificationManagementNewsListLimitData item, View v) {
        if (listener != null) {
            listener.onNewsLimitLoaded(item);
        }
    }
}
