/*
 * Plain data for one bottom-bar entry: an icon given as a URL or a resource, a title and an effect
 * type. The adapter uses imageUrl first, then imageRes when it is above 0.
 */
package util.edithandle;

import util.edithandle.effect.EffectType;

public class FunBottomItem {


    /**
     * 底部图标
     */
    public String imageUrl;

    /**
     * 底部图标
     */
    public int imageRes;

    /**
     * 底部文字
     */
    public String title;

    /**
     * 底部是否选中
     */
    public boolean selected = false;


    /**
     * item类型
     */
    public EffectType detail;

}
