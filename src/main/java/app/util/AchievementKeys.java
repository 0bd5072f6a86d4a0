/*
 * Shared string keys ACHIEVE_ALL, UN_ACHIEVE_ALL and NONE, held in public mutable static fields.
 */
package app.util;

public class AchievementKeys {
    public static String achieveAllKey = "ACHIEVE_ALL";
    public static String unAchieveAllKey = "UN_ACHIEVE_ALL";
    public static String noneKey = "NONE";

}
