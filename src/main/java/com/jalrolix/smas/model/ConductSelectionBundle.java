/*
 * Bundles the class, semester and period chosen for a conduct view, plus a flag for whether the
 * period applies. Callers set the fields through setters, and the object is then passed through a
 * Parcel. The three nested objects go out with writeParcelable and come back with readParcelable,
 * in the order class, semester, period and then the flag, and both sides must keep that order. A
 * null nested object round-trips as null.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConductSelectionBundle implements Parcelable {
    private ClassObject classObject;
    private Semester semester;
    private Period period;
    private boolean isPeriod;

    public ConductSelectionBundle() {
    }

    protected ConductSelectionBundle(Parcel in) {
        // Each nested object is read with its own class's loader so the concrete Parcelable type
        // can be found when rebuilding.
        classObject = in.readParcelable(ClassObject.class.getClassLoader());
        semester = in.readParcelable(Semester.class.getClassLoader());
        period = in.readParcelable(Period.class.getClassLoader());
        isPeriod = in.readByte() != 0;
    }

    public static final Creator<ConductSelectionBundle> CREATOR = new Creator<ConductSelectionBundle>() {
        @Override
        public ConductSelectionBundle createFromParcel(Parcel in) {
            return new ConductSelectionBundle(in);
        }

        @Override
        public ConductSelectionBundle[] newArray(int size) {
            return new ConductSelectionBundle[size];
        }
    };

    public ClassObject getClassObject() {
        return classObject;
    }

    public Period getPeriod() {
        return period;
    }

    public Semester getSemester() {
        return semester;
    }

    public boolean isPeriod() {
        return isPeriod;
    }

    public void setClassObject(ClassObject classObject) {
        this.classObject = classObject;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    /**
     * This overload takes a boolean and sets only the flag, while setPeriod(Period) sets the
     * period object. The argument's static type chooses between them.
     */
    public void setPeriod(boolean isPeriod) {
        this.isPeriod = isPeriod;
    }

    public void setSemester(Semester semester) {
        this.semester = semester;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(classObject, flags);
        dest.writeParcelable(semester, flags);
        dest.writeParcelable(period, flags);
        // The flag is written last as a single byte, 1 or 0, matching the final readByte in the
        // Parcel constructor.
        dest.writeByte((byte) (isPeriod ? 1 : 0));
    }
}
