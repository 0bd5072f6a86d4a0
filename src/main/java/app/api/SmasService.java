package app.api;

import com.jalrolix.smas.model.AnnouncementDetailResponse;
import com.jalrolix.smas.model.ClassGetAllEvaluationVNENResponse;
import com.jalrolix.smas.model.ClassGetEvaluationSelectionVNENListSubjectResponse;
import com.jalrolix.smas.model.ConductStatPieChartResponse;
import com.jalrolix.smas.model.ConductStatResponse;
import com.jalrolix.smas.model.ContactTeacherGroupResponse;
import com.jalrolix.smas.model.EvaluationAspectResponse;
import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;
import com.jalrolix.smas.model.EvaluationTypeResponse;
import com.jalrolix.smas.model.EvaluationVNENStatisticsResponse;
import com.jalrolix.smas.model.EvaluationsTypeVNENListResponse;
import com.jalrolix.smas.model.GetReceiverResponse;
import com.jalrolix.smas.model.GetVersionResponse;
import com.jalrolix.smas.model.HealthScaleStatPieChartResponse;
import com.jalrolix.smas.model.HealthScaleStatResponse;
import com.jalrolix.smas.model.HistorySendMessageTeacherDetailResponse;
import com.jalrolix.smas.model.HistorySendMessageTeacherResponse;
import com.jalrolix.smas.model.HomeGeneralInformationResponse;
import com.jalrolix.smas.model.HomeListClassResponse;
import com.jalrolix.smas.model.HomeListMenuResponse;
import com.jalrolix.smas.model.HomeNotificationListResponse;
import com.jalrolix.smas.model.HomeTeachingScheduleResponse;
import com.jalrolix.smas.model.HomeTimeTableResponse;
import com.jalrolix.smas.model.ImageAvataListResponse;
import com.jalrolix.smas.model.ImageDetailModel;
import com.jalrolix.smas.model.LearningResultResponse;
import com.jalrolix.smas.model.ScoreListChooseClassResponse;
import com.jalrolix.smas.model.SendMessageTeacherResponse;
import com.jalrolix.smas.model.Setting;
import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;
import com.jalrolix.smas.model.TeacherMessageResponse;
import com.jalrolix.smas.model.TeachingScheduleSchoolWeekResponse;
import com.jalrolix.smas.model.TeachingScheduleTeacherListResponse;
import com.jalrolix.smas.model.request.ActivityPlanSaveRequestModel;
import com.jalrolix.smas.model.request.FoulSaveRequestModel;
import com.jalrolix.smas.model.request.HealthSaveRequestModel;
import com.jalrolix.smas.model.request.KidListSavingRequest;
import com.jalrolix.smas.model.request.SaveGrowthStudentListModel;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ChartResponse;
import com.jalrolix.smas.model.response.ClassConductResponse;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ClassInStoryResponse;
import com.jalrolix.smas.model.response.ClassStudentAttendanceResponse;
import com.jalrolix.smas.model.response.CommentResponse;
import com.jalrolix.smas.model.response.ConductConfiguredResponse;
import com.jalrolix.smas.model.response.ContactAllSchoolResponse;
import com.jalrolix.smas.model.response.EmployeeProfileSupervisingDeptSearchResponse;
import com.jalrolix.smas.model.response.EvaluationPeriodResponse;
import com.jalrolix.smas.model.response.EvaluationPrimaryStatisticsResponse;
import com.jalrolix.smas.model.response.GetActivityListResponse;
import com.jalrolix.smas.model.response.GetActivityPlanListResponse;
import com.jalrolix.smas.model.response.GetConversationsSupervisingDeptDetailResponse;
import com.jalrolix.smas.model.response.GetDataChartPhysicalResponse;
import com.jalrolix.smas.model.response.GetEmployeeForSupervisingDeptResponse;
import com.jalrolix.smas.model.response.GetListGroupSuperVisingDepartResponse;
import com.jalrolix.smas.model.response.GetListHealthResponse;
import com.jalrolix.smas.model.response.GetListKidResponse;
import com.jalrolix.smas.model.response.GetListMemberSupervisingDepartResponse;
import com.jalrolix.smas.model.response.GetListStudentAttendanceResponse;
import com.jalrolix.smas.model.response.GetMonthListResponse;
import com.jalrolix.smas.model.response.GetPupilResponse;
import com.jalrolix.smas.model.response.GetQuickCommentResponse;
import com.jalrolix.smas.model.response.GetSchoolSearchResponse;
import com.jalrolix.smas.model.response.GetStudentSearchResponse;
import com.jalrolix.smas.model.response.GetSummaryDevelopmentResponse;
import com.jalrolix.smas.model.response.GetSummaryGoodChildrenResponse;
import com.jalrolix.smas.model.response.GetUserEWalletResponse;
import com.jalrolix.smas.model.response.GetWeekListResponse;
import com.jalrolix.smas.model.response.GoodKidStatisticsFilterResponse;
import com.jalrolix.smas.model.response.GrowEvaluationIndexResponse;
import com.jalrolix.smas.model.response.GrowEvaluationStudentResponse;
import com.jalrolix.smas.model.response.GrowEvaluationTypeResponse;
import com.jalrolix.smas.model.response.HistoryStoryResponse;
import com.jalrolix.smas.model.response.MarkPrimaryResponse;
import com.jalrolix.smas.model.response.MessageDetailListNewResponse;
import com.jalrolix.smas.model.response.MessageDetailListResponse;
import com.jalrolix.smas.model.response.MessageListResponse;
import com.jalrolix.smas.model.response.NotificationListResponse;
import com.jalrolix.smas.model.response.NotificationManagementNewsListClassResponse;
import com.jalrolix.smas.model.response.NotificationManagementNewsListLimitResponse;
import com.jalrolix.smas.model.response.NotificationResponse;
import com.jalrolix.smas.model.response.SMSTypeResponse;
import com.jalrolix.smas.model.response.SaveCommentResponse;
import com.jalrolix.smas.model.response.SaveListHealthResponse;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smas.model.response.SaveStoryResponse;
import com.jalrolix.smas.model.response.SchoolLeaveBaseResponse;
import com.jalrolix.smas.model.response.SchoolLeaveDetailResponse;
import com.jalrolix.smas.model.response.SchoolLeaveListResponse;
import com.jalrolix.smas.model.response.SchoolProfileInfoForSupervisingDeptSearchResponse;
import com.jalrolix.smas.model.response.SchoolWeekResponse;
import com.jalrolix.smas.model.response.ScoreEditHistoryDetailResponse;
import com.jalrolix.smas.model.response.ScoreEditHistoryResponse;
import com.jalrolix.smas.model.response.ScoreGeneralListResponse;
import com.jalrolix.smas.model.response.ScoreListEvaluationVNENResponese;
import com.jalrolix.smas.model.response.ScoreListGeneralEvaluationVNENResponse;
import com.jalrolix.smas.model.response.ScoreListResponse;
import com.jalrolix.smas.model.response.ScoreMarkTitleResponse;
import com.jalrolix.smas.model.response.ScoreStatisticsFilterResponse;
import com.jalrolix.smas.model.response.SemesterResponse;
import com.jalrolix.smas.model.response.SendMessageToParentResponse;
import com.jalrolix.smas.model.response.SendParentMessageResponse;
import com.jalrolix.smas.model.response.SendSMSToSupervisingDeptResponse;
import com.jalrolix.smas.model.response.ServerResponseGroup;
import com.jalrolix.smas.model.response.ServerResponseLogin;
import com.jalrolix.smas.model.response.ServerResponseParents;
import com.jalrolix.smas.model.response.ServerResponseTeacher;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryResponse;
import com.jalrolix.smas.model.response.StoryUserResponse;
import com.jalrolix.smas.model.response.StudentAttendanceDetailResponse;
import com.jalrolix.smas.model.response.StudentAttendanceStatisticsResponse;
import com.jalrolix.smas.model.response.StudentAttendanceTypeResponse;
import com.jalrolix.smas.model.response.StudentProfileDetailResponse;
import com.jalrolix.smas.model.response.StudentProfileListResponse;
import com.jalrolix.smas.model.response.StudentScheduleResponse;
import com.jalrolix.smas.model.response.SubjectResponse;
import com.jalrolix.smas.model.response.SummaryClassSTResponse;
import com.jalrolix.smas.model.response.TeacherAndStaffResponse;
import com.jalrolix.smas.model.response.TeacherListResponse;
import com.jalrolix.smas.model.response.TeacherScheduleResponse;
import com.jalrolix.smas.model.response.TeacherTimetableResponse;
import com.jalrolix.smas.model.response.TeachingScheduleClassResponse;
import com.jalrolix.smas.model.response.TeachingScheduleDistributeLessonResponse;
import com.jalrolix.smas.model.response.TeachingScheduleMainResponse;
import com.jalrolix.smas.model.response.TeachingScheduleResponse;
import com.jalrolix.smas.model.response.TeachingScheduleSubjectResponse;
import com.jalrolix.smas.model.response.TermListResponse;
import com.jalrolix.smas.model.response.ViolateGroupPenaltyResponse;
import com.jalrolix.smas.model.response.ViolatePenaltyListResponse;
import com.jalrolix.smas.model.response.ViolateStudentPenaltyListResponse;

