/*
 * Extends FunBottomItem with one public, mutable name string and nothing else.
 */
package util.edithandle.effect;

import util.edithandle.FunBottomItem;

public class EditHandleItem extends FunBottomItem {
    public String name;
}
