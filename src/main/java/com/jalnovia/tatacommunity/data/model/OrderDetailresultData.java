/*
 * Holds the full record of one repair order, with a repair picture list and a general picture
 * list, and flattens it into a Parcel. writeToParcel writes the scalar fields (repairid and
 * repairtype as ints, the rest as strings), then each picture list as a size followed by two
 * strings per picture, then five trailing strings. The private constructor reads in the identical
 * order. A null list is sent as size -1 and read back as null, so null and empty lists stay
 * distinct after the round trip.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderDetailresultDataCreator;

public final class OrderDetailresultData implements Parcelable {

	/**
	 * repairid and repairtype go through writeInt/readInt, so their positions must keep the int
	 * type on both sides, or every later field shifts.
	 */
	public int repairid;
	public String repairperson;
	public int repairtype;
	public String satisfaction;
	public String repairstate;
	public String repairdate;
	public String repairaddress;
	public String repairreason;
	public String repairtel;
	public String remarks;
	public String url1;
	public String url2;
	public String url3;
	public String url4;
	// 预留信息
	public String maintperson;
	public String distins;
	public String repairsnote;
	public String estimateTime;
	public String assistPersonGroup;
	/**
	 * Both lists may be null; the parcel code encodes that case as a size of -1.
	 */
	public List<RepairPictureUrl> repairUrlList;
	public List<PictureUrl> pictureUrlList;
	// 故障类型名称
	public String repairTypeName;
	// rp设备编号
	public String equipmentId;
	// rp设备名称
	public String equipmentName;
	// rp设备动作地址
	public String equipmentAddress;
	// 满意度
	public String satisfactionmsg;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(repairid);
		dest.writeString(repairperson);
		dest.writeInt(repairtype);
		dest.writeString(satisfaction);
		dest.writeString(repairstate);
		dest.writeString(repairdate);
		dest.writeString(repairaddress);
		dest.writeString(repairreason);
		dest.writeString(repairtel);
		dest.writeString(remarks);
		dest.writeString(url1);
		dest.writeString(url2);
		dest.writeString(url3);
		dest.writeString(url4);
		dest.writeString(maintperson);
		dest.writeString(distins);
		dest.writeString(repairsnote);
		dest.writeString(estimateTime);
		dest.writeString(assistPersonGroup);
		// Each picture list goes with its size first, -1 for a null list. Each repair picture adds
		// two strings, large then small, in list order.
		dest.writeInt(repairUrlList == null ? -1 : repairUrlList.size());
		// Checking for null in the loop condition lets a null list write only its -1 and no
		// strings.
		for (int i = 0; repairUrlList != null && i < repairUrlList.size(); i++) {
			dest.writeString(repairUrlList.get(i).repairPicture);
			dest.writeString(repairUrlList.get(i).repairPictureSmall);
		}
		// Example: two PictureUrl entries write 2, then entireUrl and entireSmallUrl for the first
		// entry, then the same two for the second.
		dest.writeInt(pictureUrlList == null ? -1 : pictureUrlList.size());
		for (int i = 0; pictureUrlList != null && i < pictureUrlList.size(); i++) {
			dest.writeString(pictureUrlList.get(i).entireUrl);
			dest.writeString(pictureUrlList.get(i).entireSmallUrl);
		}
		// repairTypeName follows all picture strings, then the equipment fields and satisfactionmsg.
		dest.writeString(repairTypeName);
		dest.writeString(equipmentId);
		dest.writeString(equipmentName);
		dest.writeString(equipmentAddress);
		dest.writeString(satisfactionmsg);
	}

	public static final Creator<OrderDetailresultData> CREATOR = new OrderDetailresultDataCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public OrderDetailresultData(Parcel in, OrderDetailresultDataCreator creator) {
		this(in);
	}

	public OrderDetailresultData() {
		super();
	}

	private OrderDetailresultData(Parcel in) {
		repairid = in.readInt();
		repairperson = in.readString();
		repairtype = in.readInt();
		satisfaction = in.readString();
		repairstate = in.readString();
		repairdate = in.readString();
		repairaddress = in.readString();
		repairreason = in.readString();
		repairtel = in.readString();
		remarks = in.readString();
		url1 = in.readString();
		url2 = in.readString();
		url3 = in.readString();
		url4 = in.readString();
		maintperson = in.readString();
		distins = in.readString();
		repairsnote = in.readString();
		estimateTime = in.readString();
		assistPersonGroup = in.readString();
		// A count of -1 yields a null list, and the loop body never runs because 0 < -1 is false.
		// A count of 0 yields an empty list.
		int repairCount = in.readInt();
		repairUrlList = repairCount < 0 ? null : new ArrayList<RepairPictureUrl>();
		for (int i = 0; i < repairCount; i++) {
			// Each entry is appended and then filled through get(i), since i is the index just
			// added.
			repairUrlList.add(new RepairPictureUrl());
			repairUrlList.get(i).repairPicture = in.readString();
			repairUrlList.get(i).repairPictureSmall = in.readString();
		}
		int pictureCount = in.readInt();
		pictureUrlList = pictureCount < 0 ? null : new ArrayList<PictureUrl>();
		for (int i = 0; i < pictureCount; i++) {
			pictureUrlList.add(new PictureUrl());
			pictureUrlList.get(i).entireUrl = in.readString();
			pictureUrlList.get(i).entireSmallUrl = in.readString();
		}
		// These five strings are read only after both picture blocks, matching their position in
		// writeToParcel.
		repairTypeName = in.readString();
		equipmentId = in.readString();
		equipmentName = in.readString();
		equipmentAddress = in.readString();
		satisfactionmsg = in.readString();
	}

}
