/*
 * Turns a MarkPrimaryStudentDetail into an Android Parcel and back through the Parceler runtime,
 * reading and writing its private fields by name through InjectionUtil. writeToParcel and
 * CREATOR.createFromParcel are the Android entry points. Each starts a fresh IdentityCollection
 * and hands it to the static write or read, which pass it on to MarkPrimaryDetail$$Parcelable for
 * every list element. Each record starts with an int identity, then studentId, specificCapacities,
 * studentName, subjects, qualities and capacities in that order. read must consume them in the
 * same order, so a change to one method needs the same change in the other.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one instance so it can be passed where Android expects a Parcelable; getParcel hands back
 * the wrapped object.
 */
public class MarkPrimaryStudentDetail$$Parcelable implements Parcelable, ParcelWrapper<MarkPrimaryStudentDetail> {
    private MarkPrimaryStudentDetail markPrimaryStudentDetail;

    public MarkPrimaryStudentDetail$$Parcelable(MarkPrimaryStudentDetail detail) {
        markPrimaryStudentDetail = detail;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(markPrimaryStudentDetail, parcel, flags, new IdentityCollection());
    }

    /**
     * One IdentityCollection is shared across a whole parcel, so an instance seen again is written only
     * as its index rather than in full.
     */
    public static void write(MarkPrimaryStudentDetail detail, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this parcel. Any other value means it
        // was written earlier, so only that number goes out and the reader resolves it from its
        // own map.
        int identity = identityMap.getKey(detail);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // A new instance is registered before its fields are written, so any later reference
            // to the same instance within this parcel is written as its number.
            int index = identityMap.put(detail);
            parcel.writeInt(index);
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, MarkPrimaryStudentDetail.class, detail, "studentId").longValue());
            // A null list is written as count -1 and an empty one as 0, so the reader can restore
            // null and empty apart. Example: studentId 7, specificCapacities null, studentName
            // "A", subjects empty, qualities with two entries and capacities null give int index,
            // long 7, int -1, string "A", int 0, int 2 plus two element records, then int -1.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "specificCapacities") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "specificCapacities").size());
                Iterator<MarkPrimaryDetail> iterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "specificCapacities").iterator();
                while (iterator.hasNext()) {
                    // Elements share identityMap with the parent, so a MarkPrimaryDetail placed in
                    // two of the lists is written in full once and after that only as its number.
                    MarkPrimaryDetail$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
                }
            }
            // studentName sits between specificCapacities and subjects in the stream, and read
            // follows the same order.
            parcel.writeString(InjectionUtil.getField(String.class, MarkPrimaryStudentDetail.class, detail, "studentName"));
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "subjects") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "subjects").size());
                Iterator<MarkPrimaryDetail> iterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "subjects").iterator();
                while (iterator.hasNext()) {
                    MarkPrimaryDetail$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
                }
            }
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "qualities") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "qualities").size());
                Iterator<MarkPrimaryDetail> iterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "qualities").iterator();
                while (iterator.hasNext()) {
                    MarkPrimaryDetail$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
                }
            }
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "capacities") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "capacities").size());
                Iterator<MarkPrimaryDetail> iterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MarkPrimaryDetail>>(), MarkPrimaryStudentDetail.class, detail, "capacities").iterator();
                while (iterator.hasNext()) {
                    MarkPrimaryDetail$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public MarkPrimaryStudentDetail getParcel() {
        return markPrimaryStudentDetail;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel.
     */
    public static final Creator<MarkPrimaryStudentDetail$$Parcelable> CREATOR = new Creator<MarkPrimaryStudentDetail$$Parcelable>() {
        @Override
        public MarkPrimaryStudentDetail$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, matching the fresh map writeToParcel
            // uses.
            return new MarkPrimaryStudentDetail$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MarkPrimaryStudentDetail$$Parcelable[] newArray(int size) {
            return new MarkPrimaryStudentDetail$$Parcelable[size];
        }
    };

    public static MarkPrimaryStudentDetail read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is either the number of an instance already read, or a new one whose
        // fields follow.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved entry marks an instance whose construction has not finished. Returning it
            // would hand out a half-built object, so reading stops with an exception instead.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MarkPrimaryStudentDetail) identityMap.get(identity);
        }
        // The object is created with its no-arg constructor and registered before any field is
        // read, so a later reference to it inside the lists resolves to this same instance.
        MarkPrimaryStudentDetail detail = new MarkPrimaryStudentDetail();
        int index = identityMap.reserve();
        identityMap.put(index, detail);
        // Fields are set in the exact order write emitted them; reading out of order would
        // misalign every later value.
        InjectionUtil.setField(MarkPrimaryStudentDetail.class, detail, "studentId", Long.valueOf(parcel.readLong()));
        int count0 = parcel.readInt();
        ArrayList<MarkPrimaryDetail> list0;
        // A negative count, written as -1 for a null list, restores null; a count of 0 restores an
        // empty list.
        if (count0 < 0) {
            list0 = null;
        } else {
            list0 = new ArrayList<MarkPrimaryDetail>(count0);
            for (int i = 0;
                    i < count0;
                    i++) {
                list0.add(MarkPrimaryDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(MarkPrimaryStudentDetail.class, detail, "specificCapacities", list0);
        InjectionUtil.setField(MarkPrimaryStudentDetail.class, detail, "studentName", parcel.readString());
        int count1 = parcel.readInt();
        ArrayList<MarkPrimaryDetail> list1;
        if (count1 < 0) {
            list1 = null;
        } else {
            list1 = new ArrayList<MarkPrimaryDetail>(count1);
            for (int i = 0;
                    i < count1;
                    i++) {
                list1.add(MarkPrimaryDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(MarkPrimaryStudentDetail.class, detail, "subjects", list1);
        int count2 = parcel.readInt();
        ArrayList<MarkPrimaryDetail> list2;
        if (count2 < 0) {
            list2 = null;
        } else {
            list2 = new ArrayList<MarkPrimaryDetail>(count2);
            for (int i = 0;
                    i < count2;
                    i++) {
                list2.add(MarkPrimaryDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(MarkPrimaryStudentDetail.class, detail, "qualities", list2);
        int count3 = parcel.readInt();
        ArrayList<MarkPrimaryDetail> list3;
        if (count3 < 0) {
            list3 = null;
        } else {
            list3 = new ArrayList<MarkPrimaryDetail>(count3);
            for (int i = 0;
                    i < count3;
                    i++) {
                list3.add(MarkPrimaryDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(MarkPrimaryStudentDetail.class, detail, "capacities", list3);
        MarkPrimaryStudentDetail result = detail;
        // Also registers the result under the number read from the stream, so later references
        // carrying that number return this instance.
        identityMap.put(identity, result);
        return result;
    }
}
