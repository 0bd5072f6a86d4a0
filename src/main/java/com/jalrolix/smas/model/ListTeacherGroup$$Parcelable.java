/*
 * Moves a ListTeacherGroup through an Android Parcel as an identity int followed by five strings,
 * which are read and written by reflection through InjectionUtil. ListGroup$$Parcelable calls the
 * static read and write with its own IdentityCollection, so a teacher object repeated within one
 * group is written only once. writeToParcel and CREATOR start a new map when a teacher is
 * parcelled alone.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListTeacherGroup$$Parcelable implements Parcelable, ParcelWrapper<ListTeacherGroup> {
    private ListTeacherGroup listTeacherGroup$0;
    public static final Creator<ListTeacherGroup$$Parcelable> CREATOR = new Creator<ListTeacherGroup$$Parcelable>() {
        public ListTeacherGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new ListTeacherGroup$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ListTeacherGroup$$Parcelable[] newArray(int size) {
            return new ListTeacherGroup$$Parcelable[size];
        }
    };

    public ListTeacherGroup$$Parcelable(ListTeacherGroup teacherGroup) {
        this.listTeacherGroup$0 = teacherGroup;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.listTeacherGroup$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Returns the instance already bound to the identity, or builds a new one and reads its five
     * strings in the order write emits them.
     */
    public static ListTeacherGroup read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        ListTeacherGroup teacherGroup;
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                // Thrown when the identity is found but is still only reserved, which means the
                // object is under construction.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                teacherGroup = (ListTeacherGroup)identityMap.get(identity);
            }
        } else {
            // The instance is reserved first and the parcel identity is bound last, so a repeat of
            // this identity during the field reads would hit the check above.
            int reservation = identityMap.reserve();
            teacherGroup = new ListTeacherGroup();
            identityMap.put(reservation, teacherGroup);
            // Strings are read with readString, so null fields come back as null.
            InjectionUtil.setField(ListTeacherGroup.class, teacherGroup, "teacherId", parcel.readString());
            InjectionUtil.setField(ListTeacherGroup.class, teacherGroup, "teacherName", parcel.readString());
            InjectionUtil.setField(ListTeacherGroup.class, teacherGroup, "teacherPhoneNo", parcel.readString());
            InjectionUtil.setField(ListTeacherGroup.class, teacherGroup, "facultyName", parcel.readString());
            InjectionUtil.setField(ListTeacherGroup.class, teacherGroup, "userId", parcel.readString());
            identityMap.put(identity, teacherGroup);
        }

        return teacherGroup;
    }

    public static void write(ListTeacherGroup teacherGroup, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(teacherGroup);
        // An object already written through this map is sent as just its identity, and read
        // returns the matching instance.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity from put comes first, then teacherId, teacherName, teacherPhoneNo,
            // facultyName and userId; read must take them in this same order.
            parcel.writeInt(identityMap.put(teacherGroup));
            parcel.writeString(InjectionUtil.getField(String.class, ListTeacherGroup.class, teacherGroup, "teacherId"));
            parcel.writeString(InjectionUtil.getField(String.class, ListTeacherGroup.class, teacherGroup, "teacherName"));
            parcel.writeString(InjectionUtil.getField(String.class, ListTeacherGroup.class, teacherGroup, "teacherPhoneNo"));
            parcel.writeString(InjectionUtil.getField(String.class, ListTeacherGroup.class, teacherGroup, "facultyName"));
            parcel.writeString(InjectionUtil.getField(String.class, ListTeacherGroup.class, teacherGroup, "userId"));
        }
    }

    public ListTeacherGroup getParcel() {
        return this.listTeacherGroup$0;
    }
}
