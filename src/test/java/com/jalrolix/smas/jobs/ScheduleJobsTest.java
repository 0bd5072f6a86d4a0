/*
 * Robolectric end-to-end tests that sign in as a teacher or as the principal and drive the app's
 * screens through taps and view clicks. They check both what the screen shows and the rows the
 * test server holds in server.data, mainly lesson_plans, lesson_plan_weeks and leave_forms. Each
 * test signs in, moves forward through started activities with next(), acts on views, and comes
 * back with returnTo so the earlier screen gets the result. The looper runs in paused mode, and
 * the tests call settle() where posted work has to run before a check. The class-level helpers
 * find a leave form, compute this week's Monday and locate the dialog fragment that is showing.
 */
package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolix.smas.AppRun;
import com.jalrolix.smas.service.AppFirebaseMessagingReceiver;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.SchoolLeaveDetailActivity;
import com.jalrolix.smas.ui.activity.TeachingScheduleActivity;
import com.jalrolix.smas.ui.activity.TeachingScheduleDetailActivity;
import com.jalrolix.smas.ui.activity.TeachingScheduleDetailInputActivity;
import com.jalrolix.smas.ui.activity.TeachingScheduleLecturesActivity;
import com.jalrolix.smas.ui.activity.TeachingScheduleSelectActivity;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Lesson plans, timetables, the weekly teaching schedule and pupils' leave requests. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScheduleJobsTest {

    /** Taps the text as a user does: on the clickable view that holds it. */
    private static void tap(Activity a, String text) throws InterruptedException {
        // The search starts at the decor view, the root of the window, so text in the action bar
        // or in any fragment is found, not only text in the content view.
        AppRun.tap(find(a.getWindow().getDecorView(), text), text);
    }

    /**
     * Looks up one leave form by its leave_form_id in the test server's data; the review tests
     * read status_id and the replies array from it after each action.
     */
    private static JsonObject leaveForm(int id) {
        return server.data.find("leave_forms", "leave_form_id", id);
    }

    @Test
    public void planALessonThroughTheStepPagesAndSaveTheDay() throws Exception {
        // The path runs home, week picker, week screen, lesson detail, then the step-by-step input
        // page, each taken in turn from next().
        MainActivity main = signIn("giaovien", "matkhau1");
        tap(main, "Lịch báo giảng");
        Activity select = next();
        assertTrue(select instanceof TeachingScheduleSelectActivity);
        // Done with the picker's default choice opens the current week.
        click(select, R.id.btnDone);
        Activity week = next();
        assertTrue(week instanceof TeachingScheduleActivity);
        // The saved plan of the current week is read back (Monday, the first day shown).
        assertTrue(shows("Tiết 1 - Tiết PPCT 1"));
        assertTrue(shows("Tập hợp"));

        // Monday's lesson 2 is the slot planned here; lesson 1 is already shown with a saved plan.
        tap(week, "Tiết 2");
        Activity detail = next();
        assertTrue(detail instanceof TeachingScheduleDetailActivity);
        click(detail, R.id.layoutClass);
        Activity input = next();
        assertTrue(input instanceof TeachingScheduleDetailInputActivity);
        // The input page goes class, then subject; btnNext1 then reaches the lesson step, whose
        // name must read Tập hợp.
        tap(input, "6A2");
        click(input, R.id.btnNext);
        tap(input, "Toán");
        click(input, R.id.btnNext);
        click(input, R.id.btnNext1);
        assertEquals("Tập hợp", ((TextView) view(input, R.id.tvLessonName)).getText().toString());
        tap(input, "Xong");
        // returnTo hands the input page's result back to the detail, which must then show the
        // chosen class.
        returnTo(detail, input);
        assertEquals("6A2", ((TextView) view(detail, R.id.tvClassName)).getText().toString());

        // Saving the day writes lesson_plans rows keyed by date; the loop keeps the last Monday
        // row with lesson 2, so if there were a duplicate the later row would be the one checked.
        click(detail, R.id.btnSaveDay);
        JsonObject saved = null;
        for (JsonObject r : server.data.where("lesson_plans", "date", mondayOfThisWeek())) {
            if (r.get("lesson").getAsInt() == 2) saved = r;
        }
        assertNotNull(saved);
        // The stored row must carry the class id, the curriculum number and the lesson name picked
        // on the input page.
        assertEquals(12, saved.get("class_id").getAsInt());
        assertEquals(1, saved.get("distribute_program").getAsInt());
        assertEquals("Tập hợp", saved.get("lesson_name").getAsString());
    }

    @Test
    public void aTeachingAidTurnedOffAfterItsNameIsClearedIsNotSaved() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        tap(main, "Lịch báo giảng");
        click(next(), R.id.btnDone);
        Activity week = next();
        tap(week, "Tiết 2");
        Activity detail = next();
        click(detail, R.id.layoutClass);
        Activity input = next();
        tap(input, "6A2");
        click(input, R.id.btnNext);
        tap(input, "Toán");
        click(input, R.id.btnNext);
        click(input, R.id.btnNext1);
        // One more Next past the lesson step reaches the page that holds the teaching-aid switch
        // and fields.
        click(input, R.id.btnNext);
        // the teacher plans an aid, then changes her mind: clears its name and turns it off
        click(input, R.id.switchTeachingAid);
        ((EditText) view(input, R.id.inputTeachingAidName)).setText("Bảng phụ");
        ((EditText) view(input, R.id.inputTeachingAidQuantity)).setText("2");
        ((EditText) view(input, R.id.inputTeachingAidName)).setText("");
        // The order matters: the name is cleared before the switch goes off, with the quantity 2
        // still typed.
        click(input, R.id.switchTeachingAid);
        tap(input, "Xong");
        returnTo(detail, input);
        click(detail, R.id.btnSaveDay);
        JsonObject saved = null;
        for (JsonObject r : server.data.where("lesson_plans", "date", mondayOfThisWeek())) {
            if (r.get("lesson").getAsInt() == 2) saved = r;
        }
        // An aid that is turned off is stored as an empty name and a quantity of 0, not as the
        // typed Bảng phụ and 2.
        assertEquals("", saved.get("teaching_utensil").getAsString());
        assertEquals(0, saved.get("number_utensil").getAsInt());
    }

    @Test
    public void aWeekWithoutPlansIsBuiltFromTheTimetableAndTheCurriculum() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        tap(main, "Lịch báo giảng");
        Activity select = next();
        Spinner weeks = view(select, R.id.spnTime);
        weeks.setSelection(weeks.getSelectedItemPosition() + 1);
        settle();
        click(select, R.id.btnDone);
        Activity empty = next();
        // The week screen opened for an empty week is already finishing, and the lectures screen
        // follows it.
        assertTrue(empty.isFinishing());
        Activity lectures = next();
        assertTrue(lectures instanceof TeachingScheduleLecturesActivity);
        // btnPPCT fills the week from the curriculum; a new week screen is opened with the result.
        click(lectures, R.id.btnPPCT);
        Activity week = next();
        // This week's plan ends at lesson 8 of the curriculum; next week goes on from lesson 9.
        assertTrue(shows("Tiết 1 - Tiết PPCT 9"));
        assertTrue(shows("Dấu hiệu chia hết"));
        // Save is enabled because the built week is not stored yet; pressing it must write next
        // Monday's first lesson.
        assertTrue(view(week, R.id.btnSave).isEnabled());
        click(week, R.id.btnSave);
        // Next Monday as ISO text: this week's Monday plus seven days, the same format the server
        // rows use as their date key.
        String nextMonday = LocalDate.parse(mondayOfThisWeek()).plusWeeks(1).toString();
        assertEquals("Dấu hiệu chia hết", server.data.where("lesson_plans", "date", nextMonday).get(0).get("lesson_name").getAsString());
    }

    @Test
    public void thePrincipalApprovesATeachersWeekWithANote() throws Exception {
        // Signed in as the principal, the picker offers a teacher row, and the teacher chosen
        // there decides whose week Done opens.
        MainActivity main = signIn("hieutruong", "matkhau1");
        tap(main, "Lịch báo giảng");
        Activity select = next();
        click(select, R.id.rltTeacher);
        Activity teachers = next();
        tap(teachers, "Nguyễn Thị Thu Trang");
        returnTo(select, teachers);
        click(select, R.id.btnDone);
        Activity week = next();
        // The teacher's week starts out unapproved.
        assertTrue(shows("Chưa duyệt"));
        click(week, R.id.btnApproval);
        // The approval note is a plain Dialog, not a DialogFragment, so it is taken from
        // ShadowDialog's latest dialog rather than from shownDialog.
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.inputNote)).setText("Kế hoạch tốt");
        click(note.findViewById(R.id.btnSave));
        // Approval is stored per teacher in lesson_plan_weeks; an approval must write status 1
        // together with the typed note.
        JsonObject approval = server.data.find("lesson_plan_weeks", "teacher_id", 1001);
        assertEquals(1, approval.get("status").getAsInt());
        assertEquals("Kế hoạch tốt", approval.get("note").getAsString());
        // After saving, the week screen names the approver and offers to cancel the approval.
        assertTrue(((TextView) view(week, R.id.tvApprovedStatus)).getText().toString().startsWith("Duyệt bởi Trần Văn Minh"));
        assertTrue(view(week, R.id.btnCancelApproval).isShown());
    }

    private static String mondayOfThisWeek() {
        // with(MONDAY) moves within the Monday-to-Sunday week, so a Wednesday goes back two days
        // and a Sunday goes back six. LocalDate.now uses the JVM's default zone, and toString
        // gives the yyyy-MM-dd text the rows are keyed by.
        return LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString();
    }

    @Test
    public void timetableOfTheTeacherAndOfAChosenClass() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // The calendar tab opens on the signed-in teacher's timetable; tvT2 selects Monday.
        click(main, R.id.tabCalendar);
        click(main, R.id.tvT2);
        assertTrue(shows("Giáo viên: Nguyễn Thị Thu Trang"));
        assertTrue(shows("7A1"));
        assertTrue(shows("Tiếng Anh"));

        // The title opens a chooser where a class takes the teacher's place as the timetable's
        // owner; Monday has to be selected again after returning.
        click(main, R.id.title);
        Activity choose = next();
        tap(choose, "Lớp học");
        tap(choose, "6A2");
        returnTo(main, choose);
        click(main, R.id.tvT2);
        assertTrue(shows("Lớp học: 6A2"));
        // Monday in 6A2: Toán, Ngữ văn, then the principal's physical education lesson.
        assertTrue(shows("Giáo dục thể chất"));
        assertTrue(shows("Ngữ văn"));
    }

    @Test
    public void theTimetableLoadsOnceTheNetworkIsBackAfterAFailedLoad() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        // The live network info is kept so the same connection can be put back later.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see no connection, so the first load fails with the
        // no-network message, which Đóng closes.
        shadowOf(network).setActiveNetworkInfo(null);
        click(main, R.id.tabCalendar);
        assertTrue(shows("Không có kết nối mạng"));
        AppRun.tap("Đóng");

        // With the network back, choosing a class must load normally, so the failed load must not
        // block later loads.
        shadowOf(network).setActiveNetworkInfo(online);
        click(main, R.id.title);
        Activity choose = next();
        tap(choose, "Lớp học");
        tap(choose, "6A2");
        returnTo(main, choose);
        click(main, R.id.tvT2);
        assertTrue(shows("Giáo dục thể chất"));
    }

    @Test
    public void weeklyTeachingScheduleOfTheTeacherThenOfAnother() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabCalendar);
        tap(main, "Lịch báo giảng");
        // llT2 is Monday in the teaching schedule view inside the calendar tab.
        click(main, R.id.llT2);
        assertTrue(shows("Tiết 1 - Tiết PPCT 1"));
        assertTrue(shows("Unit 1: Hobbies - Getting started"));

        // ctlTop opens the same week picker used from home; choosing another teacher and pressing
        // Done changes whose plans are shown.
        click(main, R.id.ctlTop);
        Activity select = next();
        click(select, R.id.rltTeacher);
        Activity teachers = next();
        tap(teachers, "Trần Văn Minh");
        returnTo(select, teachers);
        click(select, R.id.btnDone);
        returnTo(main, select);
        click(main, R.id.llT2);
        assertTrue(shows("Giáo viên: Trần Văn Minh"));
        assertTrue(shows("Chạy cự li ngắn: xuất phát thấp"));
        // Tập hợp belongs to the first teacher's plan, so its absence shows the week was replaced,
        // not added to.
        assertFalse(shows("Tập hợp"));
    }

    /** Offline, the picker gets no weeks; Done then hands back no week, and the schedule stays. */
    @Test
    public void doneInThePickerWithoutAWeekKeepsTheSchedule() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabCalendar);
        tap(main, "Lịch báo giảng");
        click(main, R.id.llT2);
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        // The network is cut only after the schedule has loaded, so the picker opened next gets no
        // weeks.
        shadowOf(network).setActiveNetworkInfo(null);
        click(main, R.id.ctlTop);
        Activity select = next();
        click(select, R.id.btnDone);
        returnTo(main, select);
        assertTrue(shows("Tiết 1 - Tiết PPCT 1"));
    }

    @Test
    public void filterTheRequestsThenDenyOneWithAReasonAndAcceptAnother() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabMore);
        click(main, R.id.lnSchoolLeave);
        // The requests of the class the teacher heads (6A1), counted by status.
        assertTrue(shows("Chờ duyệt (2)"));
        assertTrue(shows("Đã duyệt (1)"));
        assertTrue(shows("Từ chối (1)"));
        // With the pending filter on, Phạm Quốc Dũng is listed and Vũ Đức Huy is not.
        click(main, R.id.pendingSchoolLeaveBtn);
        assertTrue(shows("Phạm Quốc Dũng"));
        assertFalse(shows("Vũ Đức Huy"));

        tap(main, "Phạm Quốc Dũng");
        Activity detail = next();
        assertTrue(detail instanceof SchoolLeaveDetailActivity);
        assertTrue(shows("Cháu Dũng bị sốt, gia đình xin phép cho cháu nghỉ học hai ngày."));
        // Deny opens a review dialog fragment whose send button stays disabled until a reason is
        // typed.
        click(detail, R.id.tvReviewRequestLeaveDenied);
        DialogFragment review = shownDialog((FragmentActivity) detail);
        View send = review.getDialog().findViewById(R.id.tvSend);
        assertFalse(send.isEnabled());
        ((EditText) review.getDialog().findViewById(R.id.edContent)).setText("Gia đình chưa gửi giấy khám bệnh");
        click(send);
        // A denial stores status 3 on form 1; the acceptance below stores 1 on form 4.
        assertEquals(3, leaveForm(1).get("status_id").getAsInt());
        assertTrue(shows("Đã từ chối đơn thành công"));
        assertTrue(shows("Gia đình chưa gửi giấy khám bệnh"));

        // The other waiting request, opened from its push (type 2), is accepted.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // The push carries type, id and title as extras; the receiver is called directly with the
        // application context, as the system's broadcast would call it.
        push.putExtra("type", "2");
        push.putExtra("id", "4");
        push.putExtra("title", "Đơn xin nghỉ học mới");
        new AppFirebaseMessagingReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        settle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's PendingIntent is unwrapped to the Intent it would start, and that
        // Intent is launched as the detail screen.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity fromPush = launch(SchoolLeaveDetailActivity.class, open);
        assertTrue(shows("Hoàng Thu Hà"));
        click(fromPush, R.id.tvReviewRequestLeaveAccept);
        click(shownDialog((FragmentActivity) fromPush).getDialog().findViewById(R.id.tvSend));
        assertEquals(1, leaveForm(4).get("status_id").getAsInt());
        // Accepting also stores a reply, the first in the form's replies array, written under the
        // signed-in teacher's name.
        JsonElement reply = leaveForm(4).getAsJsonArray("replies").get(0);
        assertEquals("Nguyễn Thị Thu Trang", reply.getAsJsonObject().get("writer").getAsString());
    }

    @Test
    public void theNoticeOfTwoPushesOpensTheLaterRequest() throws Exception {
        signIn("giaovien", "matkhau1");
        // Pushes for forms 1 and 4 arrive in that order, each settled before the next.
        for (String id : new String[] {"1", "4"}) {
            Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
            push.putExtra("type", "2");
            push.putExtra("id", id);
            push.putExtra("title", "Đơn xin nghỉ học mới");
            new AppFirebaseMessagingReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
            settle();
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first notification in the list is read, and it must open form 4, the later
        // push, so Hoàng Thu Hà is shown and Phạm Quốc Dũng is not.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        launch(SchoolLeaveDetailActivity.class, open);
        assertTrue(shows("Hoàng Thu Hà"));
        assertFalse(shows("Phạm Quốc Dũng"));
    }

    private static DialogFragment shownDialog(FragmentActivity host) {
        // For each fragment of the activity, scans the manager that fragment belongs to and
        // returns the first DialogFragment that has a Dialog; one that is dismissed or not shown
        // yet has none. With no fragments, or with no such dialog, the test fails with an
        // AssertionError.
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getParentFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** The phone is turned while the off-from-teaching dialog is open; the lesson comes back. */
    @Test
    public void theLessonTurnsWithTheOffFromTeachingDialogOpen() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        tap(main, "Lịch báo giảng");
        click(next(), R.id.btnDone);
        tap(next(), "Tiết 2");
        Activity detail = next();
        // Off-from-teaching opens a question titled with title_save_off_from_teaching.
        click(detail, R.id.btnOffFromTeaching);
        String asked = detail.getString(R.string.title_save_off_from_teaching);
        assertTrue(shows(asked));
        // recreate() rebuilds the activity as a rotation does: the old instance must be destroyed,
        // and the new one must show the detail title without the question.
        detail.recreate();
        settle();
        assertTrue(detail.isDestroyed());
        // The text on screen is given as the failure message.
        assertTrue(texts().toString(), shows(detail.getString(R.string.teaching_schedule_detail)));
        assertFalse(shows(asked));
    }

    /** A request denied on its detail, left with the phone's back key: the list counts it as denied. */
    @Test
    public void aRequestDeniedThenLeftWithTheBackKeyIsCountedOnTheList() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabMore);
        click(main, R.id.lnSchoolLeave);
        assertTrue(shows("Từ chối (1)"));
        tap(main, "Phạm Quốc Dũng");
        Activity detail = next();
        click(detail, R.id.tvReviewRequestLeaveDenied);
        DialogFragment review = shownDialog((FragmentActivity) detail);
        ((EditText) review.getDialog().findViewById(R.id.edContent)).setText("Gia đình chưa gửi giấy khám bệnh");
        click(review.getDialog().findViewById(R.id.tvSend));
        // Đóng closes the message shown after the denial, before going back.
        AppRun.tap("Đóng");
        // The back key, not an in-app button, is the path tested: the list must still pick up the
        // denial and count two.
        detail.onBackPressed();
        settle();
        returnTo(main, detail);
        assertTrue(texts().toString(), shows("Từ chối (2)"));
    }
}
