/*
 * Parcels a SearchDepartmentStaffFilter for Parceler. CREATOR and writeToParcel each open a new
 * IdentityCollection and call the static read and write, which share a format of an int token
 * followed by eight strings. The filter's fields are private, so both directions go through
 * InjectionUtil by field name, which binds the names and order here to the model class. This
 * format starts with profileUrl, while the filter's own writeToParcel starts with staffId. A
 * parcel must therefore be read back by the same mechanism that wrote it.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchDepartmentStaffFilter$$Parcelable
    implements Parcelable, ParcelWrapper<SearchDepartmentStaffFilter>
{

    /**
     * The wrapped filter, which getParcel returns.
     */
    private SearchDepartmentStaffFilter searchDepartmentStaffFilter;
    /**
     * Android uses this to rebuild the wrapper. Each call starts from an empty collection, so
     * tokens stay local to one parcel.
     */
    public static final android.os.Parcelable.Creator<SearchDepartmentStaffFilter$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchDepartmentStaffFilter$$Parcelable>() {

        public SearchDepartmentStaffFilter$$Parcelable createFromParcel(Parcel parcel1)
        {
            return new SearchDepartmentStaffFilter$$Parcelable(read(parcel1, new org.parceler.IdentityCollection()));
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

    /**
     * Reads a token, then either returns an instance already built in this collection or builds a
     * new one from the next eight strings.
     */
    public static SearchDepartmentStaffFilter read(Parcel parcel, org.parceler.IdentityCollection identityCollection)
    {
        int token = parcel.readInt();
        SearchDepartmentStaffFilter searchdepartmentstafffilter;
        // A reserved token means its item is still being built higher up in this read, so
        // continuing would loop. A completed token yields the cached instance without consuming
        // any strings.
        if(identityCollection.containsKey(token))
        {
            if(identityCollection.isReserved(token))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            searchdepartmentstafffilter = (SearchDepartmentStaffFilter)identityCollection.get(token);
        } else
        {
            searchdepartmentstafffilter = new SearchDepartmentStaffFilter();
            // The item is held under a reserved slot while its fields are set. It moves to its
            // token only after all eight reads finish.
            identityCollection.put(identityCollection.reserve(), searchdepartmentstafffilter);
            // The fields are private, so each is set through InjectionUtil.setField by name string. These eight
            // lines must match write's order one for one.
            InjectionUtil.setField(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "profileUrl", parcel.readString());
            InjectionUtil.setField(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "phoneNumber", parcel.readString());
            InjectionUtil.setField(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "staffName", parcel.readString());
            InjectionUtil.setField(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "position", parcel.readString());
            InjectionUtil.setField(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "department", parcel.readString());
            InjectionUtil.setField(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "staffId", parcel.readString());
            InjectionUtil.setField(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "room", parcel.readString());
            InjectionUtil.setField(SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "email", parcel.readString());
            identityCollection.put(token, searchdepartmentstafffilter);
        }
        return searchdepartmentstafffilter;
    }

    public static void write(SearchDepartmentStaffFilter searchdepartmentstafffilter, Parcel parcel, int i, org.parceler.IdentityCollection identityCollection)
    {
        // -1 means the filter has not yet been written through this collection, so it goes out in
        // full. Otherwise only the existing key is written, and read resolves that key to the
        // cached instance.
        int reference = identityCollection.getKey(searchdepartmentstafffilter);
        if(reference != -1)
        {
            parcel.writeInt(reference);
        } else
        {
            // put assigns and returns the key that read will later find as its token. Each
            // getField call then reads a private field by name and type, so the name strings must
            // match the declared fields exactly.
            parcel.writeInt(identityCollection.put(searchdepartmentstafffilter));
            parcel.writeString(InjectionUtil.getField(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "profileUrl"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "phoneNumber"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "staffName"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "position"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "department"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "staffId"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "room"));
            parcel.writeString(InjectionUtil.getField(String.class, SearchDepartmentStaffFilter.class, searchdepartmentstafffilter, "email"));
        }
    }

    /**
     * 0 signals that the content carries no file descriptors.
     */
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
        // Each call uses a new collection, so every top-level write starts with no shared
        // references.
        write(searchDepartmentStaffFilter, parcel, i, new org.parceler.IdentityCollection());
    }

}
