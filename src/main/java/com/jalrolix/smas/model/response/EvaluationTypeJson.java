package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemEvaluationType;

import java.util.List;

import q6.JsonName;

/**
 * One evaluation type, with its id under "evaluation_type_id" and its items under
 * "evaluation_type_items".
 */
public class EvaluationTypeJson {
    @JsonName(value = "evaluation_type_id")
    private int id;
    @JsonName(value = "evaluation_type_items")
    private List<ItemEvaluationType> itemEvaluationTypes;

    public int getId() {
        return id;
    }

    public List<ItemEvaluationType> getItemEvaluationTypes() {
        return itemEvaluationTypes;
    }

}
