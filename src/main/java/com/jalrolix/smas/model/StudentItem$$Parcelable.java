/*
 * Moves a StudentItem into an Android Parcel and back by wrapping it, with a Parceler
 * IdentityCollection tracking the objects already handled in one pass. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand off to the public static write and read methods,
 * which can also be called with a shared registry. Fields are copied by name through InjectionUtil
 * reflection, so StudentItem needs no accessors for them. Each quoted name must match a real
 * field, and renaming a field still compiles.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class StudentItem$$Parcelable implements Parcelable, ParcelWrapper<com.jalrolix.smas.model.StudentItem> {

    public static final Parcelable.Creator<StudentItem$$Parcelable> CREATOR = new Parcelable.Creator<StudentItem$$Parcelable>() {
        @Override
        public StudentItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new StudentItem$$Parcelable(StudentItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public StudentItem$$Parcelable[] newArray(int size) {
            return new StudentItem$$Parcelable[size];
        }
    };

    /**
     * The wrapped instance, which getParcel returns unchanged.
     */
    private com.jalrolix.smas.model.StudentItem studentItem$$0;

    public StudentItem$$Parcelable(com.jalrolix.smas.model.StudentItem studentItem$$2) {
        studentItem$$0 = studentItem$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        StudentItem$$Parcelable.write(studentItem$$0, parcel$$2, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.jalrolix.smas.model.StudentItem getParcel() {
        return studentItem$$0;
    }

    /**
     * Starts by reading an int token. If the registry already knows the token, it refers to an
     * object met earlier in the same pass and that instance is returned, so shared references stay
     * shared. A token still marked reserved means its object is still being built, and reading
     * stops with an exception. Otherwise a new StudentItem is registered under a freshly reserved
     * id before its fields are filled, then registered under the token as well.
     */
    public static com.jalrolix.smas.model.StudentItem read(android.os.Parcel parcel$$2, IdentityCollection parcelRegistry$$1) {
        int token$$2 = parcel$$2.readInt();
        if (parcelRegistry$$1.containsKey(token$$2)) {
            if (parcelRegistry$$1.isReserved(token$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else return parcelRegistry$$1.get(token$$2);
        } else {
            int id$$2 = parcelRegistry$$1.reserve();
            com.jalrolix.smas.model.StudentItem studentItem$$2 = new com.jalrolix.smas.model.StudentItem();
            parcelRegistry$$1.put(id$$2, studentItem$$2);
            // These reads must follow the order in write exactly: profileUrl, classId,
            // teacherName, hasScoreboard, nameSchool, imageUrl, schoolId, name, className, id,
            // urlAvatar. Moving one line without its partner in write shifts every later value
            // into the wrong field.
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "profileUrl", parcel$$2.readString());
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "classId", parcel$$2.readString());
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "teacherName", parcel$$2.readString());
            // The boolean travels as an int: 1 becomes true, and 0 or any other value becomes
            // false.
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "hasScoreboard", parcel$$2.readInt() == 1);
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "nameSchool", parcel$$2.readString());
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "imageUrl", parcel$$2.readString());
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "schoolId", parcel$$2.readString());
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "name", parcel$$2.readString());
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "className", parcel$$2.readString());
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "id", parcel$$2.readString());
            InjectionUtil.setField(com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "urlAvatar", parcel$$2.readString());
            parcelRegistry$$1.put(token$$2, studentItem$$2);
            return studentItem$$2;
        }
    }

    /**
     * getKey gives -1 for an item not yet written with this registry. Such an item is registered,
     * its new id is written, and all eleven fields follow. An item already seen writes only its
     * id. Writing the same StudentItem twice with one registry therefore gives full data once and
     * a bare id the second time, and read turns both back into one instance.
     */
    public static void write(com.jalrolix.smas.model.StudentItem studentItem$$2, android.os.Parcel parcel$$2, int flags$$2, IdentityCollection parcelRegistry$$0) {
        int id$$1 = parcelRegistry$$0.getKey(studentItem$$2);
        if (id$$1 != -1) {
            parcel$$2.writeInt(id$$1);
        } else {
            id$$1 = parcelRegistry$$0.put(studentItem$$2);
            parcel$$2.writeInt(id$$1);
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "profileUrl"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "classId"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "teacherName"));
            // Writes 1 for true and 0 for false, to match the == 1 test in read.
            parcel$$2.writeInt(InjectionUtil.getField(boolean.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "hasScoreboard") ? 1 : 0);
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "nameSchool"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "imageUrl"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "schoolId"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "name"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "className"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "id"));
            parcel$$2.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.StudentItem.class, studentItem$$2, "urlAvatar"));
        }
    }
}
