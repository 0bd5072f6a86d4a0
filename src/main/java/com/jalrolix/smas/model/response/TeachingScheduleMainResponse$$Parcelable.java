/*
 * Writes a TeachingScheduleMainResponse to an Android Parcel and rebuilds it, wrapping it so it
 * can travel as a Parcelable. The static write and read handle the fields through InjectionUtil by
 * name: data as a nested Parcelable, then success as an int, then errorMessage, errorCode and
 * token as strings. read must take values in exactly the order write puts them. An
 * IdentityCollection, created fresh for each top-level write or unparcel, maps instances to int
 * keys, so an object seen twice is written once and later only by its key.
 */
package com.jalrolix.smas.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.smas.model.TeachingScheduleData;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel implementation for {@link com.jalrolix.smas.model.response.TeachingScheduleMainResponse}
 */
public class TeachingScheduleMainResponse$$Parcelable implements Parcelable, ParcelWrapper<com.jalrolix.smas.model.response.TeachingScheduleMainResponse> {

    /**
     * The wrapped response; writeToParcel serializes it and getParcel returns it.
     */
    private com.jalrolix.smas.model.response.TeachingScheduleMainResponse teachingScheduleMainResponse$$0;

    /**
     * Android finds this field by the name CREATOR; each unparcel and each write starts with a
     * fresh IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<TeachingScheduleMainResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TeachingScheduleMainResponse$$Parcelable>() {
    @Override
    public TeachingScheduleMainResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
        return new TeachingScheduleMainResponse$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public TeachingScheduleMainResponse$$Parcelable[] newArray(int size) {
        return new TeachingScheduleMainResponse$$Parcelable[size];
    }
};

    public TeachingScheduleMainResponse$$Parcelable(com.jalrolix.smas.model.response.TeachingScheduleMainResponse teachingScheduleMainResponse$$2) {
        teachingScheduleMainResponse$$0 = teachingScheduleMainResponse$$2;
    }

    @Override
    public com.jalrolix.smas.model.response.TeachingScheduleMainResponse getParcel() {
        return teachingScheduleMainResponse$$0;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags$$0) {
        write(teachingScheduleMainResponse$$0, parcel$$2, flags$$0, new IdentityCollection());
    }

    /**
     * Every entry starts with an int key. A key already in identity$$1 returns that instance,
     * unless it is still only reserved, which means an instance loop.
     */
    public static com.jalrolix.smas.model.response.TeachingScheduleMainResponse read(Parcel parcel$$3, IdentityCollection identity$$1) {
        int spk$$0;
        if (identity$$1.containsKey((spk$$0 = parcel$$3.readInt()))) {
            if (identity$$1.isReserved(spk$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                com.jalrolix.smas.model.response.TeachingScheduleMainResponse teachingScheduleMainResponse$$3 = (com.jalrolix.smas.model.response.TeachingScheduleMainResponse) identity$$1.get(spk$$0);
                return teachingScheduleMainResponse$$3;
            }
        }
        // The new object is registered under a reserved key before its fields are read, so nested
        // reads that point back to it see a placeholder and do not recurse.
        int ispk$$0 = identity$$1.reserve();
        com.jalrolix.smas.model.response.TeachingScheduleMainResponse teachingScheduleMainResponse$$2 = new com.jalrolix.smas.model.response.TeachingScheduleMainResponse();
        identity$$1.put(ispk$$0, teachingScheduleMainResponse$$2);
        // data is read first and through this class's ClassLoader, which is the order write uses
        // and lets the nested Parcelable class be resolved.
        InjectionUtil.setField(TeachingScheduleMainResponse.class, teachingScheduleMainResponse$$2, "data", (com.jalrolix.smas.model.TeachingScheduleData) parcel$$3.readParcelable(TeachingScheduleMainResponse$$Parcelable.class.getClassLoader()));
        // write stores true as 1 and false as 0, so any other value reads as false.
        boolean boolean$$0 = parcel$$3.readInt() == 1;
        InjectionUtil.setField(BaseResponse.class, teachingScheduleMainResponse$$2, "success", boolean$$0);
        InjectionUtil.setField(BaseResponse.class, teachingScheduleMainResponse$$2, "errorMessage", parcel$$3.readString());
        InjectionUtil.setField(BaseResponse.class, teachingScheduleMainResponse$$2, "errorCode", parcel$$3.readString());
        InjectionUtil.setField(BaseResponse.class, teachingScheduleMainResponse$$2, "token", parcel$$3.readString());
        // Also stored under the key taken from the parcel, so a later reference to that key
        // returns this same object.
        identity$$1.put(spk$$0, teachingScheduleMainResponse$$2);
        return teachingScheduleMainResponse$$2;
    }

    public static void write(com.jalrolix.smas.model.response.TeachingScheduleMainResponse teachingScheduleMainResponse$$4, android.os.Parcel parcel$$4, int flags$$1, IdentityCollection identity$$2) {
        // -1 means this instance has not been written with this IdentityCollection yet.
        int ispk$$1 = identity$$2.getKey(teachingScheduleMainResponse$$4);
        if (ispk$$1 == -1) {
            // put assigns and returns a new key, which is written ahead of the fields so read can
            // map it. For example, if the same response is written twice, the first pass writes
            // the key and all five fields, and the second writes only that key.
            parcel$$4.writeInt(identity$$2.put(teachingScheduleMainResponse$$4));
            // The field order here (data, success, errorMessage, errorCode, token) must match read
            // exactly, or every later value is read out of place.
            parcel$$4.writeParcelable(((TeachingScheduleData) InjectionUtil.getField(TeachingScheduleData.class, TeachingScheduleMainResponse.class, teachingScheduleMainResponse$$4, "data")), flags$$1);
            // The Boolean is unboxed, so success must be a non-null boolean.
            parcel$$4.writeInt(((Boolean) InjectionUtil.getField(boolean.class, BaseResponse.class, teachingScheduleMainResponse$$4, "success")) ? 1 : 0);
            parcel$$4.writeString((String) InjectionUtil.getField(String.class, BaseResponse.class, teachingScheduleMainResponse$$4, "errorMessage"));
            parcel$$4.writeString((String) InjectionUtil.getField(String.class, BaseResponse.class, teachingScheduleMainResponse$$4, "errorCode"));
            parcel$$4.writeString((String) InjectionUtil.getField(String.class, BaseResponse.class, teachingScheduleMainResponse$$4, "token"));
        } else {
            // Only the existing key is written; read then returns the object it built earlier.
            parcel$$4.writeInt(ispk$$1);
        }
    }
}
