/*
 * Lists statistic categories and, when a row is tapped, opens KidChartActivity with the class
 * object of the host activity and a chart type derived from the row's position. The context must
 * be a PieChartTabLayoutActivity, since the click handler casts it. Each row sets only the
 * category name; the icon view is bound but keeps its inflated image.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.KidStatisticalCategory;
import com.jalrolix.smas.ui.activity.KidChartActivity;
import com.jalrolix.smas.ui.activity.PieChartTabLayoutActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.List;

public class KidStatisticalCategoryAdapter extends RecyclerView.Adapter<KidStatisticalCategoryAdapter.CategoryViewHolder> {
    private List<KidStatisticalCategory> categories;
    private Context context;


    public KidStatisticalCategoryAdapter(List<KidStatisticalCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * Maps position to chart type: 1 gives 2, 2 gives 3, and any other position, including 0,
     * gives 1.
     */
    private int toChartType(int selectedPos) {
        int type = 1;

        switch (selectedPos) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        return AppUtils.isCollectionEmpty(categories) ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        KidStatisticalCategory category = categories.get(position);

        holder.tvCatName.setText(category.getCategoryName());

        // The listener captures the position passed to this bind call, so the chart type follows
        // the position at bind time rather than the holder's current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KidChartActivity.start(context, ((PieChartTabLayoutActivity) context).getClassObject(), toChartType(position));
            }
        });

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistical_preschool, parent, false);
        return new CategoryViewHolder(view);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_statistical_preschool_tv_name)
        AppCompatTextView tvCatName;

        @BindView(R.id.item_statistical_preschool_iv)
        AppCompatImageView ivIcon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
