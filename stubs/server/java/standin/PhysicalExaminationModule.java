/*
 * physicalexaminationmodule: the heights and weights of a preschool class's pupils by month,
 * the saves, each measure's assessment against the pupil's age and sex, the statistics computed
 * from them (a class's pies or the school's bars, the summary chart), and the growth chart
 * page the app shows in a web view (/app/GrowthChart/Index). Saved measures are kept in
 * "physical_exams" (pupil, class, month, year, height in cm, weight in kg).
 * The assessment compares a measure with a reference median for the age (24 to 72 months, boys
 * and girls) in standard deviations: below -3 or -2 is stunting or underweight of the 2nd or 1st
 * degree, above +2 is taller or heavier than the age.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class PhysicalExaminationModule {

    private PhysicalExaminationModule() {
    }

    /** Reference medians at 24, 36, 48, 60 and 72 months, boys then girls, and one SD at those ages. */
    private static final double[][] HEIGHT = {{87.1, 96.1, 103.3, 110.0, 116.0}, {85.7, 95.1, 102.7, 109.4, 115.1}};
    private static final double[] HEIGHT_SD = {3.2, 3.8, 4.3, 4.7, 5.0};
    private static final double[][] WEIGHT = {{12.2, 14.3, 16.3, 18.3, 20.5}, {11.5, 13.9, 16.1, 18.2, 20.2}};
    private static final double[] WEIGHT_SD = {1.4, 1.7, 2.0, 2.4, 2.8};

    /** Assessment classes: 0 normal, 1 above the age, 2 first degree, 3 second degree, 4 no data. */
    static final String[] HEIGHT_NAMES = {"Bình thường", "Cao hơn so với tuổi", "Thấp còi độ 1", "Thấp còi độ 2", "Chưa nhập dữ liệu"};
    static final String[] WEIGHT_NAMES = {"Bình thường", "Nặng hơn so với tuổi", "Suy dinh dưỡng nhẹ", "Suy dinh dưỡng nặng", "Chưa nhập dữ liệu"};
    /** The result of both: 0 normal, 1 to be followed, 2 one measure missing, 3 no data. */
    static final String[] RESULT_NAMES = {"Phát triển bình thường", "Cần theo dõi", "Chưa đủ số đo", "Chưa nhập dữ liệu"};
    private static final String[] COLORS = {"#4CAF50", "#2196F3", "#FF9800", "#E53935", "#9E9E9E"};
    private static final String[] RESULT_COLORS = {"#4CAF50", "#E53935", "#FF9800", "#9E9E9E"};

    static void register(StandInServer s) {
        Data d = s.data;
        // Physical examination: every pupil of the class with the month's measures and their assessment.
        s.post("physicalexaminationmodule/getlistphysicalexamination", c -> {
            YearMonth m = month(c);
            if (m == null) return Call.fail("INVALID_MONTH", "Tháng không hợp lệ");
            JsonArray kids = new JsonArray();
            for (JsonObject p : d.where("pupils", "class_id", c.p("class_id"))) {
                JsonObject exam = exam(d, Data.text(p.get("pupil_id")), m);
                int[] a = assess(p, exam, m);
                JsonObject item = new JsonObject();
                item.addProperty("month_id", Preschool.MONTH.format(m));
                item.addProperty("physical_examination_id", exam == null ? "" : Data.text(exam.get("id")));
                item.addProperty("height", exam == null || !exam.has("height") ? null : number(exam.get("height").getAsDouble()));
                item.addProperty("weight", exam == null || !exam.has("weight") ? null : number(exam.get("weight").getAsDouble()));
                item.addProperty("physical_height_status", a[0] == 4 ? "0" : a[0] == 0 ? "1" : "2");
                item.addProperty("message_status_height", HEIGHT_NAMES[a[0]]);
                item.addProperty("physical_weight_status", a[1] == 4 ? "0" : a[1] == 0 ? "1" : "2");
                item.addProperty("message_status_weight", WEIGHT_NAMES[a[1]]);
                item.addProperty("status", a[2] == 3 ? "0" : a[2] == 0 ? "1" : a[2] == 1 ? "3" : "2");
                item.addProperty("message_status", RESULT_NAMES[a[2]]);
                JsonArray list = new JsonArray();
                list.add(item);
                JsonObject k = new JsonObject();
                k.addProperty("pupil_id", Data.text(p.get("pupil_id")));
                k.addProperty("pupil_name", Data.text(p.get("name")));
                k.addProperty("gender", p.get("gender").getAsInt());
                k.addProperty("status", p.get("status").getAsInt());
                k.addProperty("birthday", AttendanceModule.DMY.format(LocalDate.parse(Data.text(p.get("birthday")))));
                k.addProperty("month_olds", ageInMonths(p, m));
                k.add("list_pe", list);
                kids.add(k);
            }
            return Call.ok(kids);
        });
        // Physical examination: the month's height and weight for the pupils sent; a measure must be a number in a
        // child's range (40–150 cm, 5–60 kg) and every pupil in the class, else nothing is saved.
        // A pupil sent with both empty has the month's measures removed.
        s.post("physicalexaminationmodule/savelistphysicalexemination", c -> {
            YearMonth m = Preschool.month(String.format("%02d/%s", c.num("month_id"), c.p("year")));
            if (m == null) return Call.fail("INVALID_MONTH", "Tháng không hợp lệ");
            JsonArray kids = c.body.has("physical_exam_data") ? c.body.getAsJsonArray("physical_exam_data") : new JsonArray();
            List<Double[]> values = new ArrayList<>();
            for (JsonElement e : kids) {
                JsonObject k = e.getAsJsonObject();
                JsonObject p = d.find("pupils", "pupil_id", Data.text(k.get("pupil_id")));
                if (p == null || !Data.text(p.get("class_id")).equals(c.p("class_id"))) {
                    return Call.fail("PUPIL_NOT_IN_CLASS", "Trẻ không thuộc lớp đã chọn");
                }
                Double height = measure(Data.text(k.get("height")), 40, 150), weight = measure(Data.text(k.get("weight")), 5, 60);
                if (height != null && height < 0 || weight != null && weight < 0) {
                    return Call.fail("INVALID_VALUE", "Số đo của trẻ " + Data.text(p.get("name")) + " không hợp lệ");
                }
                values.add(new Double[]{height, weight});
            }
            for (int i = 0; i < kids.size(); i++) {
                String pupil = Data.text(kids.get(i).getAsJsonObject().get("pupil_id"));
                JsonObject exam = exam(d, pupil, m);
                Double height = values.get(i)[0], weight = values.get(i)[1];
                if (height == null && weight == null) {
                    if (exam != null) d.list("physical_exams").remove(exam);
                    continue;
                }
                if (exam == null) {
                    exam = new JsonObject();
                    exam.addProperty("id", d.nextId("physical_exams", "id"));
                    exam.addProperty("pupil_id", Integer.parseInt(pupil));
                    exam.addProperty("class_id", c.num("class_id"));
                    exam.addProperty("month", m.getMonthValue());
                    exam.addProperty("year", m.getYear());
                    d.list("physical_exams").add(exam);
                }
                exam.remove("height");
                exam.remove("weight");
                if (height != null) exam.addProperty("height", height);
                if (weight != null) exam.addProperty("weight", weight);
            }
            JsonObject r = Call.ok();
            r.addProperty("data", "Đã lưu số đo của " + kids.size() + " trẻ");
            return r;
        });
        // Physical statistics: type 1 height, 2 weight, 3 result. For a class, its pie (one group, one class);
        // for class 0, the school's totals and its classes in groups by grade.
        s.post("physicalexaminationmodule/getphysicalexaminationreport", c -> {
            YearMonth m = month(c);
            int type = c.num("type");
            if (m == null || type < 1 || type > 3) return Call.fail("INVALID_REQUEST", "Tháng hoặc loại thống kê không hợp lệ");
            String[] names = type == 1 ? HEIGHT_NAMES : type == 2 ? WEIGHT_NAMES : RESULT_NAMES;
            String[] colors = type == 3 ? RESULT_COLORS : COLORS;
            boolean school = c.num("class_id") == 0;
            int[] all = new int[names.length];
            JsonArray groups = new JsonArray();
            JsonObject group = null;
            String grade = null;
            for (JsonObject cls : Preschool.reportClasses(d, c)) {
                List<JsonObject> pupils = d.where("pupils", "class_id", Data.text(cls.get("class_id")));
                int[] n = new int[names.length];
                for (JsonObject p : pupils) n[assess(p, exam(d, Data.text(p.get("pupil_id")), m), m)[type - 1]]++;
                if (!Data.text(cls.get("grade")).equals(grade)) {
                    grade = Data.text(cls.get("grade"));
                    group = new JsonObject();
                    group.addProperty("group_name", Preschool.gradeName(d, cls.get("grade")));
                    group.addProperty("total", 0);
                    group.add("classes", new JsonArray());
                    groups.add(group);
                }
                JsonObject row = new JsonObject();
                row.addProperty("class_name", Data.text(cls.get("name")));
                row.addProperty("total", pupils.size());
                row.addProperty("total_male", Preschool.males(pupils));
                row.addProperty("total_female", pupils.size() - Preschool.males(pupils));
                JsonArray chart = new JsonArray();
                for (int i = 0; i < names.length; i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("field_name", names[i]);
                    o.addProperty("field_color", colors[i]);
                    if (school) {
                        o.addProperty("field_value", n[i]);
                    } else {
                        o.addProperty("field_value", String.valueOf(n[i]));
                        o.addProperty("per_cent", Preschool.percent(n[i], pupils.size()));
                    }
                    chart.add(o);
                    all[i] += n[i];
                }
                row.add("chart_info", chart);
                group.getAsJsonArray("classes").add(row);
                group.addProperty("total", group.get("total").getAsInt() + pupils.size());
            }
            JsonObject general = new JsonObject();
            int total = 0;
            JsonArray chart = new JsonArray();
            for (int i = 0; i < names.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("field_name", names[i]);
                o.addProperty("field_color", colors[i]);
                o.addProperty("field_value", all[i]);
                chart.add(o);
                total += all[i];
            }
            general.addProperty("total", total);
            general.add("chart_info", chart);
            JsonObject data = new JsonObject();
            data.add("general_info", general);
            data.add("statistic_detail", groups);
            return Call.ok(data);
        });
        // Summary chart: the shares (per cent) of the class's pupils in each height (E_HIGH) or weight
        // (E_WEIGHT) class for the month.
        s.post("physicalexaminationmodule/getsummaryphysicalexamination", c -> {
            YearMonth m = month(c);
            boolean height = "E_HIGH".equals(c.p("type"));
            if (m == null || !height && !"E_WEIGHT".equals(c.p("type"))) return Call.fail("INVALID_REQUEST", "Tháng hoặc loại biểu đồ không hợp lệ");
            List<JsonObject> pupils = d.where("pupils", "class_id", c.p("class_id"));
            int[] n = new int[5];
            for (JsonObject p : pupils) n[assess(p, exam(d, Data.text(p.get("pupil_id")), m), m)[height ? 0 : 1]]++;
            String[] keys = height ? new String[]{"normal", "higher_than_age", "low_whistle_level_1", "low_whistle_level_2", "none_data"}
                    : new String[]{"normal", "weight_than_age", "light_malnutrition", "heavy_malnutrition", "none_data"};
            JsonObject data = new JsonObject();
            data.addProperty("type", c.p("type"));
            for (int i = 0; i < keys.length; i++) data.addProperty(keys[i], Preschool.percent(n[i], pupils.size()));
            return Call.ok(data);
        });
        // Physical examination: the growth chart page of one pupil (opened without a sign-in, as the web view
        // does): every saved month's measures with their assessment, and the height and weight
        // curves against the reference medians.
        s.open("GET", "/app/GrowthChart/Index", c -> {
            JsonObject p = d.find("pupils", "pupil_id", c.p("pupilID"));
            if (p == null || !Data.text(p.get("class_id")).equals(c.p("classID"))) {
                return page("Biểu đồ tăng trưởng", "<p>Không tìm thấy trẻ trong lớp.</p>");
            }
            StringBuilder rows = new StringBuilder();
            List<double[]> heights = new ArrayList<>(), weights = new ArrayList<>();
            for (JsonObject e : exams(d, Data.text(p.get("pupil_id")))) {
                YearMonth m = YearMonth.of(e.get("year").getAsInt(), e.get("month").getAsInt());
                int age = ageInMonths(p, m);
                int[] a = assess(p, e, m);
                String h = e.has("height") ? number(e.get("height").getAsDouble()) : "", w = e.has("weight") ? number(e.get("weight").getAsDouble()) : "";
                rows.append("<tr><td>").append(Preschool.MONTH.format(m)).append("</td><td>").append(age)
                        .append("</td><td>").append(h).append("</td><td>").append(HEIGHT_NAMES[a[0]])
                        .append("</td><td>").append(w).append("</td><td>").append(WEIGHT_NAMES[a[1]]).append("</td></tr>");
                if (!h.isEmpty()) heights.add(new double[]{age, e.get("height").getAsDouble(), reference(HEIGHT, p, age)});
                if (!w.isEmpty()) weights.add(new double[]{age, e.get("weight").getAsDouble(), reference(WEIGHT, p, age)});
            }
            String body = "<h3>" + Data.text(p.get("name")) + "</h3>"
                    + "<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr><th>Tháng</th><th>Tuổi (tháng)</th>"
                    + "<th>Chiều cao (cm)</th><th>Đánh giá</th><th>Cân nặng (kg)</th><th>Đánh giá</th></tr>" + rows + "</table>"
                    + curve("Chiều cao (cm)", heights) + curve("Cân nặng (kg)", weights);
            return page("Biểu đồ tăng trưởng", body);
        });
    }

    /** The month of month_selected and year. */
    private static YearMonth month(Call c) {
        return Preschool.month(String.format("%02d/%s", c.num("month_selected"), c.p("year")));
    }

    private static JsonObject exam(Data d, String pupilId, YearMonth m) {
        for (JsonObject e : d.where("physical_exams", "pupil_id", pupilId)) {
            if (e.get("month").getAsInt() == m.getMonthValue() && e.get("year").getAsInt() == m.getYear()) return e;
        }
        return null;
    }

    /** A pupil's saved months in time order. */
    private static List<JsonObject> exams(Data d, String pupilId) {
        List<JsonObject> list = d.where("physical_exams", "pupil_id", pupilId);
        list.sort((a, b) -> Integer.compare(a.get("year").getAsInt() * 12 + a.get("month").getAsInt(),
                b.get("year").getAsInt() * 12 + b.get("month").getAsInt()));
        return list;
    }

    /** A measure as sent: null when empty, -1 when it is no number or out of the range. */
    private static Double measure(String text, double min, double max) {
        if (text.trim().isEmpty()) return null;
        try {
            double v = Double.parseDouble(text.trim());
            return v >= min && v <= max ? v : -1.0;
        } catch (NumberFormatException e) {
            return -1.0;
        }
    }

    static int ageInMonths(JsonObject pupil, YearMonth m) {
        return (int) Period.between(LocalDate.parse(Data.text(pupil.get("birthday"))), m.atDay(15)).toTotalMonths();
    }

    /** The reference median for the pupil's sex at the age, between the tabled ages. */
    private static double reference(double[][] table, JsonObject pupil, int age) {
        return interpolate(table[pupil.get("gender").getAsInt() == 0 ? 0 : 1], age);
    }

    private static double interpolate(double[] row, int age) {
        double x = Math.max(0, Math.min(4, (age - 24) / 12.0));
        int i = (int) Math.min(3, Math.floor(x));
        return row[i] + (row[i + 1] - row[i]) * (x - i);
    }

    /** The height class, the weight class and the result of a pupil's month. */
    static int[] assess(JsonObject pupil, JsonObject exam, YearMonth m) {
        int age = ageInMonths(pupil, m);
        int h = 4, w = 4;
        if (exam != null && exam.has("height")) {
            double z = (exam.get("height").getAsDouble() - reference(HEIGHT, pupil, age)) / interpolate(HEIGHT_SD, age);
            h = z < -3 ? 3 : z < -2 ? 2 : z > 2 ? 1 : 0;
        }
        if (exam != null && exam.has("weight")) {
            double z = (exam.get("weight").getAsDouble() - reference(WEIGHT, pupil, age)) / interpolate(WEIGHT_SD, age);
            w = z < -3 ? 3 : z < -2 ? 2 : z > 2 ? 1 : 0;
        }
        int result = h == 4 && w == 4 ? 3 : h == 4 || w == 4 ? 2 : h == 0 && w == 0 ? 0 : 1;
        return new int[]{h, w, result};
    }

    /** A measure as the app shows it: "105" or "105.5". */
    static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.1f", v);
    }

    /** A line chart (inline SVG) of the measures (blue) and the reference medians (grey) by age. */
    private static String curve(String title, List<double[]> points) {
        if (points.isEmpty()) return "<h4>" + title + "</h4><p>Chưa nhập dữ liệu.</p>";
        double minX = points.get(0)[0], maxX = Math.max(minX + 1, points.get(points.size() - 1)[0]);
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (double[] p : points) {
            minY = Math.min(minY, Math.min(p[1], p[2]));
            maxY = Math.max(maxY, Math.max(p[1], p[2]));
        }
        minY -= 1;
        maxY += 1;
        StringBuilder measured = new StringBuilder(), median = new StringBuilder();
        for (double[] p : points) {
            double x = 30 + (p[0] - minX) * 260 / (maxX - minX);
            measured.append(String.format(Locale.US, "%.1f,%.1f ", x, 170 - (p[1] - minY) * 150 / (maxY - minY)));
            median.append(String.format(Locale.US, "%.1f,%.1f ", x, 170 - (p[2] - minY) * 150 / (maxY - minY)));
        }
        return "<h4>" + title + "</h4><svg width=\"320\" height=\"190\" style=\"border:1px solid #ccc\">"
                + String.format(Locale.US, "<text x=\"2\" y=\"20\" font-size=\"10\">%.1f</text><text x=\"2\" y=\"170\" font-size=\"10\">%.1f</text>", maxY, minY)
                + "<polyline fill=\"none\" stroke=\"#9E9E9E\" stroke-dasharray=\"4\" points=\"" + median + "\"/>"
                + "<polyline fill=\"none\" stroke=\"#2196F3\" stroke-width=\"2\" points=\"" + measured + "\"/></svg>";
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body style=\"font-family:sans-serif\">" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
