package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Parcels a ListTeacherGroup as five strings, in the order teacherId, teacherName, teacherPhoneNo,
 * facultyName, userId.
 */
public class ListTeacherGroup$$Parcelable implements Parcelable, e_2<ListTeacherGroup> {
    private ListTeacherGroup listTeacherGroup$0;
    public static final Creator<ListTeacherGroup$$Parcelable> CREATOR = new Creator<ListTeacherGroup$$Parcelable>() {
        public ListTeacherGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new ListTeacherGroup$$Parcelable(read(parcel, new a_2()));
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
        write(this.listTeacherGroup$0, parcel, flags, new a_2());
    }

    /**
     * Called both directly and from ListGroup$$Parcelable.read, and it must consume exactly what
     * write produces.
     */
    public static ListTeacherGroup read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        ListTeacherGroup teacherGroup;
        // A known identity returns the earlier instance without reading any strings.
        if(identityMap.a(identity)) {
            if(identityMap.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                teacherGroup = (ListTeacherGroup)identityMap.b(identity);
            }
        } else {
            // The instance goes into identityMap before its fields are read, then again under its
            // identity.
            int reservation = identityMap.g();
            teacherGroup = new ListTeacherGroup();
            identityMap.f(reservation, teacherGroup);
            b_2.c(ListTeacherGroup.class, teacherGroup, "teacherId", parcel.readString());
            b_2.c(ListTeacherGroup.class, teacherGroup, "teacherName", parcel.readString());
            b_2.c(ListTeacherGroup.class, teacherGroup, "teacherPhoneNo", parcel.readString());
            b_2.c(ListTeacherGroup.class, teacherGroup, "facultyName", parcel.readString());
            b_2.c(ListTeacherGroup.class, teacherGroup, "userId", parcel.readString());
            identityMap.f(identity, teacherGroup);
        }

        return teacherGroup;
    }

    public static void write(ListTeacherGroup teacherGroup, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.c(teacherGroup);
        // A known teacher is written as its identity alone, and read returns the earlier instance
        // for it.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.e(teacherGroup));
            parcel.writeString(b_2.a(String.class, ListTeacherGroup.class, teacherGroup, "teacherId"));
            parcel.writeString(b_2.a(String.class, ListTeacherGroup.class, teacherGroup, "teacherName"));
            parcel.writeString(b_2.a(String.class, ListTeacherGroup.class, teacherGroup, "teacherPhoneNo"));
            parcel.writeString(b_2.a(String.class, ListTeacherGroup.class, teacherGroup, "facultyName"));
            parcel.writeString(b_2.a(String.class, ListTeacherGroup.class, teacherGroup, "userId"));
        }
    }

    public ListTeacherGroup getParcel() {
        return this.listTeacherGroup$0;
    }
}
