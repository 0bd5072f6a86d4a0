/*
 * Shows the values of one score field for one student and lets the user edit the values marked
 * editable. onCreate validates the ids, the Score and the field id from the arguments.
 * setupAdapter picks the matching field and fills the list. A row tap opens a numeric or a
 * selection dialog, depending on the field type. The confirmed value goes to the presenter, and
 * its showInfo reply writes the new value into the edited row. editPosition links the dialog reply
 * to the row that was tapped, so only one edit is tracked at a time.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.adapter.ScoreDetailAdapter;
import app.listener.ScoreFieldCallback;
import app.presenter.FieldEditPresenter;
import app.view.InfoView;

import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.ScoreField;
import com.jalrolix.smas.model.ScoreFieldDetail;
import com.jalrolix.smasplus.R;

import base.BaseFragment2;

import org.parceler.Parcels;

import java.util.List;

public class ScoreResultDetailsFieldValueFragment extends BaseFragment2
        implements ScoreFieldCallback, InfoView,
        ScoreDetailNumEditDialogFragment.ScoreDetailNumEditListener,
        ScoreDetailSelectionEditDialogFragment.ScoreDetailSelectionListener{

    private  static final String ARG_CLASS_ID = "ARG_CLASS_ID";
    private  static final String ARG_SEMESTER_ID = "ARG_SEMESTER_ID";
    private  static final String ARG_SUBJECT_ID = "ARG_SUBJECT_ID";
    private  static final String ARG_SCORE = "ARG_SCORE";
    private  static final String ARG_SCORE_FIELD_ID = "ARG_SCORE_FIELD_ID";

    /**
     * Values read and validated in onCreate; classId, semesterId, subjectId and the student id are
     * sent with every update.
     */
    private long classId;
    private int semesterId;
    private int subjectId;
    private Score score;
    private ScoreField scoreField;
    private int fieldId;

    private ScoreDetailAdapter detailAdapter;
    private ScoreDetailNumEditDialogFragment numEditDialog;
    private ScoreDetailSelectionEditDialogFragment selectionEditDialog;

    private FieldEditPresenter presenter;

    /**
     * -1 until a row is tapped; it is set in onScoreFieldChanged and read by onScoreConfirmed and
     * showInfo.
     */
    private int editPosition = -1;

    @BindView(R.id.text_student_name)
    TextView mTextStudentName;
    @BindView(R.id.recycler_detail)
    RecyclerView mRecycler;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_detail_of_student;
    }

    /**
     * Takes the first field whose id equals fieldId. If none matches, it returns before creating
     * the adapter, so detailAdapter stays null and the list stays empty.
     */
    private void setupAdapter(){
        List<ScoreFieldDetail> fields = null;
        for(ScoreField field : score.getScoreFields()){
            if(field.getFieldId() == fieldId){
                scoreField = field;
                fields = field.getFieldValue();
                break;
            }
        }
        if(fields == null) return;
        detailAdapter = new ScoreDetailAdapter(this);
        mRecycler.setAdapter(detailAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        detailAdapter.setDetails(fields);
    }

    /**
     * Parceler wraps the Score, so onCreate reads it back with Parcels.unwrap under ARG_SCORE.
     */
    public static ScoreResultDetailsFieldValueFragment newInstance(long clasId, int semesterId,
                                                                   int subjectId,
                                                                   Score score, int fieldId){
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_CLASS_ID, clasId);
        bundle.putInt(ARG_SEMESTER_ID, semesterId);
        bundle.putInt(ARG_SUBJECT_ID, subjectId);
        bundle.putParcelable(ARG_SCORE, Parcels.wrap(score));
        bundle.putInt(ARG_SCORE_FIELD_ID, fieldId);
        ScoreResultDetailsFieldValueFragment fragment
                = new ScoreResultDetailsFieldValueFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle == null){
            throw new IllegalArgumentException(
                    "MUST create ScoreResultDetailsFieldValueFragment via newInstance().");
        }else {
            // getLong and getInt return 0 for a missing key, so an absent id fails the
            // greater-than-zero checks below.
            classId = bundle.getLong(ARG_CLASS_ID);
            if(classId <= 0){
                throw new IllegalArgumentException(
                        ARG_CLASS_ID
                        +" must great than 0 for ScoreResultDetailsFieldValueFragment creation.");
            }
            semesterId = bundle.getInt(ARG_SEMESTER_ID);
            if(semesterId <= 0){
                throw new IllegalArgumentException(
                        ARG_SEMESTER_ID
                        +" must great than 0 for ScoreResultDetailsFieldValueFragment creation.");
            }
            subjectId = bundle.getInt(ARG_SUBJECT_ID);
            if(subjectId <= 0){
                throw new IllegalArgumentException(
                        ARG_SUBJECT_ID
                        +" must great than 0 for ScoreResultDetailsFieldValueFragment creation.");
            }
            score = Parcels.unwrap(bundle.getParcelable(ARG_SCORE));
            if(score == null){
                throw new NullPointerException("No " + ARG_SCORE +
                        " provided for ScoreResultDetailsFieldValueFragment creation.");
            }
            fieldId = bundle.getInt(ARG_SCORE_FIELD_ID);
            // A non-positive field id throws NullPointerException, the same exception type as a
            // missing score.
            if(fieldId <= 0){
                throw new NullPointerException(
                        ARG_SCORE_FIELD_ID +
                                " must great than 0 for ScoreResultDetailsFieldValueFragment creation.");
            }
        }
    }

    /**
     * Dialogs are dismissed allowing state loss because this can run after the state has been
     * saved; the presenter is released before super.
     */
    @Override
    public void onDestroyView() {
        if(numEditDialog != null && numEditDialog.isAdded()){
            numEditDialog.dismissAllowingStateLoss();
            numEditDialog = null;
        }
        if(selectionEditDialog != null && selectionEditDialog.isAdded()){
            selectionEditDialog.dismissAllowingStateLoss();
            selectionEditDialog = null;
        }
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextStudentName.setText(score.getStudentName());
        setupAdapter();

        presenter = new FieldEditPresenter();
        presenter.attachView(this);
    }

    /**
     * Taps on rows that are not editable are ignored. A null value is shown as an empty string.
     * Field type 2 opens the numeric dialog with request code 2 and type 1 opens the selection
     * dialog with request code 1; any other type opens nothing, though editPosition has already
     * changed.
     */
    @Override
    public void onScoreFieldChanged(int position, ScoreFieldDetail detail) {

        if(!detail.isScoreEdit()) return;
        editPosition = position;

        String value = detail.getScoreValue();
        if(value == null) value = "";

        if(scoreField.getFieldType() == 2){
            numEditDialog
                    = ScoreDetailNumEditDialogFragment.newInstanceWithId(
                    scoreField.getFieldName(), fieldId, value);
            numEditDialog.setTargetFragment(this, 2);
            numEditDialog.show(getHostActivity().getSupportFragmentManager(), null);
        }else if(scoreField.getFieldType() == 1){

            selectionEditDialog = ScoreDetailSelectionEditDialogFragment.newInstance(
                    scoreField.getFieldName(), value, scoreField.getFieldSelection());
            selectionEditDialog.setTargetFragment(this, 1);
            selectionEditDialog.show(getHostActivity().getSupportFragmentManager(), null);
        }
    }

    /**
     * A null or empty current value counts as "", so confirming "" over a null value sends
     * nothing. Any real change is sent with the row's score name; the row is updated only when
     * showInfo answers.
     */
    @Override
    public void onScoreConfirmed(String editScoreValue) {
        ScoreFieldDetail detail = detailAdapter.getDetail(editPosition);

        String currentValue = detail.getScoreValue();

        String oldValue =  TextUtils.isEmpty(currentValue) ? "" :currentValue;

        if(oldValue.equals(editScoreValue)) return;

        presenter.updateField(classId, semesterId, subjectId, score.getStudentId(),
                detail.getScoreName(), editScoreValue);
    }

    /**
     * Selection results follow the same compare-and-update path as numeric ones.
     */
    @Override
    public void onSelectionConfirmed(String editScoreValue) {
        onScoreConfirmed(editScoreValue);
    }

    /**
     * Writes the presenter's value into the row at editPosition and redraws only that row.
     */
    @Override
    public void showInfo(String value) {
        detailAdapter.getDetail(editPosition).setScoreValue(value);
        detailAdapter.notifyItemChanged(editPosition);
    }
}
