/*
 * Moves a GetLeaveFormDetail across an Android Parcel by reading and writing its private fields by
 * name through InjectionUtil reflection. write emits an identity number, then, only on the
 * object's first appearance, each field in a fixed order. read consumes that same order, so
 * adding, removing or reordering a field must change both methods together. Both list fields go
 * out as a count, or -1 for null, followed by elements written by ItemSectionDay$$Parcelable and
 * ItemLeaveFormContentList$$Parcelable with the same IdentityCollection, so a shared instance is
 * written once and restored as one object.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetLeaveFormDetail$$Parcelable implements Parcelable, ParcelWrapper<GetLeaveFormDetail> {
    /**
     * The wrapped instance: set by the constructor, sent by writeToParcel and returned by
     * getParcel.
     */
    private GetLeaveFormDetail getLeaveFormDetail$$0;

    /**
     * Each top-level read starts with a new org.parceler.IdentityCollection, so identity numbers are not shared between
     * parcels.
     */
    public static final Parcelable.Creator<GetLeaveFormDetail$$Parcelable> CREATOR = new Parcelable.Creator<GetLeaveFormDetail$$Parcelable>() {
    	// Android calls this when rebuilding; the wrapper then holds the object returned by read.
    	@Override
		public GetLeaveFormDetail$$Parcelable createFromParcel(Parcel parcel$$7) {
			return new GetLeaveFormDetail$$Parcelable(read(parcel$$7, new org.parceler.IdentityCollection()));
		}

    	@Override
		public GetLeaveFormDetail$$Parcelable[] newArray(int size) {
			return new GetLeaveFormDetail$$Parcelable[size];
		}
	};

    /**
     * Wraps an existing object for sending; nothing is copied or checked, and a null argument is
     * stored as is.
     */
    public GetLeaveFormDetail$$Parcelable(GetLeaveFormDetail getLeaveFormDetail$$29) {
		getLeaveFormDetail$$0 = getLeaveFormDetail$$29;
	}

	/**
	 * Each top-level write gets its own IdentityCollection, mirroring the fresh one
	 * createFromParcel uses when reading; flags are passed on to nested writes.
	 */
	@Override
    public void writeToParcel(Parcel parcel$$8, int flags$$6) {
		write(getLeaveFormDetail$$0, parcel$$8, flags$$6, new org.parceler.IdentityCollection());
    }

    /**
     * Static so an enclosing wrapper can embed this object in its own parcel with a shared
     * IdentityCollection, as GetLeaveFormDetailResponse$$Parcelable does.
     */
    public static void write(GetLeaveFormDetail getLeaveFormDetail$$30, Parcel parcel$$9, int flags$$7, org.parceler.IdentityCollection identityMap$$5) {
		// getKey gives -1 for an object not yet written in this collection; any other value is the
		// number it got on its first write.
		int identity$$8 = identityMap$$5.getKey(getLeaveFormDetail$$30);
        // Already written earlier in this parcel, so only its number goes out and read returns the
        // same instance instead of a copy; an object met twice has its fields written once.
        if (identity$$8 != -1) {
            parcel$$9.writeInt(identity$$8);
        }
        else {
            // put registers the object and returns its new number, which is written before the
            // fields so read meets it first.
            parcel$$9.writeInt(identityMap$$5.put(getLeaveFormDetail$$30));
            String field$$516 = InjectionUtil.getField(String.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "requester");
            parcel$$9.writeString(field$$516);
            String field$$517 = InjectionUtil.getField(String.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "requesterRole");
            parcel$$9.writeString(field$$517);
            String field$$518 = InjectionUtil.getField(String.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "offTo");
            parcel$$9.writeString(field$$518);
            // Booleans travel as int 1 or 0; read treats only 1 as true.
            boolean field$$519 = InjectionUtil.getField(boolean.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "fromStudent");
			parcel$$9.writeInt((field$$519 ? 1 : 0));
			String field$$512 = InjectionUtil.getField(String.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "className");
			parcel$$9.writeString(field$$512);
			String field$$513 = InjectionUtil.getField(String.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "submittedDay");
			parcel$$9.writeString(field$$513);
			// A null list is marked with -1, distinct from an empty list, which writes 0 and no
			// elements; for two section days the parcel holds 2 followed by the two elements.
			if (InjectionUtil.getField(new InjectionUtil.GenericType<List<ItemSectionDay>>(), GetLeaveFormDetail.class, getLeaveFormDetail$$30, "itemSectionDays") == null) {
                parcel$$9.writeInt(-1);
            }
            else {
                parcel$$9.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<ItemSectionDay>>(), GetLeaveFormDetail.class, getLeaveFormDetail$$30, "itemSectionDays").size());
                for (ItemSectionDay itemSectionDay$$3 : InjectionUtil.getField(new InjectionUtil.GenericType<List<ItemSectionDay>>(), GetLeaveFormDetail.class, getLeaveFormDetail$$30, "itemSectionDays")) {
					// Elements share identityMap, so an element already written anywhere in this
					// parcel is sent as its number only.
					ItemSectionDay$$Parcelable.write(itemSectionDay$$3, parcel$$9, flags$$7, identityMap$$5);
                }
            }
			int field$$5110 = InjectionUtil.getField(int.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "statusId");
			parcel$$9.writeInt(field$$5110);
			if (InjectionUtil.getField(new InjectionUtil.GenericType<List<ItemLeaveFormContentList>>(), GetLeaveFormDetail.class, getLeaveFormDetail$$30, "exchangeContent") == null) {
                parcel$$9.writeInt(-1);
            }
            else {
                parcel$$9.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<ItemLeaveFormContentList>>(), GetLeaveFormDetail.class, getLeaveFormDetail$$30, "exchangeContent").size());
                for (ItemLeaveFormContentList itemLeaveFormContentList$$3 : InjectionUtil.getField(new InjectionUtil.GenericType<List<ItemLeaveFormContentList>>(), GetLeaveFormDetail.class, getLeaveFormDetail$$30, "exchangeContent")) {
					ItemLeaveFormContentList$$Parcelable.write(itemLeaveFormContentList$$3, parcel$$9, flags$$7, identityMap$$5);
                }
            }
			String field$$5111 = InjectionUtil.getField(String.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "studentName");
			parcel$$9.writeString(field$$5111);
			String field$$5112 = InjectionUtil.getField(String.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "statusName");
			parcel$$9.writeString(field$$5112);
			String field$$5113 = InjectionUtil.getField(String.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "offFrom");
			parcel$$9.writeString(field$$5113);
			long field$$5114 = InjectionUtil.getField(long.class, GetLeaveFormDetail.class, getLeaveFormDetail$$30, "id");
			// The id is the last field written; read must consume it last as well.
			parcel$$9.writeLong(field$$5114);
		}
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GetLeaveFormDetail getParcel() {
        return getLeaveFormDetail$$0;
    }

    /**
     * Rebuilds a GetLeaveFormDetail from the parcel's current position, consuming exactly what
     * write produced; the IdentityCollection must be the one used for the surrounding read.
     */
    public static GetLeaveFormDetail read(Parcel parcel$$10, org.parceler.IdentityCollection identityMap$$6) {
        int identity$$10 = parcel$$10.readInt();
        // A known number means this object was already read from this parcel, so the stored
        // instance is returned and no field data follows for it.
        if (identityMap$$6.containsKey(identity$$10)) {
            // A reserved but unfilled entry means the object is still being built, which this read
            // cannot resolve, so it throws.
            if (identityMap$$6.isReserved(identity$$10)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetLeaveFormDetail) identityMap$$6.get(identity$$10);
        }
        // Reserves a slot and fills it with the new, still empty instance before any field is
        // read, so a back-reference met while reading the nested lists resolves to this object.
        int key$$9 = identityMap$$6.reserve();
        GetLeaveFormDetail getLeaveFormDetail$$31 = new GetLeaveFormDetail();
		identityMap$$6.put(key$$9, getLeaveFormDetail$$31);
		// Each local is read from the parcel and at once set into the field of the same name.
		String requester$$1;
		String requesterRole$$1;
		String offTo$$1;
		boolean fromStudent$$1;
		String className;
		String submittedDay;
		List itemSectionDays$$1;
		int statusId$$1;
		List exchangeContent$$1;
		String studentName$$1;
		String statusName$$1;
		long id$$1;
		String offFrom$$1;
		requester$$1 = parcel$$10.readString();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "requester", requester$$1);

		requesterRole$$1 = parcel$$10.readString();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "requesterRole", requesterRole$$1);

		offTo$$1 = parcel$$10.readString();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "offTo", offTo$$1);

		// Any value other than 1 reads as false.
		fromStudent$$1 = parcel$$10.readInt() == 1;
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "fromStudent", fromStudent$$1);

		className = parcel$$10.readString();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "className", className);

		submittedDay = parcel$$10.readString();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "submittedDay", submittedDay);
        {
            // A size below zero restores null, zero gives an empty list, and n reads n elements in
            // written order.
            int size$$13 = parcel$$10.readInt();
            if (size$$13 < 0) {
				itemSectionDays$$1 = null;
            }
            else {
				// A restored list is always an ArrayList, whatever List type the object held
				// before writing.
				itemSectionDays$$1 = new ArrayList<>(size$$13);
				for (int i = 0; i < size$$13; i++) {
					itemSectionDays$$1.add(ItemSectionDay$$Parcelable.read(parcel$$10, identityMap$$6));
                }
            }
        }
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "itemSectionDays", itemSectionDays$$1);
		statusId$$1 = parcel$$10.readInt();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "statusId", statusId$$1);
        {
            int size$$14 = parcel$$10.readInt();
            if (size$$14 < 0) {
				exchangeContent$$1 = null;
            }
            else {
				exchangeContent$$1 = new ArrayList<>(size$$14);
				for (int i = 0; i < size$$14; i++) {
					exchangeContent$$1.add(ItemLeaveFormContentList$$Parcelable.read(parcel$$10, identityMap$$6));
                }
            }
        }
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "exchangeContent", exchangeContent$$1);
		studentName$$1 = parcel$$10.readString();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "studentName", studentName$$1);

		statusName$$1 = parcel$$10.readString();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "statusName", statusName$$1);
		offFrom$$1 = parcel$$10.readString();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "offFrom", offFrom$$1);
		id$$1 = parcel$$10.readLong();
		InjectionUtil.setField(GetLeaveFormDetail.class, getLeaveFormDetail$$31, "id", id$$1);
		// Also records the instance under the number read from the parcel, so later references to
		// that number in this read resolve to it.
		identityMap$$6.put(identity$$10, getLeaveFormDetail$$31);
        return getLeaveFormDetail$$31;
    }
}
