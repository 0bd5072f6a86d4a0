/*
 * Moves a ScoreFieldDetail through an Android Parcel as a flat record. The record is an identity
 * int followed by scoreId, scoreEdit, color, scoreName and scoreValue, all read from private
 * fields by reflection. ScoreField$$Parcelable calls write and read with its shared
 * IdentityCollection, so a detail that appears twice in one parcel comes back as one shared
 * instance. read must take values in the exact order that write emits them.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScoreFieldDetail$$Parcelable implements Parcelable, ParcelWrapper<ScoreFieldDetail> {
  private ScoreFieldDetail scoreFieldDetail;

  public ScoreFieldDetail$$Parcelable(ScoreFieldDetail detail) {
    scoreFieldDetail = detail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(scoreFieldDetail, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(ScoreFieldDetail detail, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    int identity = identityMap.getKey(detail);
    // A detail already in identityMap is written as its key alone, and read returns the same
    // object for it.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(detail));
    parcel.writeLong(InjectionUtil.getField(long.class, ScoreFieldDetail.class, detail, "scoreId").longValue());
    // The boolean travels as an int, 1 for true and 0 for false, and read treats only 1 as true.
    parcel.writeInt((InjectionUtil.getField(boolean.class, ScoreFieldDetail.class, detail, "scoreEdit").booleanValue()) ? 1 : 0);
    // writeString and readString carry null, so a missing color, name or value comes back as null.
    parcel.writeString(InjectionUtil.getField(String.class, ScoreFieldDetail.class, detail, "color"));
    parcel.writeString(InjectionUtil.getField(String.class, ScoreFieldDetail.class, detail, "scoreName"));
    parcel.writeString(InjectionUtil.getField(String.class, ScoreFieldDetail.class, detail, "scoreValue"));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ScoreFieldDetail getParcel() {
    return scoreFieldDetail;
  }

  public static final Creator<ScoreFieldDetail$$Parcelable> CREATOR = new Creator<ScoreFieldDetail$$Parcelable>() {
    @Override
    public ScoreFieldDetail$$Parcelable createFromParcel(Parcel parcel) {
      return new ScoreFieldDetail$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public ScoreFieldDetail$$Parcelable[] newArray(int size) {
      return new ScoreFieldDetail$$Parcelable[size];
    }
  };

  public static ScoreFieldDetail read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // When identityMap.containsKey holds for the leading int, no fields are read and the object from
    // identityMap.get is returned.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ScoreFieldDetail) identityMap.get(identity);
    }
    // A fresh key is reserved and bound to the new detail before its fields are filled.
    int key = identityMap.reserve();
    ScoreFieldDetail detail = new ScoreFieldDetail();
    identityMap.put(key, detail);
    InjectionUtil.setField(ScoreFieldDetail.class, detail, "scoreId", parcel.readLong());
    InjectionUtil.setField(ScoreFieldDetail.class, detail, "scoreEdit", parcel.readInt() == 1);
    InjectionUtil.setField(ScoreFieldDetail.class, detail, "color", parcel.readString());
    InjectionUtil.setField(ScoreFieldDetail.class, detail, "scoreName", parcel.readString());
    InjectionUtil.setField(ScoreFieldDetail.class, detail, "scoreValue", parcel.readString());
    // Files the finished detail under the written identity so that repeats of that int resolve to
    // it.
    identityMap.put(identity, detail);
    return detail;
  }
}
