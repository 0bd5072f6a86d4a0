package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Wrapper holding one TeachingScheduleData; getParcel returns that same instance.
 */
public class TeachingScheduleData$$Parcelable implements Parcelable, e_2<TeachingScheduleData> {
    private TeachingScheduleData teachingScheduleData;

    public static final Parcelable.Creator<TeachingScheduleData$$Parcelable> CREATOR = new Parcelable.Creator<TeachingScheduleData$$Parcelable>() {
        @Override
        public TeachingScheduleData$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new a_2 here, as writeToParcel does, so reader and writer begin from the
            // same map state.
            return new TeachingScheduleData$$Parcelable(TeachingScheduleData$$Parcelable.read(parcel, new a_2()));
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
        write(teachingScheduleData, parcel, flags, new a_2());
    }

    // Fields are accessed reflectively by name; the identity map tracks already written/read instances.
    public static void write(TeachingScheduleData data, Parcel parcel, int flags, a_2 identityMap) {
        // Every record starts with an int key. If c returns a key other than -1, only that key is
        // written and all fields are skipped.
        int key = identityMap.c(data);
        if (key != -1) {
            parcel.writeInt(key);
        }
        else {
            key = identityMap.e(data);
            parcel.writeInt(key);
            // Fields are written in this order: approvedNote, isApprovalOrCancel, isSubmit,
            // dayOfWeeks, approvedInfo, status. read must consume them in the same order, with
            // booleans as ints.
            parcel.writeString(b_2.a(java.lang.String.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "approvedNote"));
            parcel.writeInt((((boolean) b_2.a(boolean.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "isApprovalOrCancel")) ? 1 : 0));
            parcel.writeInt((((boolean) b_2.a(boolean.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "isSubmit")) ? 1 : 0));
            if (b_2.b(new b_2.c_2<java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>>(), com.jalrolix.smas.model.TeachingScheduleData.class, data, "dayOfWeeks") == null) {
                // -1 marks a null list, and a size of 0 is an empty list, so the two stay distinct
                // after reading.
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(b_2.b(new b_2.c_2<java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>>(), com.jalrolix.smas.model.TeachingScheduleData.class, data, "dayOfWeeks").size());
                for (com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail teachingScheduleDayOfWeekDetail : ((java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>) b_2.b(new b_2.c_2<java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail>>(), com.jalrolix.smas.model.TeachingScheduleData.class, data, "dayOfWeeks"))) {
                    // Each day goes through writeParcelable, which also accepts a null element;
                    // read restores each one with readParcelable.
                    parcel.writeParcelable((teachingScheduleDayOfWeekDetail == null ? null : teachingScheduleDayOfWeekDetail), flags);
                }
            }
            parcel.writeString(b_2.a(java.lang.String.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "approvedInfo"));
            parcel.writeInt((((int) b_2.a(int.class, com.jalrolix.smas.model.TeachingScheduleData.class, data, "status"))));
        }
    }

    public static TeachingScheduleData read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        // When a accepts the key, no fields follow it in the parcel, which matches the key-only
        // branch of write.
        if (identityMap.a(identity)) {
            if (identityMap.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TeachingScheduleData) identityMap.b(identity));
        }
        // g and f run before any field is read. The key read from the parcel is passed to f only
        // after all fields are set.
        int reservedIdentity = identityMap.g();
        TeachingScheduleData data;
        data = new TeachingScheduleData();
        identityMap.f(reservedIdentity, data);
        b_2.c(com.jalrolix.smas.model.TeachingScheduleData.class, data, "approvedNote", parcel.readString());
        boolean approvalOrCancel;
        // Only 1 reads as true, matching the 1/0 ints that write produces.
        approvalOrCancel = parcel.readInt() == 1;
        b_2.c(com.jalrolix.smas.model.TeachingScheduleData.class, data, "isApprovalOrCancel", approvalOrCancel);
        boolean submit;
        submit = parcel.readInt() == 1;
        b_2.c(com.jalrolix.smas.model.TeachingScheduleData.class, data, "isSubmit", submit);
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
        b_2.c(com.jalrolix.smas.model.TeachingScheduleData.class, data, "dayOfWeeks", dayOfWeeks);
        b_2.c(com.jalrolix.smas.model.TeachingScheduleData.class, data, "approvedInfo", parcel.readString());
        b_2.c(com.jalrolix.smas.model.TeachingScheduleData.class, data, "status", parcel.readInt());
        identityMap.f(identity, data);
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
