package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.e_2;
import ya.f_2;

/**
 * Wraps SearchAdvancedStudentItem for parcelling. The parcel carries no field names, so read and
 * write must stay exact mirrors of each other.
 */
public class SearchAdvancedStudentItem$$Parcelable
    implements Parcelable, e_2<SearchAdvancedStudentItem>
{

    private SearchAdvancedStudentItem searchAdvancedStudentItem;
    public static final android.os.Parcelable.Creator<SearchAdvancedStudentItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchAdvancedStudentItem$$Parcelable>() {

        public SearchAdvancedStudentItem$$Parcelable createFromParcel(Parcel parcel1)
        {
            // Each createFromParcel starts a new a_2, so tokens only resolve within this one
            // parcel read.
            return new SearchAdvancedStudentItem$$Parcelable(read(parcel1, new ya.a_2()));
        }

        public SearchAdvancedStudentItem$$Parcelable[] newArray(int i)
        {
            return new SearchAdvancedStudentItem$$Parcelable[i];
        }

    }
;

    public SearchAdvancedStudentItem$$Parcelable(SearchAdvancedStudentItem searchadvancedstudentitem)
    {
        searchAdvancedStudentItem = searchadvancedstudentitem;
    }

    public static SearchAdvancedStudentItem read(Parcel parcel, ya.a_2 identityCollection)
    {
        // This leading int is the token written by write. In the known-token branch no strings
        // follow it, which matches write's reference branch.
        int token = parcel.readInt();
        SearchAdvancedStudentItem searchadvancedstudentitem;
        if(identityCollection.a(token))
        {
            if(identityCollection.d(token))
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            searchadvancedstudentitem = (SearchAdvancedStudentItem)identityCollection.b(token);
        } else
        {
            searchadvancedstudentitem = new SearchAdvancedStudentItem();
            identityCollection.f(identityCollection.g(), searchadvancedstudentitem);
            // These ten strings follow write's order, with educationLevelId last rather than in
            // declaration order. Moving one line without its twin in write shifts every later
            // field.
            searchadvancedstudentitem.classId = parcel.readString();
            searchadvancedstudentitem.codeOrName = parcel.readString();
            searchadvancedstudentitem.districtId = parcel.readString();
            searchadvancedstudentitem.statusId = parcel.readString();
            searchadvancedstudentitem.schoolId = parcel.readString();
            searchadvancedstudentitem.policyTargetId = parcel.readString();
            searchadvancedstudentitem.academicYearId = parcel.readString();
            searchadvancedstudentitem.ethnicId = parcel.readString();
            searchadvancedstudentitem.religionId = parcel.readString();
            searchadvancedstudentitem.educationLevelId = parcel.readString();
            identityCollection.f(token, searchadvancedstudentitem);
        }
        return searchadvancedstudentitem;
    }

    public static void write(SearchAdvancedStudentItem searchadvancedstudentitem, Parcel parcel, int i, ya.a_2 identityCollection)
    {
        int reference = identityCollection.c(searchadvancedstudentitem);
        // For an instance c already knows, only the int goes out, and read consumes nothing more.
        if(reference != -1)
        {
            parcel.writeInt(reference);
        } else
        {
            parcel.writeInt(identityCollection.e(searchadvancedstudentitem));
            parcel.writeString(searchadvancedstudentitem.classId);
            parcel.writeString(searchadvancedstudentitem.codeOrName);
            parcel.writeString(searchadvancedstudentitem.districtId);
            parcel.writeString(searchadvancedstudentitem.statusId);
            parcel.writeString(searchadvancedstudentitem.schoolId);
            parcel.writeString(searchadvancedstudentitem.policyTargetId);
            parcel.writeString(searchadvancedstudentitem.academicYearId);
            parcel.writeString(searchadvancedstudentitem.ethnicId);
            parcel.writeString(searchadvancedstudentitem.religionId);
            parcel.writeString(searchadvancedstudentitem.educationLevelId);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public SearchAdvancedStudentItem getParcel()
    {
        return searchAdvancedStudentItem;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh a_2 per call, so references never span separate writeToParcel calls.
        write(searchAdvancedStudentItem, parcel, i, new ya.a_2());
    }

}
