/*
 * Five conduct grades, each holding a numeric id, a display label and a color read from app
 * resources, plus the label and color for a "mark all" action. getConductTypeFromId turns a stored
 * id back into a constant. getNextConductType steps through the grades in a fixed cycle that wraps
 * from NOT_QUALIFIED back to NOT_RATED. Every constant reads its strings and colors through
 * SMASApp.getInstance() when the enum is first loaded, so the application instance must exist
 * before any use. Those values are read once and stay fixed for the life of the class, including
 * the locale in force at that moment.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

public enum Conduct22Type {
    /**
     * Each constant's mark-all text and color belong to the grade getNextConductType returns for
     * it. For example, NOT_RATED carries the "mark all good" text with the good color, and
     * NOT_QUALIFIED wraps around to the not-rated text and color.
     */
    NOT_RATED(0, SMASApp.getInstance().getString(R.string.conduct_not_rated), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_not_rated),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_good), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_good)),
    GOOD(1, SMASApp.getInstance().getString(R.string.conduct_good), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_good),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_rather), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_rather)),
    RATHER(2, SMASApp.getInstance().getString(R.string.conduct_rather), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_rather),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_qualified), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_medium)),
    QUALIFIED(3, SMASApp.getInstance().getString(R.string.conduct_qualified), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_medium),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_not_qualified), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_weak)),
    NOT_QUALIFIED(4, SMASApp.getInstance().getString(R.string.conduct_not_qualified), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_weak),
            SMASApp.getInstance().getString(R.string.conduct_mark_all_not_rated), ContextCompat.getColor(SMASApp.getInstance(), R.color.conduct_not_rated));

    /**
     * The ids 0 to 4 follow declaration order, and getConductTypeFromId matches on this value.
     */
    private int id;
    private String name;
    /**
     * These hold resolved color values from ContextCompat.getColor, not resource ids, so they can
     * be applied to views directly.
     */
    private int color;
    private String markAllText;
    private int markAllTextColor;

    private Conduct22Type(int id, String name, int color, String markAllText, int markAllTextColor) {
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
     * Scans all five constants in order and returns the first whose id matches. An unknown id,
     * such as 7 or -1, falls back to NOT_RATED and never to null.
     */
    public static Conduct22Type getConductTypeFromId(int id) {
        for (Conduct22Type conductType : Conduct22Type.values()) {
            if (conductType.getId() == id) {
                return conductType;
            }
        }
        return Conduct22Type.NOT_RATED;
    }

    /**
     * Returns the following grade in the cycle: GOOD gives RATHER, and NOT_QUALIFIED gives
     * NOT_RATED. A null argument throws NullPointerException at the switch. The default branch
     * returns the argument unchanged.
     */
    public static Conduct22Type getNextConductType(Conduct22Type conductType) {
        switch (conductType) {
            case NOT_RATED:
                conductType = GOOD;
                break;
            case GOOD:
                conductType = RATHER;
                break;
            case RATHER:
                conductType = QUALIFIED;
                break;
            case QUALIFIED:
                conductType = NOT_QUALIFIED;
                break;
            case NOT_QUALIFIED:
                conductType = NOT_RATED;
               break;
            default:
                break;
        }
        return conductType;
    }
}
