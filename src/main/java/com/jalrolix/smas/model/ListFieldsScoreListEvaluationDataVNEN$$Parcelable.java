/*
 * Lets a ListFieldsScoreListEvaluationDataVNEN travel through an Android Parcel by wrapping it and
 * reading or writing its private fields by reflection through InjectionUtil. writeToParcel and
 * CREATOR each start a new IdentityCollection and hand it to the static write and read, and
 * callers that nest this type can pass their own shared map instead. Both methods handle the same
 * fixed field order, so a change to one must be made in the other too, or every later value is
 * read from the wrong position.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListFieldsScoreListEvaluationDataVNEN$$Parcelable implements Parcelable, ParcelWrapper<ListFieldsScoreListEvaluationDataVNEN> {
    /**
     * The wrapped instance; getParcel returns it as stored.
     */
    private ListFieldsScoreListEvaluationDataVNEN fields$0;
    public static final Creator<ListFieldsScoreListEvaluationDataVNEN$$Parcelable> CREATOR = new Creator<ListFieldsScoreListEvaluationDataVNEN$$Parcelable>() {
        public ListFieldsScoreListEvaluationDataVNEN$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with a fresh IdentityCollection, so identities are not shared
            // between separate parcels.
            return new ListFieldsScoreListEvaluationDataVNEN$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ListFieldsScoreListEvaluationDataVNEN$$Parcelable[] newArray(int size) {
            return new ListFieldsScoreListEvaluationDataVNEN$$Parcelable[size];
        }
    };

    public ListFieldsScoreListEvaluationDataVNEN$$Parcelable(ListFieldsScoreListEvaluationDataVNEN fields) {
        this.fields$0 = fields;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.fields$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Reads one instance, or returns an already built one when the leading identity was seen
     * earlier through the same IdentityCollection, so shared references come back as one object.
     */
    public static ListFieldsScoreListEvaluationDataVNEN read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        ListFieldsScoreListEvaluationDataVNEN fields;
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                // A known identity that is still only reserved means its object is still being
                // built, so the read stops instead of returning a half-filled object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                fields = (ListFieldsScoreListEvaluationDataVNEN)identityMap.get(identity);
            }
        } else {
            // The empty instance is registered under a reservation before any field is read, and
            // the identity taken from the parcel is bound to it only after every field is set.
            int reservation = identityMap.reserve();
            fields = new ListFieldsScoreListEvaluationDataVNEN();
            identityMap.put(reservation, fields);
            // Booleans travel as ints: exactly 1 means true and any other value means false.
            InjectionUtil.setField(ListFieldsScoreListEvaluationDataVNEN.class, fields, "isExempted", parcel.readInt() == 1);
            InjectionUtil.setField(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldName", parcel.readString());
            InjectionUtil.setField(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldCode", parcel.readString());
            InjectionUtil.setField(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldEdit", parcel.readInt() == 1);
            // Length prefix for the array: a negative count restores null, 0 gives an empty array,
            // and for example 2 is followed by two strings.
            int selectionSize = parcel.readInt();
            String[] selection;
            if(selectionSize < 0) {
                selection = null;
            } else {
                selection = new String[selectionSize];

                for(int index = 0; index < selection.length; ++index) {
                    selection[index] = parcel.readString();
                }
            }

            InjectionUtil.setField(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldSelection", selection);
            InjectionUtil.setField(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldType", parcel.readInt());
            InjectionUtil.setField(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldValue", parcel.readString());
            InjectionUtil.setField(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldId", parcel.readString());
            identityMap.put(identity, fields);
        }

        return fields;
    }

    public static void write(ListFieldsScoreListEvaluationDataVNEN fields, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An object already written through this map is sent as its identity int alone, and read
        // resolves that int back to the same instance.
        int identity = identityMap.getKey(fields);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new identity and records the object; that identity is the first int
            // of the record, matching the readInt that starts read.
            parcel.writeInt(identityMap.put(fields));
            // Writes the raw isExempted field, not the isExempted() getter, so the "MG" rule is
            // worked out again after unparcelling.
            parcel.writeInt((InjectionUtil.getField(Boolean.TYPE, ListFieldsScoreListEvaluationDataVNEN.class, fields, "isExempted")).booleanValue()?1:0);
            parcel.writeString(InjectionUtil.getField(String.class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldName"));
            parcel.writeString(InjectionUtil.getField(String.class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldCode"));
            parcel.writeInt((InjectionUtil.getField(Boolean.TYPE, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldEdit")).booleanValue()?1:0);
            // A null array is written as the length -1; for example {"A","B"} is written as 2,
            // "A", "B".
            if(InjectionUtil.getField(String[].class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldSelection") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(String[].class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldSelection").length);
                String[] selection = InjectionUtil.getField(String[].class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldSelection");
                int length = selection.length;

                for(int index = 0; index < length; ++index) {
                    String value = selection[index];
                    parcel.writeString(value);
                }
            }

            parcel.writeInt((InjectionUtil.getField(Integer.TYPE, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldType")).intValue());
            parcel.writeString(InjectionUtil.getField(String.class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldValue"));
            parcel.writeString(InjectionUtil.getField(String.class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldId"));
        }
    }

    public ListFieldsScoreListEvaluationDataVNEN getParcel() {
        return this.fields$0;
    }
}
