/*
 * Declares, for Retrofit, the HTTP calls a mobile client makes to a school management backend.
 * Each call is named by a relative path that Retrofit resolves against the base URL of the
 * instance that creates this interface. Every method returns an RxJava Observable of a response
 * model class. With Retrofit's RxJava call adapter, the request is built and sent when that
 * Observable is subscribed, and a non-2xx status arrives as an HttpException through onError. POST
 * methods carry one @Body, either a map or a request model that the configured converter writes
 * out, and GET methods take only @Path values substituted into their URL templates. Several paths
 * are declared by more than one method, so a change to one server reply can affect more than one
 * method here.
 */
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

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.Map;

public interface SmasService {

	/**
	 * Posts the login map, and the reply is decoded into ServerResponseLogin rather than the
	 * BaseResponse most write calls use. As with every method here, the Observable emits one
	 * decoded reply and completes. It fails with HttpException on a non-2xx status, or with an
	 * IOException when the network call itself fails.
	 */
	@POST("usermodule/authenticate")
	public Observable<ServerResponseLogin> login(@Body() Map<String, String> data);

	/**
	 * The reply is decoded straight into the Setting model, the only Setting-typed call here, so
	 * the JSON for this path must match that class's fields.
	 */
	@POST("usermodule/savesetting")
	public Observable<Setting> saveSetting(@Body() Map<String, String> data);

	/**
	 * Keys and values are both typed String, so the caller must turn numeric ids into text before
	 * they go into the map.
	 */
	@POST("systemmodule/gettermlist")
	public Observable<TermListResponse> getTermList(@Body() Map<String, String> data);

	/**
	 * A raw Map body: the compiler checks neither key nor value types. Whatever the converter can
	 * serialize is sent, and a value it cannot handle fails only when the request is built at
	 * subscription.
	 */
	@POST("systemmodule/getevaluationtype")
	public Observable<EvaluationTypeResponse> getEvaluationType(@Body() Map data);

	/**
	 * Takes a raw Map like getEvaluationType and posts to the sibling systemmodule path for
	 * aspects; the two replies use separate classes.
	 */
	@POST("systemmodule/getevaluationaspect")
	public Observable<EvaluationAspectResponse> getEvaluationAspect(@Body() Map data);

	/**
	 * SummaryClassSTResponse also decodes the replies of getSummaryClassPrimary and
	 * getSummaryClassSt, which post to other systemmodule paths. A field added for one reply has
	 * to go into the shared class without breaking the other two.
	 */
	@POST("systemmodule/getsummaryclassvnen")
	public Observable<SummaryClassSTResponse> getSummaryClassVnen(@Body() Map<String, String> data);

	/**
	 * SchoolLeaveBaseResponse is also the reply class of getClassesForLeave and
	 * getClassLevelsForLeave, so leave statuses, classes and class levels are all decoded through
	 * one model.
	 */
	@POST("systemmodule/getstatusesforleave")
	public Observable<SchoolLeaveBaseResponse> getLeaveStatuses(@Body() Map<String, String> data);

	@POST("systemmodule/getsemester")
	public Observable<SemesterResponse> getSemesters(@Body() Map data);

	/**
	 * Values are typed Object, so callers may put numbers, booleans, lists or nested maps in the
	 * body. How each of them becomes JSON is decided by the converter, not by this interface.
	 */
	@POST("systemmodule/getstudentprofilelist")
	public Observable<StudentProfileListResponse> getStudentProfiles(@Body() Map<String, Object> data);

	/**
	 * Penalty groups, penalties and per-student penalties are three separate calls with three
	 * reply classes. None of those classes is shared with another method here.
	 */
	@POST("systemmodule/getpenaltygrouplist")
	public Observable<ViolateGroupPenaltyResponse> getViolateGroupPenalty(@Body() Map<String, Object> data);

	/**
	 * The body is a FoulSaveRequestModel instead of a map, so the JSON keys come from that class's
	 * fields as the converter maps them. Renaming a field there changes what the server receives.
	 */
	@POST("systemmodule/savefoul")
	public Observable<BaseResponse> saveFoul(@Body() FoulSaveRequestModel data);

	@POST("systemmodule/getpenaltylist")
	public Observable<ViolatePenaltyListResponse> getViolatePenaltyList(@Body() Map<String, Object> data);

	/**
	 * This shares ClassInChargeResponse with getSchoolClasses, so one class has to decode
	 * both replies.
	 */
	@POST("systemmodule/getclassincharge")
	public Observable<ClassInChargeResponse> getClassInCharge(@Body() Map data);

	@POST("systemmodule/getscoregenerallist")
	public Observable<ScoreGeneralListResponse> getScoreGeneralList(@Body() Map<String, String> data);

	/**
	 * Unlike getClassInCharge, whose raw Map accepts anything, this call types its body as
	 * Map<String, Object> and posts it to the kindergarten class path.
	 */
	@POST("systemmodule/getclasskindergarten")
	public Observable<ClassInChargeResponse> getSchoolClasses(@Body() Map<String, Object> data);

	@POST("systemmodule/getquickcomment")
	public Observable<GetQuickCommentResponse> getQuickComments(@Body() Map<String, Object> data);

	/**
	 * Week and month lists are two calls with String-valued maps. getSchoolWeeks and
	 * getTeachingScheduleSchoolWeeks fetch week lists from other paths into other classes.
	 */
	@POST("systemmodule/getweeklist")
	public Observable<GetWeekListResponse> getWeekList(@Body() Map<String, String> data);

	@POST("systemmodule/getmonthlist")
	public Observable<GetMonthListResponse> getMonthList(@Body() Map<String, String> data);

	/**
	 * ScoreListGeneralEvaluationVNENResponse also decodes getGeneralEvaluations, which posts to
	 * getscorelistgeneralprimary, so the VNEN and primary replies share one model.
	 */
	@POST("systemmodule/getscorelistgeneralvnen")
	public Observable<ScoreListGeneralEvaluationVNENResponse> getScoreListGeneralEvaluation(@Body() Map<String, String> data);

	@POST("systemmodule/getsummaryclassprimary")
	public Observable<SummaryClassSTResponse> getSummaryClassPrimary(@Body() Map<String, String> data);

	/**
	 * SaveScoreVNENResponse is shared with updateField and updateScore.
	 */
	@POST("systemmodule/savescorerateadd")
	public Observable<SaveScoreVNENResponse> saveMonthEvaluation(@Body() Map<String, String> data);

	/**
	 * Returns the list of mark edit logs. getScoreEditHistoryDetail posts to the matching
	 * getlogmarkdetail path and decodes into its own class, so the list and detail models can
	 * change independently.
	 */
	@POST("systemmodule/getlogmark")
	public Observable<ScoreEditHistoryResponse> getScoreEditHistory(@Body() Map<String, String> data);

