/*
 * Screen contract that receives report details as four separate strings instead of one model
 * object.
 */
package app.view;

public interface ReportDetailView extends BaseView {
    void showReportDetails(String PTENGLISH_TOTAL,
                           String subjectName,
                           String TC1,
                           String TC2);
}
