/*
 * Lists teachers as message recipients, with each row showing a name, a phone number, a remaining
 * SMS count and a checkbox. setItems and updateItems both replace the whole list and notify a full
 * redraw. Row taps and checkbox changes go to the MessageActionListener passed in at construction.
 * The adapter never changes a model's isChecked itself: it forwards each change to the listener
 * and reads isChecked when binding.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.TeacherMessageModel;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class SendMessageTeacherAdapter extends RecyclerView.Adapter<SendMessageTeacherAdapter.MyViewHolder> {

    private MessageActionListener listener;
    private List<TeacherMessageModel> models = new ArrayList<>();
    private List<TeacherMessageModel> extraModels = new ArrayList<>();

    public SendMessageTeacherAdapter(MessageActionListener listener) {

        this.models = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtname)
        TextView textViewName;
        @BindView(R.id.tvMessage)
        TextView textMessage;
        @BindView(R.id.txtSaleLess)
        TextView textSaleLess;
        @BindView(R.id.cbselect)
        CheckBox cbSelect;
        @BindView(R.id.viewLine)
        View viewLine;

        /**
         * Marks the holder as not recyclable, so RecyclerView does not return it to its pool for
         * reuse. Also reassigns the adapter's listener from the argument, which onCreateViewHolder
         * passes as that same listener.
         */
        MyViewHolder(View itemView, MessageActionListener listener) {
            super(itemView);
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
            SendMessageTeacherAdapter.this.listener = listener;
        }
    }

    private void onItemCheckChanged(int position, TeacherMessageModel model, CompoundButton buttonView, boolean isChecked) {
        listener.onItemChecked(position, model);
    }

    private void onItemClicked(TeacherMessageModel model, View view) {
        listener.onItemClick(model);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_teacher, parent, false);
        return new MyViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
         TeacherMessageModel model = models.get(position);
        // Only the last row has its name padding set to zero.
        if(position == models.size() -1){
            holder.textViewName.setPadding(0,0,0,0);
        }

            holder.cbSelect.setVisibility(View.VISIBLE);

            // Unset the listener before setting value.
            holder.cbSelect.setOnCheckedChangeListener(null);
            holder.textViewName.setText(model.getName() != null ? model.getName() : "");
            holder.textMessage.setText(model.getMobile() != null ? model.getMobile() : "");

            // Fixed label text, then the model's total SMS count, then " sms".
            holder.textSaleLess.setText( "KM còn lại : "+model.getToTalSMS() + " sms");

        // The tag stores the holder's current adapter position.
        holder.cbSelect.setTag(holder.getAdapterPosition());
        // The old listener was removed before this call, so restoring the saved checked state does
        // not fire onItemChecked. The new listener is attached only afterwards.
        holder.cbSelect.setChecked(model.isChecked());
        holder.cbSelect.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(view -> onItemClicked(model, view));
        // The lambda captures the position and model from bind time and passes them on to
        // onItemChecked.
        holder.cbSelect.setOnCheckedChangeListener((compoundButton, b) -> onItemCheckChanged(position, model, compoundButton, b));


    }

    public interface MessageActionListener {
        void onItemClick(TeacherMessageModel model);
        void onItemChecked(int position, TeacherMessageModel model);
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * after the next notify.
     */
    public void setItems(List<TeacherMessageModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like setItems: it swaps the reference and redraws every row.
     */
    public void updateItems(List<TeacherMessageModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

}