import d9.j_2;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.Map;

public interface SmasService {

	@POST("usermodule/authenticate")
	public j_2<ServerResponseLogin> authenticate(@Body() Map<String, String> data);

	@POST("usermodule/savesetting")
	public j_2<Setting> saveSetting(@Body() Map<String, String> data);

	@POST("systemmodule/gettermlist")
	public j_2<TermListResponse> getTermList(@Body() Map<String, String> data);

	@POST("systemmodule/getevaluationtype")
	public j_2<EvaluationTypeResponse> getEvaluationType(@Body() Map<String, Object> data);

	@POST("systemmodule/getevaluationaspect")
	public j_2<EvaluationAspectResponse> getEvaluationAspect(@Body() Map<String, Object> data);

	/**
	 * SummaryClassSTResponse is also the reply type of getSummaryClassPrimary and
	 * getSummaryClassSt. All three replies must fit that one class.
	 */
	@POST("systemmodule/getsummaryclassvnen")
	public j_2<SummaryClassSTResponse> getSummaryClassVnen(@Body() Map<String, String> data);

	@POST("systemmodule/getstatusesforleave")
	public j_2<SchoolLeaveBaseResponse> getStatusesForLeave(@Body() Map<String, String> data);

	@POST("systemmodule/getsemester")
	public j_2<SemesterResponse> getSemester(@Body() Map<String, String> data);

	@POST("systemmodule/getstudentprofilelist")
	public j_2<StudentProfileListResponse> getStudentProfileList(@Body() Map<String, String> data);

	@POST("systemmodule/getpenaltygrouplist")
	public j_2<ViolateGroupPenaltyResponse> getPenaltyGroupList(@Body() Map<String, String> data);

	/**
	 * This sends a typed model instead of a map, so the request's field names come from how
	 * FoulSaveRequestModel is serialized, not from map keys.
	 */
	@POST("systemmodule/savefoul")
	public j_2<BaseResponse> saveFoul(@Body() FoulSaveRequestModel data);

	@POST("systemmodule/getpenaltylist")
	public j_2<ViolatePenaltyListResponse> getPenaltyList(@Body() Map<String, String> data);

	/**
	 * This shares ClassInChargeResponse with getKindergartenClasses, so one class has to decode
	 * both replies.
	 */
	@POST("systemmodule/getclassincharge")
	public j_2<ClassInChargeResponse> getClassInCharge(@Body() Map<String, Object> data);

	@POST("systemmodule/getscoregenerallist")
	public j_2<ScoreGeneralListResponse> getScoreGeneralList(@Body() Map<String, String> data);

	@POST("systemmodule/getclasskindergarten")
	public j_2<ClassInChargeResponse> getKindergartenClasses(@Body() Map<String, Object> data);

	@POST("systemmodule/getquickcomment")
	public j_2<GetQuickCommentResponse> getQuickComment(@Body() Map<String, Object> data);

	@POST("systemmodule/getweeklist")
	public j_2<GetWeekListResponse> getWeekList(@Body() Map<String, String> data);

	@POST("systemmodule/getmonthlist")
	public j_2<GetMonthListResponse> getMonthList(@Body() Map<String, String> data);

