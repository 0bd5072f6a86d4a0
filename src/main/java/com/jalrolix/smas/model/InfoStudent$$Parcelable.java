/*
 * Wraps an InfoStudent so it can travel in an Android Parcel, writing and reading its three string
 * fields by hand under an integer identity id. write asks the IdentityCollection whether the
 * instance was seen before: a new one gets an id and is written as that id followed by classID,
 * pupilID and schoolID, while a repeat is written as its id alone. read consumes the same layout,
 * so the field order in write and read must stay identical.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InfoStudent$$Parcelable implements Parcelable, ParcelWrapper<InfoStudent> {
    private InfoStudent infoStudent;

    public InfoStudent$$Parcelable(InfoStudent infoStudent) {
        this.infoStudent = infoStudent;
    }

    @Override
    public InfoStudent getParcel() {
        return infoStudent;
    }

    /**
     * Each createFromParcel starts with a fresh IdentityCollection, so ids are only matched within one read.
     */
    public static final Parcelable.Creator<InfoStudent$$Parcelable> CREATOR = new Parcelable.Creator<InfoStudent$$Parcelable>() {
        @Override
        public InfoStudent$$Parcelable createFromParcel(Parcel parcel) {
            return new InfoStudent$$Parcelable(InfoStudent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public InfoStudent$$Parcelable[] newArray(int size) {
            return new InfoStudent$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        InfoStudent$$Parcelable.write(infoStudent, parcel, i, new IdentityCollection());
    }

    /**
     * Reads an int id first. When identityMap.containsKey(_id) holds, no fields follow in the parcel, and
     * the stored instance is returned or ParcelerRuntimeException is thrown.
     */
    public static InfoStudent read(Parcel parcel, IdentityCollection identityMap) {
        InfoStudent infoStudent;
        int _id = parcel.readInt();
        if (identityMap.containsKey(_id)) {
            if (identityMap.isReserved(_id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (InfoStudent) identityMap.get(_id);
        } else {
            // The new instance is registered under a reserved key before its fields are read, and
            // under the parceled _id only after all three strings are read.
            int _key = identityMap.reserve();
            infoStudent = new InfoStudent();
            identityMap.put(_key, infoStudent);

            infoStudent.classID = parcel.readString();

            infoStudent.pupilID = parcel.readString();

            infoStudent.schoolID = parcel.readString();
            identityMap.put(_id, infoStudent);
        }
        return infoStudent;
    }

    public static void write(InfoStudent infoStudent, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet in identityMap. Any other value means it was
        // already written with this collection, so only its id goes out, and read on the same
        // parcel returns the object it built for that id.
        int _id = identityMap.getKey(infoStudent);
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            _id = identityMap.put(infoStudent);
            parcel.writeInt(_id);

            parcel.writeString(infoStudent.classID);

            parcel.writeString(infoStudent.pupilID);

            parcel.writeString(infoStudent.schoolID);
        }
    }
}
