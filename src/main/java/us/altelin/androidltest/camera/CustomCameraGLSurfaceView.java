/*
 * Shows the camera preview through OpenGL ES 2. A CameraSource writes frames into a SurfaceTexture
 * built on a GL texture. onFrameAvailable requests a render, and onDrawFrame latches the frame and
 * hands it to a CGEFrameRenderer, which draws into a viewport fitted to the view. onSurfaceCreated
 * must run before resumePreview does anything. Renderer calls are queued to the GL thread, while
 * camera setters run on the caller's thread and do nothing without a source.
 */
package us.altelin.androidltest.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.nativePort.CGEFrameRenderer;

public class CustomCameraGLSurfaceView extends GLSurfaceView implements
        SurfaceTexture.OnFrameAvailableListener,
        GLSurfaceView.Renderer {
    /**
     * Set in onSurfaceChanged; used by updateViewport and passed to camera.start.
     */
    public int viewWidth;
    public int viewHeight;
    protected SurfaceTexture surfaceTexture;
    protected int textureId;
    protected CGEFrameRenderer renderer;
    private CameraSource camera = null;
    private boolean cameraStarted = false;
    private CameraSource.CameraSourceCallback sourceCallback;
    private CameraSource.CameraErrorHandler errorHandler;

    /**
     * previewWidth stays 1280, while onDrawFrame recomputes previewHeight from the camera's
     * preview size so that their ratio matches the frame's aspect.
     */
    protected int previewWidth = 1280;
    protected int previewHeight = 1280;
    /**
     * updateViewport writes c and d as the drawn width and height, and a and b as the offsets that
     * centre it.
     */
    protected org.wysaid.c.a_2.a_3 viewport = new org.wysaid.c.a_2.a_3();
    protected boolean rendererInitialized = false;

    private Context context;

    /**
     * Picks which facing restartCamera rebuilds; switchCamera flips it.
     */
    private boolean usingFrontCamera = false;
    /**
     * When false, updateViewport fits the whole preview inside the view; when true, it covers the
     * view and lets the overflow fall outside.
     */
    private boolean cropToFill = false;
    /**
     * Reused on every frame for the SurfaceTexture's 4x4 matrix instead of allocating one per
     * frame.
     */
    private float transformMatrix[] = new float[16];

    public CustomCameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setEGLContextClientVersion(2);
        // 8-bit RGBA with an 8-bit depth buffer and no stencil, matching the RGBA_8888 holder
        // format below.
        setEGLConfigChooser(8, 8, 8, 8, 8, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        // GLSurfaceView needs the context version and config chooser set before setRenderer, so
        // this order matters.
        setRenderer(this);
        // With this mode, frames are drawn only on requestRender, which onFrameAvailable and
        // resumePreview call.
        setRenderMode(RENDERMODE_WHEN_DIRTY);//手动触发刷新
    }

    /**
     * Builds a fresh source and reapplies the stored callbacks. Starting the preview is left to
     * resumePreview or onSurfaceChanged, which check cameraStarted and call camera.start.
     */
    private void startBackCamera() {
        camera = new CameraSource.Builder(context)
                .setFacing(android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK)
                .build();
        camera.setCallbacks(sourceCallback, errorHandler);
        cameraStarted = true;
    }

    private void startFrontCamera() {
        camera = new CameraSource.Builder(context)
                .setFacing(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
                .build();
        camera.setCallbacks(sourceCallback, errorHandler);
        cameraStarted = true;
    }

    /**
     * Stops the old source before building one with the other facing, then starts its preview.
     * Synchronized with resumePreview so the two don't start sources at the same time.
     */
    public synchronized void switchCamera() {
        if (usingFrontCamera) {
            cameraStarted = false;
            if (camera != null) {
                camera.stop();
            }
            startBackCamera();
            usingFrontCamera = false;
            resumePreview();
        } else {
            cameraStarted = false;
            if (camera != null) {
                camera.stop();
            }
            startFrontCamera();
            usingFrontCamera = true;
            resumePreview();
        }
    }

    /**
     * Uses the size of the focus view, not this view, so touch coordinates are taken relative to
     * that view.
     */
    public void dispatchTouch(CameraSource.FocusTouchHandler focusTouchHandler, MotionEvent motionEvent, View focus) {
        if (camera != null) {
            camera.handleTouch(focusTouchHandler, motionEvent, focus.getWidth(), focus.getHeight());
        }
    }

    public void configureCamera(CameraSource.CameraSourceCallback cameraSourceCallback, CameraSource.CameraErrorHandler cameraErrorHandler) {
        // kept for each source that restartCamera or switchCamera builds later
        sourceCallback = cameraSourceCallback;
        errorHandler = cameraErrorHandler;
        if (camera != null) {
            camera.setCallbacks(cameraSourceCallback, cameraErrorHandler);
        }
    }

    /**
     * Rebuilds a source with the current facing, in the same stop, build and resume order as
     * switchCamera.
     */
    public void restartCamera() {
        if (usingFrontCamera) {
            cameraStarted = false;
            if (camera != null) {
                camera.stop();
            }
            startFrontCamera();
            resumePreview();
        } else {
            cameraStarted = false;
            if (camera != null) {
                camera.stop();
            }
            startBackCamera();
            resumePreview();
        }
    }

    /**
     * Example: a 1280x960 preview (rate1 1.333) in a 1080x1920 view (rate2 0.5625) gives scaling
     * 2.37. Fitting then gives 1080x810 with b = (1920 - 810) / 2 = 555, while cropping gives 1920
     * high by 2560 wide.
     */
    protected void updateViewport() {
        float scaling;
        final float rate1 = (float) previewWidth / previewHeight;
        final float rate2 = (float) viewWidth / viewHeight;

        scaling = rate1 / rate2;

        int newWidth;
        int newHeight;

        if (cropToFill) {
            if (scaling > 1.0f) {
                newHeight = viewHeight;
                newWidth = (int) (viewHeight * rate1);
            } else {
                newWidth = viewWidth;
                newHeight = (int) (viewWidth / rate1);
            }
        } else {
            if (scaling > 1.0f) {
                newWidth = viewWidth;
                newHeight = (int) (viewWidth / rate1);
            } else {
                newHeight = viewHeight;
                newWidth = (int) (viewHeight * rate1);
            }
        }
        viewport.c = newWidth;
        viewport.d = newHeight;
        // Integer halves centre the viewport. The offset goes negative when cropping, as in a =
        // (1080 - 2560) / 2 = -740.
        viewport.a = (viewWidth - viewport.c) / 2;
        viewport.b = (viewHeight - viewport.d) / 2;
    }

    /**
     * Does nothing until onSurfaceCreated has made the renderer. Otherwise it starts the camera
     * when it is closed or not previewing.
     * A failed start releases the source and sets it to null, as onSurfaceChanged does.
     */
    public synchronized void resumePreview() {
        if (renderer == null) {
            Log.e("ASD", "resumePreview after release!!");
            return;
        }
        if (!camera.isOpened()) {
            try {
                camera.start(surfaceTexture, CameraUtils.getRotation(context), viewWidth, viewHeight);
            } catch (SecurityException | IOException e) {
                Log.e("ASD", "Unable to start camera 2 source.", e);
                camera.release();
                camera = null;
                return;
            }
        }
        if (!camera.isPreviewing()) {
            try {
                camera.start(surfaceTexture, CameraUtils.getRotation(context), viewWidth, viewHeight);
            } catch (SecurityException | IOException e) {
                Log.e("ASD", "Unable to start camera 2 source.", e);
                camera.release();
                camera = null;
                return;
            }
            // Width and height are passed swapped, matching the swap of previewHeight in
            // onDrawFrame. Queued to the GL thread, where the renderer's context is current.
            final Size size = camera.getPreviewSize();
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.srcResize(size.getHeight(), size.getWidth());
                }
            });
        }
        // Draws the current texture at once rather than waiting for the next camera frame.
        requestRender();
    }

    public CameraSource getCameraSource() {
        return camera;
    }

    //run in gl thread
    @Override
    public void onDrawFrame(GL10 gl) {
        // Null until onSurfaceCreated has run.
        if (surfaceTexture == null)
            return;
        // Latches the newest camera frame into textureId. This must come before
        // getTransformMatrix, which describes the latched frame.
        surfaceTexture.updateTexImage();

        if ((camera != null) && (camera.getPreviewSize() != null)) {
            // Example: a 1920x1080 preview size gives 1920 / 1080 * 1280 = 2275, so updateViewport
            // uses the swapped, portrait aspect 1280/2275.
            previewHeight = (int) (((float) camera.getPreviewSize().getWidth()) / (camera.getPreviewSize().getHeight()) * previewWidth);
        }
        updateViewport();
        surfaceTexture.getTransformMatrix(transformMatrix);
        renderer.update(textureId, transformMatrix);
        renderer.runProc();

        // Rebinds the default framebuffer, the window surface, before clearing and drawing to
        // screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Clears to the transparent black set in onSurfaceChanged, so the area outside the
        // viewport stays empty.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Blending uses the function set in onSurfaceCreated and stays on only around the render
        // call.
        GLES20.glEnable(GLES20.GL_BLEND);

        renderer.render(viewport.a, viewport.b, viewport.c, viewport.d);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    //run in gl thread
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // In RENDERMODE_WHEN_DIRTY, this request is what draws each new camera frame.
        requestRender();
    }

    @Override
    public void onPause() {
        // Stops the source but keeps it, so resumePreview or onSurfaceChanged can start it again
        // later.
        if (camera != null) {
            camera.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        viewWidth = width;
        viewHeight = height;
        updateViewport();
        // Only a source built by startBackCamera or startFrontCamera is started here. A failed
        // start releases the source and nulls it, after which the setters below do nothing.
        if (cameraStarted && camera != null) {
            if (!camera.isOpened()) {
                try {
                    camera.start(surfaceTexture, CameraUtils.getRotation(context), viewWidth, viewHeight);
                } catch (IOException ie) {
                    Log.e("ASD", "Unable to start camera 2 source.", ie);
                    camera.release();
                    camera = null;
                } catch (SecurityException se) {
                    Log.e("ASD", "Unable to start camera 2 source.", se);
                    camera.release();
                    camera = null;
                }
            } else if (!camera.isPreviewing()) {
                try {
                    camera.start(surfaceTexture, CameraUtils.getRotation(context), viewWidth, viewHeight);
                } catch (IOException ie) {
                    Log.e("ASD", "Unable to start camera 2 source.", ie);
                    camera.release();
                    camera = null;
                } catch (SecurityException se) {
                    Log.e("ASD", "Unable to start camera 2 source.", se);
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    //run in gl thread
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Depth and stencil tests are turned off, since only flat frames are drawn.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);

        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,
                GLES20.GL_ONE_MINUS_SRC_ALPHA);

        int maxSize[] = new int[1];

        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // This texture backs the SurfaceTexture that the camera writes into.
        textureId = org.wysaid.b.a_2.a();

        surfaceTexture = new SurfaceTexture(textureId);
        // Frame notifications route to onFrameAvailable, which triggers a draw.
        surfaceTexture.setOnFrameAvailableListener(this);


        renderer = new CGEFrameRenderer();
        rendererInitialized = false;

        // Uses the current preview fields, 1280x1280 on first creation; later size changes reach
        // the renderer through srcResize in resumePreview. A failed init is only logged.
        if (!renderer.init(previewWidth, previewHeight, previewWidth, previewHeight)) {
            Log.e("ASD", "Frame Recorder init failed!");
        }

        renderer.setSrcRotation((float) Math.toRadians(0));
        // A y scale of -1 flips vertically, both on input and on the final render.
        renderer.setSrcFlipScale(1.0f, -1.0f);
        renderer.setRenderFlipScale(1.0f, -1.0f);
    }

    /**
     * 设置自动曝光
     *
     * @param auto ture 表示自动曝光，false表示锁定曝光
     */
    public void setAutoExposureState(boolean auto) {
        // Settings are only forwarded, not stored, so a source rebuilt by switchCamera or
        // restartCamera doesn't keep them.
        if (camera != null) {
            camera.setAutoExposure(auto);
        }
    }

    /**
     * 设置自动对焦
     *
     * @param auto ture 表示自动对焦，false表示锁定对焦
     */
    public void setAutoFocusState(boolean auto) {
        if (camera != null) {
            camera.setAutoFocus(auto);
        }
    }

    /**
     * 设置特效模式
     */
    public void setEffectMode(CameraEffect mode) {
        if (camera != null) {
            camera.setEffectMode(mode);
        }
    }

    public void setFilterIntensity(final float intensity) {
        // Queued to the GL thread, where the renderer's context is current. The null check covers
        // an event that runs before onSurfaceCreated has built the renderer.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    renderer.setFilterIntensity(intensity);
                }
            }
        });
    }

    public synchronized void setFilterWithConfig(final String config) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    // setFilterWidthConfig is the renderer's own method name; it runs on the GL
                    // thread like setFilterIntensity.
                    renderer.setFilterWidthConfig(config);
                }
            }
        });
    }

    /**
     * 设置聚焦距离
     */
    public void setFocusDistance(int focusDistance) {
        if (camera != null) {
            camera.setFocusDistance(focusDistance);
        }
    }

    /**
     * 设置曝光补偿
     */
    public void setHandleExposureNum(int num) {
        if (camera != null) {
            camera.setExposureCompensation(num);
        }
    }

    /**
     * 设置白平衡
     */
    public void setWhiteBalanceMode(WhiteBalance mode) {
        if (camera != null) {
            camera.setWhiteBalanceMode(mode);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // Stops the source, which writes into the SurfaceTexture of the surface being torn down.
        if (camera != null) {
            camera.stop();
        }
    }
}
