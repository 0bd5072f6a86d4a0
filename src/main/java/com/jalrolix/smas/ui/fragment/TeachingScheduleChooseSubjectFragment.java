/*
 * Shows a list of subjects and records the one tapped on the lesson being edited in the host
 * activity. The list and its adapter are built in onViewCreated. Whenever the page becomes
 * visible, TeachingScheduleSubjectPresenter is asked for subjects, and it drives the skeleton
 * placeholder and showTeachingSubjects. Choosing a subject stores it and clears the lesson's
 * distribute lesson.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.model.TeachingScheduleSubject;
import com.jalrolix.smas.model.response.TeachingScheduleSubjectResponse;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import com.ethanhua.skeleton.SkeletonScreen;

import com.ethanhua.skeleton.Skeleton;

import app.presenter.TeachingScheduleSubjectPresenter;

import java.util.List;

import app.adapter.ChooseSubjectTeachingScheduleAdapter;

import base.BaseInputFragment;

import app.view.TeachingSubjectView;

public class TeachingScheduleChooseSubjectFragment extends BaseInputFragment implements TeachingSubjectView {
    //region Fields
    @BindView(R.id.rcvSubject)
    RecyclerView rcvSubject;

    private ChooseSubjectTeachingScheduleAdapter subjectAdapter;

    private TeachingScheduleSubjectPresenter presenter;

    /**
     * Set only by showSubjectLoading; hideSubjectLoading assumes a show call came first.
     */
    protected SkeletonScreen skeletonScreen;
    //endregion

    //region Override base
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teaching_schedule_choose_subject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new TeachingScheduleSubjectPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            loadSubjects();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) loadSubjects();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
    //endregion

    //region Load data
    private void loadSubjects() {
        // setUserVisibleHint may arrive before onCreate has created the presenter; the load is
        // then skipped and left to onActivityCreated.
        if (presenter != null)
            presenter.requestTeachingSchedule();
    }

    @Override
    public void showTeachingSubjects(TeachingScheduleSubjectResponse response) {
        if (response.isSuccess()) {
            List<TeachingScheduleSubject> examinations = response.getData();
            // Relies on setupRecyclerView having created the adapter in onViewCreated.
            subjectAdapter.setSubjects(examinations);

            // Selection is reset before matching so a subject from an earlier response is not left
            // selected when nothing matches.
            subjectAdapter.setSelectedPosition(RecyclerView.NO_POSITION);

            // Check data hold by current object, automatically select the subject if found
            TeachingScheduleLesson lesson = activity.getLesson();
            for (int i = 0; i < examinations.size(); i++) {
                if (lesson.getSubject() != null) {
                    // When the edited lesson has a nonzero assign subject id, subjects are matched
                    // by assign subject id, otherwise by subject id; the first match is selected
                    // and the search stops, and with no subject on the lesson nothing is selected.
                    if (lesson.getAssignSubjectId() != 0) {
                        if ( examinations.get(i).getAssignSubjectId() == lesson.getSubject().getAssignSubjectId() ) {
                            subjectAdapter.setSelectedPosition(i);
                            break;
                        }
                    } else {
                        if ( examinations.get(i).getSubjectId() == lesson.getSubject().getSubjectId() ) {
                            subjectAdapter.setSelectedPosition(i);
                            break;
                        }
                    }

                }
            }
        } else {
            // showMessage error
            AppUtils.showMessage(requireActivity(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void hideSubjectLoading() {
        skeletonScreen.hide();
    }

    @Override
    public void showSubjectLoading() {
        // Overlays 20 placeholder rows of the skeleton item layout on the list; passing
        // subjectAdapter lets hide restore the real adapter.
        skeletonScreen = Skeleton.bind(rcvSubject)
                .shimmer(false)
                .adapter(subjectAdapter)
                .load(R.layout.item_choose_subject_teaching_schedule_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(20)
                .duration(2000)
                .show();
    }
    //endregion

    //region Setup UI
    private void setupRecyclerView() {
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        rcvSubject.setHasFixedSize(true);
        rcvSubject.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Taps on a subject come back through chooseSubject.
        subjectAdapter = new ChooseSubjectTeachingScheduleAdapter(requireActivity(), subject -> this.chooseSubject(subject));
        rcvSubject.setAdapter(subjectAdapter);
    }
    //endregion

    //region Utils
    private void chooseSubject(TeachingScheduleSubject subject) {
        // A distribute lesson picked for the old subject no longer applies, so it is cleared; the
        // distribute lesson page then falls back to its computed default instead of restoring the
        // old number.
        TeachingScheduleLesson lesson = activity.getLesson();
        lesson.setSubject(subject);
        lesson.setDistributeLesson(null); // Clear Distribute Lesson
        activity.setLesson(lesson);

    }
    //endregion
}
