package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * The parcel order here is profileUrl, phoneNumber, staffName, position, department, staffId,
 * room, email. It differs from SearchDepartmentStaffFilter.writeToParcel, so the two formats are
 * not interchangeable.
 */
public class SearchDepartmentStaffFilter$$Parcelable
    implements Parcelable, e_2<SearchDepartmentStaffFilter>
{

    private SearchDepartmentStaffFilter searchDepartmentStaffFilter;
    public static final android.os.Parcelable.Creator<SearchDepartmentStaffFilter$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchDepartmentStaffFilter$$Parcelable>() {

        public SearchDepartmentStaffFilter$$Parcelable createFromParcel(Parcel parcel1)
        {
            // A new a_2 per createFromParcel, so tokens resolve only within this one read.
            return new SearchDepartmentStaffFilter$$Parcelable(read(parcel1, new ya.a_2()));
        }

        public SearchDepartmentStaffFilter$$Parcelable[] newArray(int i)
        {
            return new SearchDepartmentStaffFilter$$Parcelable[i];
        }

    }
;

    public SearchDepartmentStaffFilter$$Parcelable(SearchDepartmentStaffFilter searchdepartmentstafffilter)
    {
        searchDepartmentStaffFilter = searchdepartmentstafffilter;
    }

    public static SearchDepartmentStaffFilter read(Parcel parcel, ya.a_2 identityCollection)
    {
        // Nothing else is read in the known-token branch. This matches write, which emits only the
        // reference int for an instance c already knows.
        int token = parcel.readInt();
        SearchDepartmentStaffFilter searchdepartmentstafffilter;
        if(identityCollection.a(token))
        {
            if(identityCollection.d(token))
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            searchdepartmentstafffilter = (SearchDepartmentStaffFilter)identityCollection.b(token);
        } else
        {
            searchdepartmentstafffilter = new SearchDepartmentStaffFilter();
            identityCollection.f(identityCollection.g(), searchdepartmentstafffilter);
            // The fields are private, so each is set through b_2.c by name string. These eight
            // lines must match write's order one for one.
            b_2.c(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "profileUrl", parcel.readString());
            b_2.c(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "phoneNumber", parcel.readString());
            b_2.c(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "staffName", parcel.readString());
            b_2.c(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "position", parcel.readString());
            b_2.c(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "department", parcel.readString());
            b_2.c(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "staffId", parcel.readString());
            b_2.c(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "room", parcel.readString());
            b_2.c(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "email", parcel.readString());
            identityCollection.f(token, searchdepartmentstafffilter);
        }
        return searchdepartmentstafffilter;
    }

    public static void write(SearchDepartmentStaffFilter searchdepartmentstafffilter, Parcel parcel, int i, ya.a_2 identityCollection)
    {
        int reference = identityCollection.c(searchdepartmentstafffilter);
        // -1 means the instance has not been written yet. Any other value is written alone and
        // read back as a reference.
        if(reference != -1)
        {
            parcel.writeInt(reference);
        } else
        {
            parcel.writeInt(identityCollection.e(searchdepartmentstafffilter));
            // Each name string must match a declared field of SearchDepartmentStaffFilter and keep
            // the same order as read.
            parcel.writeString(b_2.a(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "profileUrl"));
            parcel.writeString(b_2.a(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "phoneNumber"));
            parcel.writeString(b_2.a(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "staffName"));
            parcel.writeString(b_2.a(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "position"));
            parcel.writeString(b_2.a(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "department"));
            parcel.writeString(b_2.a(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "staffId"));
            parcel.writeString(b_2.a(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "room"));
            parcel.writeString(b_2.a(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "email"));
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public SearchDepartmentStaffFilter getParcel()
    {
        return searchDepartmentStaffFilter;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh a_2 per call, so references never span separate writeToParcel calls.
        write(searchDepartmentStaffFilter, parcel, i, new ya.a_2());
    }

}
