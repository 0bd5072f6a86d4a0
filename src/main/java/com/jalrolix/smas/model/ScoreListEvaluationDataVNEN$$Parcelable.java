/*
 * Flattens a ScoreListEvaluationDataVNEN into an Android Parcel and rebuilds it from one, reading
 * and writing its private fields by name through InjectionUtil. Each record is an identity int,
 * the long studentid, studentname, then a list size followed by each
 * ListFieldsScoreListEvaluationDataVNEN, which is written through its own wrapper. One
 * IdentityCollection per top-level parcel operation is shared with those nested wrappers. An
 * object met twice is therefore written in full once and afterwards as just its identity.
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

public class ScoreListEvaluationDataVNEN$$Parcelable
    implements Parcelable, ParcelWrapper<ScoreListEvaluationDataVNEN>
{

    /**
     * Model returned by getParcel and written by writeToParcel.
     */
    private ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN$$0;
    public static final Parcelable.Creator<ScoreListEvaluationDataVNEN$$Parcelable> CREATOR = new Parcelable.Creator<ScoreListEvaluationDataVNEN$$Parcelable>() {

        @Override
        public ScoreListEvaluationDataVNEN$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new identity map for each createFromParcel keeps identities local to the one
            // parcel being read.
            return new ScoreListEvaluationDataVNEN$$Parcelable(ScoreListEvaluationDataVNEN$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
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

    public static ScoreListEvaluationDataVNEN read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        // An identity already in the map means the object was read earlier in this parcel, so that
        // same instance is returned.
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A still-reserved identity means the object is only partly built and the parcel loops
            // back into itself, so reading stops with ParcelerRuntimeException.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ScoreListEvaluationDataVNEN)identityMap.get(identity);
        } else
        {
            // Registering the empty instance first under a reservation is what lets the loop check
            // above detect a cycle. The finished object is then stored under the parcel's
            // identity.
            int reservation = identityMap.reserve();
            ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN = new ScoreListEvaluationDataVNEN();
            identityMap.put(reservation, scoreListEvaluationDataVNEN);
            // studentid is read as a primitive long and boxed for setField, mirroring the
            // longValue() unboxing in write.
            InjectionUtil.setField(ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "studentid", Long.valueOf(parcel.readLong()));
            InjectionUtil.setField(ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "studentname", parcel.readString());
            // -1 marks a list that was null when written, and 0 gives an empty list. For size 2,
            // two nested records follow and are read with the same identity map.
            int size = parcel.readInt();
            ArrayList<ListFieldsScoreListEvaluationDataVNEN> fields;
            if(size >= 0){
                fields = new ArrayList<>(size);
                for(int k = 0; k < size; k++)
                    fields.add(ListFieldsScoreListEvaluationDataVNEN$$Parcelable.read(parcel, identityMap));
            }else
                fields = null;
            // Lookup is by name, so this string, spelling included, must equal the declared field
            // name exactly; the getField calls in write depend on the same string.
            InjectionUtil.setField(ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "listFieldsScoreListEvalutionDataVNENs", fields);
            identityMap.put(identity, scoreListEvaluationDataVNEN);
            return scoreListEvaluationDataVNEN;
        }
    }

    public static void write(ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap)
    {
        // -1 means the object has not yet been written in this parcel. Any other key means it has,
        // so only that key is written.
        int identity = identityMap.getKey(scoreListEvaluationDataVNEN);
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            // put assigns the identity that read will see first, and the field values follow in
            // the order read expects.
            parcel.writeInt(identityMap.put(scoreListEvaluationDataVNEN));
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "studentid").longValue());
            parcel.writeString(InjectionUtil.getField(String.class, ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "studentname"));
            // A null list writes -1 and no elements, and read turns that back into null.
            if(InjectionUtil.getField(new InjectionUtil.GenericType<>(), ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "listFieldsScoreListEvalutionDataVNENs") == null)
            {
                parcel.writeInt(-1);
                return;
            } else
            {
                List<ListFieldsScoreListEvaluationDataVNEN> sizeSource = InjectionUtil.getField(new InjectionUtil.GenericType<>(), ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "listFieldsScoreListEvalutionDataVNENs");
                parcel.writeInt(sizeSource.size());
                List<ListFieldsScoreListEvaluationDataVNEN> fields = InjectionUtil.getField(new InjectionUtil.GenericType<>(), ScoreListEvaluationDataVNEN.class, scoreListEvaluationDataVNEN, "listFieldsScoreListEvalutionDataVNENs");
                // The loop's update clause writes each element in list order, using the shared
                // identity map.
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
        // A new identity map for each call mirrors the one that CREATOR creates for reading.
        write(scoreListEvaluationDataVNEN$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

}
