package com.jalnovia.tatacommunity;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.DataStore;

/**
 * The app's Application: keeps the last location fix for the community search and the
 * community name picked from the personal-info flow.
 */
public class TCApplication extends Application {

    private LocationClient locationClient;
    private double latitude;
    private double longitude;
    private String communityName;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DataStore.init(this);
    }

    public void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            });
        }
        locationClient.start();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The community picked for the personal page; null until one is picked. */
    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
}
