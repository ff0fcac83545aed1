/*
 * Sets a message on the text view, makes it visible and fades it in over 300 milliseconds.
 */
package us.altelin.androidltest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * A message over the preview, faded in when shown.
 */
public class AnimationTextView extends TextView {
    public AnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(CharSequence message) {
        setText(message);
        // Visibility is set before the fade starts, so a hidden view appears and then goes from
        // fully transparent to opaque.
        setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        startAnimation(animation);
    }
}
