/*
 * Writes a TeachingScheduleSection to an Android Parcel and reads it back through Parceler, using
 * reflection by field name instead of the section's own Parcelable methods. write and read share
 * an IdentityCollection that gives each instance an integer id. An instance seen again in the same
 * graph is written only as its id and resolved to the same object on read. Fields go in a fixed
 * order (sectionName, then details, then sectionId), and read must consume them in exactly that
 * order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TeachingScheduleSection$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalrolix.smas.model.TeachingScheduleSection> {
  /**
   * The section passed in at construction; writeToParcel writes it, and getParcel returns it after
   * createFromParcel.
   */
  private com.jalrolix.smas.model.TeachingScheduleSection teachingScheduleSection$$0;

  public TeachingScheduleSection$$Parcelable(com.jalrolix.smas.model.TeachingScheduleSection teachingScheduleSection$$2) {
    teachingScheduleSection$$0 = teachingScheduleSection$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // Each top-level write starts with an empty identity map, so ids are shared only within this
    // one parcel.
    com.jalrolix.smas.model.TeachingScheduleSection$$Parcelable.write(teachingScheduleSection$$0, parcel$$2, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.jalrolix.smas.model.TeachingScheduleSection teachingScheduleSection$$1, Parcel parcel$$3, int flags, org.parceler.IdentityCollection identityMap$$1) {
    // getKey yields -1 for an instance not yet recorded; any other value means the fields are
    // already in the parcel, so only the id is written.
    int identity$$1 = identityMap$$1.getKey(teachingScheduleSection$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // put records the section and returns its new id, which is written before the fields so read
      // can register the instance under the same id.
      parcel$$3.writeInt(identityMap$$1.put(teachingScheduleSection$$1));
      parcel$$3.writeString(InjectionUtil.getField(String.class, com.jalrolix.smas.model.TeachingScheduleSection.class, teachingScheduleSection$$1, "sectionName"));
      if (InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<com.jalrolix.smas.model.TeachingScheduleLesson>>(), com.jalrolix.smas.model.TeachingScheduleSection.class, teachingScheduleSection$$1, "details") == null) {
        // A null list is written as count -1, which read turns back into null; an empty list is
        // written as 0 and comes back empty.
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<com.jalrolix.smas.model.TeachingScheduleLesson>>(), com.jalrolix.smas.model.TeachingScheduleSection.class, teachingScheduleSection$$1, "details").size());
        for (com.jalrolix.smas.model.TeachingScheduleLesson item$$0 : ((List<com.jalrolix.smas.model.TeachingScheduleLesson>)InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<com.jalrolix.smas.model.TeachingScheduleLesson>>(), com.jalrolix.smas.model.TeachingScheduleSection.class, teachingScheduleSection$$1, "details"))) {
          // Each lesson is written through its own Parcelable form; read restores it with
          // readParcelable and casts it back to TeachingScheduleLesson.
          parcel$$3.writeParcelable(item$$0, flags);
        }
      }
      parcel$$3.writeInt(InjectionUtil.getField(int.class, com.jalrolix.smas.model.TeachingScheduleSection.class, teachingScheduleSection$$1, "sectionId").intValue());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.jalrolix.smas.model.TeachingScheduleSection getParcel() {
    return teachingScheduleSection$$0;
  }

  public static final Parcelable.Creator<TeachingScheduleSection$$Parcelable> CREATOR = new Parcelable.Creator<TeachingScheduleSection$$Parcelable>() {
    @Override
    public TeachingScheduleSection$$Parcelable createFromParcel(Parcel parcel$$4) {
      // Each incoming parcel is decoded with a fresh identity map, mirroring writeToParcel.
      return new TeachingScheduleSection$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    @Override
    public TeachingScheduleSection$$Parcelable[] newArray(int size) {
      return new TeachingScheduleSection$$Parcelable[size];
    }
  };

  public static com.jalrolix.smas.model.TeachingScheduleSection read(Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$2) {
    int identity$$2 = parcel$$5.readInt();
    // An id already in the map means this section was written earlier in the same parcel, so the
    // existing object is returned rather than read again.
    if (identityMap$$2.containsKey(identity$$2)) {
      if (identityMap$$2.isReserved(identity$$2)) {
        // A reserved id belongs to an instance still being built, so meeting it again is a loop
        // that cannot be resolved.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.jalrolix.smas.model.TeachingScheduleSection) identityMap$$2.get(identity$$2);
    }
    // The empty section is recorded under a reserved token before its fields are read, and under
    // the parcel's own id once it is complete.
    int token$$0 = identityMap$$2.reserve();
    com.jalrolix.smas.model.TeachingScheduleSection teachingScheduleSection$$3 = new com.jalrolix.smas.model.TeachingScheduleSection();
    identityMap$$2.put(token$$0, teachingScheduleSection$$3);
    InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleSection.class, teachingScheduleSection$$3, "sectionName", parcel$$5.readString());
    // Example: a count of 2 reads two lessons into a list of capacity 2, 0 gives an empty list,
    // and -1 gives null.
    int size$$0 = parcel$$5.readInt();
    ArrayList<com.jalrolix.smas.model.TeachingScheduleLesson> list$$0;
    if (size$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<com.jalrolix.smas.model.TeachingScheduleLesson>(size$$0);
      for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
        list$$0.add((com.jalrolix.smas.model.TeachingScheduleLesson) parcel$$5.readParcelable(com.jalrolix.smas.model.TeachingScheduleSection$$Parcelable.class.getClassLoader()));
      }
    }
    InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleSection.class, teachingScheduleSection$$3, "details", list$$0);
    // sectionId is read last because write puts it after the lesson list.
    InjectionUtil.setField(com.jalrolix.smas.model.TeachingScheduleSection.class, teachingScheduleSection$$3, "sectionId", parcel$$5.readInt());
    identityMap$$2.put(identity$$2, teachingScheduleSection$$3);
    return teachingScheduleSection$$3;
  }
}
