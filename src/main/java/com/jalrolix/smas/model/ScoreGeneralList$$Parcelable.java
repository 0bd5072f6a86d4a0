package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Parcel layout shared by read and write: identity int, studentid, studentName, list size, then
 * each FieldsGeneral. Both methods must keep this order.
 */
public class ScoreGeneralList$$Parcelable
    implements Parcelable, e_2<ScoreGeneralList>
{

    private ScoreGeneralList scoreGeneralList$$0;
    public static final Parcelable.Creator<ScoreGeneralList$$Parcelable> CREATOR = new Parcelable.Creator<ScoreGeneralList$$Parcelable>() {

        @Override
        public ScoreGeneralList$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ScoreGeneralList$$Parcelable(ScoreGeneralList$$Parcelable.read(parcel, new ya.a_2()));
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

    public static ScoreGeneralList read(Parcel parcel, ya.a_2 identityMap)
    {
        // Every record starts with this int. In the branch below, nothing after it is read, which
        // matches the write branch that emits only the int.
        int identity = parcel.readInt();
        if(identityMap.a(identity))
        {
            if(identityMap.d(identity))
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ScoreGeneralList)identityMap.b(identity);
        } else
        {
            // The empty instance is passed to identityMap before any field is read, and again
            // under identity once all fields are set. Keep this order.
            int reservation = identityMap.g();
            ScoreGeneralList scoreGeneralList = new ScoreGeneralList();
            identityMap.f(reservation, scoreGeneralList);
            b_2.c(ScoreGeneralList.class, scoreGeneralList, "studentid", parcel.readString());
            b_2.c(ScoreGeneralList.class, scoreGeneralList, "studentName", parcel.readString());
            // A negative size restores a null list, and zero gives an empty list.
            int size = parcel.readInt();
            ArrayList<FieldsGeneral> fieldsGenerals;
            if(size >= 0){
                fieldsGenerals = new ArrayList<>(size);
                for(int k = 0; k < size; k++)
                    fieldsGenerals.add(FieldsGeneral$$Parcelable.read(parcel, identityMap));
            }else
                fieldsGenerals = null;
            b_2.c(ScoreGeneralList.class, scoreGeneralList, "fieldsGenerals", fieldsGenerals);
            identityMap.f(identity, scoreGeneralList);
            return scoreGeneralList;
        }
    }

    public static void write(ScoreGeneralList scoreGeneralList, Parcel parcel, int flags, ya.a_2 identityMap)
    {
        int identity = identityMap.c(scoreGeneralList);
        // When identity is not -1, only that int is written and the fields are left out.
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identityMap.e(scoreGeneralList));
            parcel.writeString(b_2.a(String.class, ScoreGeneralList.class, scoreGeneralList, "studentid"));
            parcel.writeString(b_2.a(String.class, ScoreGeneralList.class, scoreGeneralList, "studentName"));
            if(b_2.b(new b_2.c_2<>(), ScoreGeneralList.class, scoreGeneralList, "fieldsGenerals") == null)
            {
                // -1 marks a null list. An empty list writes 0 and no entries.
                parcel.writeInt(-1);
                return;
            } else
            {
                List<FieldsGeneral> sizeSource = b_2.b(new b_2.c_2<>(), ScoreGeneralList.class, scoreGeneralList, "fieldsGenerals");
                parcel.writeInt(sizeSource.size());
                List<FieldsGeneral> fieldsGenerals = b_2.b(new b_2.c_2<>(), ScoreGeneralList.class, scoreGeneralList, "fieldsGenerals");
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
        // Each top-level write starts a fresh identityMap, matching the fresh one created in
        // createFromParcel.
        write(scoreGeneralList$$0, parcel, flags, new ya.a_2());
    }

}
