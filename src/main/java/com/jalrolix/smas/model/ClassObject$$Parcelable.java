/*
 * Serialises a ClassObject to an Android Parcel and rebuilds it, getting and setting each private
 * field by name through InjectionUtil rather than through getters or setters. write emits an
 * identity key and then, for an instance not yet seen, the fields in a fixed sequence. read
 * consumes the key and then the same sequence, so the two methods must change together. The
 * IdentityCollection passed between them maps keys to instances for one parcel operation, and
 * CREATOR and writeToParcel each start a new one. Section lists are nested as Parcelables behind a
 * length prefix.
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
 * Wraps a ClassObject and writes all of its fields through InjectionUtil. The field order here is
 * independent of ClassObject.writeToParcel. Each instance is written once per parcel; repeats are
 * written as an identity key only.
 */
public class ClassObject$$Parcelable
    implements Parcelable, ParcelWrapper<ClassObject>
{

    /**
     * The wrapped instance; the constructor stores the reference it is given, so getParcel hands
     * back that same object rather than a copy.
     */
    private ClassObject classObject;
    /**
     * Android's entry point for unparcelling; each call starts a fresh IdentityCollection, so
     * shared instances are resolved only within one parcel read.
     */
    public static final Parcelable.Creator<ClassObject$$Parcelable> CREATOR = new Parcelable.Creator<ClassObject$$Parcelable>() {

        @Override
        public ClassObject$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ClassObject$$Parcelable(ClassObject$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ClassObject$$Parcelable[] newArray(int i)
        {
            return new ClassObject$$Parcelable[i];
        }
    }
;

    public ClassObject$$Parcelable(ClassObject classObject1)
    {
        classObject = classObject1;
    }

    /**
     * Reads one ClassObject, or returns the one already built for the same identity key earlier in
     * this parcel; it must be called at exactly the position where write put that key.
     */
    public static ClassObject read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known key means the instance was met before: a reserved slot means it is still being
        // built, so the loop is reported, otherwise the finished object is returned so shared
        // references stay shared.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ClassObject)identityMap.get(identity);
        } else
        {
            // The new, still empty object is registered under a reserved slot before any field is
            // read, and again under the parcel's own key once complete.
            int reservedIdentity = identityMap.reserve();
            ClassObject classobject = new ClassObject();
            identityMap.put(reservedIdentity, classobject);
            // From here the reads follow write's sequence exactly; each value is stored by field
            // name through reflection, so renaming a ClassObject field breaks this at runtime, not
            // at compile time.
            InjectionUtil.setField(ClassObject.class, classobject, "mDateMN", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "className", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "numMale", Integer.valueOf(parcel.readInt()));
            // Length prefix: a negative count (write uses -1) restores null, 0 restores an empty
            // list, and a count of 2 is followed by two Section parcelables.
            int attendanceSectionCount = parcel.readInt();
            List attendanceSections;
            if(attendanceSectionCount < 0)
            {
                attendanceSections = null;
            } else
            {
                ArrayList attendanceSectionList = new ArrayList(attendanceSectionCount);
                for(int index = 0; index < attendanceSectionCount; index++)
                    attendanceSectionList.add((Section)parcel.readParcelable(ClassObject$$Parcelable.class.getClassLoader()));

                attendanceSections = attendanceSectionList;
            }
            InjectionUtil.setField(ClassObject.class, classobject, "attendanceSections", attendanceSections);
            InjectionUtil.setField(ClassObject.class, classobject, "monthId", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "classId", Long.valueOf(parcel.readLong()));
            InjectionUtil.setField(ClassObject.class, classobject, "circularId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ClassObject.class, classobject, "modeViewId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ClassObject.class, classobject, "modeViewPos", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ClassObject.class, classobject, "optionModeId", Long.valueOf(parcel.readLong()));
            InjectionUtil.setField(ClassObject.class, classobject, "weekId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ClassObject.class, classobject, "periodId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ClassObject.class, classobject, "checkallday", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "teacherName", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "toDate", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "classGradeId", Integer.valueOf(parcel.readInt()));
            int sectionCount = parcel.readInt();
            List sections;
            if(sectionCount < 0)
            {
                sections = null;
            } else
            {
                ArrayList sectionList = new ArrayList(sectionCount);
                for(int index = 0; index < sectionCount; index++)
                    sectionList.add((Section)parcel.readParcelable(ClassObject$$Parcelable.class.getClassLoader()));

                sections = sectionList;
            }
            InjectionUtil.setField(ClassObject.class, classobject, "sections", sections);
            InjectionUtil.setField(ClassObject.class, classobject, "fromDate", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "semesterId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ClassObject.class, classobject, "teacherId", Long.valueOf(parcel.readLong()));
            boolean classVNEN;
            // Booleans travel as ints and only exactly 1 reads as true, so any other value, not
            // just 0, gives false.
            if(parcel.readInt() == 1)
                classVNEN = true;
            else
                classVNEN = false;
            InjectionUtil.setField(ClassObject.class, classobject, "classVNEN", Boolean.valueOf(classVNEN));
            InjectionUtil.setField(ClassObject.class, classobject, "subTeacherName", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "examId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ClassObject.class, classobject, "classTotal", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ClassObject.class, classobject, "mMonthMN", parcel.readString());
            InjectionUtil.setField(ClassObject.class, classobject, "numFemale", Integer.valueOf(parcel.readInt()));
            // Mapping the parcel's key to the finished object lets later occurrences of that key
            // in the same parcel return this instance.
            identityMap.put(identity, classobject);
            return classobject;
        }
    }

    /**
     * Writes the identity key and, the first time only, the fields; the sequence of writes is the
     * format read depends on, so add or move a field in both methods together. The flags in i are
     * only passed on to the nested Section parcelables.
     */
    public static void write(ClassObject classobject, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey gives -1 for an instance not yet in this collection; a repeat writes just its
        // key, which read resolves to the earlier object.
        int key = identityMap.getKey(classobject);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // put registers the instance and returns its new key, which goes ahead of the fields
            // because read consumes it first.
            parcel.writeInt(identityMap.put(classobject));
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "mDateMN"));
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "className"));
            // Primitive fields are looked up with Integer.TYPE, Long.TYPE or Boolean.TYPE and come
            // back boxed, hence the cast before unboxing.
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "numMale")).intValue());
            // null is written as -1 so read can tell it from an empty list, which writes 0 and no
            // elements.
            if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Section>>(), ClassObject.class, classobject, "attendanceSections") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<Section>>(), ClassObject.class, classobject, "attendanceSections")).size());
                Section attendanceSection;
                // The loop writes each element in its update clause, after next() has assigned it
                // in the body.
                for(Iterator iterator = ((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<Section>>(), ClassObject.class, classobject, "attendanceSections")).iterator(); iterator.hasNext(); parcel.writeParcelable(attendanceSection, i))
                    attendanceSection = (Section)iterator.next();

            }
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "monthId"));
            parcel.writeLong(((Long)InjectionUtil.getField(Long.TYPE, ClassObject.class, classobject, "classId")).longValue());
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "circularId")).intValue());
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "modeViewId")).intValue());
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "modeViewPos")).intValue());
            parcel.writeLong(((Long)InjectionUtil.getField(Long.TYPE, ClassObject.class, classobject, "optionModeId")).longValue());
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "weekId")).intValue());
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "periodId")).intValue());
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "checkallday"));
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "teacherName"));
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "toDate"));
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "classGradeId")).intValue());
            if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Section>>(), ClassObject.class, classobject, "sections") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<Section>>(), ClassObject.class, classobject, "sections")).size());
                Section section;
                for(Iterator iterator = ((List)InjectionUtil.getField(new InjectionUtil.GenericType<List<Section>>(), ClassObject.class, classobject, "sections")).iterator(); iterator.hasNext(); parcel.writeParcelable(section, i))
                    section = (Section)iterator.next();

            }
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "fromDate"));
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "semesterId")).intValue());
            parcel.writeLong(((Long)InjectionUtil.getField(Long.TYPE, ClassObject.class, classobject, "teacherId")).longValue());
            int classVNENValue;
            // true becomes 1 and false 0, the pair read turns back into a boolean.
            if(((Boolean)InjectionUtil.getField(Boolean.TYPE, ClassObject.class, classobject, "classVNEN")).booleanValue())
                classVNENValue = 1;
            else
                classVNENValue = 0;
            parcel.writeInt(classVNENValue);
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "subTeacherName"));
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "examId")).intValue());
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "classTotal")).intValue());
            parcel.writeString((String)InjectionUtil.getField(String.class, ClassObject.class, classobject, "mMonthMN"));
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, ClassObject.class, classobject, "numFemale")).intValue());
        }
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public ClassObject getParcel()
    {
        return classObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts a new IdentityCollection, so repeats are detected only
        // within this one call.
        write(classObject, parcel, i, new IdentityCollection());
    }



}
