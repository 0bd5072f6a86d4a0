/*
 * Moves a Student across an Android Parcel: writeToParcel passes the wrapped Student to write, and
 * CREATOR.createFromParcel calls read and wraps what it returns. Each field is copied by name
 * through InjectionUtil, so the private fields of Student need no accessors. write and read share
 * one layout, an identity int followed by eighteen values in a fixed order. The IdentityCollection
 * passed between calls lets a Student met twice in one pass be written once and rebuilt as one
 * object.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class Student$$Parcelable implements Parcelable, ParcelWrapper<com.jalrolix.smas.model.Student>
{
    /**
     * The wrapped Student; writeToParcel serializes it and getParcel hands it back.
     */
    private com.jalrolix.smas.model.Student student$$0;

    public Student$$Parcelable(com.jalrolix.smas.model.Student student$$2)
    {
        student$$0 = student$$2;
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Rebuilds one Student from the parcel. The leading int is an identity key: a key already in
     * identityMap returns the object built earlier in the same pass. So two references written as
     * key k with fields, and then as key k alone, come back as one shared instance; a new key
     * leads to a fresh Student filled field by field.
     */
    public static com.jalrolix.smas.model.Student read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        com.jalrolix.smas.model.Student student;
        // The id was seen earlier in this read. If that instance is still being built, its own
        // fields refer back to it, and reading stops with ParcelerRuntimeException.
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Student)identityMap.get(i);
        }
        // Reserve a slot so nested references to this instance can be detected while it is being built
        int reservation = identityMap.reserve();
        // Student must keep a no-argument constructor for this step, since its fields are only
        // filled afterwards.
        student = new Student();
        identityMap.put(reservation, student);
        // Every read from here must match the type and position of the matching call in write;
        // moving or dropping one line shifts all later fields onto the wrong slots.
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "image", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "address", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentCode", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "genreName", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentCity", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentDob", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "birthDate", parcel.readString());
        // studentId and statusId are longs, so they are read with readLong to pair with writeLong
        // in write.
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentId", parcel.readLong());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "ethnicName", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "statusId", parcel.readLong());
        // The boolean travels as an int: 1 gives true and any other value gives false.
        boolean isEdit = parcel.readInt() == 1;
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "isEdit", isEdit);

        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentName", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "imageUrl", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentStatus", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentPhone", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentDistrict", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentSex", parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.Student.class, student, "studentRace", parcel.readString());
        // Files the finished Student under the key read from the stream, so later occurrences of
        // that key in this pass resolve to it.
        identityMap.put(i, student);
        return student;
    }

    /**
     * Writes the Student's identity key and, only when the Student is new to identityMap, its
     * eighteen fields in the order read expects. The flags argument i is not used.
     */
    public static void write(com.jalrolix.smas.model.Student student, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int i1 = identityMap.getKey(student);
        // getKey gives -1 for an object not yet registered; any other value means this Student was
        // written earlier in this pass, so only its key goes out.
        if (i1 != -1)
        {
            parcel.writeInt(i1);
            return;
        } else
        {
            // put registers the Student and returns its new key, which goes first so read can
            // detect repeats.
            parcel.writeInt(identityMap.put(student));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "image"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "address"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentCode"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "genreName"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentCity"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentDob"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "birthDate"));
            // getField returns an Object, so the long arrives boxed as Long and is unboxed before
            // writeLong.
            parcel.writeLong(((Long)InjectionUtil.getField(long.class, com.jalrolix.smas.model.Student.class, student, "studentId")).longValue());
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "ethnicName"));
            parcel.writeLong(((Long)InjectionUtil.getField(long.class, com.jalrolix.smas.model.Student.class, student, "statusId")).longValue());
            // Encoded as 1 or 0 to match the readInt() == 1 test in read.
            parcel.writeInt(((Boolean)InjectionUtil.getField(boolean.class, com.jalrolix.smas.model.Student.class, student, "isEdit")).booleanValue() ? 1 : 0);
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentName"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "imageUrl"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentStatus"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentPhone"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentDistrict"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentSex"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, com.jalrolix.smas.model.Student.class, student, "studentRace"));
            return;
        }
    }

    public Student getParcel()
    {
        return student$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new IdentityCollection per call keeps identity keys local to this one parcel.
        write(student$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Android reads this static CREATOR field to rebuild the wrapper; createFromParcel gives read
     * an empty IdentityCollection, mirroring writeToParcel.
     */
    public static final Creator<Student$$Parcelable> CREATOR = new Creator<Student$$Parcelable>()
    {
        public Student$$Parcelable[] newArray(int i)
        {
            return new Student$$Parcelable[i];
        }

        public Student$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Student$$Parcelable(Student$$Parcelable.read(parcel, new IdentityCollection()));
        }
    }
;
}
