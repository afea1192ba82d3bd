/*
 * Holds one task sub-item: meter type and its name, building name and code, and a completion
 * percentage, all as strings. It supports Parcel transport and Java serialization. deepCopy uses
 * serialization to produce an independent instance, and toString prints all five fields for
 * logging. Parcel order is the same on the write and read sides, and CREATOR calls the private
 * reader.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 抄表任务的子项目信息
 *
 */

public class MeterReadTaskItemInfo implements Parcelable,Serializable {

	/**
	 * This fixed stream version id lets serialized bytes be read back by the same class. Changing
	 * it makes bytes written under the old id fail to deserialize.
	 */
	private static final long serialVersionUID = -2392035689312790616L;
	/**
	 * 表类型
	 */
	public String meterType;
	
	/**
	 * 表类型名称
	 */
	public String meterTypeName;
	
	/**
	 * 楼幢名称
	 */
    public String buildingName;
	
	/**
	 * 楼幢编码
	 */
	public String buildingCode;

	/**
	 * 当前抄表完成百分比
	 */
	public String finishPercent;
   
	/**
	 * Reads the five strings in the order writeToParcel writes them; a missing or extra read
	 * shifts every later field.
	 */
	private MeterReadTaskItemInfo(Parcel in) {
		this.meterType = in.readString();
		this.meterTypeName = in.readString();
		this.buildingName = in.readString();
		this.buildingCode = in.readString();
		this.finishPercent = in.readString();
	}

	public MeterReadTaskItemInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.meterType);
		dest.writeString(this.meterTypeName);
		dest.writeString(this.buildingName);
		dest.writeString(this.buildingCode);
		dest.writeString(this.finishPercent);
	}

	
	public static final Parcelable.Creator<MeterReadTaskItemInfo> CREATOR = new Parcelable.Creator<MeterReadTaskItemInfo>() {
		public MeterReadTaskItemInfo createFromParcel(Parcel source) {
			return new MeterReadTaskItemInfo(source);
		}

		public MeterReadTaskItemInfo[] newArray(int size) {
			return new MeterReadTaskItemInfo[size];
		}
	};

	@Override
	public String toString() {
		// Builds a readable string from all five fields. A null field prints as the text null
		// rather than throwing.
		return "MeterReadTaskItemInfo [meterType=" + meterType
				+ ", meterTypeName=" + meterTypeName + ", buildingName="
				+ buildingName + ", buildingCode=" + buildingCode
				+ ", finishPercent=" + finishPercent + "]";
	} 
	
	/**
	 * Writes this object into an in-memory byte array with Java serialization, then reads a new
	 * object back from those bytes. It returns a separate instance with equal field values, typed
	 * as Object, so callers must cast. It throws if serialization or class lookup fails.
	 */
	public Object deepCopy() throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bao);
		// 序列化对象
		oos.writeObject(this);
		// 反序列化
		ByteArrayInputStream bai = new ByteArrayInputStream(bao.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bai);
		return  ois.readObject();
	}

}
