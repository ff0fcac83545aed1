/*
 * The constructor builds a horizontal row of padded white text labels, one per CameraEffect value
 * in declaration order. Each label's click hands its effect to whatever listener is set at that
 * moment.
 */
package us.altelin.androidltest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.common.utils.DisplayUtils;
import us.altelin.androidltest.camera.CameraEffect;

/**
 * The effect strip: one label per CameraEffect; a tap chooses that effect.
 */
public class CameraEffectHorizonScrollView extends HorizontalScrollView {
    public interface OnEffectSelectedListener {
        void onEffectSelected(CameraEffect effect);
    }

    private OnEffectSelectedListener listener;

    public CameraEffectHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new LinearLayout is horizontal, and it is the single child that a HorizontalScrollView
        // takes.
        LinearLayout strip = new LinearLayout(context);
        // 10 dp on every side, which is 25 px at density 2.5.
        int padding = DisplayUtils.dpToPx(context, 10);
        for (final CameraEffect effect : CameraEffect.values()) {
            TextView label = new TextView(context);
            label.setText(effect.getLabel());
            // Opaque white as ARGB.
            label.setTextColor(0xFFFFFFFF);
            label.setPadding(padding, padding, padding, padding);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is set are dropped.
                    if (listener != null) {
                        listener.onEffectSelected(effect);
                    }
                }
            });
            strip.addView(label);
        }
        addView(strip);
    }

    public void setOnEffectSelectedListener(OnEffectSelectedListener listener) {
        this.listener = listener;
    }
}
