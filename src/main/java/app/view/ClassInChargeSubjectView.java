/*
 * Filter screen contract: semesters, evaluation types, subjects and evaluation aspects each arrive
 * as a separate list.
 */
package app.view;

import com.jalrolix.smas.model.ItemEvaluationAspect;
import com.jalrolix.smas.model.ItemEvaluationType;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.ClassInChargeResponse;

import java.util.List;

/**
 * Class in charge subject filter
 */
public interface ClassInChargeSubjectView extends BaseView {
    void showSemesterOptions(List<Semester> items);

    void showEvaluationTypeList(List<ItemEvaluationType> items);
    void showSubjectList(List<Subject> items);
    void showEvaluationAspects(List<ItemEvaluationAspect> items);

    /**
     * Unlike the four list setters above, this takes the whole class-in-charge response object.
     */
    void showClassInCharge(ClassInChargeResponse data);
}
