/*
 * Stand-in for the native filter renderer library's GL helpers, under the name its callers use.
 */
package org.wysaid.b;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class a_2 {
    /** A new external (camera) texture id, made through GLES20. */
    public static int a() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        return texture[0];
    }
}
