package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Parcels ListGroup and its nested teachers. The field order is groupName, groupId, then the
 * teacher count and the teachers.
 */
public class ListGroup$$Parcelable implements Parcelable, e_2<ListGroup> {
    private ListGroup listGroup$0;
    public static final Creator<ListGroup$$Parcelable> CREATOR = new Creator<ListGroup$$Parcelable>() {
        public ListGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new ListGroup$$Parcelable(read(parcel, new a_2()));
        }

        public ListGroup$$Parcelable[] newArray(int size) {
            return new ListGroup$$Parcelable[size];
        }
    };

    public ListGroup$$Parcelable(ListGroup group) {
        this.listGroup$0 = group;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.listGroup$0, parcel, flags, new a_2());
    }

    public static ListGroup read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        ListGroup group;
        // A known identity returns the earlier ListGroup without reading its name, id or teachers
        // again.
        if(identityMap.a(identity)) {
            if(identityMap.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                group = (ListGroup)identityMap.b(identity);
            }
        } else {
            int reservation = identityMap.g();
            group = new ListGroup();
            identityMap.f(reservation, group);
            b_2.c(ListGroup.class, group, "groupName", parcel.readString());
            b_2.c(ListGroup.class, group, "groupId", parcel.readString());
            // A negative count restores a null list. A count of 0 restores an empty list.
            int teacherCount = parcel.readInt();
            ArrayList teachers;
            if(teacherCount < 0) {
                teachers = null;
            } else {
                teachers = new ArrayList(teacherCount);

                for(int index = 0; index < teacherCount; ++index) {
                    // Each teacher is read with the same identityMap as the group, mirroring the
                    // nested write below.
                    teachers.add(ListTeacherGroup$$Parcelable.read(parcel, identityMap));
                }
            }

            b_2.c(ListGroup.class, group, "listTeachers", teachers);
            identityMap.f(identity, group);
        }

        return group;
    }

    public static void write(ListGroup group, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.c(group);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.e(group));
            parcel.writeString(b_2.a(String.class, ListGroup.class, group, "groupName"));
            parcel.writeString(b_2.a(String.class, ListGroup.class, group, "groupId"));
            // A null list is written as -1 so read can tell it apart from an empty one.
            if(b_2.b(new b_2.c_2<>(), ListGroup.class, group, "listTeachers") == null) {
                parcel.writeInt(-1);
            } else {
                // The size is written before the items because read allocates and loops on this
                // count.
                parcel.writeInt(b_2.b(new b_2.c_2<>(), ListGroup.class, group, "listTeachers").size());
                Iterator iterator = b_2.b(new b_2.c_2<>(), ListGroup.class, group, "listTeachers").iterator();

                while(iterator.hasNext()) {
                    ListTeacherGroup teacher = (ListTeacherGroup)iterator.next();
                    // The group's identityMap is passed down so the nested write and read see the
                    // same numbering.
                    ListTeacherGroup$$Parcelable.write(teacher, parcel, flags, identityMap);
                }
            }
        }
    }

    public ListGroup getParcel() {
        return this.listGroup$0;
    }
}
