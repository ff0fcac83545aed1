/*
 * Places a focus mark centred on a point given in its parent's coordinates, makes it visible and
 * plays a short shrinking animation each time it is called.
 */
package us.altelin.androidltest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The focus mark: shown centred on a point of its parent, shrinking into place.
 */
public class AnimationImageView extends ImageView {
    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAt(float x, float y) {
        // Centring uses the laid-out size, so a mark 100 pixels wide shown at x=360 gets its left
        // edge at 310; before layout the size is 0 and the corner lands on the point instead.
        setX(x - getWidth() / 2f);
        setY(y - getHeight() / 2f);
        setVisibility(View.VISIBLE);
        // Scales from 1.5 times down to normal size about the view's own centre, so the mark stays
        // centred while it settles.
        ScaleAnimation animation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        startAnimation(animation);
    }
}
