/*
 * Moves a ScoreField through an Android Parcel. write reads its private fields by reflection and
 * emits them after an identity int: fieldName, fieldCode, the fieldSelection array, the
 * fieldValues list, fieldType and fieldId, with each detail delegated to
 * ScoreFieldDetail$$Parcelable. read consumes exactly that sequence. Score$$Parcelable calls these
 * static methods with its own IdentityCollection, while writeToParcel and CREATOR start new ones
 * for a ScoreField parcelled alone. A change to the field order must be made in write and read
 * together.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScoreField$$Parcelable implements Parcelable, ParcelWrapper<ScoreField> {
  private ScoreField scoreField;

  public ScoreField$$Parcelable(ScoreField field) {
    scoreField = field;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(scoreField, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(ScoreField field, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    int identity = identityMap.getKey(field);
    // Any value but -1 from identityMap.getKey writes only that int. The fields are skipped, and read
    // mirrors this using that int alone.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put registers the field and yields the key that read sees first; every field value follows
    // it.
    parcel.writeInt(identityMap.put(field));
    parcel.writeString(InjectionUtil.getField(String.class, ScoreField.class, field, "fieldName"));
    parcel.writeString(InjectionUtil.getField(String.class, ScoreField.class, field, "fieldCode"));
    // The array is written as its length and then each string, or as -1 when it is null. Example:
    // {"A","B"} becomes 2, "A", "B".
    if (InjectionUtil.getField(String[].class, ScoreField.class, field, "fieldSelection") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(InjectionUtil.getField(String[].class, ScoreField.class, field, "fieldSelection").length);
      for (String string : InjectionUtil.getField(String[].class, ScoreField.class, field, "fieldSelection")) { parcel.writeString(string); }
    }
    // The detail list uses the same length-prefix scheme, with -1 marking null. Details share
    // identityMap, so a repeated instance is written as its key alone.
    if (InjectionUtil.getField(new InjectionUtil.GenericType<List<ScoreFieldDetail>>(), ScoreField.class, field, "fieldValues") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<ScoreFieldDetail>>(), ScoreField.class, field, "fieldValues").size());
      for (ScoreFieldDetail scoreFieldDetail : InjectionUtil.getField(new InjectionUtil.GenericType<List<ScoreFieldDetail>>(), ScoreField.class, field, "fieldValues")) {
        ScoreFieldDetail$$Parcelable.write(scoreFieldDetail, parcel, flags, identityMap);
      }
    }
    // The two ints go last, after the variable-length parts, and read takes them at that same
    // position.
    parcel.writeInt(InjectionUtil.getField(int.class, ScoreField.class, field, "fieldType").intValue());
    parcel.writeInt(InjectionUtil.getField(int.class, ScoreField.class, field, "fieldId").intValue());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ScoreField getParcel() {
    return scoreField;
  }

  public static final Creator<ScoreField$$Parcelable> CREATOR = new Creator<ScoreField$$Parcelable>() {
    @Override
    public ScoreField$$Parcelable createFromParcel(Parcel parcel) {
      return new ScoreField$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public ScoreField$$Parcelable[] newArray(int size) {
      return new ScoreField$$Parcelable[size];
    }
  };

  public static ScoreField read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // When identityMap.containsKey holds for the leading int, no fields are read and the object from
    // identityMap.get is returned.
    if (identityMap.containsKey(identity)) {
      // An identity that is only reserved points at an object whose read has not finished, so the
      // loop is refused instead of handing back a half-filled ScoreField.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ScoreField) identityMap.get(identity);
    }
    // The new ScoreField is bound to a fresh reserved key before any nested read, and is filed
    // under the parcel identity only once it is complete.
    int key = identityMap.reserve();
    ScoreField field = new ScoreField();
    identityMap.put(key, field);
    InjectionUtil.setField(ScoreField.class, field, "fieldName", parcel.readString());
    InjectionUtil.setField(ScoreField.class, field, "fieldCode", parcel.readString());
    String[] selections = null;
    int fieldSelectionListSize = parcel.readInt();
    // Length -1 means the array was null when written; length 0 gives an empty array.
    if ((fieldSelectionListSize < 0)) {
      selections = null;
    } else {
      selections = new String[fieldSelectionListSize];
      for (int i = 0; i < fieldSelectionListSize; i++) {
        selections[i] = parcel.readString();
      }
    }
    InjectionUtil.setField(ScoreField.class, field, "fieldSelection", selections);
    // Built as a List<Object> and set by reflection; type erasure lets it land in the
    // List<ScoreFieldDetail> field.
    java.util.List<java.lang.Object> fieldValueList = null;
    int fieldValuesListSize = parcel.readInt();
    if ((fieldValuesListSize < 0)) {
      fieldValueList = null;
    } else {
      fieldValueList = new ArrayList<Object>(fieldValuesListSize);
      for (int i = 0; i < fieldValuesListSize; i++) {
        fieldValueList.add(ScoreFieldDetail$$Parcelable.read(parcel, identityMap));
      }
    }
    InjectionUtil.setField(ScoreField.class, field, "fieldValues", fieldValueList);
    InjectionUtil.setField(ScoreField.class, field, "fieldType", parcel.readInt());
    InjectionUtil.setField(ScoreField.class, field, "fieldId", parcel.readInt());
    // Lets later references to this identity within the same parcel resolve to this instance.
    identityMap.put(identity, field);
    return field;
  }
}
