/*
 * Lists the colour effects that setEffectMode passes to the camera source. Each constant pairs an
 * integer value with an upper-case label. Declaration order is not value order: CAMERA_EFFECT_Aqua
 * has ordinal 1 but value 8, so map by getValue, not ordinal().
 */
package us.altelin.androidltest.camera;

public enum CameraEffect {
    CAMERA_EFFECT_Off(0, "OFF"),
    CAMERA_EFFECT_Aqua(8, "AQUA"),
    CAMERA_EFFECT_BlackBoard(7, "BLACKBOARD"),
    CAMERA_EFFECT_Mono(1, "MONO"),
    CAMERA_EFFECT_Negative(2, "NEGATIVE"),
    CAMERA_EFFECT_Posterize(5, "POSTERIZE"),
    CAMERA_EFFECT_Sepia(4, "SEPIA"),
    CAMERA_EFFECT_Solarize(3, "SOLARIZE"),
    CAMERA_EFFECT_WhiteBoard(6, "WHITEBOARD");
    private final int value;
    private final String label;

    CameraEffect(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
