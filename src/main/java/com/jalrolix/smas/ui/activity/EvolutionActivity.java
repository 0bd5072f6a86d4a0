/*
 * Lets a teacher record growth evaluations for one class by choosing an evaluation group, then an
 * index within it, then working on that class's pupils and saving. Data arrives from the presenter
 * in a chain: the group request ends in showGrowTypes, whose spinner selection requests indexes,
 * whose spinner selection requests pupils, and each step passes to the next through
 * onItemSelected. The group, index and pupil lists are kept as fields, so the save action, the
 * search box and the two bulk buttons all act on the current selection. The activity expects the
 * class argument that launch puts into its extras.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.GrowthEvaluationPresenter;
import app.util.AchievementKeys;
import app.util.AppUtils;
import app.view.GrowEvaluationView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GrowEvaluationIndexListItem;
import com.jalrolix.smas.model.GrowEvaluationStudentListItem;
import com.jalrolix.smas.model.GrowEvaluationTypeListItem;
import com.jalrolix.smas.ui.adapter.EvolutionChildCustomAdapter;
import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class EvolutionActivity extends BaseToolbarActivity implements GrowEvaluationView, EvolutionChildCustomAdapter.ItemClickListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.layout_evolution_type)
    ViewGroup mLayoutEvolutionType;
    @BindView(R.id.spinner_evolution_type)
    Spinner mSpinnerEvolutionType;
    @BindView(R.id.layout_option)
    ViewGroup mLayoutOption;
    @BindView(R.id.spinner_option)
    Spinner mSpinnerOption;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.imgExt)
    ImageView mImageSendMessageList;
    @BindView(R.id.search_view)
    EditText searchView;

    @BindView(R.id.label_achieve)
    CircleImageView achieveAll;

    @BindView(R.id.label_un_achieve)
    CircleImageView unAchieveAll;



    /**
     * Extras key shared by launch, which writes the Parceler-wrapped class, and readClassArgument,
     * which reads it back.
     */
    private static final String ARG_CLASS_INFO = "ARG_CLASS_INFO";
    private ClassObject classInfo;
    private GrowthEvaluationPresenter presenter;
    private List<GrowEvaluationIndexListItem> indexList;
    private List<String> optionNames;
    private EvolutionChildCustomAdapter adapter;
    private List<GrowEvaluationStudentListItem> studentList;
    /**
     * Bulk-achievement state shared by both header buttons; it holds AchievementKeys.noneKey,
     * achieveAllKey or unAchieveAllKey, and starts at noneKey.
     */
    private String filter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evolution;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so classInfo is already set during base setup and for
        // getAppTitle, which reads it; it throws if the class extra is absent.
        readClassArgument();
        super.onCreate(savedInstanceState);

        // The toolbar's extra icon acts as the save button; the binding routes its clicks to
        // saveStudentList.
        mImageSendMessageList.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_save));
        mImageSendMessageList.setVisibility(View.VISIBLE);

        setupRecycler();

         searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Filtering always starts from the full studentList, so deleting characters widens
                // the result again; only the adapter's displayed copy changes. Example: typing
                // "an" keeps "Lan" and "Anh" because both names, lowercased, contain "an", and
                // clearing the text matches every pupil.
                if(studentList != null && !studentList.isEmpty()){
                    List<GrowEvaluationStudentListItem> result = filterStudents(studentList, s.toString());
                    adapter.copyItems(result);
                }
            }
        });

        // Starts empty rather than null so the bounds check in saveStudentList and the size checks
        // in showGrowIndexes work before any index has loaded.
        indexList = new ArrayList<>();
        presenter = new GrowthEvaluationPresenter();
        presenter.attachView(this);
        // Starts the chain; the presenter answers through showGrowTypes.
        presenter.requestGrowthTypes(classInfo.getClassId());

        filter = AchievementKeys.noneKey;

        achieveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the same button twice returns to noneKey, while pressing the other
                // button switches directly because both share filter. Example: achieve then
                // achieve gives achieveAllKey then noneKey, and achieve then un-achieve gives
                // achieveAllKey then unAchieveAllKey.
                if(!filter.equals(AchievementKeys.achieveAllKey)) {
                    filter = AchievementKeys.achieveAllKey;
                    adapter.applyIndexToAll(AchievementKeys.achieveAllKey);
                }
                else {
                    filter = AchievementKeys.noneKey;
                    adapter.applyIndexToAll(filter);
                }
            }
        });

        unAchieveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!filter.equals(AchievementKeys.unAchieveAllKey)) {
                    filter = AchievementKeys.unAchieveAllKey;
                    adapter.applyIndexToAll(AchievementKeys.unAchieveAllKey);
                }
                else {
                    filter = AchievementKeys.noneKey;
                    adapter.applyIndexToAll(filter);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before the base class teardown.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * The class is Parceler-wrapped under ARG_CLASS_INFO, and readClassArgument requires that
     * entry.
     */
    public static void launch(Context context, ClassObject classObject) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CLASS_INFO, Parcels.wrap(classObject));

        Intent starter = new Intent(context, EvolutionActivity.class);
        starter.putExtras(args);
        context.startActivity(starter);
    }

    @OnClick(R.id.imgExt)
    public void saveStudentList(){
        int typePosition = mSpinnerEvolutionType.getSelectedItemPosition();
        int optionPosition = mSpinnerOption.getSelectedItemPosition();
        // A spinner with nothing selected reports a negative position, and the lists may not have
        // loaded yet; in those cases the tap does nothing instead of indexing out of range.
        if (typeList == null || studentList == null
                || typePosition < 0 || typePosition >= typeList.size()
                || optionPosition < 0 || optionPosition >= indexList.size()) {
            return;
        }
        showSaveConfirm(typeList.get(mSpinnerEvolutionType.getSelectedItemPosition()).getEvaluationGroupId(),
                indexList.get(mSpinnerOption.getSelectedItemPosition()).getEvaluationDevIndexId(),
                studentList);
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.danh_gia_su_phat_trien,
                classInfo.getClassName());
    }

    // from AdapterView.OnItemSelectedListener
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener, so the view id decides which step of the chain runs;
        // it fires when each new adapter's first item becomes selected through setSelection(0).
        int viewId = parent.getId();
        switch(viewId) {
            case R.id.spinner_evolution_type:
                onEvolutionTypeSelected();
                break;
            case R.id.spinner_option:
                onOptionSelected();
                break;
        }
    }

    // from AdapterView.OnItemSelectedListener
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void loadIndexesByGroup(int groupId) {
        // Answered through showGrowIndexes.
        presenter.requestGrowthIndexes(classInfo.getClassId(), groupId);
    }

    private void loadStudentsByIndex(long classId, int groupId, int indexId) {
        // Answered through showGrowStudents.
        presenter.requestGrowthStudents(classId, groupId, indexId);
    }

    private void setupRecycler() {
        adapter = new EvolutionChildCustomAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);
        // The adapter created here is the one that the search box, the bulk buttons and
        // showGrowStudents update.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        mRecycler.setAdapter(adapter);
    }

    /**
     * Asks for confirmation before saving; back presses cannot dismiss the dialog, and it is shown
     * only while the activity is not finishing.
     */
    private void showSaveConfirm(final int groupId, final int indexId, final List<GrowEvaluationStudentListItem> studentList) {
        String content = String.format("B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn l\u01b0u", studentList.size());
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setMessage(content)
                .setCancelable(false)
                .setOnCancelListener(DialogInterface::dismiss)
                .setNegativeButton(R.string.action_close, (DialogInterface dialog, int which) -> dismissDialog(dialog, which))
                .setPositiveButton(getString(R.string.action_save), (DialogInterface dialog, int which) -> saveEvaluations(groupId, indexId, studentList, dialog, which));
        if (!isFinishing()) {
            ad.show();
        }
    }

    private void saveEvaluations(int groupId, int indexId, List<GrowEvaluationStudentListItem> studentList, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Sends the full, unfiltered pupil list for the selected group and index, whatever the
        // search box currently shows.
        presenter.requestSaveGrowth(classInfo.getClassId(), groupId, indexId, studentList);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void readClassArgument() {
        Bundle args = getIntent().getExtras();
        // Extras are present only when the activity was started with them, as launch does.
        if (args == null) {
            throw new IllegalArgumentException("MUST create EvolutionActivity starter static function");
        }

        classInfo = Parcels.unwrap(args.getParcelable(ARG_CLASS_INFO));
        if (classInfo == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for EvolutionActivity creation.");
        }
    }

    /**
     * Null until showGrowTypes runs, and still null if the presenter delivers null;
     * saveStudentList checks for this.
     */
    private List<GrowEvaluationTypeListItem> typeList;

    // GrowEvaluationView methods
    @Override
    public void showGrowTypes(List<GrowEvaluationTypeListItem> list) {
        this.typeList = list;
        if (list == null) {
            return;
        }
        int size = list.size();
        // With no groups there is nothing to save, so the save icon is hidden and the spinner is
        // left unfilled.
        if (size <= 0) {
            mImageSendMessageList.setVisibility(View.GONE);
            return;
        }

        List<String> spinnerData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Spinner positions match typeList indices, which onEvolutionTypeSelected,
            // onOptionSelected and saveStudentList rely on.
            spinnerData.add(typeList.get(i).getEvaluationDevelopmentGroupName());
        }

        ArrayAdapter adapterEvolutionType = new ArrayAdapter(getContext2(), R.layout.item_spinner, spinnerData);
        adapterEvolutionType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinnerEvolutionType.setAdapter(adapterEvolutionType);

        mSpinnerEvolutionType.setOnItemSelectedListener(this);
        mSpinnerEvolutionType.setSelection(0);
    }

    /**
     * Loads the indexes for the chosen group and resets the search; clearing the text fires
     * afterTextChanged, which shows every pupil of the current list again.
     */
    public void onEvolutionTypeSelected() {
        int groupId = typeList.get(mSpinnerEvolutionType.getSelectedItemPosition()).getEvaluationGroupId();
        loadIndexesByGroup(groupId);

        hideSoftKeyboard();
        searchView.setText("");
        searchView.clearFocus();


    }

    public void onOptionSelected() {
        int groupId = typeList.get(mSpinnerEvolutionType.getSelectedItemPosition()).getEvaluationGroupId();
        // Both positions index their lists directly, so they must match the spinner contents built
        // in showGrowTypes and showGrowIndexes.
        int indexId = indexList.get(mSpinnerOption.getSelectedItemPosition()).getEvaluationDevIndexId();
        loadStudentsByIndex(classInfo.getClassId(), groupId, indexId);

        hideSoftKeyboard();
        searchView.setText("");
        searchView.clearFocus();
    }

    /**
     * Created on the first non-empty index list and reused to refresh the spinner when a later
     * group has no indexes.
     */
    private ArrayAdapter arrayAdapterOption;

    @Override
    public void showGrowIndexes(List<GrowEvaluationIndexListItem> list) {
        if (list == null) {
            mImageSendMessageList.setVisibility(View.GONE);
            return;
        } else{
            if (list.size() == 0) {
                mImageSendMessageList.setVisibility(View.GONE);
                // Clears the previous group's indexes, names and pupils only if something was
                // shown; optionNames and arrayAdapterOption exist here because indexList can only
                // become non-empty through an earlier call that built them.
                if(indexList.size() > 0){
                    indexList.clear();
                    if (studentList != null) {
                        studentList.clear();
                    }
                    optionNames.clear();
                    adapter.clearItems();
                    arrayAdapterOption.notifyDataSetChanged();
                }
                return;
            }
        }

        // The old list is emptied and then replaced by reference with the presenter's list.
        if (indexList.size() > 0) {
            indexList.clear();
        }
        indexList = list;

        optionNames = new ArrayList<>();
        {
            for (int i = 0; i < indexList.size(); i++) {
                String option;
                // Example: code "A1" with name "Counting" gives "A1 - Counting"; when either value
                // is null, the code alone is used.
                if(indexList.get(i).getEvaluationDevCode() != null && indexList.get(i).getEvaluationDevName() != null){
                    option = indexList.get(i).getEvaluationDevCode() + " - " + indexList.get(i).getEvaluationDevName();
                } else{
                    option = indexList.get(i).getEvaluationDevCode();
                }
                optionNames.add(option);
            }
        }

        arrayAdapterOption = new ArrayAdapter(getContext2(), R.layout.item_spinner, optionNames);
        arrayAdapterOption.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mLayoutOption.setVisibility(View.VISIBLE);

        mSpinnerOption.setAdapter(arrayAdapterOption);

        mSpinnerOption.setOnItemSelectedListener(this);
        // Selecting the first index requests its pupils through onOptionSelected.
        mSpinnerOption.setSelection(0);

    }

    @Override
    public void showGrowStudents(List<GrowEvaluationStudentListItem> list) {
        studentList = list;

        // The save icon shows only when there are pupils to save; the list must not be null here.
        if(list.size() == 0){
            mImageSendMessageList.setVisibility(View.GONE);
        } else {
            mImageSendMessageList.setVisibility(View.VISIBLE);
        }

        // setupRecycler normally sets the adapter; old items are cleared before the new list goes
        // in.
        if(adapter == null) {
            adapter = new EvolutionChildCustomAdapter(this);
        } else {
            adapter.clearItems();
        }
        adapter.setItems(studentList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGrowEmpty() {

        // Shows the save-success toast.
        AppUtils.showMessage(this, getString(R.string.save_success), Toast.LENGTH_SHORT, 0);
    }

    @Override
    public void onItemClick(GrowEvaluationStudentListItem item) {

    }

     /**
      * Matches names as case-insensitive substrings using the default locale and keeps the input
      * order; a null list gives an empty result, and an empty keyword keeps every pupil.
      */
     protected List<GrowEvaluationStudentListItem> filterStudents(List<GrowEvaluationStudentListItem> students, String keyword) {
        String keyLower = keyword.toLowerCase();
        List<GrowEvaluationStudentListItem> result = new ArrayList<>();
        if (students == null) students = new ArrayList<>();
        for (GrowEvaluationStudentListItem student : students) {
            if (student.getPupilName().toLowerCase().contains(keyLower)) {
                result.add(student);
            }
        }
        return result;
    }

    private void hideSoftKeyboard() {
        // Uses the focused view's window token; when no view has focus, nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
