package util.edithandle.effect;

/**
 * Each effect carries a fixed numeric code; the codes are not consecutive, so never derive one
 * from ordinal().
 */
public enum EffectType {
    FILTER_LOOKUP(2000),   //滤镜
    FILTER_NONE(2001),     //关闭滤镜
    CONTRAST(2002),   //对比度
    EXPOSURE(2003),   //曝光
    SATURATION(2004), //饱和度
    SHARPEN(2005),    //锐化
    BRIGHTNESS(2006), //亮度
    HUE(2007),        //色调
    VIGNETTE(2008),   //暗角
    GAMMA(2009),      //伽玛
    WHITEBALNACE(2010),
    BLEND_SHADOW(2011), //阴影
    Whitebalance_Temp(4318),//白平衡
    Whitebalance_Tint(4319),//白平衡
    Shadowhighlight_Shadow(4320),//阴影 高光
    Shadowhighlight_Hightlight(4321),//高光
    AddBlend(4323),//多滤镜混合
    Beautify(4324),//美形
    Beautify_Bilateral(4324),//美肤
    ;
    private final int code;
    private EffectType(int code){
        this.code = code;
    }
}
