/*
 * Carries a Score across an Android Parcel by wrapping it as a Parcelable. write uses
 * InjectionUtil to read the private fields of Score by reflection and emits them after an identity
 * int. It hands each ScoreField to ScoreField$$Parcelable.write with the same IdentityCollection,
 * and read mirrors that order to rebuild the graph. Because the collection is shared, an instance
 * met twice is written once and restored as one object. writeToParcel and CREATOR each start a
 * fresh collection, so keys never reach across separate parcel entries.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Score$$Parcelable implements Parcelable, ParcelWrapper<Score> {
    private Score score;

    public Score$$Parcelable(Score score) {
        this.score = score;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(score, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Score score, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(score);
        // When identityMap.getKey gives anything but -1, only that int is written and all fields are
        // skipped.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // On first sighting, put records the Score and returns its new key; read meets this key
        // first and uses it to file the rebuilt instance.
        parcel.writeInt(identityMap.put(score));
        parcel.writeLong(InjectionUtil.getField(long.class, Score.class, score, "studentId").longValue());
        parcel.writeInt((InjectionUtil.getField(boolean.class, Score.class, score, "isExempted").booleanValue()) ? 1 : 0);
        parcel.writeString(InjectionUtil.getField(String.class, Score.class, score, "studentName"));
        // A null scoreFields list is written as size -1, so read can restore null rather than an
        // empty list; an empty list writes 0.
        if (InjectionUtil.getField(new InjectionUtil.GenericType<List<ScoreField>>(), Score.class, score, "scoreFields") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<ScoreField>>(), Score.class, score, "scoreFields").size());
            for (ScoreField scoreField : InjectionUtil.getField(new InjectionUtil.GenericType<List<ScoreField>>(), Score.class, score, "scoreFields")) {
                // Each element shares identityMap, so a ScoreField or ScoreFieldDetail already
                // written elsewhere in this parcel becomes just its key.
                ScoreField$$Parcelable.write(scoreField, parcel, flags, identityMap);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Score getParcel() {
        return score;
    }

    public static final Creator<Score$$Parcelable> CREATOR = new Creator<Score$$Parcelable>() {
        @Override
        public Score$$Parcelable createFromParcel(Parcel parcel) {
            return new Score$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Score$$Parcelable[] newArray(int size) {
            return new Score$$Parcelable[size];
        }
    };

    public static Score read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // When identityMap.containsKey holds for the leading int, no fields are read and the object from
        // identityMap.get is returned.
        if (identityMap.containsKey(identity)) {
            // A key that is only reserved belongs to an object whose read has not finished, so a
            // reference back to it stops the read with ParcelerRuntimeException instead of
            // returning a half-built Score.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Score) identityMap.get(identity);
        }
        // A fresh key is reserved and bound to the empty Score before any field is read; the
        // finished Score is filed again under the parcel's identity at the end.
        int key = identityMap.reserve();
        Score score = new Score();
        identityMap.put(key, score);
        InjectionUtil.setField(Score.class, score, "studentId", parcel.readLong());
        InjectionUtil.setField(Score.class, score, "isExempted", parcel.readInt() == 1);
        InjectionUtil.setField(Score.class, score, "studentName", parcel.readString());
        int scoreFieldListSize = parcel.readInt();
        // Size -1 restores null; otherwise the list is presized and filled with exactly that many
        // ScoreField reads. Example: size 2 yields an ArrayList of two ScoreFields, and size 0
        // yields an empty list.
        List<ScoreField> scoreFieldList = (scoreFieldListSize < 0) ? null : new ArrayList<ScoreField>(scoreFieldListSize);
        for (int i = 0; i < scoreFieldListSize; i++) {
            scoreFieldList.add(ScoreField$$Parcelable.read(parcel, identityMap));
        }
        InjectionUtil.setField(Score.class, score, "scoreFields", scoreFieldList);
        // Filing the finished Score under the written identity lets a later occurrence of that int
        // in the same parcel return this instance.
        identityMap.put(identity, score);
        return score;
    }
}
