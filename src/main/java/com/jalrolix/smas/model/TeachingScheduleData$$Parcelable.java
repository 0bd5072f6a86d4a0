/*
 * Wraps a TeachingScheduleData so it can cross a Parcel through the Parceler library, using its
 * own field layout rather than the model's writeToParcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand off to the static write and read, which track instances by
 * integer key so an object met twice is written once and later referenced by key. Fields are
 * reached by name through InjectionUtil, so renaming a model field without updating these strings
 * breaks both directions.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TeachingScheduleData$$Parcelable implements Parcelable, ParcelWrapper<TeachingScheduleData> {
    private TeachingScheduleData teachingScheduleData;

    public static final Parcelable.Creator<TeachingScheduleData$$Parcelable> CREATOR = new Parcelable.Creator<TeachingScheduleData$$Parcelable>() {
        @Override
        public TeachingScheduleData$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new IdentityCollection here, as writeToParcel does, so reader and writer begin from the
            // same map state.
            return new TeachingScheduleData$$Parcelable(TeachingScheduleData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TeachingScheduleData$$Parcelable[] newArray(int size) {
            return new TeachingScheduleData$$Parcelable[size];
        }
    };

    public TeachingScheduleData$$Parcelable(TeachingScheduleData data) {
        teachingScheduleData = data;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        write(teachingScheduleData, parcel, flags, new IdentityCollection());
    }

    // Fields are accessed reflectively by name; the identity map tracks already written/read instances.
    public static void write(TeachingScheduleData data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means the map has not seen this instance; a known one is written as its key
        // alone, so the same object written twice in one pass emits its fields once and then just
        // the key.
        int key = identityMap.getKey(data);
        if (key != -1) {
            parcel.writeInt(key);
        }
        else {
            // Registers the instance before writing fields, so its key precedes them in the Parcel
            // and later references can use it.
            key = identityMap.put(data);
            parcel.writeInt(key);
            // Field order is approvedNote, isApprovalOrCancel, isSubmit, dayOfWeeks, approvedInfo,
            // status, and read must follow it exactly; booleans go out as int 1 or 0.
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "approvedNote"));
            parcel.writeInt((((boolean) InjectionUtil.getField(boolean.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "isApprovalOrCancel")) ? 1 : 0));
            parcel.writeInt((((boolean) InjectionUtil.getField(boolean.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "isSubmit")) ? 1 : 0));
            // The count doubles as a null marker: -1 for a null list, otherwise the size, so an
            // empty list writes 0 and reads back empty rather than null. Example: three days write
            // 3 followed by three Parcelables.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>>(), com.jalrolix.smas.model.TeachingScheduleData.class, data, "dayOfWeeks") == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>>(), com.jalrolix.smas.model.TeachingScheduleData.class, data, "dayOfWeeks").size());
                for (com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail teachingScheduleDayOfWeekDetail : ((java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>>(), com.jalrolix.smas.model.TeachingScheduleData.class, data, "dayOfWeeks"))) {
                    // writeParcelable also records each day's class name, which readParcelable
                    // needs to find that class's CREATOR.
                    parcel.writeParcelable((teachingScheduleDayOfWeekDetail == null ? null : teachingScheduleDayOfWeekDetail), flags);
                }
            }
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "approvedInfo"));
            parcel.writeInt((((int) InjectionUtil.getField(int.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "status"))));
        }
    }

    public static TeachingScheduleData read(Parcel parcel, IdentityCollection identityMap) {
        // A key already in the map means the instance was read earlier in this pass and is
        // returned as is; a key still reserved means its construction has not finished, which is
        // reported as a loop.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TeachingScheduleData) identityMap.get(identity));
        }
        // Stores the empty instance under a reserved key before any field is read, so it is
        // already in the map while its fields are filled.
        int reservedIdentity = identityMap.reserve();
        TeachingScheduleData data;
        data = new TeachingScheduleData();
        identityMap.put(reservedIdentity, data);
        InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleData.class, data, "approvedNote", parcel.readString());
        boolean approvalOrCancel;
        approvalOrCancel = parcel.readInt() == 1;
        InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleData.class, data, "isApprovalOrCancel", approvalOrCancel);
        boolean submit;
        submit = parcel.readInt() == 1;
        InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleData.class, data, "isSubmit", submit);
        // A negative count restores null; otherwise the list is presized and filled in written
        // order.
        int size = parcel.readInt();
        java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail> dayOfWeeks;
        if (size < 0) {
            dayOfWeeks = null;
        }
        else {
            dayOfWeeks = new ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>(size);
            for (int i = 0; i < size; i++) {
                dayOfWeeks.add(((com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail) parcel.readParcelable(TeachingScheduleData$$Parcelable.class.getClassLoader())));
            }
        }
        InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleData.class, data, "dayOfWeeks", dayOfWeeks);
        InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleData.class, data, "approvedInfo", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleData.class, data, "status", parcel.readInt());
        // Finally maps the key read from the Parcel to this instance, so later occurrences of that
        // key resolve to the same object.
        identityMap.put(identity, data);
        return data;
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public TeachingScheduleData getParcel() {
        return teachingScheduleData;
    }
}
