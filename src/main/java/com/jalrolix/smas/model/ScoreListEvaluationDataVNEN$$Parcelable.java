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
 * Parcel layout shared by read and write: identity int, studentid as a long, studentname, list
 * size (-1 for null), then each field entry.
 */
public class ScoreListEvaluationDataVNEN$$Parcelable
    implements Parcelable, e_2<ScoreListEvaluationDataVNEN>
{

    private ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN$$0;
    public static final Parcelable.Creator<ScoreListEvaluationDataVNEN$$Parcelable> CREATOR = new Parcelable.Creator<ScoreListEvaluationDataVNEN$$Parcelable>() {

        @Override
        public ScoreListEvaluationDataVNEN$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ScoreListEvaluationDataVNEN$$Parcelable(ScoreListEvaluationDataVNEN$$Parcelable.read(parcel, new ya.a_2()));
        }

        @Override
        public ScoreListEvaluationDataVNEN$$Parcelable[] newArray(int size)
        {
            return new ScoreListEvaluationDataVNEN$$Parcelable[size];
        }

    }
;

    public ScoreListEvaluationDataVNEN$$Parcelable(ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN)
    {
        scoreListEvaluationDataVNEN$$0 = scoreListEvaluationDataVNEN;
    }

    public static ScoreListEvaluationDataVNEN read(Parcel parcel, ya.a_2 identityMap)
    {
        // In this branch nothing past the identity int is read, which matches the write branch
        // that emits only that int.
        int identity = parcel.readInt();
        if(identityMap.a(identity))
        {
            if(identityMap.d(identity))
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ScoreListEvaluationDataVNEN)identityMap.b(identity);
        } else
        {
            // The empty instance goes into identityMap before nested entries are read, and again
            // under identity once it is filled. Keep this order.
            int reservation = identityMap.g();
            ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN = new ScoreListEvaluationDataVNEN();
            identityMap.f(reservation, scoreListEvaluationDataVNEN);
            // studentid is read with readLong and written with writeLong, so both sides use the
            // same 8-byte slot.
            b_2.c(ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "studentid", Long.valueOf(parcel.readLong()));
            b_2.c(ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "studentname", parcel.readString());
            int size = parcel.readInt();
            ArrayList<ListFieldsScoreListEvaluationDataVNEN> fields;
            // A negative size restores a null list, and zero gives an empty list.
            if(size >= 0){
                fields = new ArrayList<>(size);
                for(int k = 0; k < size; k++)
                    fields.add(ListFieldsScoreListEvaluationDataVNEN$$Parcelable.read(parcel, identityMap));
            }else
                fields = null;
            b_2.c(ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "listFieldsScoreListEvalutionDataVNENs", fields);
            identityMap.f(identity, scoreListEvaluationDataVNEN);
            return scoreListEvaluationDataVNEN;
        }
    }

    public static void write(ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN, Parcel parcel, int flags, ya.a_2 identityMap)
    {
        int identity = identityMap.c(scoreListEvaluationDataVNEN);
        // When identity is not -1, only that int is written and the fields are skipped.
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identityMap.e(scoreListEvaluationDataVNEN));
            parcel.writeLong(b_2.a(Long.TYPE, ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "studentid").longValue());
            parcel.writeString(b_2.a(String.class, ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "studentname"));
            if(b_2.b(new b_2.c_2<>(), ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "listFieldsScoreListEvalutionDataVNENs") == null)
            {
                // -1 marks a null list, and the method returns without writing any entries.
                parcel.writeInt(-1);
                return;
            } else
            {
                List<ListFieldsScoreListEvaluationDataVNEN> sizeSource = b_2.b(new b_2.c_2<>(), ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "listFieldsScoreListEvalutionDataVNENs");
                parcel.writeInt(sizeSource.size());
                List<ListFieldsScoreListEvaluationDataVNEN> fields = b_2.b(new b_2.c_2<>(), ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "listFieldsScoreListEvalutionDataVNENs");
                for(Iterator<ListFieldsScoreListEvaluationDataVNEN> iterator = fields.iterator(); iterator.hasNext(); ListFieldsScoreListEvaluationDataVNEN$$Parcelable.write(iterator.next(), parcel, flags, identityMap));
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
    public ScoreListEvaluationDataVNEN getParcel()
    {
        return scoreListEvaluationDataVNEN$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh identityMap for each top-level write matches the fresh one created in
        // createFromParcel.
        write(scoreListEvaluationDataVNEN$$0, parcel, flags, new ya.a_2());
    }

}
