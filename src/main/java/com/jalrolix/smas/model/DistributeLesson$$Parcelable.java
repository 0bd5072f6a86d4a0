/*
 * Parceler wrapper that carries a DistributeLesson through an Android Parcel, reading and writing
 * its two private fields by reflection through InjectionUtil. write puts an identity key before
 * the fields. read checks that key against an IdentityCollection, so an instance already seen in
 * the same stream is returned instead of rebuilt. The layout is key, int number, then string name,
 * which differs from DistributeLesson's own writeToParcel, so a parcel must be read back by the
 * same path that wrote it.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class DistributeLesson$$Parcelable implements Parcelable, ParcelWrapper<DistributeLesson> {
    public static final Parcelable.Creator<DistributeLesson$$Parcelable> CREATOR = new Parcelable.Creator<DistributeLesson$$Parcelable>() {
        @Override
        public DistributeLesson$$Parcelable createFromParcel(Parcel parcel) {
            return new DistributeLesson$$Parcelable(DistributeLesson$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public DistributeLesson$$Parcelable[] newArray(int size) {
            return new DistributeLesson$$Parcelable[size];
        }
    };
    private DistributeLesson distributeLesson$$0;

    public DistributeLesson$$Parcelable(DistributeLesson lesson) {
        distributeLesson$$0 = lesson;
    }

    /**
     * Example: if the key read is 3 and slot 3 holds a finished lesson, that same object is
     * returned. If slot 3 is only reserved, the instance is still being built and the loop
     * exception is thrown.
     */
    public static DistributeLesson read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DistributeLesson) identityMap.get(identity);
        }
        // Reserve a slot first so that references back to this instance can be resolved
        int reservation = identityMap.reserve();
        DistributeLesson lesson = new DistributeLesson();
        identityMap.put(reservation, lesson);
        // Fields are set in the same order write emits them; any mismatch would misread the rest
        // of the parcel.
        InjectionUtil.setField(DistributeLesson.class, lesson, "distributeLessonNumber", parcel.readInt());
        InjectionUtil.setField(DistributeLesson.class, lesson, "distributeLessonName", parcel.readString());
        identityMap.put(identity, lesson);
        return lesson;
    }

    public static void write(DistributeLesson lesson, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(lesson);
        // A result of -1 means this map has not yet recorded the instance. Otherwise only its key
        // is written, as a back-reference.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put records the instance and returns its new key. That key goes first so that read
            // can register the object before its fields.
            parcel.writeInt(identityMap.put(lesson));
            parcel.writeInt(InjectionUtil.getField(int.class, DistributeLesson.class, lesson, "distributeLessonNumber").intValue());
            parcel.writeString(InjectionUtil.getField(String.class, DistributeLesson.class, lesson, "distributeLessonName"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DistributeLesson getParcel() {
        return distributeLesson$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call uses a fresh IdentityCollection, so back-references collapse only within one
        // write.
        write(distributeLesson$$0, parcel, flags, new IdentityCollection());
    }
}
