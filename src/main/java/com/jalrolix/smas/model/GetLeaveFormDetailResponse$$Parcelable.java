/*
 * Carries a GetLeaveFormDetailResponse across an Android Parcel. After an identity number it
 * writes the nested detail through GetLeaveFormDetail$$Parcelable, then the success, errorMessage,
 * errorCode and token fields inherited from BaseResponse, and read consumes them in that same
 * order. The same IdentityCollection is passed to the nested write and read, so the detail and the
 * response are numbered in one sequence. Fields are reached by name through InjectionUtil, which
 * is why the inherited ones name BaseResponse.class, the class that declares them.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.smas.model.response.BaseResponse;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetLeaveFormDetailResponse$$Parcelable implements Parcelable, ParcelWrapper<GetLeaveFormDetailResponse> {
    private GetLeaveFormDetailResponse getLeaveFormDetailResponse$$0;

    public static final Parcelable.Creator<GetLeaveFormDetailResponse$$Parcelable> CREATOR = new Parcelable.Creator<GetLeaveFormDetailResponse$$Parcelable>() {
    	// Each top-level read starts its own IdentityCollection, matching writeToParcel.
    	@Override
		public GetLeaveFormDetailResponse$$Parcelable createFromParcel(Parcel parcel$$8) {
			return new GetLeaveFormDetailResponse$$Parcelable(read(parcel$$8, new org.parceler.IdentityCollection()));
		}

    	@Override
		public GetLeaveFormDetailResponse$$Parcelable[] newArray(int size) {
			return new GetLeaveFormDetailResponse$$Parcelable[size];
		}
	};

    public GetLeaveFormDetailResponse$$Parcelable(GetLeaveFormDetailResponse getLeaveFormDetailResponse$$1) {
		getLeaveFormDetailResponse$$0 = getLeaveFormDetailResponse$$1;
	}

	@Override
    public void writeToParcel(Parcel parcel$$9, int flags$$7) {
		write(getLeaveFormDetailResponse$$0, parcel$$9, flags$$7, new org.parceler.IdentityCollection());
    }

    /**
     * Static so it can also run with an outer IdentityCollection; an object already registered
     * there is written as its number alone.
     */
    public static void write(GetLeaveFormDetailResponse getLeaveFormDetailResponse$$2, Parcel parcel$$10, int flags$$8, org.parceler.IdentityCollection identityMap$$5) {
		int identity$$11 = identityMap$$5.getKey(getLeaveFormDetailResponse$$2);
        if (identity$$11 != -1) {
            parcel$$10.writeInt(identity$$11);
        }
        else {
            parcel$$10.writeInt(identityMap$$5.put(getLeaveFormDetailResponse$$2));
            // The nested detail goes first; read expects it right after the response's own number
            // and before success.
            GetLeaveFormDetail field$$63 = InjectionUtil.getField(GetLeaveFormDetail.class, GetLeaveFormDetailResponse.class, getLeaveFormDetailResponse$$2, "getLeaveFormDetail");
			GetLeaveFormDetail$$Parcelable.write(field$$63, parcel$$10, flags$$8, identityMap$$5);
			// Inherited fields are looked up on BaseResponse, since reflection finds a private
			// field only on the class that declares it.
			boolean field$$64 = InjectionUtil.getField(boolean.class, BaseResponse.class, getLeaveFormDetailResponse$$2, "success");
			// true becomes 1 and false 0; read treats only 1 as true.
			parcel$$10.writeInt((field$$64 ? 1 : 0));
			String field$$65 = InjectionUtil.getField(String.class, BaseResponse.class, getLeaveFormDetailResponse$$2, "errorMessage");
			parcel$$10.writeString(field$$65);
			String field$$66 = InjectionUtil.getField(String.class, BaseResponse.class, getLeaveFormDetailResponse$$2, "errorCode");
			parcel$$10.writeString(field$$66);
			String field$$67 = InjectionUtil.getField(String.class, BaseResponse.class, getLeaveFormDetailResponse$$2, "token");
			parcel$$10.writeString(field$$67);
		}
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GetLeaveFormDetailResponse getParcel() {
        return getLeaveFormDetailResponse$$0;
    }

    /**
     * Reads a response at the current parcel position; a number already in the collection returns
     * the stored instance, and a reserved one means a loop and throws.
     */
    public static GetLeaveFormDetailResponse read(Parcel parcel$$11, org.parceler.IdentityCollection identityMap$$6) {
        int identity$$12 = parcel$$11.readInt();
        if (identityMap$$6.containsKey(identity$$12)) {
            if (identityMap$$6.isReserved(identity$$12)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetLeaveFormDetailResponse) identityMap$$6.get(identity$$12);
        }
        // The empty response is stored under a reserved slot before the nested detail is read, so
        // identity lookups during that read can resolve to it.
        int key$$9 = identityMap$$6.reserve();
        GetLeaveFormDetailResponse getLeaveFormDetailResponse$$3 = new GetLeaveFormDetailResponse();
		identityMap$$6.put(key$$9, getLeaveFormDetailResponse$$3);
		GetLeaveFormDetail getLeaveFormDetail$$1;
		boolean success$$21;
		String errorMessage$$21;
		String errorCode$$21;
		String token$$21;
		// Shares identityMap, so the detail's identity numbers come from the same collection as
		// the response's.
		getLeaveFormDetail$$1 = GetLeaveFormDetail$$Parcelable.read(parcel$$11, identityMap$$6);
		InjectionUtil.setField(GetLeaveFormDetailResponse.class, getLeaveFormDetailResponse$$3, "getLeaveFormDetail", getLeaveFormDetail$$1);
		success$$21 = parcel$$11.readInt() == 1;
		InjectionUtil.setField(BaseResponse.class, getLeaveFormDetailResponse$$3, "success", success$$21);
		errorMessage$$21 = parcel$$11.readString();
		InjectionUtil.setField(BaseResponse.class, getLeaveFormDetailResponse$$3, "errorMessage", errorMessage$$21);
		errorCode$$21 = parcel$$11.readString();
		InjectionUtil.setField(BaseResponse.class, getLeaveFormDetailResponse$$3, "errorCode", errorCode$$21);
		token$$21 = parcel$$11.readString();
		InjectionUtil.setField(BaseResponse.class, getLeaveFormDetailResponse$$3, "token", token$$21);
		// Also stored under the number read from the parcel for later references in the same read.
		identityMap$$6.put(identity$$12, getLeaveFormDetailResponse$$3);
        return getLeaveFormDetailResponse$$3;
    }
}
