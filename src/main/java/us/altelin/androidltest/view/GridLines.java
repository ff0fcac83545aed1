/*
 * Draws a rule-of-thirds grid across the view's full current size on every draw, with one fixed
 * translucent white paint.
 */
package us.altelin.androidltest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rule-of-thirds lines over the preview: two vertical and two horizontal.
 */
public class GridLines extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // Alpha 160 out of 255 keeps the lines partly see-through over the preview.
        paint.setAlpha(160);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // i takes 1 and 2, giving lines at one and two thirds: a 720 by 1280 view gets vertical
        // lines at x=240 and 480, and horizontal ones at y of about 426.7 and 853.3.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(width * i / 3f, 0, width * i / 3f, height, paint);
            canvas.drawLine(0, height * i / 3f, width, height * i / 3f, paint);
        }
    }
}
