/*
 * RecyclerView that lays out the bottom bar horizontally and owns a FunBottomAdapter created by
 * both constructors. Its setters pass values to the adapter without redrawing, so callers follow
 * them with refresh; FunBottomConfig.apply does both.
 */
package util.edithandle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

public class FuncBottomListView  extends RecyclerView {

    private FunBottomAdapter adapter;
    public FuncBottomListView(Context context) {
        super(context);
        initView();
    }

    public FuncBottomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        adapter = new FunBottomAdapter();
        setAdapter(adapter);
    }

    public void refresh(){
        if (adapter !=null) adapter.notifyDataSetChanged();
    }

    public void setConfig(FunBottomConfig config) {
        if (adapter !=null) adapter.setConfig(config);
    }

    public void setDataList(ArrayList dataList) {
        if (adapter !=null) adapter.setItems(dataList);
    }


    /**
     * This only records the index, and the highlight appears after refresh or the next rebind.
     * Example: setItemSelected(0) followed by refresh shows row 0 as selected.
     */
    public void setItemSelected(int currentIndex) {
        if (adapter !=null) adapter.setSelectedIndex(currentIndex);
    }
}