	@POST("systemmodule/getlogmarkdetail")
	public Observable<ScoreEditHistoryDetailResponse> getScoreEditHistoryDetail(@Body() Map<String, String> data);

	@POST("systemmodule/getstudentpenaltylist")
	public Observable<ViolateStudentPenaltyListResponse> getViolateStudentPenaltyList(@Body() Map<String, Object> data);

	/**
	 * Overloads the GET getTeachingSchedule further down, and Java tells the two apart by their
	 * parameters. This one takes a single Map and posts to usermodule; the other takes four path
	 * Strings and returns HomeTeachingScheduleResponse. Passing a Map always selects this POST.
	 */
	@POST("usermodule/getteachingschedule")
	public Observable<TeachingScheduleResponse> getTeachingSchedule(@Body() Map<String, String> data);

	/**
	 * usermodule/getschedule is declared four times: here into StudentScheduleResponse, and by
	 * getTeacherTimetable, getScheduleTimetable and getTeacherSchedule into teacher classes. The
	 * class a reply is decoded into depends only on the method called, so each of those classes
	 * has to fit what the server returns for the body sent.
	 */
	@POST("usermodule/getschedule")
	public Observable<StudentScheduleResponse> getStudentSchedule(@Body() Map<String, String> data);

	/**
	 * The segment is spelled getcontractclass and is sent exactly as written. The raw Map body is
	 * not checked at compile time.
	 */
	@POST("messagemodule/getcontractclass")
	public Observable<ContactAllSchoolResponse> getContactClass(@Body() Map data);

	@POST("messagemodule/getsmstype")
	public Observable<SMSTypeResponse> getSmsTypes(@Body() Map<String, String> data);

	/**
	 * Takes a raw Map. Its reply class SendParentMessageResponse is separate from
	 * SendMessageToParentResponse, which decodes the reply of sendSmsToParent.
	 */
	@POST("messagemodule/getcontentsmsbyclass")
	public Observable<SendParentMessageResponse> getSmsContentByClass(@Body() Map data);

	/**
	 * Posts to sendsmstoparent2. The raw Map lets callers mix String and non-String values without
	 * a cast.
	 */
	@POST("messagemodule/sendsmstoparent2")
	public Observable<SendMessageToParentResponse> sendSmsToParent(@Body() Map data);

	/**
	 * Both values fill path segments and Retrofit percent-encodes them, slash included, so a value
	 * a/b is sent as a%2Fb and stays one segment. A null value fails the request instead of
	 * sending it.
	 */
	@GET("messagemodule/academicyears/{academicYearId}/sender-groups/{senderGroup}/teacher-receives")
	public Observable<HistorySendMessageTeacherDetailResponse> getHistorySendMessageTeacherDetail(
			@Path("academicYearId") String academicYearId, @Path("senderGroup") String senderGroup);

	/**
	 * The page number travels as a String segment: page "2" gives
	 * .../pages/2/history-contact-groups, so callers convert int pages to text themselves.
	 */
	@GET("messagemodule/academicyears/{academicYearId}/pages/{page}/history-contact-groups")
	public Observable<HistorySendMessageTeacherResponse> getHistorySendMessageTeacher(
			@Path("academicYearId") String academicYearId, @Path("page") String page);

	/**
	 * A POST to send-sms-teacher. Its Object-valued body map allows values other than Strings, and
	 * the reply is SendMessageTeacherResponse, not BaseResponse.
	 */
	@POST("messagemodule/send-sms-teacher")
	public Observable<SendMessageTeacherResponse> getSendMessageTeacherResponse(@Body() Map<String, Object> data);

	@POST("messagemodule/getlistreceiver")
	public Observable<GetReceiverResponse> getReceivers(@Body() Map<String, Object> data);

	/**
	 * Posts to sendgroupmessage2 and decodes only a BaseResponse. getMessageDetailList reads group
	 * messages from getgroupmessage2 into its own class.
	 */
	@POST("messagemodule/sendgroupmessage2")
	public Observable<BaseResponse> postGroupMessage(@Body() Map<String, String> data);

	@POST("messagemodule/getgroupmessage2")
	public Observable<MessageDetailListResponse> getMessageDetailList(@Body() Map<String, String> data);

	/**
	 * Only the academic year is in the path. getContactGroupTeacher adds a contactGroupId segment
	 * under the same contact-groups prefix.
	 */
	@GET("messagemodule/academicyears/{academicYearId}/contact-groups")
	public Observable<ContactTeacherGroupResponse> getContactTeacherGroup(@Path("academicYearId") String academicYearId);

	@GET("messagemodule/academicyears/{academicYearId}/contact-groups/{contactGroupId}/teachers")
	public Observable<TeacherMessageResponse> getContactGroupTeacher(@Path("academicYearId") String academicYearId,
			@Path("contactGroupId") String contactGroupId);

	/**
	 * This is a POST with a map body, unlike the GET getNotificationList, which takes every input in
	 * the path.
	 */
	@POST("messagemodule/getnotifications2")
	public Observable<NotificationListResponse> getNotifications2(@Body() Map<String, String> data);

	/**
	 * Marks a notification read through messagemodule. markNotificationRead, despite its name,
	 * posts to the separate path announcements/delete.
	 */
	@POST("messagemodule/markreadnotification")
	public Observable<BaseResponse> markReadNotification(@Body() Map<String, String> data);

	/**
	 * Conversation list and conversation detail are two posts with String maps and separate reply
	 * classes. The detail reply uses MessageDetailListNewResponse, not the
	 * MessageDetailListResponse of getMessageDetailList.
	 */
	@POST("messagemodule/getconversations")
	public Observable<MessageListResponse> getConversations(@Body() Map<String, String> data);

	@POST("messagemodule/getconversationdetail")
	public Observable<MessageDetailListNewResponse> getMessageDetail(@Body() Map<String, String> data);

	/**
	 * The reply type is shared with getGroupListSupervisingDept, which posts to a different
	 * path.
	 */
	@POST("messagemodule/getcontactgroupsupervisingdepart")
	public Observable<GetListGroupSuperVisingDepartResponse> getContactGroupSupervisingDepart(
			@Body() Map<String, String> data);

	/**
	 * The reply type is shared with getMemberListSupervisingDept, which posts to a different
	 * path.
	 */
	@POST("messagemodule/getcontactgroupmembersupervisingdepart")
	public Observable<GetListMemberSupervisingDepartResponse> getContactGroupMembersSupervisingDepart(
			@Body() Map<String, String> data);

