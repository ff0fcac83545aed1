/*
 * Adds nothing to HorizontalScrollView; its two-argument constructor is the one layout inflation
 * calls, so the strip can be declared in XML.
 */
package us.altelin.androidltest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The scene strip of the camera screen; nothing is listed in it yet.
 */
public class CameraSceneHorizonScrollView extends HorizontalScrollView {
    public CameraSceneHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
