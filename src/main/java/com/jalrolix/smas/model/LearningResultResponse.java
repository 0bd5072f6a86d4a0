/*
 * Gson model of a learning result response that extends BaseResponse with a type, a semester and a
 * nested learningResultData tree. The tree splits into listSubjectActivity, holding per-subject
 * rows under subjectDetailHK and subjectDetailYear, and semesterResult, holding title/value
 * ranking pairs. Each level is a static nested class with getters and setters, so parsing one JSON
 * object fills the whole tree at once. Any key absent from the JSON leaves its field null or zero.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LearningResultResponse extends BaseResponse {
    /**
     * Declared static, like every nested class here, so it can be created without an enclosing
     * LearningResultResponse. Its two parts are independent, and either can be null when its key
     * is missing, so callers should check each before walking down.
     */
    public static class LearningResultData {
        @SerializedName("listSubjectActivity")
        private ListSubjectActivity listSubjectActivity;

        @SerializedName("semesterResult")
        private SemesterResult semesterResult;

        public ListSubjectActivity getListSubjectActivity() {
            return listSubjectActivity;
        }

        public SemesterResult getSemesterResult() {
            return semesterResult;
        }

        public void setListSubjectActivity(ListSubjectActivity listSubjectActivity) {
            this.listSubjectActivity = listSubjectActivity;
        }

        public void setSemesterResult(SemesterResult semesterResult) {
            this.semesterResult = semesterResult;
        }

        /**
         * Pairs a title with a ContentBeanX that holds two subject lists.
         */
        public static class ListSubjectActivity {
            @SerializedName("title")
            private String title;

            /**
             * The content key maps to ContentBeanX here but to Content in SemesterResult, so the
             * same key name yields a different shape depending on its parent.
             */
            @SerializedName("content")
            private ContentBeanX content;

            public ContentBeanX getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(ContentBeanX content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * The two lists are filled separately, and nothing in this class ties their lengths or
             * order together.
             */
            public static class ContentBeanX {
                @SerializedName("subjectDetailHK")
                private List<SubjectDetailHKBean> subjectDetailHK;
                @SerializedName("subjectDetailYear")
                private List<SubjectDetailYearBean> subjectDetailYear;

                public List<SubjectDetailHKBean> getSubjectDetailHK() {
                    return subjectDetailHK;
                }

                public List<SubjectDetailYearBean> getSubjectDetailYear() {
                    return subjectDetailYear;
                }

                public void setSubjectDetailHK(List<SubjectDetailHKBean> subjectDetailHK) {
                    this.subjectDetailHK = subjectDetailHK;
                }

                public void setSubjectDetailYear(List<SubjectDetailYearBean> subjectDetailYear) {
                    this.subjectDetailYear = subjectDetailYear;
                }

                /**
                 * One subject row, with its id as an int, its name and avgPoint as strings, and a
                 * list of SubjectValueBean entries. The average stays as text, so any numeric use
                 * must parse it and handle non-numeric input.
                 */
                public static class SubjectDetailHKBean {
                    @SerializedName("avgPoint")
                    private String avgPoint;
                    @SerializedName("subjectID")
                    private int subjectID;
                    @SerializedName("subjectName")
                    private String subjectName;

                    /**
                     * Null when subjectValue is absent; an empty JSON array gives an empty list
                     * instead.
                     */
                    @SerializedName("subjectValue")
                    private List<SubjectValueBean> subjectValue;

                    public String getAvgPoint() {
                        return avgPoint;
                    }

                    public int getSubjectID() {
                        return subjectID;
                    }

                    public String getSubjectName() {
                        return subjectName;
                    }

                    public List<SubjectValueBean> getSubjectValue() {
                        return subjectValue;
                    }

                    public void setAvgPoint(String avgPoint) {
                        this.avgPoint = avgPoint;
                    }

                    public void setSubjectID(int subjectID) {
                        this.subjectID = subjectID;
                    }

                    public void setSubjectName(String subjectName) {
                        this.subjectName = subjectName;
                    }

                    public void setSubjectValue(List<SubjectValueBean> subjectValue) {
                        this.subjectValue = subjectValue;
                    }

                    /**
                     * A titled group of values for one subject.
                     */
                    public static class SubjectValueBean {
                        @SerializedName("title")
                        private String title;
                        /**
                         * Declared as List<?>, so Gson fills it with its own generic types rather
                         * than ValueBean, such as LinkedTreeMap for JSON objects and Double for
                         * numbers. Callers must convert each element themselves.
                         */
                        @SerializedName("value")
                        private List<?> value;

                        public String getTitle() {
                            return title;
                        }

                        public List<?> getValue() {
                            return value;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public void setValue(List<?> value) {
                            this.value = value;
                        }

                        /**
                         * Holds a mark and an order number, both ints, so a fractional number in
                         * the JSON fails to parse into them.
                         */
                        public static class ValueBean {
                            @SerializedName("mark")
                            private int mark;
                            @SerializedName("orderNumber")
                            private int orderNumber;

                            public int getMark() {
                                return mark;
                            }

                            public int getOrderNumber() {
                                return orderNumber;
                            }

                            public void setMark(int mark) {
                                this.mark = mark;
                            }

                            public void setOrderNumber(int orderNumber) {
                                this.orderNumber = orderNumber;
                            }
                        }
                    }
                }

                /**
                 * One subject's yearly row: the subject name, an average for HK1, one for HK2, and
                 * bothYearPoint, all kept as strings exactly as received.
                 */
                public static class SubjectDetailYearBean {
                    @SerializedName("subject")
                    private String subject;
                    /**
                     * Because these are strings, non-numeric text stays as is instead of failing
                     * to parse as a number.
                     */
                    @SerializedName("avgPointHK1")
                    private String avgPointHK1;
                    @SerializedName("avgPointHK2")
                    private String avgPointHK2;
                    @SerializedName("bothYearPoint")
                    private String bothYearPoint;

                    public String getAvgPointHK1() {
                        return avgPointHK1;
                    }

                    public String getAvgPointHK2() {
                        return avgPointHK2;
                    }

                    public String getBothYearPoint() {
                        return bothYearPoint;
                    }

                    public String getSubject() {
                        return subject;
                    }

                    public void setAvgPointHK1(String avgPointHK1) {
                        this.avgPointHK1 = avgPointHK1;
                    }

                    public void setAvgPointHK2(String avgPointHK2) {
                        this.avgPointHK2 = avgPointHK2;
                    }

                    public void setBothYearPoint(String bothYearPoint) {
                        this.bothYearPoint = bothYearPoint;
                    }

                    public void setSubject(String subject) {
                        this.subject = subject;
                    }
                }
            }
        }

        /**
         * Second part of the data, holding a title and a Content block.
         */
        public static class SemesterResult {
            @SerializedName("title")
            private String title;

            @SerializedName("content")
            private Content content;

            public Content getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(Content content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class Content {
                /**
                 * Typed as Object, so Gson stores whatever JSON it meets here as generic values: a
                 * map, a list, a string, a number or null. Callers must check the runtime type
                 * before use.
                 */
                @SerializedName("goodBadSubjects")
                private Object goodBadSubjects;

                /**
                 * Each entry holds a title and a value, both strings.
                 */
                @SerializedName("pupilRankings")
                private List<PupilRankings> pupilRankings;

                public Object getGoodBadSubjects() {
                    return goodBadSubjects;
                }

                public List<PupilRankings> getPupilRankings() {
                    return pupilRankings;
                }

                public void setGoodBadSubjects(Object goodBadSubjects) {
                    this.goodBadSubjects = goodBadSubjects;
                }

                public void setPupilRankings(List<PupilRankings> pupilRankings) {
                    this.pupilRankings = pupilRankings;
                }

                /**
                 * Plain title/value pair, where value is text even when it holds a number.
                 */
                public static class PupilRankings {
                    @SerializedName("title")
                    private String title;
                    @SerializedName("value")
                    private String value;

                    public String getTitle() {
                        return title;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }

    /**
     * Top-level fields alongside those inherited from BaseResponse. type and semester are kept as
     * the raw strings from the JSON.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("semester")
    private String semester;

    /**
     * Root of the nested tree. It is null when the JSON has no learningResultData key, and then
     * none of the nested getters can be reached.
     */
    @SerializedName("learningResultData")
    private LearningResultData learningResultData;

    public LearningResultData getLearningResultData() {
        return learningResultData;
    }

    public String getSemester() {
        return semester;
    }

    public String getType() {
        return type;
    }

    public void setLearningResultData(LearningResultData learningResultData) {
        this.learningResultData = learningResultData;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setType(String type) {
        this.type = type;
    }
}
