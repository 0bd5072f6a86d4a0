/*
 * Shows student search results, each with name, school, class and avatar, falling back to a
 * placeholder string and colour when a field is empty. Tapping the detail button stores the
 * student in a search history of at most four entries, saved as JSON under the "STUDENT_ITEM"
 * preference, and then opens the student's profile. The student list is filled by addStudents and
 * emptied by clearStudents, neither of which refreshes the view.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ItemSearchHistory;
import com.jalrolix.smas.model.StudentItem;
import com.jalrolix.smas.ui.activity.ProfileStudentActivity;
import com.jalrolix.smas.ui.adapter.viewholder.ListStudentSearchViewHolder;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

public class StudentSearchAdapter extends RecyclerView.Adapter<ListStudentSearchViewHolder> {
    private Context context;
    private List<StudentItem> students = new ArrayList<>();

    public StudentSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ListStudentSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_search, parent, false);
        return new ListStudentSearchViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ListStudentSearchViewHolder holder, int position) {
        // Text and colour are set in both branches because holders are recycled; setting only one
        // would leave the colour from a previous row.
        if (TextUtils.isEmpty(students.get(position).getName())) {
            holder.txtNameStudent.setText(R.string.search_not_update);
            holder.txtNameStudent.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.text_not_update));
        } else {
            holder.txtNameStudent.setText(students.get(position).getName());
            holder.txtNameStudent.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.black));
        }

        if (TextUtils.isEmpty(students.get(position).getNameSchool())) {
            holder.txtSchool.setText(R.string.search_not_update);
            holder.txtSchool.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.text_not_update));
        } else {
            holder.txtSchool.setText(students.get(position).getNameSchool());
            holder.txtSchool.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.search_cbgv_advanced_normal_text));
        }

        if (TextUtils.isEmpty(students.get(position).getClassName())) {
            holder.txtClass.setText(R.string.search_not_update);
            holder.txtClass.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.text_not_update));
        } else {
            holder.txtClass.setText(students.get(position).getClassName());
            holder.txtClass.setTextColor(ContextCompat.getColor(SMASApp.getInstance(), R.color.search_cbgv_advanced_normal_text));
        }

        // For an empty URL the Glide request on this view is cleared before the default avatar is
        // set, so an earlier load cannot replace it.
        if (!TextUtils.isEmpty(students.get(position).getImageUrl())) {
            Glide.with(context).load(students.get(position).getImageUrl()).into(holder.imgAvata);
        } else {
            Glide.with(context).clear(holder.imgAvata);
            holder.imgAvata.setImageResource(R.drawable.ic_avatar_staff);
        }

        // The position captured here indexes students when the button is tapped.
        holder.btnViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<StudentItem> studentList = new ArrayList<>();
                studentList.add(students.get(position));

                ItemSearchHistory pointsItemList = AppUtils.getSavedStudentItem("STUDENT_ITEM");

                StudentItem studentItem = students.get(position);

                // Without a saved history a new one is made from this student alone.
                if (pointsItemList != null) {
                    // At four entries a new student replaces the oldest: [A, B, C, D] plus E gives
                    // [B, C, D, E]. A student already present is not added again, so tapping B
                    // leaves the list unchanged; below four entries a new student is simply
                    // appended.
                    if (pointsItemList.getListStudentSearchHistory() != null &&
                            pointsItemList.getListStudentSearchHistory().size() == 4 &&
                            !containsStudent(pointsItemList.getListStudentSearchHistory(), studentItem.getId())
                    ) {
                        pointsItemList.getListStudentSearchHistory().remove(0);
                        pointsItemList.getListStudentSearchHistory().add(studentItem);
                    } else {
                        if (!containsStudent(pointsItemList.getListStudentSearchHistory(), studentItem.getId())) {
                            pointsItemList.getListStudentSearchHistory().add(studentItem);
                        }
                    }
                } else {
                    pointsItemList = new ItemSearchHistory(studentList);
                }
                // The whole history is written back as JSON, even when it did not change.
                AppUtils.savePreferenceString("STUDENT_ITEM", new Gson().toJson(pointsItemList));

                // The profile receives a copy made by cloneItem(false) rather than the list item
                // itself.
                ProfileStudentActivity.start(context, students.get(position).cloneItem(false));
            }
        });
    }

    /**
     * Matches by id only, so every stored item needs a non-null id.
     */
    private boolean containsStudent(List<StudentItem> list, final String id) {
        for (StudentItem object : list) {
            if (object.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return students != null ? students.size() : 0;
    }

    /**
     * Appends without notifying; the caller refreshes the RecyclerView after adding or clearing.
     */
    public void addStudents(List<StudentItem> students) {
        this.students.addAll(students);
    }

    public void clearStudents() {
        this.students.clear();
    }
}
