/*
 * Shows one student's learning results as a ranking table plus a single subject card picked from a
 * spinner. newInstance packs the result type and student into the arguments, onCreateView reads
 * them back and attaches a LearningResultPresenter, and requestData clears the subject area and
 * asks that presenter for a school year. When showLearningResult receives the response, it keeps
 * it in learningResult and fills tableLearning and the spinner. Type 3 switches both to the
 * whole-year layout, and any other type uses the semester layout. Each spinner selection then
 * rebuilds the subject card in lnSubjectsInsertPoint from the kept response.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.smas.model.LearningResultResponse;
import com.jalrolix.smas.model.RowModel;
import com.jalrolix.smas.model.StudentItem;
import com.jalrolix.smas.ui.custom.TableTwoColumnView;
import com.jalrolix.smasplus.R;

import app.presenter.LearningResultPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.LearningResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.parceler.Parcels;

public class ResultScoreFragment extends BaseFragment implements LearningResultCallback, AdapterView.OnItemSelectedListener {

    /**
     * Bound with findOptionalViewAsType, so it stays null when the layout has no view with this
     * id.
     */
    @BindView(R.id.tableLearning)
    TableTwoColumnView tableLearning;

    @BindView(R.id.tvSubject)
    TextView tvSubject;

    @BindView(R.id.lnSubjectsInsertPoint)
    LinearLayout lnSubjectsInsertPoint;

    /**
     * Semester subject card built by the latest renderHkSubject call; requestData and
     * onItemSelected empty it before a new one is shown. The year card is not stored here.
     */
    TableTwoColumnView subjectTable;

    @BindView(R.id.lnRootKQHT)
    LinearLayout lnRootKQHT;


    private LearningResultPresenter learningResultPresenter;


    @BindView(R.id.lnTopBar)
    ViewGroup mLnTopBar;

    @BindView(R.id.spnSubjects)
    Spinner spnSubjects;

    /**
     * Result type taken from the arguments: 3 selects the whole-year views and any other value the
     * semester views. It is also sent to the presenter as text.
     */
    private int type;

    private StudentItem student;

    /**
     * Last response given to showLearningResult; onItemSelected reads the subject lists from it,
     * so a selection only shows real data after a response has arrived.
     */
    LearningResultResponse learningResult = new LearningResultResponse();

    public ResultScoreFragment() {
    }


    /**
     * Turns the semester result's pupil rankings into title and value rows of tableLearning for
     * the year view. When the rankings list is null, the table keeps whatever rows it had.
     */
    private void renderSemesterRankings(LearningResultResponse learningResult) {
        if (learningResult != null) {

            LearningResultResponse.LearningResultData.SemesterResult semesterResult = learningResult.getLearningResultData().getSemesterResult();

            List<LearningResultResponse.LearningResultData.SemesterResult.Content.PupilRankings> semesterRankings = semesterResult.getContent().getPupilRankings();
            if (semesterRankings != null) {
                List<RowModel> list = new ArrayList<>();
                for (LearningResultResponse.LearningResultData.SemesterResult.Content.PupilRankings pupilRankings : semesterRankings) {
                    RowModel model = new RowModel(pupilRankings.getTitle(), pupilRankings.getValue());
                    list.add(model);
                }
                tableLearning.setRows(list, true);
            }


            List<LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailYearBean> subjectDetailYearList = learningResult.getLearningResultData().getListSubjectActivity().getContent().getSubjectDetailYear();
        }
    }

    /**
     * Fills the spinner with one entry per semester subject, labelled name, colon and average, so
     * a subject averaging 8.5 shows its name then ": 8.5". A null average is concatenated as the
     * text "null". The fragment itself listens for selections.
     */
    private void populateHkSpinner(LearningResultResponse learningResult)
    {
        List<LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailHKBean> subjectBeanList = learningResult.getLearningResultData().getListSubjectActivity().getContent().getSubjectDetailHK();
        List<String> subjectNames = new ArrayList<String>();
        for ( int i = 0; i < subjectBeanList.size(); i++){
            subjectNames.add(subjectBeanList.get(i).getSubjectName() + ": " + subjectBeanList.get(i).getAvgPoint());
        }
        ArrayAdapter<String> levelAdapter = new ArrayAdapter<String>
                (getContext2(), R.layout.spinner_subjects, subjectNames);
        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spnSubjects.setAdapter(levelAdapter);
        spnSubjects.setSelection(0);
        spnSubjects.setOnItemSelectedListener(this);
    }

    /**
     * Works like populateHkSpinner but for the year list, labelling each entry only with its
     * subject text.
     */
    private void populateYearSpinner(LearningResultResponse learningResult) // KHI CHON CA NAM
    {
        List<LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailYearBean> subjectBeanList = learningResult.getLearningResultData().getListSubjectActivity().getContent().getSubjectDetailYear();
        List<String> subjectNames = new ArrayList<String>();
        for ( int i = 0; i < subjectBeanList.size(); i++){
            subjectNames.add(subjectBeanList.get(i).getSubject());
        }
        ArrayAdapter<String> levelAdapter = new ArrayAdapter<String>
                (getContext2(), R.layout.spinner_subjects, subjectNames);
        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spnSubjects.setAdapter(levelAdapter);
        spnSubjects.setSelection(0);
        spnSubjects.setOnItemSelectedListener(this);
    }

    /**
     * Sets tableLearning up as the semester result table, then fills its rows and the first
     * subject card through renderHkResult. getDimension gives pixels as a float, and the cast
     * drops the fraction.
     */
    private void renderHkHeader(LearningResultResponse learningResult)
    {
        tableLearning.setTitle("Kết quả học kỳ");
        tableLearning.setHeaderVisible(false);
        tableLearning.setBreakLineVisible(true);
        tableLearning.setTableVisible(true);
        tableLearning.setArrowVisible(false);
        tableLearning.setTitleSize((int) getResources().getDimension(R.dimen.common_margin_activity_horizontal));
        tableLearning.setType("KQHT");
        if (learningResult != null) {
            renderHkResult(learningResult);
        }
    }

    /**
     * Sets tableLearning up as the year result table and fills it through renderSemesterRankings.
     * Unlike the semester header, it leaves the title size unchanged.
     */
    private void renderYearHeader(LearningResultResponse learningResult)
    {
        tableLearning.setTitle("Kết quả năm học");
        tableLearning.setHeaderVisible(false);
        tableLearning.setBreakLineVisible(true);
        tableLearning.setTableVisible(true);
        tableLearning.setArrowVisible(false);
        tableLearning.setType("KQHT");
        if (learningResult != null) {
            renderSemesterRankings(learningResult);
        }
    }


    /**
     * type and student go in the arguments Bundle, so a fragment the system recreates keeps them.
     */
    public static ResultScoreFragment newInstance(int type, StudentItem student) {
        ResultScoreFragment fragment = new  ResultScoreFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_TYPE", type);
        // Parcels.wrap makes the StudentItem a Parcelable for the Bundle; onCreateView reverses it
        // with Parcels.unwrap.
        args.putParcelable("ARG_STUDENT", Parcels.wrap(student));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a card for the semester subject at index i and puts it at the top of
     * lnSubjectsInsertPoint. i must be a valid index into subjectDetailHKList.
     */
    private void renderHkSubject(List<LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailHKBean> subjectDetailHKList , int i) {
        LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailHKBean Bean = subjectDetailHKList.get(i);
        subjectTable = new TableTwoColumnView(getContext());

        String avgPoint = Bean.getAvgPoint();

        // The average is shown in the title only when it holds real text; null, empty and the
        // literal string "null" all fall back to the plain subject name.
        if(avgPoint != null && !"null".equals(avgPoint) && !TextUtils.isEmpty(avgPoint)) {
            // The name is bold and is followed by " - TBM: " and the average, for example " - TBM:
            // 7.8".
            Spanned title = Html.fromHtml("<b>" + Bean.getSubjectName() + "</b>" + "<span> - TBM: "+avgPoint+"</span>");
            subjectTable.setTitleGradeOneTwo(title);
        }else
            subjectTable.setTitle(Bean.getSubjectName()+"");

        subjectTable.setTitleVisible(false);
        subjectTable.setHeaderVisible(false);
        subjectTable.setBreakLineVisible(false);
        subjectTable.setTableVisible(true);
        subjectTable.setArrowVisible(false);
        subjectTable.setTitleSize((int) getResources().getDimension(R.dimen.padd_12));
        subjectTable.setTitleColor(getContext().getResources().getColor(R.color.orange));
        subjectTable.setTitleMargins();
        subjectTable.setType("KQHT");
        subjectTable.setTitleBackGroundColor(getContext().getResources().getColor(R.color.gray_2));

        List<RowModel> list = new ArrayList<>();
        // Each subject value becomes one row, with its title on the left and its marks, ordered by
        // orderNumber, on the right. A null list leaves the card without rows.
        List<LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailHKBean.SubjectValueBean> subjectValueList = Bean.getSubjectValue();
        if(subjectValueList != null) {                                                          // Check Null
            for (LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailHKBean.SubjectValueBean subjectValue : subjectValueList) {
                String title = subjectValue.getTitle();
                String value = "";
                Map<Float, String> unsortMap = new HashMap<Float, String>();
                // Each element's toString text is parsed as JSON. Only objects with a "mark" key
                // contribute, and they must also carry an orderNumber that parses as a float.
                List<?> valueData = subjectValue.getValue();
                for (Object content : valueData) {
                    if (content != null) {
                        try {
                            String orderNumber = "";
                            String mark = "";
                            String jsonContent = content.toString();
                            JSONObject json = new JSONObject(jsonContent);
                            JSONObject jsonSort = new JSONObject(jsonContent);
                            if (json.has("mark")) {
                                mark = json.getString("mark");
                                orderNumber = jsonSort.getString("orderNumber");
                                // Keys are float order numbers, so a later element with the same
                                // order number replaces the earlier mark.
                                unsortMap.put(Float.parseFloat(orderNumber), mark);
                            }
                        } catch (Exception e) {
                            AppLogger.logException(ResultScoreFragment.class.getSimpleName(), "renderResultSubjects()", e);
                            e.printStackTrace();
                        }
                    }
                }
                // The TreeMap sorts by the float key, so orderNumbers "2" and "1" with marks 7 and
                // 9 come out as 9 then 7.
                Map<Float, String> sort = new TreeMap<Float, String>(unsortMap);

                for (Map.Entry<Float, String> entry : sort.entrySet())  // Marks in ascending order number
                {
                    // Each mark is followed by four spaces, so that example gives "9    7    ",
                    // including a trailing gap.
                    value += entry.getValue() + "    ";
                }

                RowModel rowModel = new RowModel(title, value);
                list.add(rowModel);
            }
        }
        subjectTable.setRows(list, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserted at index 0 without clearing the container, so it sits above any views already
        // there.
        lnSubjectsInsertPoint.addView(subjectTable, 0, layoutParams);
    }

    /**
     * Builds the whole-year card for the subject at index i, with three fixed rows for the
     * first-semester average, the second-semester average and the year result. Unlike the semester
     * card, it replaces everything in lnSubjectsInsertPoint.
     */
    private void renderYearSubject(List<LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailYearBean> subjectDetailYearList, int i) {
        LearningResultResponse.LearningResultData.ListSubjectActivity.ContentBeanX.SubjectDetailYearBean subjectDetailYearBean = subjectDetailYearList.get(i);
        TableTwoColumnView yearTableView = new TableTwoColumnView(getContext());
        yearTableView.setTitleVisible(false);
        yearTableView.setHeaderVisible(false);
        yearTableView.setBreakLineVisible(false);
        yearTableView.setTableVisible(true);
        yearTableView.setArrowVisible(false);
        yearTableView.setTitleSize((int) getResources().getDimension(R.dimen.padd_12));
        yearTableView.setTitleColor(getContext().getResources().getColor(R.color.orange));
        yearTableView.setTitleMargins();
        yearTableView.setType("KQHT");
        yearTableView.setTitleBackGroundColor(getContext().getResources().getColor(R.color.gray_2));

        List<RowModel> list = new ArrayList<>();
        // Appending "" turns a null value into the text "null", which nullToEmpty then maps to an
        // empty cell.
        String point1 = subjectDetailYearBean.getAvgPointHK1() + "";
        String point2 = subjectDetailYearBean.getAvgPointHK2() + "";
        String point3 = subjectDetailYearBean.getBothYearPoint() + "";

        RowModel model1 = new RowModel("Trung bình HKI", nullToEmpty(point1));
        RowModel model2 = new RowModel("Trung bình HKII", nullToEmpty(point2));
        RowModel model3 = new RowModel("Cả năm", nullToEmpty(point3));
        list.add(model1);
        list.add(model2);
        list.add(model3);

        yearTableView.setRows(list, true);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lnSubjectsInsertPoint.removeAllViews();
        lnSubjectsInsertPoint.addView(yearTableView , 0 , layoutParams);
    }

    /**
     * Returns "" for null or for the literal text "null", and otherwise returns the input
     * unchanged.
     */
    public String nullToEmpty(String s) {
        if(s == null || "null".equals(s)) {
            return "";
        }else
            return s;
    }

    /**
     * Fills tableLearning with the semester pupil rankings and renders the first subject card,
     * unless AppUtils.isCollectionEmpty reports the semester subject list empty. A null rankings
     * list still reaches setRows as an empty list.
     */
    public void renderHkResult(LearningResultResponse learningResult)       //DUYET KET QUA HOC TAP KY
    {
        if(learningResult != null) {
            List<LearningResultResponse.LearningResultData.SemesterResult.Content.PupilRankings> semesterRankings = learningResult.getLearningResultData().getSemesterResult().getContent().getPupilRankings();
            List<RowModel> list = new ArrayList<>();

            if (semesterRankings != null) {                                                                   //// CHECK NULL
                for (LearningResultResponse.LearningResultData.SemesterResult.Content.PupilRankings pupilRankings : semesterRankings) {
                    RowModel model = new RowModel(pupilRankings.getTitle(), pupilRankings.getValue());
                    list.add(model);
                }
            }

            tableLearning.setRows(list, true);
            if(!AppUtils.isCollectionEmpty(learningResult.getLearningResultData().getListSubjectActivity().getContent().getSubjectDetailHK()))
                renderHkSubject(learningResult.getLearningResultData().getListSubjectActivity().getContent().getSubjectDetailHK(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater,R.layout.fragment_result_score,container, savedInstanceState, false, false);
        mLnTopBar.setVisibility(View.GONE);
        // Requires the arguments written by newInstance, and these keys must match the ones used
        // there.
        type = getArguments().getInt("ARG_TYPE");
        student = (StudentItem) Parcels.unwrap(getArguments().getParcelable("ARG_STUDENT"));
        // A new presenter is created each time this view is built. onDestroyView destroys it and clears the
        // field.
        learningResultPresenter = new LearningResultPresenter();
        learningResultPresenter.attachView(this);
        return rootView;
    }




   /**
    * Clears the current subject card's contents and the year card, then asks the presenter
    * again. Does nothing while no presenter exists.
    */
   public void requestData( String schoolYear) {
        if (subjectTable != null){
            subjectTable.removeAllViews();
        }
        if (learningResultPresenter != null) {
            lnSubjectsInsertPoint.removeAllViews();
            // type travels as its decimal text, so 3 becomes "3".
            learningResultPresenter.loadLearningResults(student, schoolYear, String.valueOf(type));
        }
    }

    @Override
    public void onDestroyView() {

        if (learningResultPresenter != null) {
            learningResultPresenter.destroy();
            learningResultPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showLearningResult(LearningResultResponse learningResult) {
        this.learningResult = learningResult;
        // Type 3 is the whole-year view; every other type, including the default 0, uses the
        // semester view.
        if(type != 3) {
            renderHkHeader(learningResult);
            populateHkSpinner(learningResult);
        } else
        {
            renderYearHeader(learningResult);
            populateYearSpinner(learningResult);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Only spnSubjects triggers a rebuild. The selected position indexes the same list that
        // filled the spinner in showLearningResult.
        if (parent.getId() == R.id.spnSubjects) {
            // Empties the previous semester card's contents before the new card is drawn.
            if (subjectTable != null){
                subjectTable.removeAllViews();
            }
            if(type != 3) {
                renderHkSubject(learningResult.getLearningResultData().getListSubjectActivity().getContent().getSubjectDetailHK() , spnSubjects.getSelectedItemPosition());
            } else
            {
                renderYearSubject(learningResult.getLearningResultData().getListSubjectActivity().getContent().getSubjectDetailYear() , spnSubjects.getSelectedItemPosition());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