	@POST("messagemodule/getlistgroupsupervisingdepart")
	public Observable<GetListGroupSuperVisingDepartResponse> getGroupListSupervisingDept(
			@Body() Map<String, String> data);

	@POST("messagemodule/getlistmembersupervisingdepart")
	public Observable<GetListMemberSupervisingDepartResponse> getMemberListSupervisingDept(
			@Body() Map<String, String> data);

	@POST("messagemodule/getconversationssupervisingdeptdetail2")
	public Observable<GetConversationsSupervisingDeptDetailResponse> getConversationsSupervisingDeptDetail(
			@Body() Map<String, String> data);

	/**
	 * Unlike the other supervising-department calls in messagemodule, which take String maps, this
	 * send takes Map<String, Object>, so non-String values can go in its body.
	 */
	@POST("messagemodule/sendsmstosupervisingdept2")
	public Observable<SendSMSToSupervisingDeptResponse> sendSMSToSupervisingDept(@Body() Map<String, Object> data);

	@POST("messagemodule/getewallet")
	public Observable<GetUserEWalletResponse> getUserEWallet(@Body() Map<String, String> data);

	/**
	 * Lists examinations with a String map. saveListHealth posts a HealthSaveRequestModel and
	 * returns SaveListHealthResponse rather than BaseResponse.
	 */
	@POST("physicalexaminationmodule/getlistphysicalexamination")
	public Observable<GetListHealthResponse> getListHealth(@Body() Map<String, String> data);

	/**
	 * The body is a model object, so the converter derives its JSON keys from
	 * HealthSaveRequestModel. The path segment savelistphysicalexemination is sent as spelled.
	 */
	@POST("physicalexaminationmodule/savelistphysicalexemination")
	public Observable<SaveListHealthResponse> saveListHealth(@Body() HealthSaveRequestModel data);

	/**
	 * getHeathScaleStatPieChart posts to this same path and decodes the reply into
	 * HealthScaleStatPieChartResponse instead of HealthScaleStatResponse, so both classes have to
	 * fit the one reply.
	 */
	@POST("physicalexaminationmodule/getphysicalexaminationreport")
	public Observable<HealthScaleStatResponse> getPhysicalExaminationReport(@Body() Map<String, Object> data);

	/**
	 * Comment deletion takes an Object-valued map, while delete for whole stories takes a String
	 * map.
	 */
	@POST("class-story/delete-comment")
	public Observable<BaseResponse> deleteStoryComment(@Body() Map<String, Object> data);

	/**
	 * Deletes a class story. The method name is bare, so only the path class-story/delete says
	 * what is removed.
	 */
	@POST("class-story/delete")
	public Observable<BaseResponse> delete(@Body() Map<String, String> data);

	/**
	 * Stories are paged, and userId, academicYearId, classId and page fill the segments in
	 * template order, for example .../classes/7/pages/1. Each value must be non-null or the
	 * request fails before it is sent.
	 */
	@GET("class-story/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/pages/{page}")
	public Observable<StoryResponse> getStoryResponse(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("page") String page);

