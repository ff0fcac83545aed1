/*
 * Builds a horizontal settings row in code: a title text that takes the free width and a value
 * text beside it. Accessors hand both text views to callers, who set their text.
 */
package us.altelin.androidltest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.common.utils.DisplayUtils;

/**
 * A settings row: the title on the left, then the current value. Children given in a layout,
 * such as a switch, follow at the end of the row.
 */
public class SettingItem extends LinearLayout {
    private final TextView title;
    private final TextView content;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp of padding on every side, converted to pixels for the screen's density.
        int padding = DisplayUtils.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(16);
        // Zero width with weight 1 gives the title all the space left over, which pushes the value
        // and any later children to the end of the row.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        content = new TextView(context);
        addView(content);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }
}
