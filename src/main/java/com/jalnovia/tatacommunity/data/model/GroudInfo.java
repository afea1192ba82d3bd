/*
 * Holds one deal record as thirty-one strings, covering business and deal ids, prices, counts,
 * image URLs, shop contact fields, categories, terms and links. It moves the record through a
 * Parcel. writeToParcel writes the fields in declaration order, and the private constructor reads
 * them back in that order. Declaration order, write order and read order must therefore stay the
 * same.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GroudInfoCreator;

public class GroudInfo implements Parcelable {

    public String businessId;
    public String dealId;
    public String title;
    public String description;
    /**
     * Both prices are kept as text exactly as set; nothing here parses them.
     */
    public String listPrice;
    public String currentPrice;
    public String purchaseCount;
    public String publishDate;
    public String imageUrl;
    /**
     * Paired with imageUrl, just as moreSImageUrls pairs with moreImageUrls. Each is a single
     * string, and nothing here splits any list held inside it.
     */
    public String sImageUrl;
    public String dataFrom;
    public String name;
    public String branchName;
    public String address;
    public String telephone;
    public String collectState;
    public String city;
    public String regions;
    public String categories;
    public String details;
    public String purchaseDeadline;
    public String moreImageUrls;
    public String moreSImageUrls;
    public String isPopular;
    public String isReservationRequired;
    public String isRefundable;
    public String specialTips;
    public String dealUrl;
    public String dealH5Url;
    public String commissionRatio;
    public String webUrl;

    /**
     * Factory that Android uses to rebuild a GroudInfo from a Parcel.
     */
    public static final Creator<GroudInfo> CREATOR = new GroudInfoCreator();

    /**
     * Public entry to the private parcel constructor; the creator argument is not used.
     */
    public GroudInfo(Parcel parcel, GroudInfoCreator creator) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the flattened data.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Thirty-one writes, one per field. A null field is written as a null string and read back
        // as null, so a partly filled record round-trips unchanged.
        parcel.writeString(businessId);
        parcel.writeString(dealId);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(listPrice);
        parcel.writeString(currentPrice);
        parcel.writeString(purchaseCount);
        parcel.writeString(publishDate);
        parcel.writeString(imageUrl);
        parcel.writeString(sImageUrl);
        parcel.writeString(dataFrom);
        parcel.writeString(name);
        parcel.writeString(branchName);
        parcel.writeString(address);
        parcel.writeString(telephone);
        parcel.writeString(collectState);
        parcel.writeString(city);
        parcel.writeString(regions);
        parcel.writeString(categories);
        parcel.writeString(details);
        parcel.writeString(purchaseDeadline);
        parcel.writeString(moreImageUrls);
        parcel.writeString(moreSImageUrls);
        parcel.writeString(isPopular);
        parcel.writeString(isReservationRequired);
        parcel.writeString(isRefundable);
        parcel.writeString(specialTips);
        parcel.writeString(dealUrl);
        parcel.writeString(dealH5Url);
        parcel.writeString(commissionRatio);
        parcel.writeString(webUrl);
    }
    /**
     * Each read takes the next string in the parcel. Swapping two lines here, such as dealUrl and
     * dealH5Url, would silently swap those values.
     */
    private GroudInfo(Parcel parcel) {
        businessId = parcel.readString();
        dealId = parcel.readString();
        title = parcel.readString();
        description = parcel.readString();
        listPrice = parcel.readString();
        currentPrice = parcel.readString();
        purchaseCount = parcel.readString();
        publishDate = parcel.readString();
        imageUrl = parcel.readString();
        sImageUrl = parcel.readString();
        dataFrom = parcel.readString();
        name = parcel.readString();
        branchName = parcel.readString();
        address = parcel.readString();
        telephone = parcel.readString();
        collectState = parcel.readString();
        city = parcel.readString();
        regions = parcel.readString();
        categories = parcel.readString();
        details = parcel.readString();
        purchaseDeadline = parcel.readString();
        moreImageUrls = parcel.readString();
        moreSImageUrls = parcel.readString();
        isPopular = parcel.readString();
        isReservationRequired = parcel.readString();
        isRefundable = parcel.readString();
        specialTips = parcel.readString();
        dealUrl = parcel.readString();
        dealH5Url = parcel.readString();
        commissionRatio = parcel.readString();
        webUrl = parcel.readString();
    }
    /**
     * Leaves every field null until it is assigned directly.
     */
    public GroudInfo () {

    }
}
