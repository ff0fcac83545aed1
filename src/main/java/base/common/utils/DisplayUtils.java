/*
 * Scales dp by the display density and rounds to the nearest pixel; at density 2.5, 10 dp gives 25
 * px.
 */
package base.common.utils;

import android.content.Context;

public class DisplayUtils {
    /**
     * Converts density-independent pixels to whole screen pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
