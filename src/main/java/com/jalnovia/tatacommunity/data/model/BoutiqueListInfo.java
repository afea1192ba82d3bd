/*
 * Holds one app entry of a list (icon, download and screenshot addresses, counts, package details
 * and text) and moves it between Android components through a Parcel, or to and from JSON through
 * Gson. writeToParcel and the private Parcel constructor must handle the seventeen fields in one
 * order, because a Parcel carries no field names. CREATOR is the platform's way to reach that
 * constructor. The two static Gson helpers work from the public field names instead, so renaming a
 * field also changes the JSON key it maps to.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class BoutiqueListInfo implements Parcelable
{

    public int id ; //主键ID
	public String iconurl ; //APP图标地址
	public int downloadcount ; //下载次数
	public int integral ; //积分
	public String packagesize ; //包大小
	public String downloadurl ; //下载地址
	public String introduce ; //APP简介
	public String screeshoturl1 ; //截图地址1
	public String screeshoturl2 ; //截图地址2
	public String screeshoturl3 ; //截图地址3
	public String screeshoturl4 ;//截图地址4
	public String screeshoturl5 ; //截图地址5
	public String packagename ; //包名
	public String parameter ; //参数
	public String adurl ; //广告语
	public String title ; //APP名称
	public String tag ; //APP标签
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them, using readInt for the int
	 * fields and readString for the strings. A field added in one method must be added at the same
	 * position in the other, or every later field gets the wrong value.
	 */
	private BoutiqueListInfo(Parcel in)
	{
		id = in.readInt();
		iconurl = in.readString();
		downloadcount = in.readInt();
		integral = in.readInt();
		packagesize = in.readString();
		downloadurl = in.readString();
		introduce = in.readString();
		screeshoturl1 = in.readString();
		screeshoturl2 = in.readString();
		screeshoturl3 = in.readString();
		screeshoturl4 = in.readString();
		screeshoturl5 = in.readString();
		packagename = in.readString();
		parameter = in.readString();
		adurl = in.readString();
		title = in.readString();
		tag = in.readString();
	}

	@Override
	public int describeContents()
	{
		// 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeString(iconurl);
		dest.writeInt(downloadcount);
		dest.writeInt(integral);
		dest.writeString(packagesize);
		dest.writeString(downloadurl);
		dest.writeString(introduce);
		dest.writeString(screeshoturl1);
		dest.writeString(screeshoturl2);
		dest.writeString(screeshoturl3);
		dest.writeString(screeshoturl4);
		dest.writeString(screeshoturl5);
		dest.writeString(packagename);
		dest.writeString(parameter);
		dest.writeString(adurl);
		dest.writeString(title);
		dest.writeString(tag);
	}
	
	/**
	 * Parcelable looks for a public static field with this exact name. createFromParcel hands off
	 * to the private constructor, and newArray only allocates an empty array of the requested
	 * size.
	 */
	public static final Creator<BoutiqueListInfo> CREATOR = new Creator<BoutiqueListInfo>()
    {
        @Override
        public BoutiqueListInfo createFromParcel(Parcel source)
        {
            return new BoutiqueListInfo(source);
        }

        @Override
        public BoutiqueListInfo[] newArray(int size)
        {
            return new BoutiqueListInfo[size];
        }
    };
    
	/**
	 * Used when entries are built by hand or by Gson. It leaves the ints at 0 and the strings at
	 * null.
	 */
	public BoutiqueListInfo()
	{
		super();
	}
    
    // 把json字符串转成bean
    public static BoutiqueListInfo convertJsonToBean(String response)
    {
        // A new Gson is made on each call. fromJson returns null for null or empty input and
        // throws JsonSyntaxException on malformed JSON.
        Gson gson = new Gson();
        BoutiqueListInfo personInfo = gson.fromJson(response, BoutiqueListInfo.class);

        return personInfo;
    }

    // 把bean转成json字符串
    public static String convertToJson(BoutiqueListInfo info)
    {
        Gson gson = new Gson();

        // By default Gson leaves fields that are null out of the output string.
        String object = gson.toJson(info);

        return object;
    }

}
