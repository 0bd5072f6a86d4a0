/*
 * Shows each class as a card with its name, teachers, male and female counts, and a ring chart of
 * the gender split. Callers fill the list with addClasses. Each bind computes integer percentages,
 * writes them into the shared pieValues field and passes that array straight to setupPieChart,
 * which builds a two-slice data set coloured male then female. The parent's context is saved in
 * onCreateViewHolder and read while binding. A tap reports the class to the listener, and a touch
 * listener dims the card while it is pressed.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.adapter.viewholder.HomeClassViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.ClassObjectCallback;
import app.util.StringUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ClassHomeAdapter extends RecyclerView.Adapter<HomeClassViewHolder> {
    private ClassObjectCallback listener;
    private List<ClassObject> classes = new ArrayList<>();
    private String[] genderLabels = new String[]{"Nam", "N\u1eef"};
    private float[] pieValues;
    private Context context;

    /**
     * Slice i gets value pieValues[i] and colour i, so index 0 is drawn in the male colour and
     * index 1 in the female colour; with {0, 100} the whole ring is female-coloured. A value text
     * size of 0 keeps numbers off the slices.
     */
    private void setupPieChart(PieChart pieChart, float[] pieValues) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < pieValues.length; i++) {
            pieEntries.add(new PieEntry(pieValues[i], i));
        }
        for (int i = 1; i < genderLabels.length; i++) {
            labels.add(genderLabels[i]);
        }
        PieDataSet dataSet = new PieDataSet(pieEntries, "Sex of class");
        dataSet.setSliceSpace(0f);
        dataSet.setValueTextSize(0f);

        ArrayList<Integer> colors = new ArrayList<>();
        int colorMale = SMASApp.getInstance().getResources().getColor(R.color.male);
        colors.add(colorMale);
        int colorFemale = SMASApp.getInstance().getResources().getColor(R.color.female);
        colors.add(colorFemale);
        dataSet.setColors(colors);

        Legend legend = pieChart.getLegend();

        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        legend.setWordWrapEnabled(false);
        // One fifth, so the legend may take at most 20 percent of the chart.
        legend.setMaxSizePercent(1f / 5);

        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        // setData alone does not repaint the chart; invalidate makes the new slices show.
        pieChart.invalidate();
    }

    /**
     * The view argument is not read, and the click is dropped when no listener is set.
     */
    private void onItemClick(int position, ClassObject classObj, View view) {
        if (listener != null) {
            listener.onClassSelected(position, classObj);
        }
    }

    @Override
    public int getItemCount() {
        return classes != null ? classes.size() : 0;
    }

    /**
     * Empties the list without notifying the adapter, so the caller must notify it before the
     * cards change.
     */
    public void clear() {
        classes.clear();
    }

    @SuppressLint("Range")
    @Override
    public void onBindViewHolder(HomeClassViewHolder holder, final int position) {
        final ClassObject classObj = classes.get(position);
        holder.contain.setBackgroundResource(R.drawable.bg_shadow_class_item_home);
        // With no pupils the percentage below would divide by zero, so both labels show 0% and the
        // chart gets {0, 100}.
        if (classObj.getNumMale() == 0 && classObj.getNumFemale() == 0) {
            holder.tvPercentMale.setText("0%");
            holder.tvPercentFemale.setText("0%");
            pieValues = new float[]{0, 100};
        } else {
            // The female share is truncated and the male share takes the remainder, so the two
            // always sum to 100: 1 male and 2 female gives 2/3*100 = 66.67, shown as 66% female
            // and 34% male.
            int female = (int) (classObj.getNumFemale() * 1f / (classObj.getNumMale() + classObj.getNumFemale()) * 100);
            int male = 100 - female;
            holder.tvPercentMale.setText(String.format("%s%%", male));
            holder.tvPercentFemale.setText(String.format("%s%%", female));
            pieValues = new float[]{male, female};
        }
        holder.tvClassName.setText(classObj.getClassName());
        holder.tvClassTeacherName.setText(classObj.getTeacherName());

        // The second teacher line is hidden when the name is null or empty, and made visible again
        // otherwise, because a recycled holder may have hidden it.
        if (StringUtils.isNullOrEmpty(classObj.getSubTeacherName())) {
            holder.tvClassTeacherName2.setVisibility(View.GONE);
        } else {
            holder.tvClassTeacherName2.setVisibility(View.VISIBLE);
            holder.tvClassTeacherName2.setText(classObj.getSubTeacherName());
        }

        holder.pieChartSex.getLegend().setEnabled(false);
        holder.pieChartSex.getDescription().setEnabled(false);
        // Styles the chart as a ring whose hole covers 71.5 percent of the radius and holds the
        // pupil total built below, with no entry labels and no touch handling.
        holder.pieChartSex.setTransparentCircleRadius(50f);
        holder.pieChartSex.setTouchEnabled(false);
        holder.pieChartSex.setHoleRadius(71.5f);
        holder.pieChartSex.setDrawEntryLabels(false);
        holder.pieChartSex.setUsePercentValues(false);
        String text = "<b>" + classObj.getClassTotal() + "</b><br><small>h\u1ecdc sinh</small>";
        holder.pieChartSex.setCenterTextSize(14f);
        holder.pieChartSex.setCenterText(Html.fromHtml(text));
        // context is the one saved in onCreateViewHolder, which runs before any holder is bound.
        holder.pieChartSex.setCenterTextColor(ContextCompat.getColor(context, R.color.text_color_gender_click_class_item_home));
        setupPieChart(holder.pieChartSex, pieValues);
        //số lượng học sinh nam nữ
        holder.tvFemaleNum.setText(String.format("Nữ (%s)", classObj.getNumFemale()));
        holder.tvMaleNum.setText(String.format("Nam (%s)", classObj.getNumMale()));
        if (TextUtils.isEmpty(classObj.getTeacherName())) {
            holder.tvClassTeacherName.setText(classObj.getTeacherName());
        }
        holder.itemView.setOnClickListener(v -> onItemClick(position, classObj, v));
        // Returning false lets the event go on to the click listener; the card dims to 0.6 alpha
        // on press and returns to full alpha on release or cancel.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE ||
                        event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                    holder.contain.setAlpha(1);
                } else {
                    holder.contain.setAlpha(0.6f);
                }
                return false;
            }
        });
        // Resets the alpha of a recycled card that may have been left dimmed mid-touch.
        holder.contain.setAlpha(1f);

    }

    @Override
    public HomeClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new HomeClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_class_home, parent, false));
    }

    /**
     * Appends rather than replaces, and sends no change notification.
     */
    public void addClasses(List<ClassObject> classes) {
        this.classes.addAll(classes);
    }

    public void setListener(ClassObjectCallback listener) {
        this.listener = listener;
    }
}
