/*
 * Shows a list of message groups in a RecyclerView, each row with a fitted title, a shortened last
 * message, the last time and an avatar. setItems hands a new list to ListAdapter, which diffs it
 * off the main thread and rebinds changed rows. Each holder keeps the model it last bound, so a
 * row click passes that model to the listener.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.MessageGroupDetailModel;
import com.jalrolix.smasplus.R;

import java.util.List;
import java.util.concurrent.Executors;
import com.bumptech.glide.Glide;

public class MessageAdapter extends ListAdapter<MessageGroupDetailModel, MessageAdapter.MessageViewHolder> {
    public interface OnMessageClickListener {
        void onMessageClick(MessageGroupDetailModel model);
    }

    private Context context;
    private OnMessageClickListener listener;

    public MessageAdapter(Context context, OnMessageClickListener listener) {
        // Diffing runs on one dedicated background thread, so consecutive submitted lists are
        // compared one after another.
        super(new AsyncDifferConfig.Builder<>(new MessageGroupDetailDiffCallback())
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build());
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_message, parent, false);
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvConversationTitle)
        public TextView mTvTitle;
        @BindView(R.id.tvConversationContent)
        public TextView mTvContent;
        @BindView(R.id.tvConversationSent)
        public TextView mTvSentDate;
        @BindView(R.id.ivGroup)
        public ImageView mIvGroup;

        private MessageGroupDetailModel model;

        MessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            setClickListeners();
        }

        private int measureTextWidth(String s) {
            Paint textPaint = new Paint();
            Rect bounds = new Rect();
            textPaint.setTypeface(Typeface.DEFAULT);
            // Measures with the default typeface at 16 scaled by screen density, so the result is
            // in pixels and can be compared with the title view's width.
            textPaint.setTextSize(16 * itemView.getContext().getResources().getDisplayMetrics().density);
            textPaint.getTextBounds(s, 0, s.length(), bounds);
            return bounds.width();
        }

        private void setClickListeners() {
            itemView.setOnClickListener(this::onItemClick);
        }

        // Shortens the item name so that "name... (size)" fits into the title view.
        private void setTitle(MessageGroupDetailModel model) {
            String title = String.format("%s (%s)", model.getItemName(), model.getItemSize());
            int textWidth = measureTextWidth(title);
            if (mTvTitle.getWidth() < textWidth) {
                int titleTextWidth = measureTextWidth(model.getItemName());
                int numberTextWidth = measureTextWidth(" (" + model.getItemSize() + ")");
                // Estimates how many characters fit. It takes the space left after the size part
                // and padding, reduces it to 90%, divides by the full name width and multiplies by
                // the formatted title length. Example: width 300, padding 20, size part 40, name
                // 400 px and a 50-char title give 240*0.9/400*50 = 27 characters. A negative
                // result is clamped to 0 below.
                int ellipsisPos = (int) ((mTvTitle.getWidth() - numberTextWidth - mTvTitle.getPaddingLeft() - mTvTitle.getPaddingRight()) * 0.9f / titleTextWidth * title.length());
                mTvTitle.setText(String.format("%s... (%s)", title.substring(0, Math.max(0, ellipsisPos)), model.getItemSize()));
            } else {
                mTvTitle.setText(title);
            }
        }

        private void onItemClick(View view) {
            listener.onMessageClick(model);
        }

        public void bind(MessageGroupDetailModel model) {
            this.model = model;
            // A recycled view may still have a pending avatar load, so the empty case clears it
            // before setting the default group icon.
            if (model.getSenderAvatar() != null && model.getSenderAvatar().length() > 0) {
                Glide.with(context).load(model.getSenderAvatar()).into(mIvGroup);
            } else {
                Glide.with(context).clear(mIvGroup);
                mIvGroup.setImageResource(R.drawable.ic_multiple_users);
            }
            mTvSentDate.setText(String.format("%s ", model.getLastTime() != null ? model.getLastTime() : ""));
            // Messages over 35 characters are cut to their first 35 plus "...", so a 40-character
            // message shows 38 characters; null stays null.
            mTvContent.setText(model.getLastMsg() != null && model.getLastMsg().length() > 35 ? model.getLastMsg().substring(0, 35) + "..." : model.getLastMsg());

            // Deferred to the title view's message queue so setTitle reads its width after layout
            // instead of during binding, when it may still be 0.
            mTvTitle.post(() -> setTitle(model));
        }
    }

    public void setItems(List<MessageGroupDetailModel> items) {
        submitList(items);
    }
}
