/*
 * Holds one appointment order as seventeen strings, covering order, template, service and service
 * item details, booking time, and order and payment status. Each field has a getter and a setter.
 * The class parcels itself by writing the fields in declaration order and reading them back in the
 * same order. Unlike the other models here, its Parcel constructor is public, and there is no
 * separate constructor that takes the creator.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IMAppointmentItemDataCreator;

/**
 * 获得IM预约服务返回值 列表 的数据实体
 */
public final class IMAppointmentItemData implements Parcelable {


    public String orderId;
    public String templetName;
    public String templetPicture;
    public String serviceName;
    public String serviceId;
    public String serviceItemId;
    public String serviceItemName;
    public String serviceItemPicture;
    /**
     * Price, money and status values are all text; no setter validates or converts them.
     */
    public String serviceItemPrice;
    public String serviceItemUnit;
    public String serviceItemDes;
    public String bookTime;
    /**
     * Status codes sit next to their description fields, orderStatusMean and payStatusDes. The
     * class does not keep each pair consistent, so setting one leaves the other unchanged.
     */
    public String orderStatus;
    public String orderStatusMean;
    public String payStatusCode;
    public String payStatusDes;
    public String payMoney;

    /**
     * The getters and setters below are plain field access. The fields are also public, so both
     * routes read and write the same state.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTempletName() {
        return templetName;
    }

    public void setTempletName(String templetName) {
        this.templetName = templetName;
    }

    public String getTempletPicture() {
        return templetPicture;
    }

    public void setTempletPicture(String templetPicture) {
        this.templetPicture = templetPicture;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
       this.serviceName = serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public String getServiceItemPicture() {
        return serviceItemPicture;
    }

    public void setServiceItemPicture(String serviceItemPicture) {
        this.serviceItemPicture = serviceItemPicture;
    }

    public String getServiceItemPrice() {
        return serviceItemPrice;
    }

    public void setServiceItemPrice(String serviceItemPrice) {
        this.serviceItemPrice = serviceItemPrice;
    }

    public String getServiceItemUnit() {
        return serviceItemUnit;
    }

    public void setServiceItemUnit(String serviceItemUnit) {
        this.serviceItemUnit = serviceItemUnit;
    }

    public String getServiceItemDes() {
        return serviceItemDes;
    }

    public void setServiceItemDes(String serviceItemDes) {
        this.serviceItemDes = serviceItemDes;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusMean() {
        return orderStatusMean;
    }

    public void setOrderStatusMean(String orderStatusMean) {
        this.orderStatusMean = orderStatusMean;
    }

    public String getPayStatusCode() {
        return payStatusCode;
    }

    public void setPayStatusCode(String payStatusCode) {
        this.payStatusCode = payStatusCode;
    }

    public String getPayStatusDes() {
        return payStatusDes;
    }

    public void setPayStatusDes(String payStatusDes) {
        this.payStatusDes = payStatusDes;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Leaves every field null; values are then filled through the setters or the public fields.
     */
    public IMAppointmentItemData(){

    }

    /**
     * Factory that Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<IMAppointmentItemData> CREATOR = new IMAppointmentItemDataCreator();
    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the flattened data.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Seventeen writes in declaration order; this order is the parcel format, so a new field
        // needs a write here and a read at the same position below.
        parcel.writeString(orderId);
        parcel.writeString(templetName);
        parcel.writeString(templetPicture);
        parcel.writeString(serviceName);
        parcel.writeString(serviceId);
        parcel.writeString(serviceItemId);
        parcel.writeString(serviceItemName);
        parcel.writeString(serviceItemPicture);
        parcel.writeString(serviceItemPrice);
        parcel.writeString(serviceItemUnit);
        parcel.writeString(serviceItemDes);
        parcel.writeString(bookTime);
        parcel.writeString(orderStatus);
        parcel.writeString(orderStatusMean);
        parcel.writeString(payStatusCode);
        parcel.writeString(payStatusDes);
        parcel.writeString(payMoney);
    }
    /**
     * Public, so any code can rebuild an instance from a Parcel directly. The parcel must be
     * positioned where data from writeToParcel starts, because reads begin at the parcel's current
     * position and take the seventeen strings one for one in write order.
     */
    public IMAppointmentItemData(Parcel parcel) {
        orderId = parcel.readString();
        templetName = parcel.readString();
        templetPicture = parcel.readString();
        serviceName = parcel.readString();
        serviceId = parcel.readString();
        serviceItemId = parcel.readString();
        serviceItemName = parcel.readString();
        serviceItemPicture = parcel.readString();
        serviceItemPrice = parcel.readString();
        serviceItemUnit = parcel.readString();
        serviceItemDes = parcel.readString();
        bookTime = parcel.readString();
        orderStatus = parcel.readString();
        orderStatusMean = parcel.readString();
        payStatusCode = parcel.readString();
        payStatusDes = parcel.readString();
        payMoney = parcel.readString();
    }
}
