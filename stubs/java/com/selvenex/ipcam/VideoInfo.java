/* Stand-in for the camera SDK's camera entry (com.selvenex.ipcam; a device SDK, not rebuilt). */
package com.selvenex.ipcam;

import java.io.Serializable;

public class VideoInfo implements Serializable {
}
