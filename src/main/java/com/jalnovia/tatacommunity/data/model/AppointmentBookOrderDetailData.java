/*
 * Holds the full detail of one appointment order as twenty-four strings. They cover the template
 * and service, the chosen item with its price and unit, booking time, contact and address, extra
 * requirements, ratings and comment, order status, and payment status and amount. writeToParcel
 * and the Parcel constructor pass all twenty-four in one fixed order.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppointmentBookOrderDetailDataCreator;

public class AppointmentBookOrderDetailData implements Parcelable{
	
	public  String templetName;
	public  String templetPicture;
	public  String serviceName;
	public  String serviceId;
	public  String serviceItemId;
	public  String serviceItemName;
	public  String serviceItemPicture;
	public  String serviceItemPrice;
	public  String serviceItemUnit;
	public  String serviceItemDes;
	public  String bookTime;
	public  String serviceCall;
	public  String serviceAddress;
	public  String otherRequire;
	public  String serviceQuailty;
	public  String serviceEffect;
	public  String commentTime;
	public  String commentContent;
	public  String orderStatus;
	public  String orderStatusMean;
	public  String orderId;
	
	/**
	 * Payment fields are kept as strings like the rest, so payMoney is never parsed to a number
	 * here.
	 */
	public  String payStatusCode;
	public  String payStatusDes;
	public  String payMoney;
	
	public static final Creator<AppointmentBookOrderDetailData> CREATOR = new AppointmentBookOrderDetailDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-one order fields and then the three payment fields. Inserting a new field
     * anywhere means adding it at the same position in the Parcel constructor. Otherwise every
     * later value moves into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
   
    	paramParcel.writeString(templetName);
    	paramParcel.writeString(templetPicture);
    	paramParcel.writeString(serviceName);
    	paramParcel.writeString(serviceId);
    	paramParcel.writeString(serviceItemId);
    	paramParcel.writeString(serviceItemName);   	
    	paramParcel.writeString(serviceItemPicture);
    	paramParcel.writeString(serviceItemPrice);
    	paramParcel.writeString(serviceItemUnit);
    	paramParcel.writeString(serviceItemDes);
    	paramParcel.writeString(bookTime);
    	paramParcel.writeString(serviceCall);
    	paramParcel.writeString(serviceAddress);
    	paramParcel.writeString(otherRequire);
    	paramParcel.writeString(serviceQuailty);
    	paramParcel.writeString(serviceEffect);
    	paramParcel.writeString(commentTime);
    	paramParcel.writeString(commentContent);
    	paramParcel.writeString(orderStatus);
    	paramParcel.writeString(orderStatusMean);
    	paramParcel.writeString(orderId);
    	paramParcel.writeString(payStatusCode);
    	paramParcel.writeString(payStatusDes);
    	paramParcel.writeString(payMoney);
    }
    
    /**
     * Leaves all twenty-four fields null.
     */
    public AppointmentBookOrderDetailData() {}
    
    /**
     * Reads the twenty-four strings in exactly the order writeToParcel wrote them, ending with
     * payStatusCode, payStatusDes and payMoney.
     */
    public AppointmentBookOrderDetailData(Parcel parcel) {
    	
    	templetName=parcel.readString();
    	templetPicture=parcel.readString();
    	serviceName=parcel.readString();
    	serviceId=parcel.readString();
    	serviceItemId=parcel.readString();
    	serviceItemName=parcel.readString();    	
    	serviceItemPicture=parcel.readString();
    	serviceItemPrice=parcel.readString();
    	serviceItemUnit=parcel.readString();
    	serviceItemDes=parcel.readString();   	
    	bookTime=parcel.readString();
    	serviceCall=parcel.readString();
    	serviceAddress=parcel.readString();
    	otherRequire=parcel.readString();
    	serviceQuailty=parcel.readString();
    	serviceEffect=parcel.readString();
    	commentTime=parcel.readString();
    	commentContent=parcel.readString();
    	orderStatus=parcel.readString();
    	orderStatusMean=parcel.readString();
    	orderId=parcel.readString();
    	payStatusCode=parcel.readString();
    	payStatusDes=parcel.readString();
    	payMoney=parcel.readString();
    }	
}
