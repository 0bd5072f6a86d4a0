package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.b_2;
import ya.e_2;
import ya.f_2;

public class ScoreFieldDetail$$Parcelable implements Parcelable, e_2<ScoreFieldDetail> {
  private ScoreFieldDetail scoreFieldDetail;

  public ScoreFieldDetail$$Parcelable(ScoreFieldDetail detail) {
    scoreFieldDetail = detail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(scoreFieldDetail, parcel, flags, new ya.a_2());
  }

  /**
   * Layout: identity int, scoreId as a long, scoreEdit as 1 or 0, color, scoreName, scoreValue.
   * This differs from the constructor's argument order, and read follows it exactly.
   */
  public static void write(ScoreFieldDetail detail, Parcel parcel, int flags, ya.a_2 identityMap) {
    int identity = identityMap.c(detail);
    // Any value but -1 writes only that int and skips all five fields.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.e(detail));
    parcel.writeLong(b_2.a(long.class, ScoreFieldDetail.class, detail, "scoreId").longValue());
    parcel.writeInt((b_2.a(boolean.class, ScoreFieldDetail.class, detail, "scoreEdit").booleanValue()) ? 1 : 0);
    // writeString accepts null and readString returns it as null, so absent strings survive the
    // round trip.
    parcel.writeString(b_2.a(String.class, ScoreFieldDetail.class, detail, "color"));
    parcel.writeString(b_2.a(String.class, ScoreFieldDetail.class, detail, "scoreName"));
    parcel.writeString(b_2.a(String.class, ScoreFieldDetail.class, detail, "scoreValue"));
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
      return new ScoreFieldDetail$$Parcelable(read(parcel, new ya.a_2()));
    }

    @Override
    public ScoreFieldDetail$$Parcelable[] newArray(int size) {
      return new ScoreFieldDetail$$Parcelable[size];
    }
  };

  public static ScoreFieldDetail read(Parcel parcel, ya.a_2 identityMap) {
    int identity = parcel.readInt();
    // When identityMap.a holds for the leading int, no fields are read and the object from
    // identityMap.b is returned.
    if (identityMap.a(identity)) {
      if (identityMap.d(identity)) {
        throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ScoreFieldDetail) identityMap.b(identity);
    }
    int key = identityMap.g();
    ScoreFieldDetail detail = new ScoreFieldDetail();
    identityMap.f(key, detail);
    b_2.c(ScoreFieldDetail.class, detail, "scoreId", parcel.readLong());
    // Only 1 reads as true. The writer emits nothing but 1 or 0.
    b_2.c(ScoreFieldDetail.class, detail, "scoreEdit", parcel.readInt() == 1);
    b_2.c(ScoreFieldDetail.class, detail, "color", parcel.readString());
    b_2.c(ScoreFieldDetail.class, detail, "scoreName", parcel.readString());
    b_2.c(ScoreFieldDetail.class, detail, "scoreValue", parcel.readString());
    identityMap.f(identity, detail);
    return detail;
  }
}
