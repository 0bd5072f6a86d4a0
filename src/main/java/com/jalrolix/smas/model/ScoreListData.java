package com.jalrolix.smas.model;

import java.util.List;

import q6.a_2;
import q6.c_2;

/**
 * When not assigned, scoreList stays null, isGdtx is false and circularId is 0.
 */
public class ScoreListData {
    @c_2("score_list")
    @a_2
    private List<Score> scoreList = null;

    @a_2
    @c_2("is_gdtx")
    private boolean isGdtx;

    @a_2
    @c_2("circular_id")
    private int circularId;

    public List<Score> getScoreList() {
        return scoreList;
    }

    public boolean isGdtx() {
        return isGdtx;
    }

    public int getCircularId() {
        return circularId;
    }
}
