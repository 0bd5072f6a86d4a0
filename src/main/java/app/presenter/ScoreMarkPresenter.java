/*
 * Loads the lists a score-mark screen picks from: the grade and class tree, semesters, subjects
 * and mark titles, one request each or chained. Every load method checks connectivity, sends
 * stored preference values, and maps an unsuccessful reply to an ApiException through one of the
 * static extract or build methods, so failures reach the base error consumer. Every public request
 * method closes dialog2, moves results to the main thread and adds the subscription to the
 * inherited disposables. requestSemesterMarkTitles runs semesters, subjects and mark titles in
 * sequence, each next request started from the previous result callback.
 */
package app.presenter;

import android.annotation.SuppressLint;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util.AppUtils;
import app.view.SemesterSubjectView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.ItemScoreMarkTitle;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactAllSchoolResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.model.response.ScoreMarkTitleResponse;
import com.jalrolix.smas.model.response.SemesterResponse;
import com.jalrolix.smas.model.response.SubjectResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreMarkPresenter extends BasePresenter<SemesterSubjectView> {

    /**
     * Only sets apiService; attachView must still run before any request, since it creates
     * disposables.
     */
    public ScoreMarkPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Sends is_view_semester as "1"; extractSemesters unwraps the semester list or throws.
     */
    private Observable<List<Semester>> loadSemesters() {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            params.put("is_view_semester", String.valueOf(1));

            return apiService.getSemesters(params)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .map(ScoreMarkPresenter::extractSemesters).subscribeOn(Schedulers.io());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * classItem supplies the class id and the isVNEN flag, the latter sent as "true" or "false";
     * semesterId goes as text.
     */
    private Observable<List<Subject>> loadSubjects(int semesterId, final ClassItem classItem) {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            params.put("class_id", String.valueOf(classItem.getClassId()));
            params.put("is_vnen", String.valueOf(classItem.isVNEN()));
            params.put("semester_id", String.valueOf(semesterId));

            return apiService.getSubjectList(params)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .map(ScoreMarkPresenter::extractSubjects).subscribeOn(Schedulers.io());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * Rebuilds the class-in-charge reply as a ContactSchoolLevelList: one GradleItem per block
     * with its name and id, holding a ClassItem per class that copies only id, name and circular
     * id. Example: blocks with three and two classes give two grade items holding three and two
     * class items, in reply order.
     */
    private static ContactSchoolLevelList buildGradeTree(ClassInChargeResponse resp) throws Exception {
        if (!resp.isSuccess()) {
            throw new ApiException(resp.getErrorCode(), resp.getErrorMessage());
        } else {
            List<GradleItem> gradeList = new ArrayList<>();

            for (ClassBlockData blockClass : resp.getClassInChargeData().getLstBlockClass()) {
                List<ClassItem> classList = new ArrayList<>();

                for (ClassObject classObj : blockClass.getLstClass()) {
                    ClassItem classItem = new ClassItem();
                    classItem.setClassId(classObj.getClassId());
                    classItem.setClassName(classObj.getClassName());
                    classItem.setCircularId(classObj.getCircularId());
                    classList.add(classItem);
                }

                GradleItem gradeObj = new GradleItem(blockClass.getName(), blockClass.getId(), classList);
                gradeList.add(gradeObj);
            }

            ContactSchoolLevelList gradeTree = new ContactSchoolLevelList();
            gradeTree.setListGradle(gradeList);
            return gradeTree;
        }
    }

    /**
     * The contact reply already holds the tree, so it is returned as is.
     */
    private static ContactSchoolLevelList extractSchoolContacts(ContactAllSchoolResponse resp) throws Exception {
        if (resp.isSuccess()) {
            return resp.getData();
        } else {
            throw new ApiException(resp.getErrorCode(), resp.getErrorMessage());
        }
    }

    private static List<ItemScoreMarkTitle> extractMarkTitles(ScoreMarkTitleResponse resp) throws Exception {
        if (resp.isSuccess()) {
            return resp.getData();
        } else {
            throw new ApiException(resp.getErrorCode(), resp.getErrorMessage());
        }
    }

    private static List<Semester> extractSemesters(SemesterResponse resp) throws Exception {
        if (resp.isSuccess()) {
            return resp.getData().getSemesters();
        } else {
            throw new ApiException(resp.getErrorCode(), resp.getErrorMessage());
        }
    }

    private static List<Subject> extractSubjects(SubjectResponse resp) throws Exception {
        if (resp.isSuccess()) {
            return resp.getData().getSubjectList();
        } else {
            throw new ApiException(resp.getErrorCode(), resp.getErrorMessage());
        }
    }

    private void showGradeTree(ContactSchoolLevelList gradeTree) throws Exception {
        getView().showContactLevels(gradeTree);
    }

    private void showMarkTitles(List itemTitles) throws Exception {
        getView().closeScreen();
        getView().showMarkTitles(itemTitles);
    }

    private void showSemesters(List semesterList) throws Exception {
        getView().showSemesters(semesterList);
    }

    /**
     * Shows the subjects and then closes the screen.
     */
    private void showSubjects(List subjectList) throws Exception {
        getView().showSubjects(subjectList);
        getView().closeScreen();
    }

    /**
     * Target of the chained mark-title request from onSubjectsLoaded; closes the screen before
     * showing the titles.
     */
    private void showSubjectMarkTitles(List itemTitles) throws Exception {
        getView().closeScreen();
        getView().showMarkTitles(itemTitles);
    }

    /**
     * subjectIndex must be a valid position whenever the list is non-empty; with no subjects only
     * the empty list is shown and no mark-title request starts. The nested subscription joins
     * disposables, so detachView cancels it too.
     */
    private void onSubjectsLoaded(int subjectIndex, Semester semester, ClassItem classItem, List subjectList) throws Exception {
        getView().showSubjects(subjectList);

        if (subjectList.size() > 0) {
            Subject subject = (Subject) subjectList.get(subjectIndex);
            this.disposables.add(loadMarkTitles(semester.getId(), classItem, subject.getId()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showSubjectMarkTitles, this.createErrorConsumer(false)));
        }

    }

    /**
     * Both branches call get, so the list must be non-empty and an explicit semesterIndex in
     * range. Example: with -1 and [A, B current] B is chosen; with none current, A. The chosen
     * semester's id drives the subject request, and subjectIndex passes through unchanged.
     */
    private void onSemestersLoaded(int semesterIndex, ClassItem classItem, int subjectIndex, List semesterList) throws Exception {
        getView().showSemesters(semesterList);
        Semester semester = null;

        // -1 picks the current semester, falling back to the first one
        if (semesterIndex == -1) {
            for (int i = 0; i < semesterList.size(); i++) {
                if (((Semester) semesterList.get(i)).isCurrent()) {
                    semester = (Semester) semesterList.get(i);
                    break;
                }
            }

            if (semester == null) {
                semester = (Semester) semesterList.get(0);
            }
        } else {
            semester = (Semester) semesterList.get(semesterIndex);
        }

        // Copied into a final local so the lambda can capture it, since semester is reassigned
        // above.
        final Semester selectedSemester = semester;
        this.disposables.add(loadSubjects(semester.getId(), classItem).observeOn(AndroidSchedulers.mainThread())
                .subscribe((subjectList) -> onSubjectsLoaded(subjectIndex, selectedSemester, classItem, (List) subjectList), this.createErrorConsumer(false)));
    }

    /**
     * isHeadTeacher chooses both endpoint and mapper: class-in-charge replies are rebuilt by
     * buildGradeTree, contact replies unwrapped by extractSchoolContacts, both ending as a
     * ContactSchoolLevelList. The raw Observable type lets either branch be assigned to result.
     */
    private Observable<ContactSchoolLevelList> loadGradeTree(boolean isHeadTeacher) {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, Object> params = new HashMap<>();
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            Observable result;

            if (isHeadTeacher) {
                result = apiService.getClassInCharge(params).subscribeOn(SMASApp.getInstance().getRepository())
                        .map(ScoreMarkPresenter::buildGradeTree).subscribeOn(Schedulers.io());
            } else {
                result = apiService.getContactClass(params).subscribeOn(SMASApp.getInstance().getRepository())
                        .map(ScoreMarkPresenter::extractSchoolContacts).subscribeOn(Schedulers.io());
            }

            return result;
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * Needs semester, class and subject ids; the stored user name is sent along with the other
     * preference values.
     */
    private Observable<List<ItemScoreMarkTitle>> loadMarkTitles(int semesterId, ClassItem classItem, int subjectId) {
        if (SMASApp.getInstance().isNetworkConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
            params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
            params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
            params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
            params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
            params.put("semester_id", String.valueOf(semesterId));
            params.put("class_id", String.valueOf(classItem.getClassId()));
            params.put("subject_id", String.valueOf(subjectId));

            return apiService.getMarkTitle(params)
                    .subscribeOn(SMASApp.getInstance().getRepository())
                    .map(ScoreMarkPresenter::extractMarkTitles).subscribeOn(Schedulers.io());
        } else {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    public void requestGradeTree(boolean isHeadTeacher) {
        getView().dismissDialog2();
        this.disposables.add(
                this.loadGradeTree(isHeadTeacher)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showGradeTree, this.createErrorConsumer(false))
        );
    }

    /**
     * Takes the ids directly and makes a single request, unlike the chained
     * requestSemesterMarkTitles.
     */
    public void requestMarkTitles(int semesterId, ClassItem classItem, int subjectId) {
        getView().dismissDialog2();
        this.disposables.add(
                this.loadMarkTitles(semesterId, classItem, subjectId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showMarkTitles, this.createErrorConsumer(false))
        );
    }

    public void requestSemesters() {
        getView().dismissDialog2();
        this.disposables.add(
                this.loadSemesters()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showSemesters, this.createErrorConsumer(false))
        );
    }

    public void requestSubjects(int semesterId, ClassItem classItem) {
        getView().dismissDialog2();
        this.disposables.add(
                this.loadSubjects(semesterId, classItem)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showSubjects, this.createErrorConsumer(false))
        );
    }

    /**
     * semesterIndex of -1 means pick the current semester, while subjectIndex is used as a direct
     * position in the subject list. Only the outer semester subscription is added here; each later
     * step adds its own.
     */
    @SuppressLint({"CheckResult"})
    public void requestSemesterMarkTitles(int semesterIndex, int subjectIndex, ClassItem classItem) {
        getView().dismissDialog2();
        this.disposables.add(
                this.loadSemesters()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((semesterList) -> this.onSemestersLoaded(semesterIndex, classItem, subjectIndex, (List) semesterList), this.createErrorConsumer(false))
        );
    }
}
