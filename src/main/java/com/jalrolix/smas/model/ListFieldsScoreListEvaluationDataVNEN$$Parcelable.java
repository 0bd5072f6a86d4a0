package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Wraps a ListFieldsScoreListEvaluationDataVNEN for a Parcel. read must consume fields in exactly
 * the order write produces them.
 */
public class ListFieldsScoreListEvaluationDataVNEN$$Parcelable implements Parcelable, e_2<ListFieldsScoreListEvaluationDataVNEN> {
    private ListFieldsScoreListEvaluationDataVNEN fields$0;
    public static final Creator<ListFieldsScoreListEvaluationDataVNEN$$Parcelable> CREATOR = new Creator<ListFieldsScoreListEvaluationDataVNEN$$Parcelable>() {
        public ListFieldsScoreListEvaluationDataVNEN$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with a fresh a_2, so identities are not shared
            // between separate parcels.
            return new ListFieldsScoreListEvaluationDataVNEN$$Parcelable(read(parcel, new a_2()));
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
        write(this.fields$0, parcel, flags, new a_2());
    }

    public static ListFieldsScoreListEvaluationDataVNEN read(Parcel parcel, a_2 identityMap) {
        // The first int is always the identity number that write put in front of the fields.
        int identity = parcel.readInt();
        ListFieldsScoreListEvaluationDataVNEN fields;
        // An identity already held in identityMap returns the earlier instance without reading any
        // fields. The d check throws instead.
        if(identityMap.a(identity)) {
            if(identityMap.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                fields = (ListFieldsScoreListEvaluationDataVNEN)identityMap.b(identity);
            }
        } else {
            // The new object goes into identityMap before its fields are read and again under its
            // identity afterwards.
            int reservation = identityMap.g();
            fields = new ListFieldsScoreListEvaluationDataVNEN();
            identityMap.f(reservation, fields);
            // Booleans travel as ints, and only 1 reads back as true.
            b_2.c(ListFieldsScoreListEvaluationDataVNEN.class, fields, "isExempted", parcel.readInt() == 1);
            b_2.c(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldName", parcel.readString());
            b_2.c(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldCode", parcel.readString());
            b_2.c(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldEdit", parcel.readInt() == 1);
            // A negative size means the array was null. A size of 0 gives an empty array, not
            // null.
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

            b_2.c(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldSelection", selection);
            b_2.c(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldType", parcel.readInt());
            b_2.c(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldValue", parcel.readString());
            b_2.c(ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldId", parcel.readString());
            identityMap.f(identity, fields);
        }

        return fields;
    }

    public static void write(ListFieldsScoreListEvaluationDataVNEN fields, Parcel parcel, int flags, a_2 identityMap) {
        // When c returns an identity other than -1, only that int is written and the fields are
        // skipped.
        int identity = identityMap.c(fields);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.e(fields));
            parcel.writeInt((b_2.a(Boolean.TYPE, ListFieldsScoreListEvaluationDataVNEN.class, fields, "isExempted")).booleanValue()?1:0);
            parcel.writeString(b_2.a(String.class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldName"));
            parcel.writeString(b_2.a(String.class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldCode"));
            parcel.writeInt((b_2.a(Boolean.TYPE, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldEdit")).booleanValue()?1:0);
            // Null is written as -1. Example: ["A","B"] is written as 2, "A", "B".
            if(b_2.a(String[].class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldSelection") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(b_2.a(String[].class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldSelection").length);
                String[] selection = b_2.a(String[].class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldSelection");
                int length = selection.length;

                for(int index = 0; index < length; ++index) {
                    String value = selection[index];
                    parcel.writeString(value);
                }
            }

            // The order here (fieldType, fieldValue, fieldId) must stay the same as the reads
            // above.
            parcel.writeInt((b_2.a(Integer.TYPE, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldType")).intValue());
            parcel.writeString(b_2.a(String.class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldValue"));
            parcel.writeString(b_2.a(String.class, ListFieldsScoreListEvaluationDataVNEN.class, fields, "fieldId"));
        }
    }

    public ListFieldsScoreListEvaluationDataVNEN getParcel() {
        return this.fields$0;
    }
}
