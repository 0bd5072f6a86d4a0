package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * getScoreListItems returns the stored list itself, not a copy. It is null until the field is
 * assigned.
 */
public class ScoreList {
    @c_2("score_list")
    private List<ScoreListItem> scoreListItems;

    public List<ScoreListItem> getScoreListItems() {
        return scoreListItems;
    }
}
