/*
 * Moves a ListGroup and its list of ListTeacherGroup members through an Android Parcel. The static
 * read and write handle the group's two strings and then a counted list. Each list element goes
 * through ListTeacherGroup$$Parcelable with the same IdentityCollection, so a teacher object that
 * appears twice in one group is written in full once and after that only as its identity. Field
 * order in read and write must stay identical.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListGroup$$Parcelable implements Parcelable, ParcelWrapper<ListGroup> {
    private ListGroup listGroup$0;
    public static final Creator<ListGroup$$Parcelable> CREATOR = new Creator<ListGroup$$Parcelable>() {
        public ListGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new ListGroup$$Parcelable(read(parcel, new IdentityCollection()));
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
        write(this.listGroup$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Returns the existing group when its identity was already read through this map; otherwise it
     * builds a new one.
     */
    public static ListGroup read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        ListGroup group;
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                // Reached when the identity is known but its object is still being built.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                group = (ListGroup)identityMap.get(identity);
            }
        } else {
            // The empty group is registered under a reservation before its strings and teachers
            // are read, and it is bound to the parcel's identity only after the list is complete.
            int reservation = identityMap.reserve();
            group = new ListGroup();
            identityMap.put(reservation, group);
            InjectionUtil.setField(ListGroup.class, group, "groupName", parcel.readString());
            InjectionUtil.setField(ListGroup.class, group, "groupId", parcel.readString());
            // A negative count restores a null list, and 0 gives an empty ArrayList.
            int teacherCount = parcel.readInt();
            ArrayList teachers;
            if(teacherCount < 0) {
                teachers = null;
            } else {
                teachers = new ArrayList(teacherCount);

                for(int index = 0; index < teacherCount; ++index) {
                    // Passing the same identityMap lets a teacher that repeats in the list come
                    // back as one shared instance.
                    teachers.add(ListTeacherGroup$$Parcelable.read(parcel, identityMap));
                }
            }

            InjectionUtil.setField(ListGroup.class, group, "listTeachers", teachers);
            identityMap.put(identity, group);
        }

        return group;
    }

    public static void write(ListGroup group, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(group);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(group));
            parcel.writeString(InjectionUtil.getField(String.class, ListGroup.class, group, "groupName"));
            parcel.writeString(InjectionUtil.getField(String.class, ListGroup.class, group, "groupId"));
            // A null teacher list is written as -1 so that read can tell it apart from an empty
            // list.
            if(InjectionUtil.getField(new InjectionUtil.GenericType<>(), ListGroup.class, group, "listTeachers") == null) {
                parcel.writeInt(-1);
            } else {
                // Example: a list [t1, t2, t1] writes 3, then t1 in full, then t2 in full, and for
                // the third entry only t1's identity.
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<ListTeacherGroup>>(), ListGroup.class, group, "listTeachers").size());
                Iterator iterator = InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<ListTeacherGroup>>(), ListGroup.class, group, "listTeachers").iterator();

                while(iterator.hasNext()) {
                    ListTeacherGroup teacher = (ListTeacherGroup)iterator.next();
                    ListTeacherGroup$$Parcelable.write(teacher, parcel, flags, identityMap);
                }
            }
        }
    }

    public ListGroup getParcel() {
        return this.listGroup$0;
    }
}
