/*
 * growevaluationmodule: the development evaluation of a preschool class: the school's
 * groups ("grow_groups") and their indexes ("grow_indexes"), each pupil's mark for one index
 * (achieved "+" or not achieved "-"), the saves, and the class's summary for an index.
 * Saved marks are kept in "grow_evaluations" (class, group, index, pupil, value 1 achieved or
 * 2 not achieved); value 0 (no mark) removes one.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class GrowEvaluationModule {

    private GrowEvaluationModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // Development evaluation: the development groups of the class's school.
        s.post("growevaluationmodule/getlistevaluationgroup", c -> {
            JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
            if (cls == null) return Call.fail("CLASS_NOT_FOUND", "Lớp không tồn tại");
            JsonArray list = new JsonArray();
            for (JsonObject g : d.where("grow_groups", "school_id", cls.get("school_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("evaluationGroupID", g.get("group_id").getAsInt());
                o.addProperty("evaluationDevelopmentGroupName", Data.text(g.get("name")));
                list.add(o);
            }
            return Call.ok(list);
        });
        // Development evaluation: a group's indexes.
        s.post("growevaluationmodule/getlistevaluationindex", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject i : d.where("grow_indexes", "group_id", c.p("evaluationGroupID"))) {
                JsonObject o = new JsonObject();
                o.addProperty("evaluationDevIndexID", i.get("index_id").getAsInt());
                o.addProperty("evaluationDevCode", Data.text(i.get("code")));
                o.addProperty("evaluationDevName", Data.text(i.get("name")));
                list.add(o);
            }
            return Call.ok(list);
        });
        // Development evaluation: every pupil of the class with the saved mark for the index.
        s.post("growevaluationmodule/getlistgrowthevaluation", c -> {
            if (index(d, c) == null) return Call.fail("INDEX_NOT_FOUND", "Chỉ số không thuộc lĩnh vực đã chọn");
            return Call.ok(students(d, c.p("class_id"), c.p("evaluationDevIndexID")));
        });
        // Development evaluation: the marks of one index for the pupils sent (evaluationType 1 achieved, 2 not
        // achieved, 0 none); the reply is the class's list as saved.
        s.post("growevaluationmodule/savelistgrowthevaluation", c -> {
            JsonObject index = index(d, c);
            if (index == null) return Call.fail("INDEX_NOT_FOUND", "Chỉ số không thuộc lĩnh vực đã chọn");
            JsonArray kids = c.body.has("children_data") ? c.body.getAsJsonArray("children_data") : new JsonArray();
            for (JsonElement e : kids) {
                JsonObject p = d.find("pupils", "pupil_id", Data.text(e.getAsJsonObject().get("pupilID")));
                if (p == null || !Data.text(p.get("class_id")).equals(c.p("class_id"))) {
                    return Call.fail("PUPIL_NOT_IN_CLASS", "Trẻ không thuộc lớp đã chọn");
                }
            }
            for (JsonElement e : kids) {
                JsonObject k = e.getAsJsonObject();
                String pupil = Data.text(k.get("pupilID"));
                int value = k.get("evaluationType").getAsInt();
                JsonObject mark = mark(d, c.p("class_id"), c.p("evaluationDevIndexID"), pupil);
                if (value != 1 && value != 2) {
                    if (mark != null) d.list("grow_evaluations").remove(mark);
                    continue;
                }
                if (mark == null) {
                    mark = new JsonObject();
                    mark.addProperty("class_id", c.num("class_id"));
                    mark.addProperty("group_id", index.get("group_id").getAsInt());
                    mark.addProperty("index_id", index.get("index_id").getAsInt());
                    mark.addProperty("pupil_id", Integer.parseInt(pupil));
                    d.list("grow_evaluations").add(mark);
                }
                mark.addProperty("value", value);
            }
            return Call.ok(students(d, c.p("class_id"), c.p("evaluationDevIndexID")));
        });
        // Summary chart: the shares (per cent) of the class's pupils who achieved the index, did not, or
        // have no mark.
        s.post("growevaluationmodule/getsummarydevelopment", c -> {
            if (index(d, c) == null) return Call.fail("INDEX_NOT_FOUND", "Chỉ số không thuộc lĩnh vực đã chọn");
            List<JsonObject> pupils = d.where("pupils", "class_id", c.p("class_id"));
            int pass = 0, fail = 0;
            for (JsonObject p : pupils) {
                JsonObject mark = mark(d, c.p("class_id"), c.p("evaluationDevIndexID"), Data.text(p.get("pupil_id")));
                if (mark != null && mark.get("value").getAsInt() == 1) pass++;
                if (mark != null && mark.get("value").getAsInt() == 2) fail++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("pass", Preschool.percent(pass, pupils.size()));
            data.addProperty("faile", Preschool.percent(fail, pupils.size()));
            data.addProperty("no_choise", Preschool.percent(pupils.size() - pass - fail, pupils.size()));
            return Call.ok(data);
        });
    }

    /** The index named by evaluationDevIndexID when it belongs to the group evaluationGroupID. */
    private static JsonObject index(Data d, Call c) {
        JsonObject index = d.find("grow_indexes", "index_id", c.p("evaluationDevIndexID"));
        return index != null && Data.text(index.get("group_id")).equals(c.p("evaluationGroupID")) ? index : null;
    }

    private static JsonObject mark(Data d, String classId, String indexId, String pupilId) {
        for (JsonObject m : d.where("grow_evaluations", "pupil_id", pupilId)) {
            if (Data.text(m.get("class_id")).equals(classId) && Data.text(m.get("index_id")).equals(indexId)) return m;
        }
        return null;
    }

    private static JsonArray students(Data d, String classId, String indexId) {
        JsonArray list = new JsonArray();
        for (JsonObject p : d.where("pupils", "class_id", classId)) {
            JsonObject mark = mark(d, classId, indexId, Data.text(p.get("pupil_id")));
            JsonObject o = new JsonObject();
            o.addProperty("pupilID", p.get("pupil_id").getAsInt());
            o.addProperty("pupilName", Data.text(p.get("name")));
            o.addProperty("status", p.get("status").getAsInt());
            if (mark != null) o.addProperty("evaluationIndexVal", mark.get("value").getAsInt() == 1 ? "+" : "-");
            list.add(o);
        }
        return list;
    }
}