	/**
	 * ScoreListGeneralEvaluationVNENResponse is also decoded from getscorelistgeneralprimary.
	 */
	@POST("systemmodule/getscorelistgeneralvnen")
	public j_2<ScoreListGeneralEvaluationVNENResponse> getScoreListGeneralVnen(@Body() Map<String, String> data);

	@POST("systemmodule/getsummaryclassprimary")
	public j_2<SummaryClassSTResponse> getSummaryClassPrimary(@Body() Map<String, String> data);

	/**
	 * SaveScoreVNENResponse is shared with saveCapacityQualityVnen and saveScoreVnen.
	 */
	@POST("systemmodule/savescorerateadd")
	public j_2<SaveScoreVNENResponse> saveScoreRateAdd(@Body() Map<String, String> data);

	@POST("systemmodule/getlogmark")
	public j_2<ScoreEditHistoryResponse> getLogMark(@Body() Map<String, Object> data);

	@POST("systemmodule/getlogmarkdetail")
	public j_2<ScoreEditHistoryDetailResponse> getLogMarkDetail(@Body() Map<String, Object> data);

	@POST("systemmodule/getstudentpenaltylist")
	public j_2<ViolateStudentPenaltyListResponse> getStudentPenaltyList(@Body() Map<String, String> data);

	@POST("usermodule/getteachingschedule")
	public j_2<TeachingScheduleResponse> getUserTeachingSchedule(@Body() Map<String, String> data);

	/**
	 * usermodule/getschedule is declared four times: here and as getTeacherTimetable,
	 * getScheduleTimetable and getTeacherSchedule. Each decodes the same reply into its own class,
	 * so StudentScheduleResponse, TeacherTimetableResponse and TeacherScheduleResponse must all
	 * keep matching that reply.
	 */
	@POST("usermodule/getschedule")
	public j_2<StudentScheduleResponse> getStudentSchedule(@Body() Map<String, String> data);

	/**
	 * The request goes to the getcontractclass path; the annotation string, not the method name,
	 * decides what is called.
	 */
	@POST("messagemodule/getcontractclass")
	public j_2<ContactAllSchoolResponse> getContactClass(@Body() Map<String, Object> data);

	@POST("messagemodule/getsmstype")
	public j_2<SMSTypeResponse> getSmsType(@Body() Map<String, String> data);

	/**
	 * A Map<Object, Object> body lets non-String keys through. How such keys become field names is
	 * decided by the converter, not by this interface.
	 */
	@POST("messagemodule/getcontentsmsbyclass")
	public j_2<SendParentMessageResponse> getSmsContentByClass(@Body() Map<Object, Object> data);

	/**
	 * This takes the same loose Map<Object, Object> body as getSmsContentByClass.
	 */
	@POST("messagemodule/sendsmstoparent2")
	public j_2<SendMessageToParentResponse> sendSmsToParent(@Body() Map<Object, Object> data);

	@GET("messagemodule/academicyears/{academicYearId}/sender-groups/{senderGroup}/teacher-receives")
	public j_2<HistorySendMessageTeacherDetailResponse> getHistoryMessageTeacherDetailResponse(
			@Path("academicYearId") String academicYearId, @Path("senderGroup") String senderGroup);

	/**
	 * The page is passed as text. For example, academicYearId "25" with page "1" gives
	 * messagemodule/academicyears/25/pages/1/history-contact-groups.
	 */
	@GET("messagemodule/academicyears/{academicYearId}/pages/{page}/history-contact-groups")
	public j_2<HistorySendMessageTeacherResponse> getHistoryMessageTeacherResponse(
			@Path("academicYearId") String academicYearId, @Path("page") String page);

	@POST("messagemodule/send-sms-teacher")
	public j_2<SendMessageTeacherResponse> getSendMessageTeacherResponse(@Body() Map<String, Object> data);

	@POST("messagemodule/getlistreceiver")
	public j_2<GetReceiverResponse> getListReceiver(@Body() Map<String, Object> data);

	@POST("messagemodule/sendgroupmessage2")
	public j_2<BaseResponse> sendGroupMessage(@Body() Map<String, String> data);

	@POST("messagemodule/getgroupmessage2")
	public j_2<MessageDetailListResponse> getGroupMessage2(@Body() Map<String, String> data);

	@GET("messagemodule/academicyears/{academicYearId}/contact-groups")
	public j_2<ContactTeacherGroupResponse> getContactGroup(@Path("academicYearId") String academicYearId);

	@GET("messagemodule/academicyears/{academicYearId}/contact-groups/{contactGroupId}/teachers")
	public j_2<TeacherMessageResponse> getContactGroupTeacher(@Path("academicYearId") String academicYearId,
			@Path("contactGroupId") String contactGroupId);

	/**
	 * This is a POST with a map body, unlike the GET getNotifications, which takes every input in
	 * the path.
	 */
	@POST("messagemodule/getnotifications2")
	public j_2<NotificationListResponse> getNotifications2(@Body() Map<String, String> data);

	@POST("messagemodule/markreadnotification")
	public j_2<BaseResponse> markReadNotification(@Body() Map<String, String> data);

	@POST("messagemodule/getconversations")
	public j_2<MessageListResponse> getConversations(@Body() Map<String, String> data);

	@POST("messagemodule/getconversationdetail")
	public j_2<MessageDetailListNewResponse> getConversationNew(@Body() Map<String, String> data);

	/**
	 * The reply type is shared with getListGroupSupervisingDepart, which posts to a different
	 * path.
	 */
	@POST("messagemodule/getcontactgroupsupervisingdepart")
	public j_2<GetListGroupSuperVisingDepartResponse> getContactGroupSupervisingDepart(
			@Body() Map<String, String> data);

	/**
	 * The reply type is shared with getListMemberSupervisingDepart, which posts to a different
	 * path.
	 */
	@POST("messagemodule/getcontactgroupmembersupervisingdepart")
	public j_2<GetListMemberSupervisingDepartResponse> getContactGroupMemberSupervisingDepart(
			@Body() Map<String, String> data);

	@POST("messagemodule/getlistgroupsupervisingdepart")
	public j_2<GetListGroupSuperVisingDepartResponse> getListGroupSupervisingDepart(
			@Body() Map<String, String> data);

