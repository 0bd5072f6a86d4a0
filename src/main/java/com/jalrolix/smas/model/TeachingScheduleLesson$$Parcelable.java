/*
 * Writes a TeachingScheduleLesson into an Android Parcel and rebuilds it from one, reaching the
 * model's private fields by name through Parceler's InjectionUtil rather than through its getters.
 * The wrapper holds one lesson. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read methods. write and read share one
 * fixed field order, and an instance id is written before the fields, so an object already seen in
 * the same call is stored as its id alone. Renaming or retyping any model field breaks the
 * string-based lookups here.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one lesson so it can travel where Android expects a Parcelable; getParcel hands back the
 * same instance that was passed to the constructor.
 */
public class TeachingScheduleLesson$$Parcelable implements Parcelable, ParcelWrapper<TeachingScheduleLesson> {
    /**
     * The wrapped lesson, assigned only by the constructor.
     */
    private TeachingScheduleLesson teachingScheduleLesson$$0;

    /**
     * Android looks up this static CREATOR to rebuild the wrapper from a parcel; it reads the
     * lesson first and then wraps it.
     */
    public static final Parcelable.Creator<TeachingScheduleLesson$$Parcelable> CREATOR = new Parcelable.Creator<TeachingScheduleLesson$$Parcelable>() {
        public TeachingScheduleLesson$$Parcelable createFromParcel(Parcel in) {
            // A fresh IdentityCollection is used for each parcel read, so instance ids only refer to objects
            // within that one parcel.
            return new TeachingScheduleLesson$$Parcelable(TeachingScheduleLesson$$Parcelable.read(in, new IdentityCollection()));
        }

        public TeachingScheduleLesson$$Parcelable[] newArray(int size) {
            return new TeachingScheduleLesson$$Parcelable[size];
        }
    };

    /**
     * No copy is made; the wrapper shares the caller's lesson object.
     */
    public TeachingScheduleLesson$$Parcelable(TeachingScheduleLesson teachingScheduleLesson$$2) {
        teachingScheduleLesson$$0 = teachingScheduleLesson$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A fresh IdentityCollection is used for each write, so ids are shared only among objects written in this
        // call.
        write(teachingScheduleLesson$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Uses identityMap so the same object is never written twice in one call. getKey returns -1
     * for an object not yet seen; put then assigns it an id, which is written first and followed
     * by its 16 fields in the order read expects. For example, the first time a lesson is written
     * in a call it costs one id plus all fields, and writing it again in the same call costs only
     * that id.
     */
    public static void write(TeachingScheduleLesson teachingScheduleLesson$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(teachingScheduleLesson$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(identityMap$$1.put(teachingScheduleLesson$$1));
            // The field order from here down must match read exactly; swapping two lines on one
            // side would load values into the wrong fields.
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "numberUtensil").intValue());
            parcel$$3.writeString(InjectionUtil.getField(String.class, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "subjectOrder"));
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "lesson").intValue());
            parcel$$3.writeString(InjectionUtil.getField(String.class, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "className"));
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "sectionId").intValue());
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "subjectId").intValue());
            parcel$$3.writeString(InjectionUtil.getField(String.class, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "lessonName"));
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "distributeProgram").intValue());
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "classId").intValue());
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "assignSubjectId").intValue());
            // The only long field, so read must take it back with readLong at this same position.
            parcel$$3.writeLong(InjectionUtil.getField(Long.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "teachingScheduleId").longValue());
            parcel$$3.writeString(InjectionUtil.getField(String.class, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "teachingUtensil"));
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "classifyUtensil").intValue());
            parcel$$3.writeString(InjectionUtil.getField(String.class, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "scheduleDate"));
            parcel$$3.writeString(InjectionUtil.getField(String.class, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "subjectName"));
            parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleLesson.class, teachingScheduleLesson$$1, "status").intValue());
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public TeachingScheduleLesson getParcel() {
        return teachingScheduleLesson$$0;
    }

    /**
     * Reads an instance id first. A known id returns the object already built in this read, so
     * shared references come back as one object. A known id that is still reserved means that
     * object is only partly built, which would be a loop, so this throws. An unknown id reserves a
     * slot, creates the lesson through its no-argument constructor, fills the 16 fields, and
     * records the lesson under the id read from the parcel.
     */
    public static TeachingScheduleLesson read(Parcel parcel$$5, IdentityCollection identityMap$$4) {
        int identity$$4 = parcel$$5.readInt();
        if (identityMap$$4.containsKey(identity$$4)) {
            if (identityMap$$4.isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TeachingScheduleLesson)identityMap$$4.get(identity$$4);
        }
        // The object is stored under a freshly reserved key before its fields are read, and under
        // the parcel's id only after every field is set.
        int key$$4 = identityMap$$4.reserve();
        TeachingScheduleLesson teachingScheduleLesson$$3 = new TeachingScheduleLesson();
        identityMap$$4.put(key$$4, teachingScheduleLesson$$3);
        // Reads in the same order write used; primitives are boxed because setField receives each
        // value as an object.
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "numberUtensil", Integer.valueOf(parcel$$5.readInt()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "subjectOrder", parcel$$5.readString());
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "lesson", Integer.valueOf(parcel$$5.readInt()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "className", parcel$$5.readString());
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "sectionId", Integer.valueOf(parcel$$5.readInt()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "subjectId", Integer.valueOf(parcel$$5.readInt()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "lessonName", parcel$$5.readString());
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "distributeProgram", Integer.valueOf(parcel$$5.readInt()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "classId", Integer.valueOf(parcel$$5.readInt()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "assignSubjectId", Integer.valueOf(parcel$$5.readInt()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "teachingScheduleId", Long.valueOf(parcel$$5.readLong()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "teachingUtensil", parcel$$5.readString());
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "classifyUtensil", Integer.valueOf(parcel$$5.readInt()));
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "scheduleDate", parcel$$5.readString());
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "subjectName", parcel$$5.readString());
        InjectionUtil.setField(TeachingScheduleLesson.class, teachingScheduleLesson$$3, "status", Integer.valueOf(parcel$$5.readInt()));
        identityMap$$4.put(identity$$4, teachingScheduleLesson$$3);
        return teachingScheduleLesson$$3;
    }
}
