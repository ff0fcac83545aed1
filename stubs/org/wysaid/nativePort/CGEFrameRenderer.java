/*
 * Stand-in for the native filter renderer library (CGE frame renderer), which cannot run here: it
 * draws nothing and keeps what it is given, so a run can see the sizes, flips, rotation, texture
 * and matrix, filter config and intensity, and the viewport of the last render.
 */
package org.wysaid.nativePort;

public class CGEFrameRenderer {
    public int srcWidth, srcHeight, dstWidth, dstHeight;
    public float srcRotation;
    public float srcFlipScaleX, srcFlipScaleY, renderFlipScaleX, renderFlipScaleY;
    public int textureId;
    public float[] transformMatrix;
    public String filterConfig;
    public float filterIntensity = 1.0f;
    public int frames;
    public int[] renderViewport;

    public boolean init(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        // Always true here, while the library's init sets up native rendering and can return
        // false.
        return true;
    }

    public void srcResize(int width, int height) {
        srcWidth = width;
        srcHeight = height;
    }

    public void setSrcRotation(float radians) {
        srcRotation = radians;
    }

    public void setSrcFlipScale(float x, float y) {
        srcFlipScaleX = x;
        srcFlipScaleY = y;
    }

    public void setRenderFlipScale(float x, float y) {
        renderFlipScaleX = x;
        renderFlipScaleY = y;
    }

    public void update(int textureId, float[] matrix) {
        this.textureId = textureId;
        transformMatrix = matrix.clone();
    }

    public void runProc() {
        frames++;
    }

    public void render(int x, int y, int width, int height) {
        // Only records the viewport, where the library's renderer draws the filtered frame.
        renderViewport = new int[]{x, y, width, height};
    }

    public void setFilterWidthConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }
}