	/**
	 * Lists the classes available for stories by user, year and applied level. No class segment is
	 * needed here, unlike the other class-story GETs.
	 */
	@GET("class-story/classes/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public Observable<ClassInStoryResponse> getClassInStory(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("applied_level_id") String appliedLevelId);

	/**
	 * History, likes and comments of one story share the users/academicyears/classes/stories
	 * prefix. History decodes into HistoryStoryResponse and likes into StoryUserResponse.
	 */
	@GET("class-story/histories/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}")
	public Observable<HistoryStoryResponse> getStoryHistory(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("class_story_id") String classStoryId);

	/**
	 * StoryUserResponse is also the reply class of getStoryUserTags, so liking users and tag
	 * candidates are read through one model.
	 */
	@GET("class-story/likes/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}")
	public Observable<StoryUserResponse> getLikeUserResponse(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("class_story_id") String classStoryId);

	/**
	 * Comments are paged and sorted through the last two segments: page "1" and key k give
	 * .../pages/1/sort/k. The key is percent-encoded like every other path value.
	 */
	@GET("class-story/comments/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}/pages/{page}/sort/{key}")
	public Observable<CommentResponse> getStoryComments(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("class_story_id") String classStoryId, @Path("page") String page, @Path("key") String key);

	@GET("class-story/user-tags/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}")
	public Observable<StoryUserResponse> getStoryUserTags(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId);

	/**
	 * Needs only user, teacher and year. The other evaluation-vnen GETs add class, semester,
	 * subject and further segments.
	 */
	@GET("evaluation-vnen/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}")
	public Observable<ScoreListChooseClassResponse> getScoreListChooseClass(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId);

	@GET("evaluation-vnen/pupils/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/type/{type}/subjects/{subject_id}/months/{month_id}/evaluations/{evaluation}")
	public Observable<EvaluationPupilVNENListResponse> getEvaluationPupilVNENList(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academ_id,
			@Path("class_id") String classId, @Path("semester_id") String semesterId, @Path("type") String type,
			@Path("subject_id") String subjectId, @Path("month_id") String monthId,
			@Path("evaluation") String evaluation);

	/**
	 * Subjects for VNEN evaluation need no teacher segment. The class segment is singular,
	 * class/{class_id}, as in the other evaluation-vnen templates.
	 */
	@GET("evaluation-vnen/subjects/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}")
	public Observable<ClassGetEvaluationSelectionVNENListSubjectResponse> getEvaluationSubjects(
			@Path("user_id") String userId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("semester_id") String semesterId);

	/**
	 * Takes the same parameters as getEvaluationPupilVNENList except the month; every value is
	 * percent-encoded into its segment.
	 */
	@GET("evaluation-vnen/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/type/{type}/subjects/{subject_id}/evaluations/{evaluation}")
	public Observable<EvaluationVNENStatisticsResponse> getEvaluationStatistics(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("semester_id") String semesterId, @Path("type") String type,
			@Path("subject_id") String subjectId, @Path("evaluation") String evaluation);

	/**
	 * Parameters follow template order, and moneId is bound by its annotation to {month_id}, so
	 * the Java name has no effect on the URL.
	 */
	@GET("evaluation-vnen/evaluations/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/type/{type}/subjects/{subject_id}/months/{month_id}/semesters/{semester_id}")
	public Observable<EvaluationsTypeVNENListResponse> getEvaluationTypes(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("type") String type, @Path("subject_id") String subjectId, @Path("month_id") String moneId,
			@Path("semester_id") String semesterId);

	/**
	 * The same request as getEvaluationTypes, for callers that pass the semester before the
	 * subject and the evaluation type last.
	 */
	@GET("evaluation-vnen/evaluations/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/type/{type}/subjects/{subject_id}/months/{month_id}/semesters/{semester_id}")
	public Observable<EvaluationsTypeVNENListResponse> getEvaluationsTypeVNENList(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("semester_id") String semesterId, @Path("subject_id") String subjectId,
			@Path("month_id") String monthId, @Path("type") String type);

	/**
	 * The template segment is evaluation-type, and the reply class
	 * ClassGetAllEvaluationVNENResponse appears only on this method.
	 */
	@GET("evaluation-vnen/evaluation-type/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/subjects/{subject_id}")
	public Observable<ClassGetAllEvaluationVNENResponse> getEvaluationAspects(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("class_id") String classId,
			@Path("subject_id") String subjectId);

	/**
	 * The only POST under evaluation-vnen: an Object-valued map posted to submit and answered with
	 * a BaseResponse.
	 */
	@POST("evaluation-vnen/submit")
	public Observable<BaseResponse> saveEvaluationVnen(@Body() Map<String, Object> data);

	/**
	 * Fetches announcement send types keyed only by the user id segment.
	 */
	@GET("announcements/send-types/users/{user_id}")
	public Observable<NotificationManagementNewsListLimitResponse> getNewsListLimit(@Path("user_id") String userId);

	/**
	 * Paged announcement list. supervising_dept_id is bound through its annotation, and the page
	 * is a String segment.
	 */
	@GET("announcements/users/{user_id}/academicyears/{academic_year_id}/supervising-depts/{supervising_dept_id}/pages/{page}")
	public Observable<NotificationResponse> getNotifications(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("supervising_dept_id") String supervising_dept_id,
			@Path("page") String page);

	@GET("announcements/users/{user_id}/academicyears/{academic_year_id}/details/{announcement_id}")
	public Observable<AnnouncementDetailResponse> getAnnouncementDetail(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("announcement_id") String announcementId);

	@GET("announcements/classes/users/{user_id}/academicyears/{academic_year_id}")
	public Observable<NotificationManagementNewsListClassResponse> getNewsListClass(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId);

	/**
	 * Create and update both post Object-valued maps to announcements and return BaseResponse, so
	 * only the path tells them apart.
	 */
	@POST("announcements/create")
	public Observable<BaseResponse> createNotificationNews(@Body() Map<String, Object> data);

	@POST("announcements/update")
	public Observable<BaseResponse> updateNotificationNews(@Body() Map<String, Object> data);

	/**
	 * The request goes to announcements/delete. markReadNotification is the call that posts to
	 * messagemodule/markreadnotification.
	 */
	@POST("announcements/delete")
	public Observable<BaseResponse> markNotificationRead(@Body() Map<String, String> data);

	/**
	 * Posts to class-story/visible. Like the other class-story writes below, its body is an
	 * Object-valued map.
	 */
	@POST("class-story/visible")
	public Observable<BaseResponse> visible(@Body() Map<String, Object> data);

	/**
	 * Avatar users are fetched with a POST rather than a GET, so the selection travels in the body
	 * map instead of the path.
	 */
	@POST("class-story/avatar-users")
	public Observable<StoryAvatarResponse> getStoryAvatarUsers(@Body() Map<String, Object> data);

	@POST("class-story/comment-visible")
	public Observable<BaseResponse> updateStoryCommentVisible(@Body() Map<String, Object> data);

	/**
	 * Saving a comment returns SaveCommentResponse and saving a story returns SaveStoryResponse.
	 * The visibility, enable and like calls return only BaseResponse.
	 */
	@POST("class-story/save-comment")
	public Observable<SaveCommentResponse> saveStoryComment(@Body() Map<String, Object> data);

	@POST("class-story/comment-enable")
	public Observable<BaseResponse> commentEnable(@Body() Map<String, Object> data);

	@POST("class-story/save")
	public Observable<SaveStoryResponse> saveStory(@Body() Map<String, Object> data);

	@POST("class-story/like")
	public Observable<BaseResponse> likeStory(@Body() Map<String, Object> data);

	/**
	 * Lists classes for attendance. The attendance GETs that follow add class, date and section
	 * segments to the same users/teachers/academicyears prefix.
	 */
	@GET("attendances/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public Observable<ClassStudentAttendanceResponse> getClassStudentAttendance(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	/**
	 * Date and section fill path segments as Strings and are percent-encoded, so a date text
	 * containing a slash stays in one segment as %2F.
	 */
	@GET("attendances/pupils/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/date/{date}/section/{section_id}")
	public Observable<GetListStudentAttendanceResponse> getListStudentAttendance(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("date") String date, @Path("section_id") String sectionId);

	/**
	 * Adds a pupil_id segment between class and date to the list template of
	 * getListStudentAttendance.
	 */
	@GET("attendances/details/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/pupils/{pupil_id}/date/{date}/section/{section_id}")
	public Observable<StudentAttendanceDetailResponse> getStudentAttendanceDetail(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("pupil_id") String pupilId, @Path("date") String date,
			@Path("section_id") String sectionId);

	/**
	 * Statistic types depend on user and year only.
	 */
	@GET("attendances/statistic-type/users/{user_id}/academicyears/{academic_year_id}")
	public Observable<StudentAttendanceTypeResponse> getAttendanceStatisticTypes(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId);

	/**
	 * Nine segments, including type and the from/to range. All values are Strings, and each must
	 * be non-null for the request to be sent.
	 */
	@GET("attendances/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/appliedlevels/{applied_level_id}/type/{type}/fromdate/{from_date}/todate/{to_date}/section/{section_id}")
	public Observable<StudentAttendanceStatisticsResponse> getStatistics(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("applied_level_id") String appliedLevelId,
			@Path("type") String type, @Path("from_date") String fromDate, @Path("to_date") String toDate,
			@Path("section_id") String sectionId);

	/**
	 * Attendance is written with an Object-valued map to attendances/submit, while the attendance
	 * reads above are all GETs with path values.
	 */
	@POST("attendances/submit")
	public Observable<BaseResponse> saveStudentAttendance(@Body() Map<String, Object> data);

	/**
	 * The request goes to usermodule/logout with an Object-valued map and yields a BaseResponse.
	 */
	@POST("usermodule/logout")
	public Observable<BaseResponse> unregisterDevice(@Body() Map<String, Object> data);

	/**
	 * The only GET here whose template holds both a school and a supervising department. The path
	 * ends in notifications2.
	 */
	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/schools/{school_id}/supervising-depts/{supervising_dept_id}/notifications2")
	public Observable<HomeNotificationListResponse> getNotificationList(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("school_id") String schoolId,
			@Path("supervising_dept_id") String supervisingDeptId);

	/**
	 * General information needs only the user id segment.
	 */
	@GET("usermodule/users/{user_id}/general-information")
	public Observable<HomeGeneralInformationResponse> getGeneralInformation(@Path("user_id") String userId);

	/**
	 * Menus, timetables, teaching schedules and classes share one template prefix of user,
	 * teacher, year and applied level. They differ only in the last segment.
	 */
	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/menus")
	public Observable<HomeListMenuResponse> getMenuList(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/timetables")
	public Observable<HomeTimeTableResponse> getTimeTable(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/teaching-schedules")
	public Observable<HomeTeachingScheduleResponse> getTeachingSchedule(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	@GET("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/class")
	public Observable<HomeListClassResponse> getClassList(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	/**
	 * usermodule/getlistteacher is also declared by getListTeacher, which takes a String map and
	 * decodes into ServerResponseTeacher. This one takes a raw Map and decodes into
	 * TeacherListResponse.
	 */
	@POST("usermodule/getlistteacher")
	public Observable<TeacherListResponse> getTeacherList(@Body() Map data);

	/**
	 * Posts a raw Map to resetpassword2. changePassword instead posts a String map to
	 * changepassword, and both answer with BaseResponse.
	 */
	@POST("usermodule/resetpassword2")
	public Observable<BaseResponse> resetPassword(@Body() Map data);

	@POST("usermodule/getlistgroup")
	public Observable<ServerResponseGroup> getListGroup(@Body() Map<String, String> data);

	@POST("usermodule/getlistparent")
	public Observable<ServerResponseParents> getListParent(@Body() Map<String, String> data);

	@POST("usermodule/getlistteacher")
	public Observable<ServerResponseTeacher> getListTeacher(@Body() Map<String, String> data);

	@POST("usermodule/changepassword")
	public Observable<BaseResponse> changePassword(@Body() Map<String, String> data);

	/**
	 * The full image is fetched by POST and decoded straight into ImageDetailModel.
	 */
	@POST("usermodule/getfullimage")
	public Observable<ImageDetailModel> getImageDetail(@Body() Map<String, String> data);

	/**
	 * Most schoolinformationmodule searches post String maps. getSchoolProfile takes Object
	 * values, and searchStudentProfileDetail and searchEmployeeProfile take raw Maps.
	 */
	@POST("schoolinformationmodule/searchemployeeforsupervisingdept")
	public Observable<GetEmployeeForSupervisingDeptResponse> getEmployeesForSupervisingDept(
			@Body() Map<String, String> data);

	@POST("schoolinformationmodule/searchadvanceschools")
	public Observable<GetSchoolSearchResponse> searchSchool(@Body() Map<String, String> data);

	@POST("schoolinformationmodule/searchadvancestudents")
	public Observable<GetStudentSearchResponse> getStudentSearch(@Body() Map<String, String> data);

	/**
	 * Teacher search decodes into TeacherAndStaffResponse, which is distinct from the teacher list
	 * classes of usermodule.
	 */
	@POST("schoolinformationmodule/searchadvanceteachers")
	public Observable<TeacherAndStaffResponse> searchAdvanceTeachers(@Body() Map<String, String> data);

	@POST("schoolinformationmodule/getlearningresultofpupil")
	public Observable<LearningResultResponse> getLearningResult(@Body() Map<String, String> data);

	@POST("schoolinformationmodule/getpupilprofileinfoforsupervisingdept")
	public Observable<StudentProfileDetailSearchResponse> searchStudentProfileDetail(
			@Body() Map data);

	@POST("schoolinformationmodule/getschoolprofileinfoforsupervisingdept")
	public Observable<SchoolProfileInfoForSupervisingDeptSearchResponse> getSchoolProfile(
			@Body() Map<String, Object> data);

	/**
	 * The reply class is StudentProfileDetailSearchResponse, the same as for
	 * searchStudentProfileDetail, so a teacher profile and a pupil profile are decoded through one
	 * model.
	 */
	@POST("schoolinformationmodule/getteacherprofileforsupervisingdept")
	public Observable<StudentProfileDetailSearchResponse> getTeacherProfileForSupervisingDept(
			@Body() Map<String, String> data);

	@POST("schoolinformationmodule/getemployeeprofilesupervisingdept")
	public Observable<EmployeeProfileSupervisingDeptSearchResponse> searchEmployeeProfile(
			@Body() Map data);

	/**
	 * Uses the same user, teacher, year and applied-level segments as the usermodule home calls,
	 * under teaching-schedules/classes.
	 */
	@GET("teaching-schedules/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public Observable<TeachingScheduleClassResponse> getTeachingScheduleClass(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	/**
	 * Besides user and year, three segments identify one assignment: class, subject and
	 * assign_subject_id.
	 */
	@GET("teaching-schedules/distribute-programs/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/subjects/{subject_id}/assign-subjects/{assign_subject_id}")
	public Observable<TeachingScheduleDistributeLessonResponse> getDistributeLesson(
			@Path("user_id") String userId, @Path("academic_year_id") String academicYearId,
			@Path("class_id") String classId, @Path("subject_id") String subjectId,
			@Path("assign_subject_id") String assignSubjectId);

	@GET("teaching-schedules/subjects/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public Observable<TeachingScheduleSubjectResponse> getTeachingScheduleSubjects(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("applied_level_id") String appliedLevelId);

	/**
	 * The template puts teacher after academic year, unlike most templates here. Binding is by
	 * name, so only the annotation values have to match the template.
	 */
	@GET("teaching-schedules/users/{user_id}/academicyears/{academic_year_id}/teachers/{teacher_id}/appliedlevels/{applied_level_id}/from-date/{from_date}/to-date/{to_date}/sections/{section_id}")
	public Observable<TeachingScheduleMainResponse> getTeachingScheduleByDate(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("teacher_id") String teacherId,
			@Path("applied_level_id") String appliedLevelId, @Path("from_date") String fromDate,
			@Path("to_date") String toDate, @Path("section_id") String sectionId);

	/**
	 * Teachers are listed per school, and schoolId fills the schools segment.
	 */
	@GET("teaching-schedules/teachers/users/{user_id}/teachers/{teacher_id}/schools/{school_id}")
	public Observable<TeachingScheduleTeacherListResponse> getTeachingScheduleTeacherList(
			@Path("user_id") String userId, @Path("teacher_id") String teacherId, @Path("school_id") String schoolId);

	@GET("teaching-schedules/schoolweeks/users/{user_id}/academicyears/{academic_year_id}")
	public Observable<TeachingScheduleSchoolWeekResponse> getTeachingScheduleSchoolWeeks(
			@Path("user_id") String userId, @Path("academic_year_id") String academicYearId);

	/**
	 * The reply is TeachingScheduleMainResponse, the same class getTeachingScheduleByDate fetches,
	 * so a generated schedule and a stored one are decoded alike.
	 */
	@POST("teaching-schedules/automatic-scheduling")
	public Observable<TeachingScheduleMainResponse> teachingSchedulesAutomaticScheduling(
			@Body() Map<String, String> data);

	/**
	 * Saving and editing lessons post Object-valued maps, while updateTeachingNoteStatus posts a
	 * String map to approval-cancel. All three return BaseResponse.
	 */
	@POST("teaching-schedules/save")
	public Observable<BaseResponse> saveTeachingSchedule(@Body() Map<String, Object> data);

	@POST("teaching-schedules/approval-cancel")
	public Observable<BaseResponse> updateTeachingNoteStatus(@Body() Map<String, String> data);

	@POST("teaching-schedules/edit")
	public Observable<BaseResponse> updateTeachingLesson(@Body() Map<String, Object> data);

	/**
	 * Identical to getScheduleTimetable below, with the same path, String map body and reply
	 * class, so the two send and decode the same request.
	 */
	@POST("usermodule/getschedule")
	public Observable<TeacherTimetableResponse> getTeacherTimetable(@Body() Map<String, String> data);

	@POST("usermodule/getschedule")
	public Observable<TeacherTimetableResponse> getScheduleTimetable(@Body() Map<String, String> data);

	/**
	 * The fourth declaration of usermodule/getschedule. It decodes into TeacherScheduleResponse
	 * instead of the TeacherTimetableResponse of the two methods above.
	 */
	@POST("usermodule/getschedule")
	public Observable<TeacherScheduleResponse> getTeacherSchedule(@Body() Map<String, String> data);

	/**
	 * The categorymodule calls post String, Object or raw maps and decode into
	 * StatisticalFilterResponse or SchoolLeaveBaseResponse, and the path decides which list comes
	 * back. getClassLevelsForLeave also posts to this getclasslevels path.
	 */
	@POST("categorymodule/getclasslevels")
	public Observable<StatisticalFilterResponse> getClassLevels(@Body() Map<String, String> data);

	@POST("categorymodule/getsupervisingdeptname")
	public Observable<StatisticalFilterResponse> getSupervisingDeptName(@Body() Map<String, String> data);

	@POST("categorymodule/getreligions")
	public Observable<StatisticalFilterResponse> getReligions(@Body() Map<String, String> data);

	/**
	 * Posts to categorymodule/getethnics, and the reply goes into the shared
	 * StatisticalFilterResponse.
	 */
	@POST("categorymodule/getethnics")
	public Observable<StatisticalFilterResponse> getPeriodFilters(@Body() Map<String, String> data);

	@POST("categorymodule/getpolicytargets")
	public Observable<StatisticalFilterResponse> getPolicyTargets(@Body() Map<String, String> data);

	/**
	 * Posts to geteducationgrade. It is the only categorymodule call with an Object-valued map.
	 */
	@POST("categorymodule/geteducationgrade")
	public Observable<StatisticalFilterResponse> getUserFilters(@Body() Map<String, Object> data);

	/**
	 * Posts to gettraningtypes, spelled as written. The method below posts to gettraininglevels.
	 */
	@POST("categorymodule/gettraningtypes")
	public Observable<StatisticalFilterResponse> getGenderFilters(@Body() Map<String, String> data);

	@POST("categorymodule/gettraininglevels")
	public Observable<StatisticalFilterResponse> getClassFilters(@Body() Map<String, String> data);

	/**
	 * Posts to getteacherstatuses. getStudentStatuses below posts to getstudentstatuses.
	 */
	@POST("categorymodule/getteacherstatuses")
	public Observable<StatisticalFilterResponse> getTypeFilters(@Body() Map<String, String> data);

	@POST("categorymodule/getstudentstatuses")
	public Observable<StatisticalFilterResponse> getStudentStatuses(@Body() Map<String, String> data);

	/**
	 * Posts to getworkgrouptypes. getWorkGroupFilters posts to getWorkTypes instead.
	 */
	@POST("categorymodule/getworkgrouptypes")
	public Observable<StatisticalFilterResponse> getTermFilters(@Body() Map<String, String> data);

	/**
	 * getclasses is declared twice: here into SchoolLeaveBaseResponse, and by getClassesFilter
	 * into StatisticalFilterResponse.
	 */
	@POST("categorymodule/getclasses")
	public Observable<SchoolLeaveBaseResponse> getClassesForLeave(@Body() Map<String, String> data);

	/**
	 * Path, body type and reply type are identical to getDistrictFilters below, so both
	 * methods send the same request.
	 */
	@POST("categorymodule/getlistschoolsbydistrictid")
	public Observable<StatisticalFilterResponse> getListSchoolsByDistrictId(@Body() Map<String, String> data);

	@POST("categorymodule/getlistschoolsbydistrictid")
	public Observable<StatisticalFilterResponse> getDistrictFilters(@Body() Map<String, String> data);

	/**
	 * Posts a raw Map to getacademicyears; the path, not the method name, says which list is
	 * returned.
	 */
	@POST("categorymodule/getacademicyears")
	public Observable<StatisticalFilterResponse> getSupervisorFilters(@Body() Map data);

	/**
	 * Posts to getappliedlevels, and the reply is decoded into StatisticalFilterResponse like the
	 * rest of this group.
	 */
	@POST("categorymodule/getappliedlevels")
	public Observable<StatisticalFilterResponse> getRoleFilters(@Body() Map<String, String> data);

	@POST("categorymodule/getstaffposition")
	public Observable<StatisticalFilterResponse> getStaffPositions(@Body() Map<String, String> data);

	/**
	 * The second getclasslevels declaration. Its reply is decoded into SchoolLeaveBaseResponse
	 * rather than the StatisticalFilterResponse of getClassLevels.
	 */
	@POST("categorymodule/getclasslevels")
	public Observable<SchoolLeaveBaseResponse> getClassLevelsForLeave(@Body() Map<String, String> data);

	/**
	 * Posts a raw Map to getdistricts.
	 */
	@POST("categorymodule/getdistricts")
	public Observable<StatisticalFilterResponse> getYearFilters(@Body() Map data);

	/**
	 * The getWorkTypes segment keeps its capitals, because Retrofit sends the path exactly as
	 * written.
	 */
	@POST("categorymodule/getWorkTypes")
	public Observable<StatisticalFilterResponse> getWorkGroupFilters(@Body() Map<String, String> data);

	@POST("categorymodule/getclasses")
	public Observable<StatisticalFilterResponse> getClassesFilter(@Body() Map<String, String> data);

	/**
	 * Posts to getcontracttypes.
	 */
	@POST("categorymodule/getcontracttypes")
	public Observable<StatisticalFilterResponse> getSubjectFilters(@Body() Map<String, String> data);

	/**
	 * The three report calls post Object-valued maps and decode into ChartResponse. This one posts
	 * to getemployeereport, and the next two post to getschoolreport and getstudentreport.
	 */
	@POST("reportmodule/getemployeereport")
	public Observable<ChartResponse> getWorkGroupChart(@Body Map<String, Object> data);

	@POST("reportmodule/getschoolreport")
	public Observable<ChartResponse> getTrainingChart(@Body Map<String, Object> data);

	@POST("reportmodule/getstudentreport")
	public Observable<ChartResponse> getEthnicChart(@Body Map<String, Object> data);

	/**
	 * Approving a leave form posts an Object-valued map. The detail and list reads take String
	 * maps and return their own classes.
	 */
	@POST("leaveformmodule/approveform")
	public Observable<BaseResponse> updateLeaveFormStatus(@Body Map<String, Object> data);

	@POST("leaveformmodule/leaveformdetail")
	public Observable<SchoolLeaveDetailResponse> getLeaveFormDetail(@Body Map<String, String> data);

	@POST("leaveformmodule/getlistleaveforms")
	public Observable<SchoolLeaveListResponse> getSchoolLeaveList(@Body Map<String, String> data);

	/**
	 * Growth groups, indexes and pupils are three reads with String maps. saveGrowthStudents
	 * writes the pupils back as a model body.
	 */
	@POST("growevaluationmodule/getlistevaluationgroup")
	public Observable<GrowEvaluationTypeResponse> getGrowthTypes(@Body Map<String, String> data);

	@POST("growevaluationmodule/getlistevaluationindex")
	public Observable<GrowEvaluationIndexResponse> getGrowthIndexes(@Body Map<String, String> data);

	@POST("growevaluationmodule/getlistgrowthevaluation")
	public Observable<GrowEvaluationStudentResponse> getGrowthStudents(@Body Map<String, String> data);

	/**
	 * The body is a SaveGrowthStudentListModel. The reply shares GrowEvaluationStudentResponse
	 * with getGrowthStudents, so one class must fit both replies.
	 */
	@POST("growevaluationmodule/savelistgrowthevaluation")
	public Observable<GrowEvaluationStudentResponse> saveGrowthStudents(@Body SaveGrowthStudentListModel data);

	@POST("growevaluationmodule/getsummarydevelopment")
	public Observable<GetSummaryDevelopmentResponse> getSummaryDevelopment(@Body Map<String, String> data);

	/**
	 * getGoodKidList reads with a String map. saveGoodKidList writes a KidListSavingRequest model,
	 * whose fields the converter turns into the body.
	 */
	@POST("goldchildrenticketmodule/getlistgoodchildren")
	public Observable<GetListKidResponse> getGoodKidList(@Body Map<String, String> data);

	@POST("goldchildrenticketmodule/savelistgoodchildren")
	public Observable<BaseResponse> saveGoodKidList(@Body KidListSavingRequest data);

	/**
	 * The good ticket report and the good children summary are separate reads with their own reply
	 * classes.
	 */
	@POST("goldchildrenticketmodule/getgoodticketreport")
	public Observable<GoodKidStatisticsFilterResponse> getGoodKidStatistics(@Body Map<String, String> data);

	@POST("goldchildrenticketmodule/getsummarygoodchildren")
	public Observable<GetSummaryGoodChildrenResponse> getSummaryGoodChildren(@Body Map<String, String> data);

	/**
	 * Posts to getsummaryphysicalexamination in physicalexaminationmodule, apart from the other
	 * physical examination calls, and decodes into GetDataChartPhysicalResponse.
	 */
	@POST("physicalexaminationmodule/getsummaryphysicalexamination")
	public Observable<GetDataChartPhysicalResponse> getDataChartPhysical(@Body Map<String, String> data);

	/**
	 * Activities and activity plans are read with String maps. saveActivityPlans posts an
	 * ActivityPlanSaveRequestModel and gets a BaseResponse.
	 */
	@POST("dailyactivitymodule/getlistactivity")
	public Observable<GetActivityListResponse> getActivities(@Body Map<String, String> data);

	@POST("dailyactivitymodule/getlistactivityplan")
	public Observable<GetActivityPlanListResponse> getActivityPlans(@Body Map<String, String> data);

	@POST("dailyactivitymodule/savelistactivityplan")
	public Observable<BaseResponse> saveActivityPlans(@Body ActivityPlanSaveRequestModel data);

	/**
	 * Posts an Object-valued map to savepupilprofile. getStudentProfileDetail reads from
	 * getpupilprofile with a String map.
	 */
	@POST("systemmodule/savepupilprofile")
	public Observable<BaseResponse> saveStudentRemember(@Body() Map<String, Object> data);

	@POST("systemmodule/getpupilprofile")
	public Observable<StudentProfileDetailResponse> getStudentProfileDetail(@Body() Map<String, String> data);

	// App version
	@POST("systemmodule/checkversion")
	public Observable<GetVersionResponse> getVersion(@Body() Map<String, Object> data);

	/**
	 * The reply class GetPupilResponse is shared with getPupilConduct, which differs only
	 * in the pupils-tt22 segment. academicYeareId binds to {academic_year_id} through its
	 * annotation.
	 */
	@GET("rank-conduct/pupils/users/{user_id}/teachers/{teacher_id}/schools/{school_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}")
	public Observable<GetPupilResponse> getPupilRank(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("school_id") String schoolId,
			@Path("academic_year_id") String academicYeareId, @Path("class_id") String classId,
			@Path("semester_id") String semesterId, @Path("period_id") String periodId);

	/**
	 * This is the same template as getPupilRank apart from the second segment, and it uses
	 * the same reply class.
	 */
	@GET("rank-conduct/pupils-tt22/users/{user_id}/teachers/{teacher_id}/schools/{school_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}")
	public Observable<GetPupilResponse> getPupilConduct(@Path("user_id") String userId,
																@Path("teacher_id") String teacherId,
																@Path("school_id") String schoolId,
																@Path("academic_year_id") String academicYeareId,
																@Path("class_id") String classId,
																@Path("semester_id") String semesterId,
																@Path("period_id") String periodId);

	/**
	 * Lists classes for conduct ranking from the classes-withoutvnen path, keyed by user, teacher,
	 * year and applied level.
	 */
	@GET("rank-conduct/classes-withoutvnen/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}")
	public Observable<ClassConductResponse> getClassConduct(@Path("user_id") String userId,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academicYearId,
			@Path("applied_level_id") String appliedLevelId);

	/**
	 * This has the same URL template and parameters as getConductStatPieChart below; only the
	 * reply class differs, so the same JSON is decoded into ConductStatResponse here. The long and
	 * int segments cannot be null and are written in their string form, e.g. classId 1024 and
	 * semester_id 1 give ".../class/1024/semesters/1/...".
	 */
	@GET("rank-conduct/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}/type/{type}")
	public Observable<ConductStatResponse> getConductStat(@Path("user_id") String user_id,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academic_year_id,
			@Path("applied_level_id") String applied_level_id, @Path("class_id") long classId,
			@Path("semester_id") int semester_id, @Path("period_id") int period_id, @Path("type") int type);

	/**
	 * This is the same request as getConductStat above, decoded into
	 * ConductStatPieChartResponse. A server-side field change has to fit both classes.
	 */
	@GET("rank-conduct/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}/type/{type}")
	public Observable<ConductStatPieChartResponse> getConductStatPieChart(@Path("user_id") String user_id,
			@Path("teacher_id") String teacherId, @Path("academic_year_id") String academic_year_id,
			@Path("applied_level_id") String applied_level_id, @Path("class_id") long classId,
			@Path("semester_id") int semester_id, @Path("period_id") int period_id, @Path("type") int type);

	/**
	 * Conduct results are written through rank-conduct/submit with an Object-valued map, while the
	 * conduct reads above are GETs.
	 */
	@POST("rank-conduct/submit")
	public Observable<BaseResponse> submitConduct(@Body() Map<String, Object> data);

	/**
	 * Interface methods are public whether or not the modifier is written, so this and the other
	 * declarations without public behave the same.
	 */
	@POST("usermodule/getlistschoolweek")
	Observable<SchoolWeekResponse> getSchoolWeeks(@Body() Map<String, String> data);

	@POST("systemmodule/getmarkprimarydetail")
	Observable<MarkPrimaryResponse> getMarkPrimary(@Body() Map<String, String> data);

	/**
	 * saveScore sends only String values, while saveScoreList and saveScores below
	 * accept Map<String, Object> bodies.
	 */
	@POST("systemmodule/savescore")
	Observable<BaseResponse> saveScore(@Body() Map<String, String> data);

	/**
	 * Posts to savescoreprimarymutil, spelled as written, with an Object-valued map. saveScoreList
	 * posts to savescorelist in the same way.
	 */
	@POST("systemmodule/savescoreprimarymutil")
	public Observable<BaseResponse> saveScores(@Body() Map<String, Object> data);

	/**
	 * systemmodule/getscorelistnew is also declared as getScoreList with a raw Map
	 * body. Both decode into ScoreListResponse.
	 */
	@POST("systemmodule/getscorelistnew")
	public Observable<ScoreListResponse> getClassScoreList(@Body() Map<String, String> data);

	@POST("systemmodule/getscorelistnew")
	public Observable<ScoreListResponse> getScoreList(@Body() Map data);

	@POST("systemmodule/getscorelistgeneralprimary")
	Observable<ScoreListGeneralEvaluationVNENResponse> getGeneralEvaluations(@Body() Map<String, String> data);

	/**
	 * Posts to savecapacityqualityvnen and decodes into the SaveScoreVNENResponse it shares with
	 * saveMonthEvaluation.
	 */
	@POST("systemmodule/savecapacityqualityvnen")
	public Observable<SaveScoreVNENResponse> updateField(@Body() Map<String, String> data);

	@POST("physicalexaminationmodule/getphysicalexaminationreport")
	public Observable<HealthScaleStatPieChartResponse> getHeathScaleStatPieChart(@Body() Map<String, Object> data);

	@GET("rank-conduct/configured/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{appied_level_id}")
	public Observable<ConductConfiguredResponse> getConductConfigured(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId, @Path("appied_level_id") String appliedLevelId);

	/**
	 * Semester periods depend only on user and year.
	 */
	@GET("rank-conduct/semester-periods/users/{user_id}/academicyears/{academic_year_id}")
	public Observable<EvaluationPeriodResponse> getEvaluationPeriod(@Path("user_id") String userId,
			@Path("academic_year_id") String academicYearId);

	/**
	 * Posts to savescorevnen with a String map and reuses SaveScoreVNENResponse.
	 */
	@POST("systemmodule/savescorevnen")
	public Observable<SaveScoreVNENResponse> updateScore(@Body() Map<String, String> data);

	/**
	 * ScoreListEvaluationVNENResponese is shared with getScoreListEvaluation, which sends a
	 * Map<String, Object> body instead.
	 */
	@POST("systemmodule/getscorelistvnen")
	public Observable<ScoreListEvaluationVNENResponese> getMonthEvaluations(@Body() Map<String, String> data);

	/**
	 * Statistics filters and mark titles are String-map reads in systemmodule, each with its own
	 * reply class.
	 */
	@POST("systemmodule/getstatistic")
	Observable<ScoreStatisticsFilterResponse> getScoreStatisticsFilter(@Body() Map<String, String> data);

	@POST("systemmodule/getmarktitle")
	Observable<ScoreMarkTitleResponse> getMarkTitle(@Body() Map<String, String> data);

	@POST("systemmodule/getevaluationpupillist")
	public Observable<ScoreListEvaluationVNENResponese> getScoreListEvaluation(@Body() Map data);

	/**
	 * Student images are read with an Object-valued map. saveImage posts to saveimage in the same
	 * way and returns BaseResponse.
	 */
	@POST("systemmodule/getstudentimages")
	public Observable<ImageAvataListResponse> getImageAvatars(@Body() Map<String, Object> data);

	@POST("systemmodule/getsummaryclassst")
	Observable<SummaryClassSTResponse> getSummaryClassSt(@Body() Map<String, String> data);

	@POST("systemmodule/saveimage")
	public Observable<BaseResponse> saveImage(@Body() Map<String, Object> data);

	@POST("systemmodule/savescorelist")
	public Observable<BaseResponse> saveScoreList(@Body() Map<String, Object> data);

	/**
	 * Subjects come from a raw Map posted to getlistsubject.
	 */
	@POST("systemmodule/getlistsubject")
	public Observable<SubjectResponse> getSubjectList(@Body() Map data);

	/**
	 * Evaluation report statistics are requested with an Object-valued map and decoded into
	 * EvaluationPrimaryStatisticsResponse.
	 */
	@POST("systemmodule/getevaluationreport")
	public Observable<EvaluationPrimaryStatisticsResponse> getPrimaryStatistics(@Body() Map<String, Object> data);
}
