/*
 * Turns a SearchAdvancedStudentItem into Android Parcel data and back, so it can pass between
 * components through the Parcelable machinery. CREATOR and writeToParcel each start a new Parceler
 * IdentityCollection and delegate to the static read and write. Those two share one wire format:
 * an int identity token followed by ten strings. The collection records each instance handled in
 * one pass. When the same instance is written again through that collection, only its token goes
 * out, and read resolves the token back to the same object. read and write must stay in step field
 * for field.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchAdvancedStudentItem$$Parcelable
    implements Parcelable, ParcelWrapper<SearchAdvancedStudentItem>
{

    /**
     * The wrapped item. The constructor sets it once and getParcel hands it back unchanged.
     */
    private SearchAdvancedStudentItem searchAdvancedStudentItem;
    /**
     * Parcelable requires this under the name CREATOR. Android calls it to rebuild the wrapper
     * from a parcel and to size arrays of wrappers.
     */
    public static final android.os.Parcelable.Creator<SearchAdvancedStudentItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchAdvancedStudentItem$$Parcelable>() {

        public SearchAdvancedStudentItem$$Parcelable createFromParcel(Parcel parcel1)
        {
            // A fresh collection per parcel means tokens in one parcel never resolve against
            // objects read from another.
            return new SearchAdvancedStudentItem$$Parcelable(read(parcel1, new org.parceler.IdentityCollection()));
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

    public static SearchAdvancedStudentItem read(Parcel parcel, org.parceler.IdentityCollection identityCollection)
    {
        // This is the token that write puts first. It is either a new key followed by a full item,
        // or the key of an item already read through this collection.
        int token = parcel.readInt();
        SearchAdvancedStudentItem searchadvancedstudentitem;
        // A known token means the item was met earlier in this pass. If its slot is still
        // reserved, the item is still being built, which would mean a loop, so reading stops with
        // an exception. Otherwise the cached instance is returned and no strings are consumed.
        if(identityCollection.containsKey(token))
        {
            if(identityCollection.isReserved(token))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            searchadvancedstudentitem = (SearchAdvancedStudentItem)identityCollection.get(token);
        } else
        {
            searchadvancedstudentitem = new SearchAdvancedStudentItem();
            // The item is registered under a reserved slot before its fields are read and under
            // the token only afterwards. That order is what lets the reserved check above catch a
            // token met mid-build.
            identityCollection.put(identityCollection.reserve(), searchadvancedstudentitem);
            // The ten reads follow write's order, not the declaration order in
            // SearchAdvancedStudentItem; for example, educationLevelId comes last here. Reordering
            // one side only shifts every later value into the wrong field. A null string written
            // by write reads back as null.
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
            identityCollection.put(token, searchadvancedstudentitem);
        }
        return searchadvancedstudentitem;
    }

    public static void write(SearchAdvancedStudentItem searchadvancedstudentitem, Parcel parcel, int i, org.parceler.IdentityCollection identityCollection)
    {
        // getKey gives -1 for an instance not yet in the collection. The reference branch is
        // reached only when a caller passes one collection to several writes of the same instance.
        int reference = identityCollection.getKey(searchadvancedstudentitem);
        if(reference != -1)
        {
            parcel.writeInt(reference);
        } else
        {
            // put registers the item and returns its new key, which is written as the token ahead
            // of the fields. read later stores the item under this same key.
            parcel.writeInt(identityCollection.put(searchadvancedstudentitem));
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

    /**
     * 0 signals that the parcel holds no file descriptors.
     */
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
        // The flags in i pass straight through to write.
        write(searchAdvancedStudentItem, parcel, i, new org.parceler.IdentityCollection());
    }

}
