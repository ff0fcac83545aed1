/*
 * Maps seek bar positions to WhiteBalance constants, one position per constant.
 */
package us.altelin.androidltest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import us.altelin.androidltest.camera.WhiteBalance;

/**
 * White balance seek bar: one position per WhiteBalance mode, in declaration order.
 */
public class AwbSeekBar extends SeekBar {
    public AwbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Max is the constant count minus one, so positions run from 0 to the last index and every
        // position names a constant.
        setMax(WhiteBalance.values().length - 1);
    }

    public WhiteBalance getWhiteBalance() {
        // Progress is used directly as the array index, so reordering WhiteBalance changes which
        // mode each position selects.
        return WhiteBalance.values()[getProgress()];
    }
}
