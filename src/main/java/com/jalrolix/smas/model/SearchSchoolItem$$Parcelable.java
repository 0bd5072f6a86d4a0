package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * The parcel order here is phoneNumber, schoolId, schoolType, district_id, schoolName,
 * standardCode. read and write must keep that order line for line.
 */
public class SearchSchoolItem$$Parcelable
    implements Parcelable, e_2<SearchSchoolItem>
{

    private SearchSchoolItem searchSchoolItem;
    public static final android.os.Parcelable.Creator<SearchSchoolItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchSchoolItem$$Parcelable>() {

        public SearchSchoolItem$$Parcelable createFromParcel(Parcel parcel1)
        {
            // A new a_2 per read, so tokens only resolve inside this parcel.
            return new SearchSchoolItem$$Parcelable(read(parcel1, new ya.a_2()));
        }

        public SearchSchoolItem$$Parcelable[] newArray(int i)
        {
            return new SearchSchoolItem$$Parcelable[i];
        }

    }
;

    public SearchSchoolItem$$Parcelable(SearchSchoolItem searchschoolitem)
    {
        searchSchoolItem = searchschoolitem;
    }

    public static SearchSchoolItem read(Parcel parcel, ya.a_2 identityCollection)
    {
        // A known token means write emitted only the reference int, so no strings are read in that
        // branch.
        int token = parcel.readInt();
        SearchSchoolItem searchschoolitem;
        if(identityCollection.a(token))
        {
            if(identityCollection.d(token))
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            searchschoolitem = (SearchSchoolItem)identityCollection.b(token);
        } else
        {
            searchschoolitem = new SearchSchoolItem();
            identityCollection.f(identityCollection.g(), searchschoolitem);
            // The fields are private and are set by name string through b_2.c. Renaming a field in
            // SearchSchoolItem means updating these strings and the ones in write.
            b_2.c(SearchSchoolItem.class, searchschoolitem, "phoneNumber", parcel.readString());
            b_2.c(SearchSchoolItem.class, searchschoolitem, "schoolId", parcel.readString());
            b_2.c(SearchSchoolItem.class, searchschoolitem, "schoolType", parcel.readString());
            b_2.c(SearchSchoolItem.class, searchschoolitem, "district_id", parcel.readString());
            b_2.c(SearchSchoolItem.class, searchschoolitem, "schoolName", parcel.readString());
            b_2.c(SearchSchoolItem.class, searchschoolitem, "standardCode", parcel.readString());
            identityCollection.f(token, searchschoolitem);
        }
        return searchschoolitem;
    }

    public static void write(SearchSchoolItem searchschoolitem, Parcel parcel, int i, ya.a_2 identityCollection)
    {
        int reference = identityCollection.c(searchschoolitem);
        // -1 marks an instance not yet written; otherwise only its reference int goes out.
        if(reference != -1)
        {
            parcel.writeInt(reference);
        } else
        {
            parcel.writeInt(identityCollection.e(searchschoolitem));
            parcel.writeString(b_2.a(String.class, SearchSchoolItem.class, searchschoolitem, "phoneNumber"));
            parcel.writeString(b_2.a(String.class, SearchSchoolItem.class, searchschoolitem, "schoolId"));
            parcel.writeString(b_2.a(String.class, SearchSchoolItem.class, searchschoolitem, "schoolType"));
            parcel.writeString(b_2.a(String.class, SearchSchoolItem.class, searchschoolitem, "district_id"));
            parcel.writeString(b_2.a(String.class, SearchSchoolItem.class, searchschoolitem, "schoolName"));
            parcel.writeString(b_2.a(String.class, SearchSchoolItem.class, searchschoolitem, "standardCode"));
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public SearchSchoolItem getParcel()
    {
        return searchSchoolItem;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh a_2 per call, so references never span writeToParcel calls.
        write(searchSchoolItem, parcel, i, new ya.a_2());
    }

}
