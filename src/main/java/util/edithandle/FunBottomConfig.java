/*
 * Holds the options and the item list for the bottom bar. Its setters return the config so calls
 * can be chained, and apply hands it to a FuncBottomListView and redraws it. FunBottomAdapter
 * reads the package-private fields directly.
 */
package util.edithandle;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import photo.edit.R;

import java.util.ArrayList;

/**
 * 底部功能列表配置
 *
 */
public class FunBottomConfig {

    /**
     * Only createDefault sets this field; a config built with new keeps 0.
     */
    int buttonColor;

    boolean tinted = false;

    boolean showSlider = true;

    boolean showSelect = true;

    boolean circleShape = true;

    /**
     * padding
     */
    float padding = 0;

    ArrayList<FunBottomItem> items = new ArrayList<>();

    FunBottomAdapter.OnItemSelectListener listener;

    public FunBottomConfig setPadding(float padding) {
        this.padding = padding;
        return this;
    }

    public FunBottomConfig setItems(ArrayList items) {
        this.items = items;
        return this;
    }

    public FunBottomConfig setListener(FunBottomAdapter.OnItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public FunBottomConfig setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        return this;
    }

    /**
     * setConfig also replaces the adapter's item list with this config's items, and refresh then
     * redraws every row.
     */
    public void apply(FuncBottomListView listView) {
        listView.setConfig(this);
        listView.refresh();
    }

    public static FunBottomConfig createDefault(Context context) {
        FunBottomConfig config = new FunBottomConfig();

        config.buttonColor = ContextCompat.getColor(context, R.color.buttonimage_color);

        return config;
    }

    public FunBottomConfig setCircleShape(boolean circleShape) {
        this.circleShape = circleShape;
        return this;
    }
}
