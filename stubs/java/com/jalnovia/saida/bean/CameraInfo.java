/*
 * Stand-in for the camera SDK's connection data (com.jalnovia.saida; a device SDK, not rebuilt):
 * the camera's uid, its server address, its serial prefix and the link type.
 */
package com.jalnovia.saida.bean;

public class CameraInfo {
    private String camerain;
    private String cameraserverurl;
    private String camerasn;
    private int cameraLinkTypeId;

    public void setCamerain(String camerain) {
        this.camerain = camerain;
    }

    public String getCamerain() {
        return camerain;
    }

    public void setCameraserverurl(String cameraserverurl) {
        this.cameraserverurl = cameraserverurl;
    }

    public void setCamerasn(String camerasn) {
        this.camerasn = camerasn;
    }

    public void setCameraLinkTypeId(int cameraLinkTypeId) {
        this.cameraLinkTypeId = cameraLinkTypeId;
    }
}
