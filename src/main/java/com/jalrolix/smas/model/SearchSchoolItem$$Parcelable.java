/*
 * Parcels a SearchSchoolItem for Parceler. CREATOR and writeToParcel each start a new
 * IdentityCollection and hand off to the static read and write. Their shared format is an int
 * identity token and then six strings, phoneNumber first and standardCode last. When the same
 * instance is written again within one collection, only the token is written. The item's fields
 * are private, so both sides go through InjectionUtil by field name, which ties the strings here
 * to SearchSchoolItem's declarations. This layout differs from the one SearchSchoolItem's Parcel
 * constructor reads.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchSchoolItem$$Parcelable
    implements Parcelable, ParcelWrapper<SearchSchoolItem>
{

    /**
     * The wrapped school item, which getParcel hands back.
     */
    private SearchSchoolItem searchSchoolItem;
    public static final android.os.Parcelable.Creator<SearchSchoolItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchSchoolItem$$Parcelable>() {

        public SearchSchoolItem$$Parcelable createFromParcel(Parcel parcel1)
        {
            // A fresh collection per parcel means tokens resolve only against items read from this
            // one.
            return new SearchSchoolItem$$Parcelable(read(parcel1, new org.parceler.IdentityCollection()));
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

    public static SearchSchoolItem read(Parcel parcel, org.parceler.IdentityCollection identityCollection)
    {
        // This is the first value of every entry. It is either a new key followed by the fields,
        // or the key of an item already read.
        int token = parcel.readInt();
        SearchSchoolItem searchschoolitem;
        // A known token that is still reserved means the item is mid-build and the read would
        // loop, so it throws. Otherwise the cached item is returned and the six strings are not
        // read again.
        if(identityCollection.containsKey(token))
        {
            if(identityCollection.isReserved(token))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            searchschoolitem = (SearchSchoolItem)identityCollection.get(token);
        } else
        {
            searchschoolitem = new SearchSchoolItem();
            // The item is held under a reserved slot while its fields are filled. It is stored
            // under its token only after all six reads succeed.
            identityCollection.put(identityCollection.reserve(), searchschoolitem);
            // The fields are private and are set by name string through InjectionUtil.setField. Renaming a field in
            // SearchSchoolItem means updating these strings and the ones in write.
            InjectionUtil.setField(SearchSchoolItem.class, searchschoolitem, "phoneNumber", parcel.readString());
            InjectionUtil.setField(SearchSchoolItem.class, searchschoolitem, "schoolId", parcel.readString());
            InjectionUtil.setField(SearchSchoolItem.class, searchschoolitem, "schoolType", parcel.readString());
            // district_id is the Java field name as declared, and InjectionUtil looks the field up
            // by that exact name.
            InjectionUtil.setField(SearchSchoolItem.class, searchschoolitem, "district_id", parcel.readString());
            InjectionUtil.setField(SearchSchoolItem.class, searchschoolitem, "schoolName", parcel.readString());
            InjectionUtil.setField(SearchSchoolItem.class, searchschoolitem, "standardCode", parcel.readString());
            identityCollection.put(token, searchschoolitem);
        }
        return searchschoolitem;
    }

    public static void write(SearchSchoolItem searchschoolitem, Parcel parcel, int i, org.parceler.IdentityCollection identityCollection)
    {
        // -1 means this collection has not seen the item, so it is written in full. Any other
        // value is written alone as a back-reference.
        int reference = identityCollection.getKey(searchschoolitem);
        if(reference != -1)
        {
            parcel.writeInt(reference);
        } else
        {
            // put returns the new key, which is written as the token. The six getField calls then
            // follow the same field order that read uses.
            parcel.writeInt(identityCollection.put(searchschoolitem));
            parcel.writeString(InjectionUtil.getField(String.class, SearchSchoolItem.class, searchschoolitem, "phoneNumber"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchSchoolItem.class, searchschoolitem, "schoolId"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchSchoolItem.class, searchschoolitem, "schoolType"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchSchoolItem.class, searchschoolitem, "district_id"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchSchoolItem.class, searchschoolitem, "schoolName"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchSchoolItem.class, searchschoolitem, "standardCode"));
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
        // The flags pass through unchanged to write.
        write(searchSchoolItem, parcel, i, new org.parceler.IdentityCollection());
    }

}
