/*
 * Moves a MarkPrimaryDetail through an Android Parcel as an identity int and three strings, which
 * are set and read by reflection through InjectionUtil. An object written again through the same
 * IdentityCollection is sent as its identity alone and unparcels as the same instance.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MarkPrimaryDetail$$Parcelable implements Parcelable, ParcelWrapper<MarkPrimaryDetail> {
	private MarkPrimaryDetail markPrimaryDetail$0;
	public static final Creator<MarkPrimaryDetail$$Parcelable> CREATOR = new Creator<MarkPrimaryDetail$$Parcelable>() {
		public MarkPrimaryDetail$$Parcelable createFromParcel(Parcel parcel) {
			return new MarkPrimaryDetail$$Parcelable(read(parcel, new IdentityCollection()));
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
		write(this.markPrimaryDetail$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * Uses the no-argument MarkPrimaryDetail constructor, then fills markVal, name and
	 * evaluationVal in that order.
	 */
	public static MarkPrimaryDetail read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		MarkPrimaryDetail detail;
		if(identityMap.containsKey(identity)) {
			// A known identity that is still reserved means the object is being built, so the read
			// stops.
			if(identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				detail = (MarkPrimaryDetail)identityMap.get(identity);
			}
		} else {
			// Binding the parcel identity only after every field is read keeps a partly filled
			// object from being returned for that identity.
			int reservation = identityMap.reserve();
			detail = new MarkPrimaryDetail();
			identityMap.put(reservation, detail);
			InjectionUtil.setField(MarkPrimaryDetail.class, detail, "markVal", parcel.readString());
			InjectionUtil.setField(MarkPrimaryDetail.class, detail, "name", parcel.readString());
			InjectionUtil.setField(MarkPrimaryDetail.class, detail, "evaluationVal", parcel.readString());
			identityMap.put(identity, detail);
		}

		return detail;
	}

	public static void write(MarkPrimaryDetail detail, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(detail);
		if(identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(detail));
			// The order is markVal, name, evaluationVal, which differs from the order the fields
			// are declared in MarkPrimaryDetail; read depends on this exact order.
			parcel.writeString(InjectionUtil.getField(String.class, MarkPrimaryDetail.class, detail, "markVal"));
			parcel.writeString(InjectionUtil.getField(String.class, MarkPrimaryDetail.class, detail, "name"));
			parcel.writeString(InjectionUtil.getField(String.class, MarkPrimaryDetail.class, detail, "evaluationVal"));
		}
	}

	public MarkPrimaryDetail getParcel() {
		return this.markPrimaryDetail$0;
	}
}
