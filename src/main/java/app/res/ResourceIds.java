/*
 * Holds three public int constants in a final class with no methods.
 */
package app.res;

public final class ResourceIds {
    public static final int ID_7F110005 = 2131820549;
    public static final int ID_7F11016C = 2131820908;
    public static final int ID_7F110178 = 2131820920;

}
