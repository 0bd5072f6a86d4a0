/*
 * Lists penalty items, each with a name and a count from 0 to 9 that the row's plus and minus
 * buttons change. The holder writes the new count straight into the bound StudentPenaltyItem, so
 * the list returned by getItems reflects the edits. The count's text and stroke turn red above
 * zero and use the primary colour at zero.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import com.flyco.roundview.RoundTextView;
import com.jalrolix.smas.model.StudentPenaltyItem;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class StudentPenaltyAdapter extends RecyclerView.Adapter<StudentPenaltyAdapter.PenaltyViewHolder> {
    private List<StudentPenaltyItem> items = new ArrayList<>();

    /**
     * Returns the adapter's live list rather than a copy, including the counts edited in the rows.
     */
    public List<StudentPenaltyItem> getItems() {
        return items;
    }

    public void setItems(List<StudentPenaltyItem> items) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<StudentPenaltyItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (null != items) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public PenaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_violate, parent, false);
        return new PenaltyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PenaltyViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    static class PenaltyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText;
        RoundTextView numberText;
        Button minusButton, plusButton;
        /**
         * The item bound last; it is null before the first bind, which onClick checks.
         */
        StudentPenaltyItem item;

        PenaltyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtname);
            numberText = itemView.findViewById(R.id.txtnumber);
            minusButton = itemView.findViewById(R.id.btntru);
            minusButton.setOnClickListener(this);
            plusButton = itemView.findViewById(R.id.btncong);
            plusButton.setOnClickListener(this);
        }

        void bind(StudentPenaltyItem item) {
            this.item = item;
            nameText.setText(item.getName());
            numberText.setText(String.valueOf(item.getNumber()));
            updateNumberColor(item.getNumber());
        }

        @Override
        public void onClick(View v) {
            if (null == item) {
                return;
            }
            // Both buttons share this handler and are told apart by view id.
            switch (v.getId()) {
                case R.id.btncong:
                    increment();
                    break;
                case R.id.btntru:
                    decrement();
                    break;
            }
        }

        private void increment() {
            int number = item.getNumber();
            // The count is capped at 9: a count of 9 stays 9 and is still written back.
            if (number < 9) {
                number++;
            }
            item.setNumber(number);
            numberText.setText(String.valueOf(number));
            updateNumberColor(number);
        }

        private void decrement() {
            int number = item.getNumber();
            // The count is floored at 0, so pressing minus at 0 leaves 0.
            if (number > 0) {
                number--;
            }
            item.setNumber(number);
            numberText.setText(String.valueOf(number));
            updateNumberColor(number);
        }

        private void updateNumberColor(int number) {
            // The same colour is applied to the text and to the round view's stroke.
            int color = ContextCompat.getColor(itemView.getContext(), number > 0 ? R.color.red : R.color.colorPrimary);
            numberText.setTextColor(color);
            numberText.getDelegate().setStrokeColor(color);
        }
    }
}