	@POST("messagemodule/getlistmembersupervisingdepart")
	public j_2<GetListMemberSupervisingDepartResponse> getListMemberSupervisingDepart(
			@Body() Map<String, String> data);

	@POST("messagemodule/getconversationssupervisingdeptdetail2")
	public j_2<GetConversationsSupervisingDeptDetailResponse> getConversationsSupervisingDeptDetail2(
			@Body() Map<String, String> data);

	@POST("messagemodule/sendsmstosupervisingdept2")
	public j_2<SendSMSToSupervisingDeptResponse> sendSmsToSupervisingDept(@Body() Map<String, Object> data);

	@POST("messagemodule/getewallet")
	public j_2<GetUserEWalletResponse> getEWallet(@Body() Map<String, String> data);

	@POST("physicalexaminationmodule/getlistphysicalexamination")
	public j_2<GetListHealthResponse> getListPhysicalExamination(@Body() Map<String, String> data);

	/**
	 * The body is a HealthSaveRequestModel object rather than a map. The path's spelling is part
	 * of the server contract and is kept exactly as written.
	 */
	@POST("physicalexaminationmodule/savelistphysicalexemination")
	public j_2<SaveListHealthResponse> saveListPhysicalExamination(@Body() HealthSaveRequestModel data);

	/**
	 * physicalexaminationmodule/getphysicalexaminationreport is also declared as
	 * getHeathScaleStatPieChart, which decodes into HealthScaleStatPieChartResponse.
	 */
	@POST("physicalexaminationmodule/getphysicalexaminationreport")
	public j_2<HealthScaleStatResponse> getPhysicalExaminationReport(@Body() Map<String, Object> data);

	@POST("class-story/delete-comment")
	public j_2<BaseResponse> deleteComment(@Body() Map<String, Object> data);

	@POST("class-story/delete")
	public j_2<BaseResponse> delete(@Body() Map<String, String> data);

	/**
	 * The user, year, class and page all travel as path segments, so none may be null. The page is
	 * text supplied by the caller.
	 */
	@GET("class-story/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/pages/{page}")
	public j_2<StoryResponse> getStoryResponse(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("page") String page);

