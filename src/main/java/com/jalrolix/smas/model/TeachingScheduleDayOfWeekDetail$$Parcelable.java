/*
 * Flattens a TeachingScheduleDayOfWeekDetail into a Parcel and rebuilds it, using Parceler's
 * reflection helpers rather than the model's own writeToParcel. write records each instance in an
 * IdentityCollection so a repeated object is sent as just its identity int; read reverses this,
 * mapping identities back to instances. The field order is date, dayOfWeek, dayCode, then the
 * section list as a count followed by each section, and read must consume exactly that order.
 * CREATOR and getParcel let Android move the wrapper and callers recover the model.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TeachingScheduleDayOfWeekDetail$$Parcelable implements Parcelable, ParcelWrapper<TeachingScheduleDayOfWeekDetail> {
  /**
   * The wrapped model, set by the constructor and returned unchanged by getParcel.
   */
  private TeachingScheduleDayOfWeekDetail teachingScheduleDayOfWeekDetail$$0;

  public TeachingScheduleDayOfWeekDetail$$Parcelable(TeachingScheduleDayOfWeekDetail teachingScheduleDayOfWeekDetail$$0) {
    this.teachingScheduleDayOfWeekDetail$$0 = teachingScheduleDayOfWeekDetail$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // Starts a fresh IdentityCollection per top-level write, so identities are only shared among
    // objects in this one parcel.
    write(teachingScheduleDayOfWeekDetail$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(TeachingScheduleDayOfWeekDetail teachingScheduleDayOfWeekDetail$$2, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
    int identity$$1 = identityCollection$$1.getKey(teachingScheduleDayOfWeekDetail$$2);
    // An object already written in this parcel is sent as its identity alone, and read resolves it
    // from its collection.
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // The identity from put precedes the fields, matching the first readInt in read.
      parcel$$3.writeInt(identityCollection$$1.put(teachingScheduleDayOfWeekDetail$$2));
      // Field names go to InjectionUtil as strings, so they must stay in step with the model's field names.
      parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$2, "date"));
      parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$2, "dayOfWeek"));
      parcel$$3.writeInt(InjectionUtil.getField(Integer.TYPE, TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$2, "dayCode"));
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.jalrolix.smas.model.TeachingScheduleSection>>(), TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$2, "sections") == null) {
        // A count of -1 marks a null list, which read turns back into null rather than an empty
        // list.
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.jalrolix.smas.model.TeachingScheduleSection>>(), TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$2, "sections").size());
        for (com.jalrolix.smas.model.TeachingScheduleSection teachingScheduleSection : InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.jalrolix.smas.model.TeachingScheduleSection>>(), TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$2, "sections")) {
          // writeParcelable sends each section through the section's own Parcelable format, paired
          // with readParcelable below.
          parcel$$3.writeParcelable(teachingScheduleSection, flags);
        }
      }
    }
  }

  @Override
  public TeachingScheduleDayOfWeekDetail getParcel() {
    return teachingScheduleDayOfWeekDetail$$0;
  }

  public static final Parcelable.Creator<TeachingScheduleDayOfWeekDetail$$Parcelable> CREATOR = new Parcelable.Creator<TeachingScheduleDayOfWeekDetail$$Parcelable>() {
    @Override
    public TeachingScheduleDayOfWeekDetail$$Parcelable createFromParcel(Parcel parcel$$4) {
      // Each unwrap gets its own IdentityCollection, matching the fresh one used in writeToParcel.
      return new TeachingScheduleDayOfWeekDetail$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public TeachingScheduleDayOfWeekDetail$$Parcelable[] newArray(int size) {
      return new TeachingScheduleDayOfWeekDetail$$Parcelable[size];
    }
  };

  public static TeachingScheduleDayOfWeekDetail read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
    // When a reports the first int as known, no further data is read. Either ParcelerRuntimeException is thrown, when d
    // is true, or the instance from b is returned.
    int identity$$2 = parcel$$5.readInt();
    if (identityCollection$$2.containsKey(identity$$2)) {
      if (identityCollection$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TeachingScheduleDayOfWeekDetail) identityCollection$$2.get(identity$$2);
    }
    // The slot is reserved and filled before any field is read, so the instance already exists
    // while its sections are read.
    int index$$6 = identityCollection$$2.reserve();
    TeachingScheduleDayOfWeekDetail teachingScheduleDayOfWeekDetail$$3 = new TeachingScheduleDayOfWeekDetail();
    identityCollection$$2.put(index$$6, teachingScheduleDayOfWeekDetail$$3);
    InjectionUtil.setField(TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$3, "date", parcel$$5.readString());
    InjectionUtil.setField(TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$3, "dayOfWeek", parcel$$5.readString());
    InjectionUtil.setField(TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$3, "dayCode", parcel$$5.readInt());
    java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleSection> arrayList$$0;
    int count$$0 = parcel$$5.readInt();
    // Any negative count, not only -1, yields a null list; zero gives an empty one.
    if (count$$0 < 0) {
      arrayList$$0 = null;
    } else {
      arrayList$$0 = new java.util.ArrayList<com.jalrolix.smas.model.TeachingScheduleSection>(count$$0);
      for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
        // Sections are read with this class's class loader, which must be able to load
        // TeachingScheduleSection.
        arrayList$$0.add((com.jalrolix.smas.model.TeachingScheduleSection)parcel$$5.readParcelable(TeachingScheduleDayOfWeekDetail$$Parcelable.class.getClassLoader()));
      }
    }
    InjectionUtil.setField(TeachingScheduleDayOfWeekDetail.class, teachingScheduleDayOfWeekDetail$$3, "sections", arrayList$$0);
    // Registers the result under the identity written by write, so later references carrying that
    // identity return this same object.
    identityCollection$$2.put(identity$$2, teachingScheduleDayOfWeekDetail$$3);
    return teachingScheduleDayOfWeekDetail$$3;
  }
}
