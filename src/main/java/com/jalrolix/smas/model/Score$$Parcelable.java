package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ya.b_2;
import ya.e_2;
import ya.f_2;

public class Score$$Parcelable implements Parcelable, e_2<Score> {
    private Score score;

    public Score$$Parcelable(Score score) {
        this.score = score;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(score, parcel, flags, new ya.a_2());
    }

    /**
     * Layout: identity int, studentId as a long, isExempted as 1 or 0, studentName, then the field
     * count and each field. read consumes this same order.
     */
    public static void write(Score score, Parcel parcel, int flags, ya.a_2 identityMap) {
        int identity = identityMap.c(score);
        // When identityMap.c gives anything but -1, only that int is written and all fields are
        // skipped.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.e(score));
        parcel.writeLong(b_2.a(long.class, Score.class, score, "studentId").longValue());
        parcel.writeInt((b_2.a(boolean.class, Score.class, score, "isExempted").booleanValue()) ? 1 : 0);
        parcel.writeString(b_2.a(String.class, Score.class, score, "studentName"));
        // -1 marks a null list and reads back as null. An empty list writes 0 and reads back as an
        // empty list.
        if (b_2.b(new b_2.c_2<List<ScoreField>>(), Score.class, score, "scoreFields") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(b_2.b(new b_2.c_2<List<ScoreField>>(), Score.class, score, "scoreFields").size());
            for (ScoreField scoreField : b_2.b(new b_2.c_2<List<ScoreField>>(), Score.class, score, "scoreFields")) {
                // Nested fields use this call's identityMap, not a new one.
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
            // Each top-level read through CREATOR starts from a new identityMap.
            return new Score$$Parcelable(read(parcel, new ya.a_2()));
        }

        @Override
        public Score$$Parcelable[] newArray(int size) {
            return new Score$$Parcelable[size];
        }
    };

    public static Score read(Parcel parcel, ya.a_2 identityMap) {
        int identity = parcel.readInt();
        // When identityMap.a holds for the leading int, no fields are read and the object from
        // identityMap.b is returned.
        if (identityMap.a(identity)) {
            if (identityMap.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Score) identityMap.b(identity);
        }
        int key = identityMap.g();
        Score score = new Score();
        identityMap.f(key, score);
        b_2.c(Score.class, score, "studentId", parcel.readLong());
        // Only 1 reads as true, matching the 1 or 0 written.
        b_2.c(Score.class, score, "isExempted", parcel.readInt() == 1);
        b_2.c(Score.class, score, "studentName", parcel.readString());
        int scoreFieldListSize = parcel.readInt();
        List<ScoreField> scoreFieldList = (scoreFieldListSize < 0) ? null : new ArrayList<ScoreField>(scoreFieldListSize);
        for (int i = 0; i < scoreFieldListSize; i++) {
            scoreFieldList.add(ScoreField$$Parcelable.read(parcel, identityMap));
        }
        b_2.c(Score.class, score, "scoreFields", scoreFieldList);
        identityMap.f(identity, score);
        return score;
    }
}
