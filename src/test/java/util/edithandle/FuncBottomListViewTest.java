/*
 * Robolectric tests of the camera screen's bottom filter list. Each test builds DisplayActivity,
 * shows the filter container and takes its FuncBottomListView, then drives the list by clicks or
 * through setItemSelected, setDataList and FunBottomConfig. Changes made in code show only once
 * refresh() is called and idle() lets the main looper run. marks() turns every child's mark and
 * slider visibility into a string that the tests compare.
 */
package util.edithandle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static us.altelin.androidltest.ui.DisplayActivityTest.await;
import static us.altelin.androidltest.ui.DisplayActivityTest.idle;

import android.view.View;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import photo.edit.R;
import us.altelin.androidltest.ui.DisplayActivity;

/** The filter list of the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class FuncBottomListViewTest {
    private DisplayActivity activity;
    private FuncBottomListView list;

    @Before
    public void showList() {
        activity = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        // Made visible before idle() so the list's children are laid out and getChildAt finds
        // them.
        activity.findViewById(R.id.filtercontainer).setVisibility(View.VISIBLE);
        list = (FuncBottomListView) activity.findViewById(R.id.filterlistview);
        idle();
    }

    private FunBottomlistItemView item(int index) {
        return (FunBottomlistItemView) list.getChildAt(index);
    }

    private static ArrayList<FunBottomItem> items(int count) {
        ArrayList<FunBottomItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            FunBottomItem item = new FunBottomItem();
            item.title = "Item " + i;
            item.imageRes = R.drawable.filter_none;
            items.add(item);
        }
        return items;
    }

    /** Which items show the selection mark, and which the slider. */
    private String marks() {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Two characters per child, mark then slider: for four children with only index 2
            // selected, this gives "----MS--".
            marks.append(item(i).getSelectview().getVisibility() == View.VISIBLE ? 'M' : '-')
                    .append(item(i).getSliderchangeview().getVisibility() == View.VISIBLE ? 'S' : '-');
        }
        return marks.toString();
    }

    @Test
    public void itemsShowImageTitleAndSelection() throws Exception {
        assertEquals(4, list.getChildCount());
        assertEquals("Bright", item(2).getTextView().getText().toString());
        // The drawable is set later than the title, so the test polls with await instead of
        // reading it at once.
        await(() -> item(2).getImageView().getDrawable() != null);
        assertEquals("--------", marks());

        item(2).performClick();
        idle();
        assertEquals("----MS--", marks());
    }

    @Test
    public void selectionAndDataSetInCodeShowAfterRefresh() {
        list.setItemSelected(3);
        // Selecting in code leaves every view unchanged until refresh() runs and idle() processes
        // the queued work.
        assertEquals("--------", marks());
        list.refresh();
        idle();
        assertEquals("------MS", marks());

        list.setDataList(items(2));
        list.refresh();
        idle();
        // Replacing the data with two items shrinks the list to two children, but again only after
        // refresh and idle.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void withoutMarkTheShapedBackgroundShowsSelection() {
        FunBottomConfig config = FunBottomConfig.createDefault(activity).setShowSelect(false).setCircleShape(false);
        config.setItems(items(4)).apply(list);
        list.setItemSelected(1);
        list.refresh();
        idle();
        // With the mark turned off in the config, item 1 shows only its slider, and its image gets
        // the rectangle background because the circle shape is off.
        assertEquals("---S----", marks());
        assertEquals(R.drawable.sel_funcbottom_image_rect, shadowOf(item(1).getImageView().getBackground()).getCreatedFromResId());
        assertNull(item(0).getImageView().getBackground());
    }
}
