/*
 * White-balance modes that setWhiteBalanceMode passes to the camera source, each pairing an
 * integer value with a label. Declaration order differs from value order: CAMERA_WB_DuoYu has
 * ordinal 1 but value 6.
 */
package us.altelin.androidltest.camera;

public enum WhiteBalance {
    CAMERA_WB_AUTO(1, "AUTO"),
    CAMERA_WB_DuoYu(6, "CLOUDY"),
    CAMERA_WB_BaiTian(5, "DAYLIGHT"),
    CAMERA_WB_RiGuangDeng(3, "FLUORESCENT"),
    CAMERA_WB_BaiZhiDeng(2, "INCANDESCENT"),
    CAMERA_WB_Shadow(8, "SHADE"),
    CAMERA_WB_HuangHun(7, "TWILIGHT"),
    CAMERA_WB_NuanGuang(4, "FLUORESCENT");

    private final int value;
    private final String label;

    WhiteBalance(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
