/*
 * Shows a swipeable pager of scores for one class, semester and subject, one score per page,
 * opening at a chosen score. onCreate reads and checks the intent extras before super.onCreate,
 * then fills the subject and semester labels and gives the ids, the score list and the score field
 * id to a FragmentStatePagerAdapter. The adapter builds one ScoreResultDetailsFieldValueFragment
 * per score. The adapter holds the same list object as the activity, and on back that list is
 * wrapped and returned to the caller with RESULT_OK.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.ui.fragment.ScoreResultDetailsFieldValueFragment;
import com.jalrolix.smasplus.R;

import java.util.List;

import org.parceler.Parcels;

public class ScoreDetailsOfStudentSlideActivity extends BaseToolbarActivity {

  private ClassObject classObject;

  private Semester semester;

  private Subject subject;

  private List<Score> scores;

  /**
   * Score field passed to every page fragment; readArguments rejects values of 0 or less.
   */
  private int scoreFieldId;

  /**
   * Page selected at start; 0 when the extra is absent.
   */
  private int firstScorePosition;

  @BindView(R.id.text_option_value)
  TextView mTextSubjectValue;

  @BindView(R.id.text_semester)
  TextView mTextSemester;

  @BindView(R.id.pager)
  ViewPager mViewPager;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_score_details_of_student_slide;
  }

  /**
   * Does not call super, so back always ends with RESULT_OK and the current list under
   * ARG_SCORE_LIST rather than a cancelled result.
   */
  @Override public void onBackPressed() {
    Bundle bundle = new Bundle();
    bundle.putParcelable("ARG_SCORE_LIST", Parcels.wrap(scores));
    Intent intent = new Intent();
    intent.putExtras(bundle);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Throws when the extras bundle or any required extra is missing; Bundle.getInt returns 0 for an
   * absent key, so a missing field id fails the check below.
   */
  private void readArguments() {
    Bundle bundle = getIntent().getExtras();
    if (bundle == null) {
      throw new IllegalArgumentException(
          "MUST create ScoreDetailsOfStudentSlideActivity starter static function");
    }
    classObject = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_OBJECT"));
    if (classObject == null) {
      throw new NullPointerException(
          "No ARG_CLASS_OBJECT provided for ScoreDetailsOfStudentSlideActivity creation.");
    }

    semester = Parcels.unwrap(bundle.getParcelable("ARG_SEMESTER_OBJECT"));
    if (semester == null) {
      throw new NullPointerException(
          "No ARG_SEMESTER_OBJECT provided for ScoreDetailsOfStudentSlideActivity creation.");
    }

    subject = Parcels.unwrap(bundle.getParcelable("ARG_SUBJECT_OBJECT"));
    if (subject == null) {
      throw new NullPointerException(
          "No ARG_SUBJECT_OBJECT provided for ScoreDetailsOfStudentSlideActivity creation.");
    }

    scores = Parcels.unwrap(bundle.getParcelable("ARG_SCORE_LIST"));
    if (scores == null) {
      throw new NullPointerException(
          "No ARG_SCORE_LIST provided for ScoreDetailsOfStudentSlideActivity creation.");
    }

    scoreFieldId = bundle.getInt("ARG_SCORE_FIELD_ID");
    if (scoreFieldId <= 0) {
      throw new NullPointerException(
          "No ARG_SCORE_FIELD_ID must is greater than 0 for ScoreDetailsOfStudentSlideActivity creation.");
    }

    firstScorePosition = bundle.getInt("ARG_FIRST_SCORE_POSITION", 0);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Arguments are read before super.onCreate, so a bad launch throws before any view setup runs.
    readArguments();

    super.onCreate(savedInstanceState);
    mTextSubjectValue.setText(subject.getName());
    mTextSemester.setText(semester.getName());
    ScoreResultPagerAdapter scoreResultPagerAdapter =
        new ScoreResultPagerAdapter(getSupportFragmentManager(), classObject.getClassId(),
            semester.getId(), subject.getId(), scores, scoreFieldId);
    mViewPager.setAdapter(scoreResultPagerAdapter);
    // Skipped for an empty list; ViewPager clamps a start position past the last page to the last
    // page.
    if (!scores.isEmpty()) {
      mViewPager.setCurrentItem(firstScorePosition);
    }
  }

  @Override public String getAppTitle() {
    return getString(R.string.score_list_screen_title, classObject.getClassName());
  }

  /**
   * Holds the ids and the activity's score list so each requested page can build its fragment.
   */
  private static class ScoreResultPagerAdapter extends FragmentStatePagerAdapter {

    long classId;
    int semesterId;
    int subjectId;
    List<Score> scores;
    int scoreFieldId;

    ScoreResultPagerAdapter(FragmentManager fm, long classId, int semesterId, int subjectId,
        List<Score> scores, int scoreFieldId) {
      super(fm);
      this.classId = classId;
      this.semesterId = semesterId;
      this.subjectId = subjectId;
      this.scores = scores;
      this.scoreFieldId = scoreFieldId;
    }

    // Page count
    @Override public int getCount() {
      return scores != null ? scores.size() : 0;
    }

    // POSITION_NONE, so pages are always rebuilt
    @Override public int getItemPosition(Object object) {
      return -2;
    }

    // Fragment shown for a page
    @Override public Fragment getItem(int position) {
      // The pager asks only for positions below getCount(), so get(position) stays in range.
      return ScoreResultDetailsFieldValueFragment.newInstance(classId, semesterId,
          subjectId, scores.get(position), scoreFieldId);
    }
  }
}
