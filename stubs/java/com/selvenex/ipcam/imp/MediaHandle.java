/*
 * Stand-in for the camera SDK's video renderer (com.selvenex.ipcam.imp; a renderer, not rebuilt):
 * it holds the surface that frames would be drawn on.
 */
package com.selvenex.ipcam.imp;

import android.view.SurfaceView;

public class MediaHandle {
    private SurfaceView surface;

    public MediaHandle(SurfaceView surface) {
        this.surface = surface;
    }

    public void setSurfaceView(SurfaceView surface) {
        this.surface = surface;
    }
}
