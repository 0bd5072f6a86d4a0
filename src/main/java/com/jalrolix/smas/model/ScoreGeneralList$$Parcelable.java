/*
 * Flattens a ScoreGeneralList into an Android Parcel and rebuilds it from one, reading and writing
 * its private fields by name through InjectionUtil because the model has no setters. write and
 * read must handle values in the same order: an identity int, studentid, studentName, then a list
 * size followed by each FieldsGeneral record, which is handled by FieldsGeneral$$Parcelable. A new
 * IdentityCollection is created for each top-level writeToParcel or createFromParcel and passed
 * down to the nested records. Within one parcel, an object met again is written and read back as
 * just its identity int.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScoreGeneralList$$Parcelable
    implements Parcelable, ParcelWrapper<ScoreGeneralList>
{

    /**
     * Model returned by getParcel and written by writeToParcel.
     */
    private ScoreGeneralList scoreGeneralList$$0;
    public static final Parcelable.Creator<ScoreGeneralList$$Parcelable> CREATOR = new Parcelable.Creator<ScoreGeneralList$$Parcelable>() {

        @Override
        public ScoreGeneralList$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel starts with an empty identity map, so identities are
            // resolved only within the one parcel being read.
            return new ScoreGeneralList$$Parcelable(ScoreGeneralList$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public ScoreGeneralList$$Parcelable[] newArray(int size)
        {
            return new ScoreGeneralList$$Parcelable[size];
        }

    }
;

    public ScoreGeneralList$$Parcelable(ScoreGeneralList scoreGeneralList)
    {
        scoreGeneralList$$0 = scoreGeneralList;
    }

    public static ScoreGeneralList read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        // The first int is the object's identity; if the map already holds it, the object was read
        // earlier in this parcel and that same instance is returned.
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved identity belongs to an object that is still being built, so meeting it
            // again means the parcel loops back into itself and reading stops with
            // ParcelerRuntimeException.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ScoreGeneralList)identityMap.get(identity);
        } else
        {
            // The empty instance is registered under a reservation before any field is read, which
            // lets the loop check above work. It is stored under the parcel's identity only once
            // it is complete.
            int reservation = identityMap.reserve();
            ScoreGeneralList scoreGeneralList = new ScoreGeneralList();
            identityMap.put(reservation, scoreGeneralList);
            // Fields are looked up by their string names, so these must match the declared fields
            // of ScoreGeneralList exactly. Renaming a field there without changing these strings
            // breaks both read and write.
            InjectionUtil.setField(ScoreGeneralList.class, scoreGeneralList, "studentid", parcel.readString());
            InjectionUtil.setField(ScoreGeneralList.class, scoreGeneralList, "studentName", parcel.readString());
            // A negative size means the list was null when written, and 0 gives an empty list. For
            // size 3, three FieldsGeneral records follow and are read with the same identity map.
            int size = parcel.readInt();
            ArrayList<FieldsGeneral> fieldsGenerals;
            if(size >= 0){
                fieldsGenerals = new ArrayList<>(size);
                for(int k = 0; k < size; k++)
                    fieldsGenerals.add(FieldsGeneral$$Parcelable.read(parcel, identityMap));
            }else
                fieldsGenerals = null;
            InjectionUtil.setField(ScoreGeneralList.class, scoreGeneralList, "fieldsGenerals", fieldsGenerals);
            identityMap.put(identity, scoreGeneralList);
            return scoreGeneralList;
        }
    }

    public static void write(ScoreGeneralList scoreGeneralList, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap)
    {
        // getKey returns -1 for an object not yet written in this parcel. For any other key, only
        // that identity int is written, and read returns the earlier instance.
        int identity = identityMap.getKey(scoreGeneralList);
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            // put registers the object and returns its new identity, which is written first so
            // read can look it up.
            parcel.writeInt(identityMap.put(scoreGeneralList));
            parcel.writeString(InjectionUtil.getField(String.class, ScoreGeneralList.class, scoreGeneralList, "studentid"));
            parcel.writeString(InjectionUtil.getField(String.class, ScoreGeneralList.class, scoreGeneralList, "studentName"));
            // A null list is written as size -1 with no elements, and read turns that back into
            // null.
            if(InjectionUtil.getField(new InjectionUtil.GenericType<>(), ScoreGeneralList.class, scoreGeneralList, "fieldsGenerals") == null)
            {
                parcel.writeInt(-1);
                return;
            } else
            {
                List<FieldsGeneral> sizeSource = InjectionUtil.getField(new InjectionUtil.GenericType<>(), ScoreGeneralList.class, scoreGeneralList, "fieldsGenerals");
                parcel.writeInt(sizeSource.size());
                List<FieldsGeneral> fieldsGenerals = InjectionUtil.getField(new InjectionUtil.GenericType<>(), ScoreGeneralList.class, scoreGeneralList, "fieldsGenerals");
                // Each element is written in the loop's update clause, once per next(), in list
                // order so that read rebuilds the same order.
                for(Iterator<FieldsGeneral> iterator = fieldsGenerals.iterator(); iterator.hasNext(); FieldsGeneral$$Parcelable.write(iterator.next(), parcel, flags, identityMap));
                return;
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public ScoreGeneralList getParcel()
    {
        return scoreGeneralList$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new identity map for each call matches the new map that CREATOR uses when reading.
        write(scoreGeneralList$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

}
