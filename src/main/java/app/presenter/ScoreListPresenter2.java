/*
 * Builds the bundle that opens a score-entry screen for a class by chaining three API calls: the
 * semester list, the subjects of the current semester, and the mark titles of the first subject.
 * Each step runs inside flatMap or map of the previous one, so a later request starts only after
 * the earlier response arrives. Any unsuccessful response becomes an ApiException that ends the
 * chain in the shared error consumer. When there is no current semester, subject or mark title,
 * the chain ends early with a bundle whose fields are blank or null. A separate path sends text to
 * the speech service and hands the audio to the view as Base64.
 */
package app.presenter;

import android.util.Base64;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ItemScoreMarkTitle;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.ScoreMarkTitleResponse;
import com.jalrolix.smas.model.response.SemesterResponse;
import com.jalrolix.smas.model.response.SubjectResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.TtsApi;
import app.util.AppUtils;
import app.view.EnterScoreView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScoreListPresenter2 extends BasePresenter<EnterScoreView> {

    /**
     * Second client, used only for speech synthesis; apiService from the base class handles the
     * school requests.
     */
    private TtsApi markService;

    public ScoreListPresenter2() {
        this.apiService = ApiClient.getSmasApi();
        this.markService = ApiClient.getTtsApi();
    }

    /**
     * Builds the final bundle from the first mark title, or with an empty title name and code and
     * a false lock flag when the list is null or empty. Semester name and id are passed twice, and
     * the last argument is true only when the semester id equals 3. For example, a semester with
     * id 3 and name N gives N, "3", the index, N, "3" and true.
     */
    private static ScoreListChooseEnterScoreBundle buildScoreBundle(ClassItem classItem, Semester semester,
                                                                    int semesterIndex, Subject subject,
                                                                    List<ItemScoreMarkTitle> markTitles) throws Exception {
        if (markTitles != null && markTitles.size() > 0) {
            // Only the first mark title is used, and any others are ignored.
            ItemScoreMarkTitle title = markTitles.get(0);
            return new ScoreListChooseEnterScoreBundle(classItem,
                    semester.getName(),
                    Long.toString(semester.getId()),
                    semesterIndex,
                    semester.getName(),
                    Long.toString(semester.getId()),
                    0,
                    subject.getName(),
                    Long.toString(subject.getId()),
                    0,
                    title.getMarkTitleName(),
                    title.getMarkTitleCode(),
                    0,
                    title.getIsLock(),
                    semester.getId() == 3);
        } else {
            return new ScoreListChooseEnterScoreBundle(classItem,
                    semester.getName(),
                    Long.toString(semester.getId()),
                    semesterIndex,
                    semester.getName(),
                    Long.toString(semester.getId()),
                    0,
                    subject.getName(),
                    Long.toString(subject.getId()),
                    0,
                    "",
                    "",
                    0,
                    false,
                    semester.getId() == 3);
        }
    }

    /**
     * When subjects exist, fetches the mark titles of the first subject only and maps them into a
     * bundle. Otherwise it returns a bundle with empty subject and title fields and makes no
     * further request.
     */
    private ObservableSource<ScoreListChooseEnterScoreBundle> onSubjectsLoaded(Semester currentSemester, ClassItem classItem, int semesterIndex, List<Subject> subjects) throws Exception {
        if (subjects != null && subjects.size() > 0) {
            Subject first = subjects.get(0);
            return fetchMarkTitles(currentSemester, classItem, first)
                    .map(markTitles -> buildScoreBundle(classItem, currentSemester, semesterIndex, first, markTitles));
        }
        ScoreListChooseEnterScoreBundle bundle = new ScoreListChooseEnterScoreBundle(classItem,
                currentSemester.getName(),
                Long.toString(currentSemester.getId()),
                semesterIndex,
                currentSemester.getName(),
                Long.toString(currentSemester.getId()),
                0,
                "",
                "",
                0,
                "",
                "",
                0,
                false,
                currentSemester.getId() == 3);
        return Observable.just(bundle);
    }

    /**
     * Scans the semesters in order and stops at the first one marked current, with semesterIndex
     * holding its zero-based position. For example, with [not current, current, current] the loop
     * stops at the second entry with index 1. If none is current, including when the list is
     * empty, the result is a bundle with a null semester name and id, index 0 and false flags.
     */
    private ObservableSource<ScoreListChooseEnterScoreBundle> onCurrentSemesterLoaded(ClassItem classItem, SemesterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        Semester currentSemester = null;
        int semesterIndex = -1;
        List<Semester> semesters = response.getData().getSemesters();
        for (Semester semester : semesters) {
            semesterIndex++;
            if (semester.isCurrent()) {
                currentSemester = semester;
                break;
            }
        }
        if (currentSemester != null) {
            // These effectively final copies are needed because the lambda below cannot capture
            // the reassigned loop variables.
            Semester finalCurrentSemester = currentSemester;
            int finalSemesterIndex = semesterIndex;
            return fetchSubjects(finalCurrentSemester, classItem)
                    .flatMap(subjects -> onSubjectsLoaded(finalCurrentSemester, classItem, finalSemesterIndex, subjects));
        }
        return Observable.just(new ScoreListChooseEnterScoreBundle(classItem, null, null, 0, null, null, 0, "", "", 0, "", "", 0, false, false));
    }

    /**
     * Throws on an unsuccessful response, so the error travels down the chain; otherwise returns
     * the subject list, which onSubjectsLoaded treats as empty when null.
     */
    private static List<Subject> extractSubjectList(SubjectResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData().getSubjectList();
    }

    /**
     * If response.body() is null, the view receives an empty string. Otherwise the bytes are Base64
     * encoded with DEFAULT flags, which wraps lines at 76 characters; 3 bytes become 4 characters.
     */
    private void showSpeechAudio(retrofit2.Response<okhttp3.ResponseBody> response) throws Exception {
        // closeScreen runs before the body is read, so it runs even if bytes() throws. The encoded
        // audio is delivered through showEnterScoreError.
        getView().closeScreen();
        String encoded = "";
        if (response.body() != null) {
            // bytes() reads the whole body into memory in one go.
            byte[] bytes = response.body().bytes();
            encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        getView().showEnterScoreError(encoded);
    }

    private void showEnterScoreScreen(ScoreListChooseEnterScoreBundle bundle) throws Exception {
        getView().closeScreen();
        getView().showEnterScoreBundle(bundle);
    }

    /**
     * Requests synthesis at speed 0.7 with fixed voice, id and return-option values. The body
     * comes back raw for showSpeechAudio to encode.
     */
    private Observable<retrofit2.Response<okhttp3.ResponseBody>> requestSpeech(String message) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> query = new HashMap<>();
        query.put("text", message);
        query.put("voice", "sample_voice");
        query.put("id", 1);
        query.put("without_filter", false);
        query.put("speed", 0.7);
        query.put("tts_return_option", 3);
        return markService.synthesize(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Called inside flatMap, so this connectivity check runs only after the subjects response has
     * arrived.
     */
    private Observable<List<ItemScoreMarkTitle>> fetchMarkTitles(Semester currentSemester, ClassItem classItem, Subject subject) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> query = new HashMap<String, String>();
        query.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        query.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        query.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        query.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        query.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        query.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // Semester, class and subject ids are sent as decimal strings of the values chosen in the
        // earlier steps.
        query.put("semester_id", String.valueOf(currentSemester.getId()));
        query.put("class_id", String.valueOf(classItem.getClassId()));
        query.put("subject_id", String.valueOf(subject.getId()));
        return apiService.getMarkTitle(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractMarkTitles(response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<ScoreListChooseEnterScoreBundle> fetchSemestersForClass(ClassItem classItem) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> query = new HashMap<String, String>();
        query.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        query.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        query.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        query.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        query.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // Requests the semester list with is_view_semester set to "1".
        query.put("is_view_semester", String.valueOf(1));
        return apiService.getSemesters(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .flatMap(response -> onCurrentSemesterLoaded(classItem, response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<List<Subject>> fetchSubjects(Semester currentSemester, ClassItem classItem) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> query = new HashMap<String, String>();
        query.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        query.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        query.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        query.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        query.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        query.put("class_id", String.valueOf(classItem.getClassId()));
        // The boolean is sent as the string "true" or "false".
        query.put("is_vnen", String.valueOf(classItem.isVNEN()));
        query.put("semester_id", String.valueOf(currentSemester.getId()));
        return apiService.getSubjectList(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractSubjectList(response))
                .subscribeOn(Schedulers.computation());
    }

    private static List<ItemScoreMarkTitle> extractMarkTitles(ScoreMarkTitleResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * Shows the bundle the chain produces on the main thread. Errors from any of the three
     * requests go to the one error consumer.
     */
    public void openScoreListFor(ClassItem classItem) {
        getView().dismissDialog2();
        disposables.add(fetchSemestersForClass(classItem)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> showEnterScoreScreen(bundle),
                        createErrorConsumer(false)));
    }

    /**
     * Clears the shared disposables to which every request here is added, covering both the score
     * chain and speech requests.
     */
    public void cancelRequests() {
        disposables.clear();
    }

    /**
     * cancelFirst only decides whether dismissDialog2 is called first; the speech request is sent
     * either way.
     */
    public void speakText(String message, boolean cancelFirst) {
        if (cancelFirst) {
            getView().dismissDialog2();
        }
        disposables.add(requestSpeech(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showSpeechAudio(response),
                        createErrorConsumer(false)));
    }
}
