/*
 * Shows the recipients of a parent message, lets the user tick them, and hands the send to
 * ParentMessagePresenter. When classInfo has a class id of 0, it lists grades and classes for the
 * whole school. Otherwise it lists one student row per entry for a single class. onCreateView
 * reads classInfo from the arguments. onViewCreated then creates the presenter, and initViews asks
 * it to load data. The presenter answers through showParentMessages, showParentContacts and
 * showSentMessage, which fill messageList, allMessages and gradeItems. Check callbacks, the search
 * watcher and the message watcher keep selectedCount, the check-all box and the send button in
 * step with those lists.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.SendParentMsgModel;
import com.jalrolix.smas.model.request.ClassContactSendItemRequestModel;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.model.response.SendMessageToParentItem;
import com.jalrolix.smas.ui.activity.ContactActivity;
import com.jalrolix.smas.ui.adapter.ContactAllSchoolAdapter;
import com.jalrolix.smas.ui.adapter.CustomAdapterSendParentMsg;
import com.jalrolix.smas.ui.dialog.MessageDetailFragment;
import com.jalrolix.smasplus.R;

import app.presenter.ParentMessagePresenter;

import app.util.AppUtils;

import app.dialog.ContactChoiceDialog;

import app.view.ParentMessageView;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.collection.LongSparseArray;

/**
 * Implements the adapter callbacks for student rows and grade rows, and the presenter's view
 * callbacks. Every callback reads classInfo, so classInfo must be set before the view is created.
 */
@SuppressLint("NonConstantResourceId")
public class ContactFragment extends BaseFragment implements CustomAdapterSendParentMsg.OnMessageActionListener, ParentMessageView, ContactAllSchoolAdapter.OnGradeCheckedListener {

    /**
     * Created lazily by setupRecycler or showParentMessages, whichever runs first; later calls
     * reuse the same instance.
     */
    private CustomAdapterSendParentMsg messageAdapter;
    /**
     * Created lazily by setupRecycler or updateSentRemainingCounts, and reused after that.
     */
    private ContactAllSchoolAdapter schoolAdapter;

    /**
     * Created in onViewCreated before initViews, because initViews starts the first loads through
     * it; released in onDestroy.
     */
    private ParentMessagePresenter parentMessagePresenter;

    /**
     * Loaded in onViewCreated and given bounds there before setSearchIcon draws it.
     */
    private Drawable searchIcon;

    /**
     * Each showParentMessages call appends every entry that is not the EMPTY_MSG text;
     * showSentMessage unchecks all of them after a send.
     */
    private final List<SendParentMsgModel> allMessages = new ArrayList<>();

    /**
     * Last value from countCheckedMessages: students in class mode, classes in school mode. It is
     * shown in tvTotalStudent and passed to MessageDetailFragment.
     */
    private int selectedCount = 0;
    /**
     * Set by setupRecycler from the class id. refreshMessageList does nothing when it is true, and
     * sendMessageList uses it to choose how recipients are gathered.
     */
    private boolean isSchoolMode = false;

    /**
     * Set to true by the search watcher whenever a class list is filtered, even for empty text. It
     * is set back to false only in setClearTextSearch.
     */
    private boolean isSearching = false;
    /**
     * Master list of student rows, cloned from the presenter's data. Check changes made while
     * searching are written back into it by student id.
     */
    private List<SendParentMsgModel> messageList = new ArrayList<>();
    /**
     * Last list the search watcher gave the adapter. When the search text is empty it is the same
     * object as messageList.
     */
    private List<SendParentMsgModel> filteredMessageList = new ArrayList<>();
    /**
     * Grades keyed by grade id, filled by showParentContacts. Grade checks from filtered rows are
     * merged back here in onGradeChecked.
     */
    private final LongSparseArray<GradleItem> gradeItems = new LongSparseArray<>();
    /**
     * Taken from the contact response; decides whether cbSendWithAccent is shown.
     */
    private boolean allowUnicode = false;
    /**
     * Unwrapped from the "mClassInfo" argument. It supplies the class id, the mode id, and the
     * date, period and exam filters for every load and send.
     */
    private ClassItem classInfo;
    /**
     * Static, so every ContactFragment instance in the process shares it. When true, initViews
     * forces the conversation mode and the text box is always editable.
     */
    private static boolean isExchangeMode = true;

    /**
     * ButterKnife fills these fields from the contact_fragment layout by view id. Methods called
     * before binding must guard against null, as refreshMessageList and onMessageTextChanged do.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edMessageContent)
    AppCompatEditText edMessageContent;
    @BindView(R.id.btnSendMsg)
    AppCompatImageView btnSendMsg;
    @BindView(R.id.cbSendWithAccent)
    CheckBox cbSendWithAccent;
    @BindView(R.id.search_view)
    EditText searchView;
    @BindView(R.id.tvClassName)
    AppCompatTextView tvClassName;
    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;
    @BindView(R.id.check_all)
    CheckBox mCheckAll;
    @BindView(R.id.ctlMainLayout)
    ConstraintLayout ctlMainLayout;
    @BindView(R.id.btnRecord)
    AppCompatImageView btnRecord;
    @BindView(R.id.tvRecordAudio)
    AppCompatTextView tvRecordAudio;
    @BindView(R.id.llEmptyData)
    LinearLayoutCompat llEmptyData;
    @BindView(R.id.linSmsNum)
    LinearLayout linNumSms;
    @BindView(R.id.tvSentMessage)
    TextView tvSentMessage;
    @BindView(R.id.tvRemainingMessage)
    TextView tvRemainingMessage;
    @BindView(R.id.tvMsgSize)
    TextView tvMsgSize;
    @BindView(R.id.writeTextLayout)
    ConstraintLayout writeTextLayout;
    @BindView(R.id.llVoiceRecord)
    LinearLayout llVoiceRecord;
    @BindView(R.id.ivClearText)
    AppCompatImageView ivClearText;

    /**
     * Last detail dialog shown; onDestroy dismisses it if it is still attached.
     */
    private MessageDetailFragment messageDetailFragment;
    /**
     * Set from the choice made in ContactChoiceDialog. showSentMessage adds the SMS count and the
     * list of classes not sent only when it is true.
     */
    private boolean sendWithAccent = true;
    /**
     * At most one choice dialog is kept; sendMessages dismisses the old one before it creates a
     * new one.
     */
    private ContactChoiceDialog sendDialog = null;

