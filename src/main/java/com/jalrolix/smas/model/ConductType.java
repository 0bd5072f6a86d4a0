/*
 * Five conduct grades, each with a numeric id, a display label, a color from app resources, and
 * the label and color for a "mark all" action. getConductTypeFromId maps a stored id back to a
 * constant. getNextConductType steps through the grades in declaration order and wraps from WEAK
 * to NOT_RATED, and ConductModel.changeConductType uses it. The constants read
 * SMASApp.getInstance() when the enum first loads, so the application must exist by then. The
 * strings are read only once, so they keep the locale active at that moment.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

public enum ConductType {
    /**
     * Each constant's mark-all text and color belong to the grade that follows it in the cycle.
     * For example, RATHER carries the "mark all medium" text and the medium color that MEDIUM
     * uses, and WEAK points back to not rated.
     */
    NOT_RATED(0, SMASApp.getInstance().getString(R.string.conduct_not_rated), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_not_rated),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_good), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_good)),
    GOOD(1, SMASApp.getInstance().getString(R.string.conduct_good), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_good),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_rather), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_rather)),
    RATHER(2, SMASApp.getInstance().getString(R.string.conduct_rather), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_rather),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_medium), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_medium)),
    MEDIUM(3, SMASApp.getInstance().getString(R.string.conduct_medium), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_medium),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_weak), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_weak)),
    WEAK(4, SMASApp.getInstance().getString(R.string.conduct_weak), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_weak),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_not_rated), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_not_rated));

    /**
     * Holds values 0 to 4 in declaration order, matched by getConductTypeFromId.
     */
    private int id;
    private String name;
    private int color;
    private String markAllText;
    private int markAllTextColor;

    ConductType(int id, String name, int color, String markAllText, int markAllTextColor) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.markAllText = markAllText;
        this.markAllTextColor = markAllTextColor;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getMarkAllText() {
        return markAllText;
    }

    public int getMarkAllTextColor() {
        return markAllTextColor;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the five constants and returns the one with a matching id. Any other id, for example
     * 5, falls back to NOT_RATED and never to null.
     */
    public static ConductType getConductTypeFromId(int id) {
        for (ConductType conductType : ConductType.values()) {
            if (conductType.getId() == id) {
                return conductType;
            }
        }
        return ConductType.NOT_RATED;
    }

    /**
     * NOT_RATED gives GOOD, and so on down to WEAK, which gives NOT_RATED. A null argument throws
     * NullPointerException at the switch. The default branch would return the argument unchanged.
     */
    public static ConductType getNextConductType(ConductType conductType) {
        switch (conductType) {
            case NOT_RATED:
                conductType = GOOD;
                break;
            case GOOD:
                conductType = RATHER;
                break;
            case RATHER:
                conductType = MEDIUM;
                break;
            case MEDIUM:
                conductType = WEAK;
                break;
            case WEAK:
                conductType = NOT_RATED;
               break;
            default:
                break;
        }
        return conductType;
    }
}