	@GET("class-story/classes/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public j_2<ClassInStoryResponse> getClassInStory(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("applied_level_id") String appliedLevelId);

	@GET("class-story/histories/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}")
	public j_2<HistoryStoryResponse> getHistoryStory(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("class_story_id") String classStoryId);

	@GET("class-story/likes/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}")
	public j_2<StoryUserResponse> getLikeUserResponse(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("class_story_id") String classStoryId);

	/**
	 * The sort key is the last segment, after the page. Both are required, because a missing
	 * segment cannot be expressed in this template.
	 */
	@GET("class-story/comments/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}/pages/{page}/sort/{key}")
	public j_2<CommentResponse> getComment(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("class_story_id") String classStoryId, @Path("page") String page, @Path("key") String key);

	@GET("class-story/user-tags/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}")
	public j_2<StoryUserResponse> getTagUserResponse(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId);

	@GET("evaluation-vnen/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}")
	public j_2<ScoreListChooseClassResponse> getClassesEvaluation(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId);

	@GET("evaluation-vnen/pupils/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/type/{type}/subjects/{subject_id}/months/{month_id}/evaluations/{evaluation}")
	public j_2<EvaluationPupilVNENListResponse> getListPupilEvaluation(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academ_id,
			@Path("class_id") String classId, @Path("semester_id") String semesterId, @Path("type") String type,
			@Path("subject_id") String subjectId, @Path("month_id") String monthId,
			@Path("evaluation") String evaluation);

	@GET("evaluation-vnen/subjects/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}")
	public j_2<ClassGetEvaluationSelectionVNENListSubjectResponse> getListSubjectEvaluation(
			@Path("user_id") String userId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("semester_id") String semesterId);

	@GET("evaluation-vnen/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/type/{type}/subjects/{subject_id}/evaluations/{evaluation}")
	public j_2<EvaluationVNENStatisticsResponse> getStatisticEvaluation(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("semester_id") String semesterId, @Path("type") String type,
			@Path("subject_id") String subjectId, @Path("evaluation") String evaluation);

	/**
	 * moneId fills {month_id} through its annotation. Parameter names and their order in the
	 * signature never affect the URL; only the annotation strings do.
	 */
	@GET("evaluation-vnen/evaluations/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/type/{type}/subjects/{subject_id}/months/{month_id}/semesters/{semester_id}")
	public j_2<EvaluationsTypeVNENListResponse> getListEvaluationsByType(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("type") String type, @Path("subject_id") String subjectId, @Path("month_id") String moneId,
			@Path("semester_id") String semesterId);

	@GET("evaluation-vnen/evaluation-type/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/subjects/{subject_id}")
	public j_2<ClassGetAllEvaluationVNENResponse> getListTypeEvaluation(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("subject_id") String subjectId);

	@POST("evaluation-vnen/submit")
	public j_2<BaseResponse> evaluationSubmit(@Body() Map<String, Object> data);

	@GET("announcements/send-types/users/{user_id}")
	public j_2<NotificationManagementNewsListLimitResponse> getSendTypeLimit(@Path("user_id") String userId);

	/**
	 * The Java parameter supervising_dept_id binds through its annotation like every other
	 * segment; its snake_case name has no effect.
	 */
	@GET("announcements/users/{user_id}/academicyears/{academic_year_id}/supervising-depts/{supervising_dept_id}/pages/{page}")
	public j_2<NotificationResponse> getAnnouncements(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("supervising_dept_id") String supervising_dept_id,
			@Path("page") String page);

	@GET("announcements/users/{user_id}/academicyears/{academic_year_id}/details/{announcement_id}")
	public j_2<AnnouncementDetailResponse> getAnnouncementsDetail(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("announcement_id") String announcementId);

	@GET("announcements/classes/users/{user_id}/academicyears/{academic_year_id}")
	public j_2<NotificationManagementNewsListClassResponse> getClasses(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId);

	@POST("announcements/create")
	public j_2<BaseResponse> sendAnnouncement(@Body() Map<String, Object> data);

	@POST("announcements/update")
	public j_2<BaseResponse> updateAnnouncement(@Body() Map<String, Object> data);

	@POST("announcements/delete")
	public j_2<BaseResponse> deleteAnnonuncement(@Body() Map<String, String> data);

	@POST("class-story/visible")
	public j_2<BaseResponse> visible(@Body() Map<String, Object> data);

	@POST("class-story/avatar-users")
	public j_2<StoryAvatarResponse> getAvatarStory(@Body() Map<String, Object> data);

	@POST("class-story/comment-visible")
	public j_2<BaseResponse> visibleComment(@Body() Map<String, Object> data);

	@POST("class-story/save-comment")
	public j_2<SaveCommentResponse> saveComment(@Body() Map<String, Object> data);

	@POST("class-story/comment-enable")
	public j_2<BaseResponse> commentEnable(@Body() Map<String, Object> data);

	@POST("class-story/save")
	public j_2<SaveStoryResponse> saveStory(@Body() Map<String, Object> data);

	@POST("class-story/like")
	public j_2<BaseResponse> like(@Body() Map<String, Object> data);

	@GET("attendances/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public j_2<ClassStudentAttendanceResponse> getListClassAttendance1(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	/**
	 * The date is a single path segment. Its text format is part of the server contract, and
	 * because the segment is not marked encoded, any '/' in it is percent-encoded rather than
	 * splitting the path. Retrofit also rejects a value of "." or "..".
	 */
	@GET("attendances/pupils/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/date/{date}/section/{section_id}")
	public j_2<GetListStudentAttendanceResponse> getListStudentAttendance(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("date") String date, @Path("section_id") String sectionId);

	@GET("attendances/details/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/pupils/{pupil_id}/date/{date}/section/{section_id}")
	public j_2<StudentAttendanceDetailResponse> getAttendanceDetail(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("pupil_id") String pupilId, @Path("date") String date,
			@Path("section_id") String sectionId);

	@GET("attendances/statistic-type/users/{user_id}/academicyears/{academic_year_id}")
	public j_2<StudentAttendanceTypeResponse> getListStatusAttendance(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId);

	/**
	 * from_date and to_date follow the same single-segment encoding as the date in
	 * getListStudentAttendance. Each of the nine values must be non-null.
	 */
	@GET("attendances/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/appliedlevels/{applied_level_id}/type/{type}/fromdate/{from_date}/todate/{to_date}/section/{section_id}")
	public j_2<StudentAttendanceStatisticsResponse> getAttendanceStatistics(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("applied_level_id") String appliedLevelId,
			@Path("type") String type, @Path("from_date") String fromDate, @Path("to_date") String toDate,
			@Path("section_id") String sectionId);

	@POST("attendances/submit")
	public j_2<BaseResponse> attendanceSubmit(@Body() Map<String, Object> data);

	/**
	 * Logout is a POST with a body like the other usermodule calls, so a null map fails locally
	 * before any request is sent.
	 */
	@POST("usermodule/logout")
	public j_2<BaseResponse> logout(@Body() Map<String, Object> data);

	/**
	 * The GET path ends in notifications2, while getNotifications2 POSTs to
	 * messagemodule/getnotifications2. These are separate endpoints with separate reply classes.
	 */
	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/schools/{school_id}/supervising-depts/{supervising_dept_id}/notifications2")
	public j_2<HomeNotificationListResponse> getNotifications(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("school_id") String schoolId,
			@Path("supervising_dept_id") String supervisingDeptId);

	@GET("usermodule/users/{user_id}/general-information")
	public j_2<HomeGeneralInformationResponse> getGeneralInformation(@Path("user_id") String userId);

	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/menus")
	public j_2<HomeListMenuResponse> getListMenu(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/timetables")
	public j_2<HomeTimeTableResponse> getTimeTable(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/teaching-schedules")
	public j_2<HomeTeachingScheduleResponse> getTeachingSchedule(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/class")
	public j_2<HomeListClassResponse> getListClass(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	/**
	 * usermodule/getlistteacher is also declared as getListTeacher, which decodes the reply into
	 * ServerResponseTeacher rather than TeacherListResponse.
	 */
	@POST("usermodule/getlistteacher")
	public j_2<TeacherListResponse> getTeacherList(@Body() Map<String, String> data);

	@POST("usermodule/resetpassword2")
	public j_2<BaseResponse> resetPassword(@Body() Map<String, String> data);

	@POST("usermodule/getlistgroup")
	public j_2<ServerResponseGroup> getListGroup(@Body() Map<String, String> data);

	@POST("usermodule/getlistparent")
	public j_2<ServerResponseParents> getListParent(@Body() Map<String, String> data);

	@POST("usermodule/getlistteacher")
	public j_2<ServerResponseTeacher> getListTeacher(@Body() Map<String, String> data);

	@POST("usermodule/changepassword")
	public j_2<BaseResponse> changePassword(@Body() Map<String, String> data);

	@POST("usermodule/getfullimage")
	public j_2<ImageDetailModel> getFullImage(@Body() Map<String, String> data);

	@POST("schoolinformationmodule/searchemployeeforsupervisingdept")
	public j_2<GetEmployeeForSupervisingDeptResponse> searchEmployeeForSupervisingDept(
			@Body() Map<String, String> data);

	@POST("schoolinformationmodule/searchadvanceschools")
	public j_2<GetSchoolSearchResponse> searchAdvanceSchools(@Body() Map<String, String> data);

	@POST("schoolinformationmodule/searchadvancestudents")
	public j_2<GetStudentSearchResponse> searchAdvanceStudents(@Body() Map<String, String> data);

	@POST("schoolinformationmodule/searchadvanceteachers")
	public j_2<TeacherAndStaffResponse> searchAdvanceTeachers(@Body() Map<String, String> data);

	@POST("schoolinformationmodule/getlearningresultofpupil")
	public j_2<LearningResultResponse> getLearningResultOfPupil(@Body() Map<String, String> data);

	@POST("schoolinformationmodule/getpupilprofileinfoforsupervisingdept")
	public j_2<StudentProfileDetailSearchResponse> getpupilprofileinfoforsupervisingdept(
			@Body() Map<String, String> data);

	@POST("schoolinformationmodule/getschoolprofileinfoforsupervisingdept")
	public j_2<SchoolProfileInfoForSupervisingDeptSearchResponse> getschoolprofileinfoforsupervisingdept(
			@Body() Map<String, String> data);

	@POST("schoolinformationmodule/getteacherprofileforsupervisingdept")
	public j_2<StudentProfileDetailSearchResponse> getteacherprofileforsupervisingdept(
			@Body() Map<String, String> data);

	@POST("schoolinformationmodule/getemployeeprofilesupervisingdept")
	public j_2<EmployeeProfileSupervisingDeptSearchResponse> getemployeeprofilesupervisingdept(
			@Body() Map<String, String> data);

	@GET("teaching-schedules/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public j_2<TeachingScheduleClassResponse> getListClassTeachingSchedule(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	@GET("teaching-schedules/distribute-programs/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/subjects/{subject_id}/assign-subjects/{assign_subject_id}")
	public j_2<TeachingScheduleDistributeLessonResponse> getTeachingScheduleDistributeLesson(
			@Path("user_id") String userId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("subject_id") String subjectId,
			@Path("assign_subject_id") String assignSubjectId);

	@GET("teaching-schedules/subjects/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public j_2<TeachingScheduleSubjectResponse> getListSubjectTeachingSchedule(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("applied_level_id") String appliedLevelId);

	/**
	 * In the URL, academicyears precedes teachers. The signature follows that order, but binding
	 * is by name, so reordering parameters alone would not change the request.
	 */
	@GET("teaching-schedules/users/{user_id}/academicyears/{academic_year_id}/teachers/{teacher_id}/appliedlevels/{applied_level_id}/from-date/{from_date}/to-date/{to_date}/sections/{section_id}")
	public j_2<TeachingScheduleMainResponse> getListTeachingSchedule(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("teacher_id") String teacherId,
			@Path("applied_level_id") String appliedLevelId, @Path("from_date") String fromDate,
			@Path("to_date") String toDate, @Path("section_id") String sectionId);

	@GET("teaching-schedules/teachers/users/{user_id}/teachers/{teacher_id}/schools/{school_id}")
	public j_2<TeachingScheduleTeacherListResponse> getListTeacherTeachingSchedule(
			@Path("user_id") String userId, @Path("teacher_id") String teacherId, @Path("school_id") String schoolId);

	@GET("teaching-schedules/schoolweeks/users/{user_id}/academicyears/{academic_year_id}")
	public j_2<TeachingScheduleSchoolWeekResponse> getListSchoolWeekTeachingSchedule(
			@Path("user_id") String userId, @Path("academic_year_id") String academicYearId);

	/**
	 * The reply is TeachingScheduleMainResponse, the same class getListTeachingSchedule fetches,
	 * so a generated schedule and a stored one are decoded alike.
	 */
	@POST("teaching-schedules/automatic-scheduling")
	public j_2<TeachingScheduleMainResponse> teachingSchedulesAutomaticScheduling(
			@Body() Map<String, String> data);

	@POST("teaching-schedules/save")
	public j_2<BaseResponse> saveTeachingSchedule(@Body() Map<String, Object> data);

	@POST("teaching-schedules/approval-cancel")
	public j_2<BaseResponse> approvalCancelTeachingSchedules(@Body() Map<String, String> data);

	@POST("teaching-schedules/edit")
	public j_2<BaseResponse> editTeachingSchedules(@Body() Map<String, Object> data);

	/**
	 * The path, body type and reply type are identical to getScheduleTimetable, so the two produce
	 * the same request.
	 */
	@POST("usermodule/getschedule")
	public j_2<TeacherTimetableResponse> getTeacherTimetable(@Body() Map<String, String> data);

	@POST("usermodule/getschedule")
	public j_2<TeacherTimetableResponse> getScheduleTimetable(@Body() Map<String, String> data);

	/**
	 * This is the same getschedule call as the two above, decoded into TeacherScheduleResponse
	 * instead of TeacherTimetableResponse.
	 */
	@POST("usermodule/getschedule")
	public j_2<TeacherScheduleResponse> getTeacherSchedule(@Body() Map<String, String> data);

	/**
	 * categorymodule/getclasslevels is also declared as getClassLevelsForLeave, which decodes into
	 * SchoolLeaveBaseResponse instead.
	 */
	@POST("categorymodule/getclasslevels")
	public j_2<StatisticalFilterResponse> getClassLevels(@Body() Map<String, String> data);

	@POST("categorymodule/getsupervisingdeptname")
	public j_2<StatisticalFilterResponse> getSupervisingDeptName(@Body() Map<String, String> data);

	@POST("categorymodule/getreligions")
	public j_2<StatisticalFilterResponse> getReligions(@Body() Map<String, String> data);

	@POST("categorymodule/getethnics")
	public j_2<StatisticalFilterResponse> getEthnics(@Body() Map<String, String> data);

	@POST("categorymodule/getpolicytargets")
	public j_2<StatisticalFilterResponse> getPolicyTargets(@Body() Map<String, String> data);

	@POST("categorymodule/geteducationgrade")
	public j_2<StatisticalFilterResponse> getEducationGrade(@Body() Map<String, String> data);

	@POST("categorymodule/gettraningtypes")
	public j_2<StatisticalFilterResponse> getTraningTypes(@Body() Map<String, String> data);

	@POST("categorymodule/gettraininglevels")
	public j_2<StatisticalFilterResponse> getTraningLevels(@Body() Map<String, String> data);

	@POST("categorymodule/getteacherstatuses")
	public j_2<StatisticalFilterResponse> getTeacherStatuses(@Body() Map<String, String> data);

	@POST("categorymodule/getstudentstatuses")
	public j_2<StatisticalFilterResponse> getStudentStatuses(@Body() Map<String, String> data);

	@POST("categorymodule/getworkgrouptypes")
	public j_2<StatisticalFilterResponse> getWorkGroupTypes(@Body() Map<String, String> data);

	/**
	 * categorymodule/getclasses is also declared as getClassesFilter; here the reply is decoded
	 * into SchoolLeaveBaseResponse, there into StatisticalFilterResponse.
	 */
	@POST("categorymodule/getclasses")
	public j_2<SchoolLeaveBaseResponse> getClassesForLeave(@Body() Map<String, String> data);

	/**
	 * Path, body type and reply type are identical to getListSchoolsByDistrictId1 below, so both
	 * methods send the same request.
	 */
	@POST("categorymodule/getlistschoolsbydistrictid")
	public j_2<StatisticalFilterResponse> getListSchoolsByDistrictId(@Body() Map<String, String> data);

	/**
	 * This is the same request as getListSchoolsByDistrictId above. Changing one declaration does
	 * not change the other.
	 */
	@POST("categorymodule/getlistschoolsbydistrictid")
	public j_2<StatisticalFilterResponse> getListSchoolsByDistrictId1(@Body() Map<String, String> data);

	@POST("categorymodule/getacademicyears")
	public j_2<StatisticalFilterResponse> getAcademicYears(@Body() Map<String, String> data);

	@POST("categorymodule/getappliedlevels")
	public j_2<StatisticalFilterResponse> getAppliedLevels(@Body() Map<String, String> data);

	@POST("categorymodule/getstaffposition")
	public j_2<StatisticalFilterResponse> getStaffPosition(@Body() Map<String, String> data);

	@POST("categorymodule/getclasslevels")
	public j_2<SchoolLeaveBaseResponse> getClassLevelsForLeave(@Body() Map<String, String> data);

	@POST("categorymodule/getdistricts")
	public j_2<StatisticalFilterResponse> getDistricts(@Body() Map<String, String> data);

	/**
	 * This is the only path here with upper-case letters. URL paths are case-sensitive, so the
	 * mixed case is part of what is requested.
	 */
	@POST("categorymodule/getWorkTypes")
	public j_2<StatisticalFilterResponse> getWorkTypesFilter(@Body() Map<String, String> data);

	@POST("categorymodule/getclasses")
	public j_2<StatisticalFilterResponse> getClassesFilter(@Body() Map<String, String> data);

	@POST("categorymodule/getcontracttypes")
	public j_2<StatisticalFilterResponse> getContractTypes(@Body() Map<String, String> data);

	@POST("reportmodule/getemployeereport")
	public j_2<ChartResponse> getEmployeeReport(@Body Map<String, String> data);

	@POST("reportmodule/getschoolreport")
	public j_2<ChartResponse> getSchoolReport(@Body Map<String, String> data);

	@POST("reportmodule/getstudentreport")
	public j_2<ChartResponse> getStudentReport(@Body Map<String, String> data);

	@POST("leaveformmodule/approveform")
	public j_2<BaseResponse> approveForm(@Body Map<String, Object> data);

	@POST("leaveformmodule/leaveformdetail")
	public j_2<SchoolLeaveDetailResponse> getLeaveFormDetail(@Body Map<String, String> data);

	@POST("leaveformmodule/getlistleaveforms")
	public j_2<SchoolLeaveListResponse> getListLeaveForms(@Body Map<String, String> data);

	@POST("growevaluationmodule/getlistevaluationgroup")
	public j_2<GrowEvaluationTypeResponse> getListEvaluationGroup(@Body Map<String, String> data);

	@POST("growevaluationmodule/getlistevaluationindex")
	public j_2<GrowEvaluationIndexResponse> getlistEvaluationIndex(@Body Map<String, String> data);

	@POST("growevaluationmodule/getlistgrowthevaluation")
	public j_2<GrowEvaluationStudentResponse> getListGrowthEvaluation(@Body Map<String, String> data);

	/**
	 * The body is a SaveGrowthStudentListModel. The reply shares GrowEvaluationStudentResponse
	 * with getListGrowthEvaluation, so one class must fit both replies.
	 */
	@POST("growevaluationmodule/savelistgrowthevaluation")
	public j_2<GrowEvaluationStudentResponse> saveListGrowthEvaluation(@Body SaveGrowthStudentListModel data);

	@POST("growevaluationmodule/getsummarydevelopment")
	public j_2<GetSummaryDevelopmentResponse> getSummaryDevelopment(@Body Map<String, String> data);

	@POST("goldchildrenticketmodule/getlistgoodchildren")
	public j_2<GetListKidResponse> getListGoodRewards(@Body Map<String, String> data);

	/**
	 * The body is a typed KidListSavingRequest rather than a map.
	 */
	@POST("goldchildrenticketmodule/savelistgoodchildren")
	public j_2<BaseResponse> saveGoodKidList(@Body KidListSavingRequest data);

	@POST("goldchildrenticketmodule/getgoodticketreport")
	public j_2<GoodKidStatisticsFilterResponse> getGoodTicketReport(@Body Map<String, String> data);

	@POST("goldchildrenticketmodule/getsummarygoodchildren")
	public j_2<GetSummaryGoodChildrenResponse> getSummaryGoodChildren(@Body Map<String, String> data);

	@POST("physicalexaminationmodule/getsummaryphysicalexamination")
	public j_2<GetDataChartPhysicalResponse> getSummaryPhysicalExamination(@Body Map<String, String> data);

	@POST("dailyactivitymodule/getlistactivity")
	public j_2<GetActivityListResponse> getListActivity(@Body Map<String, String> data);

	@POST("dailyactivitymodule/getlistactivityplan")
	public j_2<GetActivityPlanListResponse> getListActivityPlan(@Body Map<String, String> data);

	/**
	 * The body is a typed ActivityPlanSaveRequestModel rather than a map.
	 */
	@POST("dailyactivitymodule/savelistactivityplan")
	public j_2<BaseResponse> saveListActivityPlan(@Body ActivityPlanSaveRequestModel data);

	@POST("systemmodule/savepupilprofile")
	public j_2<BaseResponse> saveStudentRemember(@Body() Map<String, Object> data);

	@POST("systemmodule/getpupilprofile")
	public j_2<StudentProfileDetailResponse> getpupilprofile(@Body() Map<String, String> data);

	// App version
	@POST("systemmodule/checkversion")
	public j_2<GetVersionResponse> getVersion(@Body() Map<String, Object> data);

	/**
	 * The reply class GetPupilResponse is shared with getListPupilConductTt22, which differs only
	 * in the pupils-tt22 segment. academicYeareId binds to {academic_year_id} through its
	 * annotation.
	 */
	@GET("rank-conduct/pupils/users/{user_id}/teachers/{teacher_id}/schools/{school_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}")
	public j_2<GetPupilResponse> getListPupilConduct(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("school_id") String schoolId,
			@Path("academic_year_id") String academicYeareId, @Path("class_id") String classId,
			@Path("semester_id") String semesterId, @Path("period_id") String periodId);

	/**
	 * This is the same template as getListPupilConduct apart from the second segment, and it uses
	 * the same reply class.
	 */
	@GET("rank-conduct/pupils-tt22/users/{user_id}/teachers/{teacher_id}/schools/{school_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}")
	public j_2<GetPupilResponse> getListPupilConductTt22(@Path("user_id") String userId,
																@Path("teacher_id") String teacherId,
																@Path("school_id") String schoolId,
																@Path("academic_year_id") String academicYeareId,
																@Path("class_id") String classId,
																@Path("semester_id") String semesterId,
																@Path("period_id") String periodId);

	@GET("rank-conduct/classes-withoutvnen/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public j_2<ClassConductResponse> getListClassConduct(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	/**
	 * This has the same URL template and parameters as getConductStatChartResult below; only the
	 * reply class differs, so the same JSON is decoded into ConductStatResponse here. The long and
	 * int segments cannot be null and are written in their string form, e.g. classId 1024 and
	 * semester_id 1 give ".../class/1024/semesters/1/...".
	 */
	@GET("rank-conduct/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}/type/{type}")
	public j_2<ConductStatResponse> getConductStatResult(@Path("user_id") String user_id,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academic_year_id,
			@Path("applied_level_id") String applied_level_id, @Path("class_id") long classId,
			@Path("semester_id") int semester_id, @Path("period_id") int period_id, @Path("type") int type);

	/**
	 * This is the same request as getConductStatResult above, decoded into
	 * ConductStatPieChartResponse. A server-side field change has to fit both classes.
	 */
	@GET("rank-conduct/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}/type/{type}")
	public j_2<ConductStatPieChartResponse> getConductStatChartResult(@Path("user_id") String user_id,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academic_year_id,
			@Path("applied_level_id") String applied_level_id, @Path("class_id") long classId,
			@Path("semester_id") int semester_id, @Path("period_id") int period_id, @Path("type") int type);

	@POST("rank-conduct/submit")
	public j_2<BaseResponse> classConductSubmit(@Body() Map<String, Object> data);

	/**
	 * This method has no public modifier but is still public as an interface member.
	 */
	@POST("usermodule/getlistschoolweek")
	j_2<SchoolWeekResponse> getListSchoolWeek(@Body() Map<String, String> data);

	@POST("systemmodule/getmarkprimarydetail")
	j_2<MarkPrimaryResponse> getMarkPrimaryDetail(@Body() Map<String, String> data);

	/**
	 * saveScore sends only String values, while saveScoreList and savePOJOScoreMutilVNen below
	 * accept Map<String, Object> bodies.
	 */
	@POST("systemmodule/savescore")
	j_2<BaseResponse> saveScore(@Body() Map<String, String> data);

	@POST("systemmodule/savescoreprimarymutil")
	public j_2<BaseResponse> savePOJOScoreMutilVNen(@Body() Map<String, Object> data);

	/**
	 * systemmodule/getscorelistnew is also declared as getScoreList2 with a Map<String, Object>
	 * body. Both decode into ScoreListResponse.
	 */
	@POST("systemmodule/getscorelistnew")
	public j_2<ScoreListResponse> getScorePrimaryList(@Body() Map<String, String> data);

	@POST("systemmodule/getscorelistnew")
	public j_2<ScoreListResponse> getScoreList2(@Body() Map<String, Object> data);

	@POST("systemmodule/getscorelistgeneralprimary")
	j_2<ScoreListGeneralEvaluationVNENResponse> getScoreListGeneralPrimary(@Body() Map<String, String> data);

	@POST("systemmodule/savecapacityqualityvnen")
	public j_2<SaveScoreVNENResponse> saveCapacityQualityVnen(@Body() Map<String, String> data);

	@POST("physicalexaminationmodule/getphysicalexaminationreport")
	public j_2<HealthScaleStatPieChartResponse> getHeathScaleStatPieChart(@Body() Map<String, Object> data);

	@GET("rank-conduct/configured/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{appied_level_id}")
	public j_2<ConductConfiguredResponse> getConductConfigured(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("appied_level_id") String appliedLevelId);

	@GET("rank-conduct/semester-periods/users/{user_id}/academicyears/{academic_year_id}")
	public j_2<EvaluationPeriodResponse> getSemesterPeriods(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId);

	@POST("systemmodule/savescorevnen")
	public j_2<SaveScoreVNENResponse> saveScoreVnen(@Body() Map<String, String> data);

	/**
	 * ScoreListEvaluationVNENResponese is shared with getEvaluationPupilList, which sends a
	 * Map<String, Object> body instead.
	 */
	@POST("systemmodule/getscorelistvnen")
	public j_2<ScoreListEvaluationVNENResponese> getScoreListVnen(@Body() Map<String, String> data);

	@POST("systemmodule/getstatistic")
	j_2<ScoreStatisticsFilterResponse> getStatistic(@Body() Map<String, String> data);

	@POST("systemmodule/getmarktitle")
	j_2<ScoreMarkTitleResponse> getMarkTitle(@Body() Map<String, String> data);

	@POST("systemmodule/getevaluationpupillist")
	public j_2<ScoreListEvaluationVNENResponese> getEvaluationPupilList(@Body() Map<String, Object> data);

	@POST("systemmodule/getstudentimages")
	public j_2<ImageAvataListResponse> getStudentImages(@Body() Map<String, Object> data);

	@POST("systemmodule/getsummaryclassst")
	j_2<SummaryClassSTResponse> getSummaryClassSt(@Body() Map<String, String> data);

	@POST("systemmodule/saveimage")
	public j_2<BaseResponse> saveImage(@Body() Map<String, Object> data);

	@POST("systemmodule/savescorelist")
	public j_2<BaseResponse> saveScoreList(@Body() Map<String, Object> data);

	@POST("systemmodule/getlistsubject")
	public j_2<SubjectResponse> getListSubject(@Body() Map<String, String> data);

	@POST("systemmodule/getevaluationreport")
	public j_2<EvaluationPrimaryStatisticsResponse> getEvaluationReport(@Body() Map<String, Object> data);
}