    /**
     * True as soon as one class in the grade has a student count above zero; an empty class list
     * gives false.
     */
    private boolean hasStudents(GradleItem gradeItem) {
        for (ClassItem classItem : gradeItem.getClassItems()) {
            if (classItem.getNumStudents() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bundle starts empty. onCreateView sets classInfo only from a "mClassInfo" entry, and
     * initViews dereferences classInfo, so the caller has to add that entry.
     */
    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Classes without students are ignored, so an empty grade counts as all checked. Example:
     * class A with 30 students checked and class B with 0 students unchecked gives true.
     */
    private boolean isAllClassesChecked(GradleItem gradeItem) {
        for (ClassItem classItem : gradeItem.getClassItems()) {
            if (classItem.getNumStudents() > 0 && !classItem.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * In class mode, counts checked students whose accented content is not EMPTY_MSG; a null list
     * gives 0. In school mode, counts checked classes that have students, across all of gradeItems
     * rather than only the filtered rows. Example: grades holding 3 checked classes, one of them
     * with 0 students, give 2.
     */
    private int countCheckedMessages() {
        int count = 0;
        if (classInfo.getClassId() != 0) {
            if (messageList == null) return 0;
            for (SendParentMsgModel model : messageList) {
                if (model.isChecked() && !EMPTY_MSG.equals(model.getAccentedContent())) {
                    count++;
                }
            }
            return count;
        } else {
            for (GradleItem mode : toList(gradeItems)) {
                for (ClassItem classItem : mode.getClassItems()) {
                    if (classItem.getNumStudents() > 0 && classItem.isChecked()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private boolean isAllMessagesEmpty() {
        if (allMessages == null) return true;
        for (SendParentMsgModel model : allMessages) {
            if (!TextUtils.isEmpty(model.getAccentedContent())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Chooses the adapter from the class id. An existing adapter is reused, so rows already
     * delivered by the presenter are kept.
     */
    private void setupRecycler() {
        if (messageAdapter == null) {
            messageAdapter = new CustomAdapterSendParentMsg(this, cbSendWithAccent.isChecked());
        }
        if (schoolAdapter == null) {
            schoolAdapter = new ContactAllSchoolAdapter(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        // School mode hides the sent and remaining SMS row, because those counts apply to one
        // class only.
        if (classInfo.getClassId() == 0) {
            isSchoolMode = true;
            mRecycler.setAdapter(schoolAdapter);
            linNumSms.setVisibility(View.GONE);
            if (getContext() != null)
                mRecycler.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            isSchoolMode = false;
            mRecycler.setAdapter(messageAdapter);
            linNumSms.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the search hint, starts the loads, writes the header and decides whether input is
     * editable. It then attaches the search watcher. It needs parentMessagePresenter and classInfo
     * to be set already.
     */
    private void initViews() {
        tvTotalStudent.setText(String.valueOf(selectedCount));
        // Integer.parseInt throws NumberFormatException if the stored preference is not a whole
        // number.
        int grade = Integer.parseInt(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        Drawable searchIcon = ContextCompat.getDrawable(getContext2(), R.drawable.ic_search);
        searchView.setCompoundDrawables(searchIcon, null, null, null);

        // For grade values 4 and 5 the per-student hint uses contact_search_child_name; otherwise
        // it uses contact_search_students. School mode always uses contact_search_class.
        if (grade == 4 || grade == 5) {
            searchView.setHint(classInfo.getClassId() != 0 ? getString(R.string.contact_search_child_name) : getString(R.string.contact_search_class));
        } else {
            searchView.setHint(classInfo.getClassId() != 0 ? getString(R.string.contact_search_students) : getString(R.string.contact_search_class));
        }

        // When grades are already held, the counts are redrawn from them and contacts are not
        // loaded again.
        if (gradeItems.size() > 0) {
            updateSentRemainingCounts();
        } else {
            parentMessagePresenter.loadContacts(classInfo.getClassId(), false);
        }

        Drawable drawable = ContextCompat.getDrawable(getContext2(), R.drawable.ic_filter_score);
        Drawable accessory = ContextCompat.getDrawable(getContext2(), R.drawable.ic_accessory_14dp);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        if (accessory != null) {
            accessory.setBounds(0, 0, accessory.getIntrinsicWidth(), accessory.getIntrinsicHeight());
        }


        // Exchange mode writes CONVERSATION_VALUE into classInfo itself. Later checks of
        // getModeViewId, and the mode string sent by sendMessageList, therefore also see the
        // conversation mode.
        if (isExchangeMode) {
            classInfo.setModeViewId(CONVERSATION_VALUE);
            writeTextLayout.setVisibility(View.VISIBLE);
            tvClassName.setText(String.format("%s | Trao đổi", classInfo.getClassName()));
            tvClassName.setCompoundDrawables(drawable, null, accessory, null);

            parentMessagePresenter.loadParentMessages(classInfo.getClassId(), CONVERSATION_VALUE,
                    classInfo.getFromDate(), classInfo.getToDate(), classInfo.getMonthId(), classInfo.getWeekId(), false, classInfo.getPeriodId(), classInfo.getSemesterId(), classInfo.getExamId());
        } else {
            tvClassName.setCompoundDrawables(drawable, null, accessory, null);
            // Example: class name "6A", mode name "M" and value "V" with no value2 give "6A | M -
            // V". Adding value2 "W" gives "6A | M - V - W".
            if (TextUtils.isEmpty(classInfo.getValue())) {
                tvClassName.setText(TextUtils.isEmpty(classInfo.getModeViewName()) ? classInfo.getClassName() : String.format("%s | %s", classInfo.getClassName(), classInfo.getModeViewName()));
            } else {
                if (!TextUtils.isEmpty(classInfo.getValue2())) {
                    tvClassName.setText(String.format("%s | %s - %s - %s", classInfo.getClassName(), classInfo.getModeViewName(), classInfo.getValue(), classInfo.getValue2()));
                } else
                    tvClassName.setText(String.format("%s | %s - %s", classInfo.getClassName(), classInfo.getModeViewName(), classInfo.getValue()));
            }

            // Messages are loaded only for a single class, and only when the adapter holds no
            // rows, so rows already shown are not fetched twice.
            if (classInfo.getClassId() != 0 && (messageAdapter == null || messageAdapter.getItemCount() <= 0)) {
                parentMessagePresenter.loadParentMessages(classInfo.getClassId(), classInfo.getModeViewId(),
                        classInfo.getFromDate(), classInfo.getToDate(), classInfo.getMonthId(), classInfo.getWeekId(), false, classInfo.getPeriodId(), classInfo.getSemesterId(), classInfo.getExamId());
            }
        }

        // Typed text is only used in the conversation mode. Every other mode sends per-student
        // content, so the input views are disabled.
        if (isExchangeMode || classInfo.getModeViewId() == CONVERSATION_VALUE) setInputEnabled(true);
        else if (classInfo.getModeViewId() != CONVERSATION_VALUE) setInputEnabled(false);

        // The button starts disabled; the check callbacks and the text watcher enable it once
        // recipients, and text where needed, exist.
        btnSendMsg.setEnabled(false);
        tvClassName.setSelected(true);

        searchView.setOnEditorActionListener((textView, i, keyEvent) -> onSearchEditorAction(textView, i, keyEvent));

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Class mode filters students by name and keeps filteredMessageList for later
                // re-renders. School mode filters classes by name and keeps the check-all box
                // matched to the visible grades.
                if (classInfo.getClassId() != 0) {
                    if (messageList != null && !messageList.isEmpty()) {
                        List<SendParentMsgModel> filteredList = TextUtils.isEmpty(editable)
                                ? messageList
                                : searchMessages(messageList, editable.toString());

                        messageAdapter.replaceMessages(filteredList, cbSendWithAccent.isChecked());
                        filteredMessageList = filteredList;
                        isSearching = true;
                        mCheckAll.setChecked(areAllFilteredChecked());
                    }
                } else if (gradeItems.size() > 0) {
                    List<GradleItem> filteredItems = TextUtils.isEmpty(editable)
                            ? toList(gradeItems)
                            : searchGradeItems(toList(gradeItems), editable.toString());

                    schoolAdapter.replaceItems(filteredItems);
                    mCheckAll.setChecked(isAllGradesChecked());
                }

                // The clear icon only appears while there is search text.
                ivClearText.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });
    }

    //kiểm tra xem có all các filteredMessageList có được dánh dấu check
    private boolean areAllFilteredChecked() {
        // Rows holding EMPTY_MSG are skipped, and a list made only of such rows, or an empty list,
        // gives false. Example: [A checked, B with EMPTY_MSG] leaves count 1 against size 2, so
        // true. [A unchecked] returns false inside the loop.
        if ((filteredMessageList.size() == 1 && EMPTY_MSG.equals(filteredMessageList.get(0).getAccentedContent()) && !areAllMessagesChecked()) || filteredMessageList.size() == 0) {
            return false;
        }
        int count = 0;

        for (SendParentMsgModel message : filteredMessageList) {
            if (!message.isChecked() && !EMPTY_MSG.equals(message.getAccentedContent())) {
                return false;
            }
            if (EMPTY_MSG.equals(message.getAccentedContent())) {
                count++;
            }
        }
        return count != filteredMessageList.size();
    }

    //kiểm tra xem có all các message được dánh dấu check
    private boolean areAllMessagesChecked() {
        // Rows count as having no message here if either the accented or the unaccented text
        // equals EMPTY_MSG. An empty messageList gives 0 == 0, so false. Example: [A checked, B
        // unchecked with EMPTY_MSG] gives count 1 against size 2, so true.
        int count = 0;
        for (SendParentMsgModel message : messageList) {
            if (!message.isChecked() && !EMPTY_MSG.equals(message.getAccentedContent())) {
                return false;
            }
            if (EMPTY_MSG.equals(message.getNoAccented()) || EMPTY_MSG.equals(message.getAccentedContent())) {
                count++;
            }
        }
        return count != messageList.size();
    }

    /**
     * Rows whose content equals this text are treated as having no message: they are left out of
     * counts, check-all and the send button state.
     */
    private static final String EMPTY_MSG = "Không có tin mới.";
    /**
     * Mode id for the conversation mode. In this mode one typed text goes to every recipient;
     * other mode ids send each student's own content.
     */
    private static final int CONVERSATION_VALUE = 30;

    /**
     * Consumes the search action after hiding the keyboard; other actions return false so the
     * default handling still runs.
     */
    private boolean onSearchEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(getActivity());
            return true;
        }
        return false;
    }

    /**
     * Toggling the accent box re-renders the rows in the chosen form and recomputes the SMS size.
     */
    private void onSendWithAccentChanged(CompoundButton buttonView, boolean isChecked) {
        refreshMessageList();
    }

    /**
     * Reads the adapter's current, possibly filtered, grades. Grades without students are ignored,
     * and the result is false when no grade has students or the list is empty.
     */
    private boolean isAllGradesChecked() {
        if (schoolAdapter.getItems().isEmpty()) return false;
        boolean hasChecked = false;
        for (GradleItem item : schoolAdapter.getItems()) {
            if (hasStudents(item)) {
                if (!item.isChecked()) {
                    return false;
                }
                hasChecked = true;
            }
        }
        return hasChecked;
    }

    /**
     * The recognized text comes back to onActivityResult under request code 10001. If no installed
     * activity handles the intent, nothing starts.
     */
    private void startVoiceRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Prompt speech");
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 10000L);

        if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 10001);
        }
    }

    /**
     * School mode pushes gradeItems into the school adapter. Class mode looks up the class whose
     * id equals classInfo's and writes its sent and remaining counts; when no class matches, the
     * labels keep their current text.
     */
    private void updateSentRemainingCounts() {
        cbSendWithAccent.setVisibility(allowUnicode ? View.VISIBLE : View.GONE);
        if (classInfo.getClassId() == 0) {
            if (schoolAdapter == null) {
                schoolAdapter = new ContactAllSchoolAdapter(this);
            }
            if (gradeItems == null) {
                mRecycler.setAdapter(schoolAdapter);
            }
            schoolAdapter.setItems(toList(gradeItems));
            schoolAdapter.notifyDataSetChanged();
            if (gradeItems == null) {
                llEmptyData.setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.GONE);
                mCheckAll.setVisibility(View.INVISIBLE);
                tvTotalStudent.setVisibility(View.INVISIBLE);
            }
        } else {
            for (GradleItem mode : toList(gradeItems)) {
                for (ClassItem classItem : mode.getClassItems()) {
                    if (classItem.getClassId() == classInfo.getClassId()) {
                        tvSentMessage.setText(Html.fromHtml(getString(R.string.contact_num_sms, "Đã gửi", classItem.getSentMessage())));
                        tvRemainingMessage.setText(Html.fromHtml(getString(R.string.contact_num_sms, "Còn lại", classItem.getRemainingMessages())));
                    }
                }
            }

        }
    }

    /**
     * Passing true only re-enables the views. The gray colors, the disabled checkbox drawable and
     * the cleared hint set by false stay as they are.
     */
    private void setInputEnabled(boolean enabled) {
        edMessageContent.setEnabled(enabled);
        llVoiceRecord.setEnabled(enabled);
        btnRecord.setEnabled(enabled);
        cbSendWithAccent.setEnabled(enabled);
        if (!enabled) {
            tvRecordAudio.setTextColor(getResources().getColor(R.color.gray));
            cbSendWithAccent.setTextColor(getResources().getColor(R.color.gray));
            cbSendWithAccent.setButtonDrawable(R.drawable.bg_border_check_box_contact_disable);
            edMessageContent.setHint("");
        }
    }

    /**
     * Changes the static flag, which affects every instance and the next initViews run.
     */
    public static void setDefaultModeFlag(boolean flag) {
        isExchangeMode = flag;
    }

    /**
     * Shows ContactChoiceDialog and sends only once a choice is made. A long message passes 1 as
     * the last presenter argument and any other choice passes 2. The presenter reports the result
     * through showSentMessage.
     */
    private void sendMessages(String str, List<Long> list, boolean isChecked, boolean accent,
                              List<ClassContactSendItemRequestModel> classContactSendItemRequestModels,
                              String periodId, String fromDate, String toDate, String semesterId,
                              String examId, String monthId, String weekId) {


        // Nothing is sent when getContext() returns null.
        if (getContext() == null) {
            return;
        }
        // Dismisses any dialog still open so only one choice dialog is on screen.
        if (sendDialog != null) {
            sendDialog.dismiss();
            sendDialog = null;
        }
        sendDialog = ContactChoiceDialog.newInstance(new ContactChoiceDialog.ChoiceListener() {
            @Override
            public void onChoiceSelected(boolean isLongMessage) {
                // Kept so showSentMessage can add the SMS details for a long message.
                sendWithAccent = isLongMessage;
                parentMessagePresenter.sendMessage(str, list, isChecked, accent, classContactSendItemRequestModels,
                        periodId, fromDate, toDate, semesterId, examId, monthId, weekId, isLongMessage ? 1 : 2);
            }

            @Override
            public void onDismiss() {
                sendDialog.dismiss();

            }
        });
        sendDialog.show(getFragmentManager(), "");


    }

    /**
     * Segment count is ceil(length / size), with 67 characters per segment in Unicode and 160
     * otherwise. Example: 350 plain characters give 350 / 160 = 2 with remainder 30, so 3 SMS. 134
     * Unicode characters give exactly 2.
     */
    private void updateMessageSizeText(boolean useUnicode, String content) {
        int maxLength = useUnicode ? 67 : 160;
        int sentCount = content.length() / maxLength + (content.length() % maxLength > 0 ? 1 : 0);

        // Above 999 characters only the segment count is shown, without the character count.
        if (content.length() > 999) {
            tvMsgSize.setText(String.format(Locale.getDefault(), "%d SMS", sentCount));
        } else {
            tvMsgSize.setText(getString(R.string.msg_send_size, content.length(), sentCount));
        }
    }

    /**
     * From API 17 the relative setter is used, so the icon sits on the start side in right-to-left
     * layouts as well.
     */
    private void setSearchIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            searchView.setCompoundDrawablesRelative(searchIcon, null, null, null);
        } else {
            searchView.setCompoundDrawables(searchIcon, null, null, null);
        }
    }

    /**
     * Dismisses the choice dialog, shows a summary of the send, clears the text and every
     * selection, then reloads. School mode reloads contacts only. Class mode reloads messages and
     * contacts, which also refreshes the sent and remaining counts.
     */
    @Override
    public void showSentMessage(SendMessageToParentItem item) {
        sendDialog.dismiss();
        String linkDetail = getString(R.string.label_he_thong_chuyen_thong_tin_thanh_cong_den)
                + getString(R.string.label_phhs_thong_qua_app_edu_one, item.getSuccessCountEduOne());

        // The count through SMS and the classes not sent are added only when the long-message
        // choice was made.
        if (sendWithAccent) {
            linkDetail += ("\n" + getString(R.string.label_phhs_thong_qua_so_dien_thoai_sms, item.getSucceededCount()));
            if (item.getClassNotSend() != null && !item.getClassNotSend().isEmpty()) {
                linkDetail = linkDetail + getString(R.string.label_class_not_send, item.getClassNotSend());
            }
        }

        messageDetailFragment = MessageDetailFragment.newInstance2("Thông báo", linkDetail, selectedCount);
        messageDetailFragment.show(getActivity().getSupportFragmentManager(), null);
        edMessageContent.setText("");
        for (SendParentMsgModel messageModel : allMessages) {
            messageModel.setChecked(false);
        }
        messageAdapter.notifyDataSetChanged();
        mCheckAll.setChecked(false);
        tvTotalStudent.setText("0");
        btnSendMsg.setEnabled(false);
        selectedCount = 0;
        cbSendWithAccent.setChecked(false);
        if (classInfo.getClassId() == 0) {
            parentMessagePresenter.loadContacts(classInfo.getClassId(), true);
        } else {
            parentMessagePresenter.loadParentMessages(classInfo.getClassId(), classInfo.getModeViewId(),
                    classInfo.getFromDate(), classInfo.getToDate(), classInfo.getMonthId(), classInfo.getWeekId(),
                    false, classInfo.getPeriodId(), classInfo.getSemesterId(), classInfo.getExamId());
            parentMessagePresenter.loadContacts(classInfo.getClassId(), false);
        }
    }

    /**
     * Replaces the adapter rows with a clone of the received list and appends its non-EMPTY_MSG
     * entries to allMessages. In non-conversation modes it enables sending when any of those
     * entries arrives already checked.
     */
    @Override
    public void showParentMessages(List<SendParentMsgModel> parentMsgModels) {
        if (messageAdapter == null) {
            messageAdapter = new CustomAdapterSendParentMsg(this, cbSendWithAccent.isChecked());
        }
        if (messageList == null) {
            mRecycler.setAdapter(messageAdapter);
        }
        this.messageList = AppUtils.cloneList(parentMsgModels);
        messageAdapter.setMessages(messageList, cbSendWithAccent.isChecked());
        messageAdapter.notifyDataSetChanged();

        for (SendParentMsgModel messageModel : parentMsgModels) {
            // This placeholder test trims and ignores case, unlike the EMPTY_MSG.equals checks
            // elsewhere; rows with null content are kept.
            if (messageModel.getAccentedContent() == null || !messageModel.getAccentedContent().trim().equalsIgnoreCase("Không có tin mới.")) {
                allMessages.add(messageModel);
            }
        }
        // This local count only drives the send button here; the selectedCount field is left
        // unchanged.
        int selectedCount = 0;
        for (SendParentMsgModel messageModel : allMessages) {
            if (messageModel.isChecked()) {
                selectedCount++;
            }
        }
        if (!isExchangeMode && classInfo.getModeViewId() != CONVERSATION_VALUE && selectedCount > 0) {
            btnSendMsg.setEnabled(true);
        }
        // When no message has content in a non-conversation mode, the check-all box is made
        // unfocusable.
        if (classInfo.getModeViewId() != CONVERSATION_VALUE && isAllMessagesEmpty()) {
            mCheckAll.setFocusable(false);
        }

        // An empty result shows the empty-data view and hides the list, check-all and total.
        if (messageList.isEmpty()) {
            llEmptyData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            mCheckAll.setVisibility(View.INVISIBLE);
            tvTotalStudent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies entries in index order from 0 to size() - 1. A null argument gives an empty list.
     */
    public <C> List<C> toList(LongSparseArray<C> sparseArray) {
        List<C> list = new ArrayList<>();
        if (sparseArray == null) return list;
        for (int i = 0; i < sparseArray.size(); i++) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }

    /**
     * Re-renders the student rows after the accent box or the data changes, and recomputes the SMS
     * size when text is present. It does nothing in school mode.
     */
    public void refreshMessageList() {
        if (edMessageContent != null && edMessageContent.getText() != null
                && edMessageContent.getText().toString().trim().length() > 0) {
            updateMessageSizeText(cbSendWithAccent.isChecked(), edMessageContent.getText().toString());
        }
        if (!isSchoolMode) {
            // While searching, the filtered rows are redrawn and the selection is not touched.
            if (isSearching || mCheckAll == null) {
                if (messageAdapter == null)
                    return;
                messageAdapter.setMessages(filteredMessageList, cbSendWithAccent.isChecked());
            } else {
                if (mCheckAll.isChecked()) {
                    // With check-all on and the accent box ticked, exactly the rows flagged
                    // isSendAll become checked. Example: 5 rows with 3 flagged leave 3 checked.
                    if (cbSendWithAccent.isChecked() && messageList != null) {
                        for (SendParentMsgModel message : messageList) {
                            message.setChecked(message.isSendAll());
                        }
                    } else {
                        // Without the accent box, check-all stays on only if the checked count
                        // equals the adapter's count from countSelectedMessages.
                        mCheckAll.setChecked(countCheckedMessages() == countSelectedMessages(messageAdapter.getMessages()));

                        if (tvTotalStudent != null) {
                            tvTotalStudent.setText(String.valueOf(countCheckedMessages()));
                        }
                        if (messageAdapter != null) {
                            messageAdapter.setMessages(messageList, cbSendWithAccent.isChecked());
                        }
                    }

                    if (tvTotalStudent != null) {
                        tvTotalStudent.setText(String.valueOf(countCheckedMessages()));
                    }
                    if (messageAdapter == null || messageList == null)
                        return;
                    messageAdapter.setMessages(messageList, cbSendWithAccent.isChecked());
                } else {
                    // With check-all off, checked rows not flagged isSendAll are unchecked, while
                    // flagged rows keep their state.
                    if (messageList != null) {
                        for (SendParentMsgModel message : messageList) {
                            if (message.isChecked() && !message.isSendAll()) {
                                message.setChecked(false);
                            }
                        }
                    }
                    if (messageAdapter != null) {
                        if (messageList != null) {
                            messageAdapter.setMessages(messageList, cbSendWithAccent.isChecked());
                        }
                    }
                    // The send button follows the count left after unchecking: 0 disables it and
                    // resets the total to "0".
                    if (countCheckedMessages() == 0) {
                        if (btnSendMsg != null) {
                            btnSendMsg.setEnabled(false);
                        }
                        if (tvTotalStudent != null) {
                            tvTotalStudent.setText("0");
                        }

                    } else {
                        if (btnSendMsg != null) {
                            btnSendMsg.setEnabled(true);
                        }
                    }
                }
            }
        }
    }


    /**
     * Toggles the row, stores it back into messageList, then recomputes check-all, the total and
     * the send button.
     */
    @Override
    public void onMessageChecked(int position, SendParentMsgModel model) {
        model.setChecked(!model.isChecked());
        if (isSearching) {
            // While searching, position indexes the filtered list, so the entry in messageList is
            // found by student id. indexOfMainList starts at -1 and stays -1 if no id matches.
            int indexOfMainList = -1;
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getId() == model.getId() && !EMPTY_MSG.equals(model.getAccentedContent())) {
                    indexOfMainList = i;
                    break;
                }
            }
            if (indexOfMainList >= 0) {
                messageList.set(indexOfMainList, model);
            }
        } else {
            // Without a search the adapter shows messageList itself, so position indexes it
            // directly.
            messageList.set(position, model);
        }
        messageAdapter.notifyDataSetChanged();
        // Check-all is judged against the full list when the search box is empty, and against the
        // filtered rows otherwise.
        mCheckAll.setChecked(TextUtils.isEmpty(searchView.getText()) ? areAllMessagesChecked() : areAllFilteredChecked());

        selectedCount = countCheckedMessages();
        tvTotalStudent.setText(String.valueOf(selectedCount));
        // With the accent box ticked, reaching the number of isSendAll rows also marks check-all.
        if (selectedCount == countSendAllMessages(messageList) && cbSendWithAccent.isChecked()) {
            mCheckAll.setChecked(true);
        }
        // In exchange or conversation mode, at least one recipient and non-blank text are both
        // needed to send.
        if (selectedCount == 0) {
            btnSendMsg.setEnabled(false);
        } else if (((isExchangeMode || classInfo.getModeViewId() == CONVERSATION_VALUE)
                && (edMessageContent.getText() == null || TextUtils.isEmpty(edMessageContent.getText().toString().trim())))) {
            btnSendMsg.setEnabled(false);
        } else {
            btnSendMsg.setEnabled(true);
        }
    }

    /**
     * Puts the first recognition result into the message box and moves the cursor to its end;
     * other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> text = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                edMessageContent.setText(text.get(0));
                edMessageContent.setSelection(text.get(0).length());
            }
        }
    }

    /**
     * Matches a case-insensitive substring of the student name, lowercased with the default
     * locale, over a clone of the list. Example: "an" matches "Lan" and "An" but not "Binh"; rows
     * with an empty name never match.
     */
    protected List<SendParentMsgModel> searchMessages(List<SendParentMsgModel> parentMsgModels, String searchText) {
        List<SendParentMsgModel> rs = new ArrayList<>();
        parentMsgModels = AppUtils.cloneList(parentMsgModels);
        searchText = searchText.toLowerCase();
        for (SendParentMsgModel temp : parentMsgModels) {
            if (!TextUtils.isEmpty(temp.getName()) && temp.getName().toLowerCase().contains(searchText)) {
                rs.add(temp);
            }
        }
        return rs;
    }

    /**
     * Builds new grade objects that hold only the matching classes and drops grades with no match.
     * Each new grade's checked flag is recomputed from the classes it keeps. Example: "6a" against
     * grade 6 {6A, 6B} gives grade 6 {6A}.
     */
    protected List<GradleItem> searchGradeItems(List<GradleItem> gradeItems, String searchText) {
        List<GradleItem> rs = new ArrayList<>();
        searchText = searchText.toLowerCase();
        if (gradeItems == null) gradeItems = new ArrayList<>();
        for (GradleItem gradeItem : gradeItems) {
            GradleItem item = null;
            for (ClassItem classItem : gradeItem.getClassItems()) {
                if (!TextUtils.isEmpty(classItem.getClassName()) && classItem.getClassName().toLowerCase().contains(searchText)) {
                    if (item == null) {
                        item = new GradleItem(gradeItem.getGradeName(), gradeItem.getGradeId(), new ArrayList<>());
                    }
                    item.updateClassItem(classItem);
                    item.setChecked(isAllClassesChecked(item)); // Update isChecked status
                }
            }
            if (item != null) {
                rs.add(item);
            }
        }
        return rs;
    }

    /**
     * In the conversation mode every row counts. Otherwise only checked rows count, and only if
     * neither text equals EMPTY_MSG.
     */
    public int countSelectedMessages(List<SendParentMsgModel> messages) {
        int count;
        if (classInfo.getModeViewId() == CONVERSATION_VALUE) {
            count = messages.size();
        } else {
            count = 0;
            for (SendParentMsgModel item : messages) {
                if (item.isChecked()
                        && !EMPTY_MSG.equals(item.getNoAccented())
                        && !EMPTY_MSG.equals(item.getAccentedContent())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Counts rows flagged isSendAll; refreshMessageList and onMessageChecked compare selection
     * against this number when the accent box is ticked.
     */
    public int countSendAllMessages(List<SendParentMsgModel> messages) {
        int count = 0;
        for (SendParentMsgModel message : messages) {
            if (message.isSendAll()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The adapter item may be a filtered copy from searchGradeItems, so its class checks are
     * copied onto the master grade, matched by grade id and then class id. The master grade's flag
     * is then recomputed. append with an existing key replaces that value.
     */
    @Override
    public void onGradeChecked(int position, GradleItem gradeItem) {
        GradleItem mainItem = gradeItems.get(gradeItem.getGradeId());
        if (mainItem != null) {
            for (ClassItem classItem : gradeItem.getClassItems()) {
                for (ClassItem mainClassItem : mainItem.getClassItems()) {
                    if (classItem.getClassId() == mainClassItem.getClassId()) {
                        mainClassItem.setChecked(classItem.isChecked());
                    }
                }
            }
            mainItem.setChecked(isAllClassesChecked(mainItem));
            gradeItems.append(mainItem.getGradeId(), mainItem);
        }
        selectedCount = countCheckedMessages();
        tvTotalStudent.setText(String.valueOf(selectedCount));
        mCheckAll.setChecked(isAllGradesChecked());
        if (selectedCount == 0) {
            btnSendMsg.setEnabled(false);
        } else if (classInfo.getModeViewId() == CONVERSATION_VALUE) {
            // In the conversation mode the typed text must also be non-blank.
            btnSendMsg.setEnabled(selectedCount > 0 && !TextUtils.isEmpty(edMessageContent.getText().toString().trim()));
        } else {
            btnSendMsg.setEnabled(selectedCount > 0);
        }
    }

    /**
     * classInfo comes from the arguments. When ContactActivity.fromHome is set, exchange mode is
     * turned off before the view is built, so initViews takes the per-mode branch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        closeScreen();
        Bundle bundle = getArguments();
        if (bundle != null) {
            classInfo = (ClassItem) Parcels.unwrap(bundle.getParcelable("mClassInfo"));
        }

        if (ContactActivity.fromHome) {
            setDefaultModeFlag(false);
        }
        initView(inflater, R.layout.contact_fragment, container, savedInstanceState, true, false);
        return rootView;
    }

    /**
     * Dismisses a detail dialog still attached, sets the shared flag back to true for the next
     * instance, and releases the presenter.
     */
    @Override
    public void onDestroy() {
        if (messageDetailFragment != null && messageDetailFragment.isAdded()) {
            messageDetailFragment.dismissAllowingStateLoss();
            messageDetailFragment = null;
        }
        setDefaultModeFlag(true);
        parentMessagePresenter.destroy();
        super.onDestroy();
    }

    /**
     * A stop or view teardown leaves the shared flag false; only onDestroy, which runs after both,
     * sets it back to true.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setDefaultModeFlag(false);
    }

    /**
     * Runs on every edit of the message box. In exchange or conversation mode it also toggles the
     * size label and recomputes the SMS count.
     */
    public void onMessageTextChanged(CharSequence charSequence) {
        if (isExchangeMode || (classInfo != null && classInfo.getModeViewId() == CONVERSATION_VALUE)) {
            if (edMessageContent != null && !TextUtils.isEmpty(edMessageContent.getText())) {
                if (selectedCount > 0 || (mCheckAll != null && mCheckAll.isChecked())) {
                    if (btnSendMsg != null) {
                        btnSendMsg.setEnabled(true);
                    }
                }
            } else if (btnSendMsg != null) {
                btnSendMsg.setEnabled(false);
            }

            if (tvMsgSize != null && edMessageContent != null)
                tvMsgSize.setVisibility(edMessageContent.getLineCount() > 1 ? View.VISIBLE : View.GONE);

            updateMessageSizeText(cbSendWithAccent != null && cbSendWithAccent.isChecked(), charSequence.toString());
        }
        // This block runs last and sets the final button state in every mode. Non-conversation
        // modes need any checked recipient. The conversation mode also needs non-empty text.
        if (btnSendMsg != null) {
            if (countCheckedMessages() != 0 && classInfo.getModeViewId() != CONVERSATION_VALUE) {
                btnSendMsg.setEnabled(true);
            } else
                btnSendMsg.setEnabled(countCheckedMessages() != 0 && classInfo.getModeViewId() == CONVERSATION_VALUE && !TextUtils.isEmpty(charSequence));
        }
    }

    /**
     * Opens SelectContactSendSMS with the same classInfo and turns exchange mode off for the
     * shared flag.
     */
    @OnClick
    public void gotoMsgModeFragment() {
        ContactActivity composeMsgActivity = (ContactActivity) getActivity();
        if (composeMsgActivity != null) {
            Bundle data = new Bundle();
            data.putParcelable("mClassInfo", Parcels.wrap(classInfo));
            composeMsgActivity.showFragment(SelectContactSendSMS.newInstance(), data);
            setDefaultModeFlag(false);
        }
    }

    /**
     * Shows a row's full content in a dialog; rows with null or blank content open nothing.
     */
    @Override
    public void onMessageClicked(SendParentMsgModel item) {
        if (item.getAccentedContent() != null && !TextUtils.isEmpty(item.getAccentedContent().trim())) {
            if (getActivity() != null) {
                messageDetailFragment = MessageDetailFragment
                        .newInstance2(item.getName(),
                                item.getAccentedContent(), selectedCount);

                messageDetailFragment.show(getActivity().getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * School mode checks or clears every grade through the adapter. Class mode updates the rows,
     * then recomputes the total and the send button.
     */
    @OnClick
    public void onCheckAllCheckedChange(View view) {
        if (classInfo.getClassId() == 0) {
            CheckBox checkBox = (CheckBox) view;
            schoolAdapter.setAllChecked(checkBox.isChecked());
            if (!mCheckAll.isChecked()) {
                btnSendMsg.setEnabled(false);
                tvTotalStudent.setText("0");
            } else {
                selectedCount = countCheckedMessages();
                tvTotalStudent.setText(String.valueOf(selectedCount));

                if (classInfo.getModeViewId() == CONVERSATION_VALUE) {
                    btnSendMsg.setEnabled(selectedCount > 0
                            && !TextUtils.isEmpty(edMessageContent.getText().toString().trim()));
                } else {
                    btnSendMsg.setEnabled(selectedCount > 0);
                }

            }
        } else {
            // While searching, only filtered rows that match a messageList id, and whose content
            // is not EMPTY_MSG, take the check-all state and are written back.
            if (!TextUtils.isEmpty(searchView.getText())) {
                for (SendParentMsgModel model : filteredMessageList) {
                    for (int j = 0; j < messageList.size(); j++) {
                        if (model.getId() == messageList.get(j).getId() && !EMPTY_MSG.equals(model.getAccentedContent())) {
                            model.setChecked(mCheckAll.isChecked());
                            messageList.set(j, model);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // Without a search, check-all on checks every row with content (only isSendAll
                // rows when the accent box is ticked), while rows holding EMPTY_MSG are always
                // unchecked.
                if (messageList == null) return;
                for (int i = 0; i < messageList.size(); i++) {
                    SendParentMsgModel model = messageList.get(i);
                    if (mCheckAll.isChecked()
                            && !EMPTY_MSG.equals(model.getAccentedContent())
                            && !EMPTY_MSG.equals(model.getNoAccented())) {
                        if (cbSendWithAccent.isChecked()) {
                            model.setChecked(model.isSendAll());
                        } else model.setChecked(true);
                        messageList.set(i, model);
                    } else {
                        model.setChecked(false);
                    }
                    messageAdapter.setMessages(messageList, cbSendWithAccent.isChecked());
                }
            }
            // This branch runs when messageList is non-null and the mode is exchange or
            // conversation; there, sending needs check-all on and non-blank text.
            if (!(messageList == null || !(isExchangeMode || classInfo.getModeViewId() == CONVERSATION_VALUE))) {
                if (!mCheckAll.isChecked() || TextUtils.isEmpty(edMessageContent.getText().toString().trim())) {
                    btnSendMsg.setEnabled(false);
                } else {
                    btnSendMsg.setEnabled(true);
                }

            } else {
                if (allMessages != null) {
                    if (allMessages.size() <= 0 || !mCheckAll.isChecked()) {
                        btnSendMsg.setEnabled(false);
                    } else {
                        btnSendMsg.setEnabled(true);
                    }
                }
            }

            // The recount here sets the final button state over the branches above.
            selectedCount = countCheckedMessages();
            tvTotalStudent.setText(String.valueOf(selectedCount));
            if (selectedCount == 0 && classInfo.getModeViewId() != CONVERSATION_VALUE) {
                btnSendMsg.setEnabled(false);
            } else if (classInfo.getModeViewId() == CONVERSATION_VALUE && (
                    TextUtils.isEmpty(edMessageContent.getText().toString().trim()))) {
                btnSendMsg.setEnabled(false);
            } else btnSendMsg.setEnabled(true);

        }
    }


    @OnClick
    public void onClickedRecordVoice() {
        startVoiceRecognition();
    }

    /**
     * School mode sends the ids of every checked class in gradeItems; the conversation mode adds
     * one request carrying the text, while other modes pass null. Class mode builds one request
     * per checked student from the adapter and sends the single class id.
     */
    @OnClick
    public void sendMessageList() {
        List<Long> classIds = new ArrayList<>();
        int modeViewId;
        if (isExchangeMode) {
            modeViewId = CONVERSATION_VALUE;
        } else modeViewId = classInfo.getModeViewId();
        if (edMessageContent.getText() == null) return;
        String message = edMessageContent.getText().toString().trim();
        List<ClassContactSendItemRequestModel> messages = new ArrayList<>();

        if (isSchoolMode) {
            int size = gradeItems.size();
            for (int i = 0; i < size; i++) {
                GradleItem item = gradeItems.valueAt(i);
                for (ClassItem classItem : item.getClassItems()) {
                    if (classItem.isChecked()) {
                        classIds.add(classItem.getClassId());
                    }
                }
            }
            if (modeViewId == CONVERSATION_VALUE) {
                ClassContactSendItemRequestModel request = new ClassContactSendItemRequestModel();
                request.setMessage(edMessageContent.getText().toString().trim());
                messages.add(request);
            } else messages = null;
        } else {
            List<SendParentMsgModel> list = messageAdapter.getMessages();
            for (SendParentMsgModel item : list) {
                if (!item.isChecked()) continue;
                ClassContactSendItemRequestModel request = new ClassContactSendItemRequestModel();

                // Non-conversation modes send each student's stored content, accented or not
                // depending on the box; the conversation mode sends the typed text to each
                // student.
                if (modeViewId != CONVERSATION_VALUE && !isExchangeMode) {
                    request.setMessage(cbSendWithAccent.isChecked() ? item.getAccentedContent() : item.getNoAccented());
                } else {
                    request.setMessage(message);
                }
                request.setStudentId(item.getId());
                messages.add(request);
            }
            classIds.add(classInfo.getClassId());
        }
        boolean isAllClasses = classInfo.getClassId() == 0;
        String fromDate = classInfo.getFromDate();
        String toDate = classInfo.getToDate();
        String monthId = classInfo.getMonthId();
        String periodId = classInfo.getPeriodId();
        String examId = classInfo.getExamId();
        String weekId = classInfo.getWeekId();
        String semesterId = classInfo.getSemesterId();
        // The mode string is taken from classInfo. In exchange mode initViews has already set it
        // to the conversation value.
        sendMessages(String.valueOf(classInfo.getModeViewId()), classIds, isAllClasses, cbSendWithAccent.isChecked(), messages, periodId, fromDate, toDate, semesterId, examId, monthId, weekId);

    }

    /**
     * setText("") runs the search watcher right away, which can set isSearching back to true.
     * isSearching is therefore reset after it, and the full lists are restored.
     */
    @OnClick
    public void setClearTextSearch() {
        if (!TextUtils.isEmpty(searchView.getText().toString().trim())) {
            searchView.setText("");
            isSearching = false;
            if (isSchoolMode) {
                schoolAdapter.setItems(toList(gradeItems));
                mCheckAll.setChecked(isAllGradesChecked());
            } else {
                if (messageList == null) {
                    return;
                }
                mCheckAll.setChecked(areAllMessagesChecked());
                messageAdapter.setMessages(messageList, cbSendWithAccent.isChecked());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setDefaultModeFlag(false);
    }

    /**
     * The presenter must exist before initViews, which starts the loads. setupRecycler then
     * attaches the adapter that matches the mode.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.contact_title));
        parentMessagePresenter = new ParentMessagePresenter();
        parentMessagePresenter.attachView(this);
        initViews();
        setupRecycler();
        AppUtils.attachHideKeyboardListener(ctlMainLayout, getActivity());
        searchIcon = ContextCompat.getDrawable(getContext2(), R.drawable.ic_search);
        cbSendWithAccent.setOnCheckedChangeListener((compoundButton, b) -> onSendWithAccentChanged(compoundButton, b));
        edMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                onMessageTextChanged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
        // Both counters start at 0 until the contact response supplies the counts for the class.
        tvSentMessage.setText(Html.fromHtml(getString(R.string.contact_num_sms, "Đã gửi", 0)));
        tvRemainingMessage.setText(Html.fromHtml(getString(R.string.contact_num_sms, "Còn lại", 0)));

        setSearchIcon();
    }

    /**
     * Stores whether Unicode may be sent. An empty grade list shows the empty view; otherwise
     * gradeItems is filled and the counts are redrawn. A null grade list skips the fill and still
     * redraws.
     */
    @Override
    public void showParentContacts(ContactSchoolLevelList contactSchoolLevelList) {
        allowUnicode = contactSchoolLevelList.isAllowSendUnicode();
        if (contactSchoolLevelList.getListGradle() != null && contactSchoolLevelList.getListGradle().size() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            if (contactSchoolLevelList.getListGradle() != null) {
                for (GradleItem gradeItem : contactSchoolLevelList.getListGradle()) {
                    // For mode id 40 only classes whose isVNEN() is true are kept, and grades left
                    // with no such class are not added.
                    if (classInfo.getModeViewId() == 40) {
                        List<ClassItem> vnenClassItems = new ArrayList<>();

                        for (ClassItem classItem : gradeItem.getClassItems()) {
                            if (classItem.isVNEN()) {
                                vnenClassItems.add(classItem);
                            }
                        }

                        if (!vnenClassItems.isEmpty()) {
                            GradleItem updatedGradeItem = new GradleItem(gradeItem.getGradeName(), gradeItem.getGradeId(), vnenClassItems);
                            gradeItems.append(gradeItem.getGradeId(), updatedGradeItem);
                        }
                    } else {
                        // append with an existing grade id replaces the stored grade, so a reload
                        // does not duplicate grades.
                        gradeItems.append(gradeItem.getGradeId(), gradeItem);
                    }
                }
            }
            updateSentRemainingCounts();
        }
    }

}
