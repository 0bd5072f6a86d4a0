package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Parcels MarkPrimaryDetail as three strings in the order markVal, name, evaluationVal, the
 * reverse of the declaration order.
 */
public class MarkPrimaryDetail$$Parcelable implements Parcelable, e_2<MarkPrimaryDetail> {
	private MarkPrimaryDetail markPrimaryDetail$0;
	public static final Creator<MarkPrimaryDetail$$Parcelable> CREATOR = new Creator<MarkPrimaryDetail$$Parcelable>() {
		public MarkPrimaryDetail$$Parcelable createFromParcel(Parcel parcel) {
			return new MarkPrimaryDetail$$Parcelable(read(parcel, new a_2()));
		}

		public MarkPrimaryDetail$$Parcelable[] newArray(int size) {
			return new MarkPrimaryDetail$$Parcelable[size];
		}
	};

	public MarkPrimaryDetail$$Parcelable(MarkPrimaryDetail detail) {
		this.markPrimaryDetail$0 = detail;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(this.markPrimaryDetail$0, parcel, flags, new a_2());
	}

	public static MarkPrimaryDetail read(Parcel parcel, a_2 identityMap) {
		int identity = parcel.readInt();
		MarkPrimaryDetail detail;
		// A known identity returns the earlier instance without reading the three strings.
		if(identityMap.a(identity)) {
			if(identityMap.d(identity)) {
				throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				detail = (MarkPrimaryDetail)identityMap.b(identity);
			}
		} else {
			// The empty instance is registered before its strings are read, then again under its
			// identity.
			int reservation = identityMap.g();
			detail = new MarkPrimaryDetail();
			identityMap.f(reservation, detail);
			// This must stay in step with write: markVal first, then name, then evaluationVal.
			b_2.c(MarkPrimaryDetail.class, detail, "markVal", parcel.readString());
			b_2.c(MarkPrimaryDetail.class, detail, "name", parcel.readString());
			b_2.c(MarkPrimaryDetail.class, detail, "evaluationVal", parcel.readString());
			identityMap.f(identity, detail);
		}

		return detail;
	}

	public static void write(MarkPrimaryDetail detail, Parcel parcel, int flags, a_2 identityMap) {
		int identity = identityMap.c(detail);
		// Only the identity int is written for an already known instance.
		if(identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.e(detail));
			parcel.writeString(b_2.a(String.class, MarkPrimaryDetail.class, detail, "markVal"));
			parcel.writeString(b_2.a(String.class, MarkPrimaryDetail.class, detail, "name"));
			parcel.writeString(b_2.a(String.class, MarkPrimaryDetail.class, detail, "evaluationVal"));
		}
	}

	public MarkPrimaryDetail getParcel() {
		return this.markPrimaryDetail$0;
	}
}
