/*
 * Lists classes with name, student count, head teacher and sub teacher, and reports taps through a
 * callback. A null classes list counts as empty. The listener is attached through
 * setOnItemClickListener, and taps made while it is null are ignored.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClassObjectCallback;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.adapter.viewholder.HomeClassDepartmentViewHolder;
import com.jalrolix.smasplus.R;

import java.util.List;

public class HomeClassDepartmentAdapter extends RecyclerView.Adapter<HomeClassDepartmentViewHolder> {
    /**
     * While null, getItemCount reports 0, so onBindViewHolder never reads it.
     */
    private List<ClassObject> classes;
    private ClassObjectCallback listener;

    private void onItemClick(final int position, final ClassObject clazz, final View view) {
        if (listener != null) {
            listener.onClassSelected(position, clazz);
        }
    }

    @Override
    public int getItemCount() {
        if (classes != null) {
            return classes.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final HomeClassDepartmentViewHolder holder, final int position) {

        final ClassObject classObjectItem = classes.get(position);

        holder.tvClassName.setText(classObjectItem.getClassName());
        holder.tvClassNumber.setText(String.valueOf(classObjectItem.getClassTotal()));
        holder.tvClassTeacherName.setText(classObjectItem.getTeacherName());
        // Both names are set first so a recycled holder never keeps the previous class's text.
        holder.subTeacherName.setText(classObjectItem.getSubTeacherName());

        // Without a teacher name, the sub teacher name moves into the main slot
        if (TextUtils.isEmpty(classObjectItem.getTeacherName())) {
            holder.tvClassTeacherName.setText(classObjectItem.getSubTeacherName());
            holder.subTeacherName.setText("");
        }

        // The tap reports the position and class captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            onItemClick(position, classObjectItem, view);
        });
    }

    @Override
    public HomeClassDepartmentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class, parent, false);
        return new HomeClassDepartmentViewHolder(itemView);
    }

    /**
     * Can be set or replaced at any time, because it is read only when a tap reaches onItemClick.
     */
    public void setOnItemClickListener(final ClassObjectCallback listener) {
        this.listener = listener;
    }
}
