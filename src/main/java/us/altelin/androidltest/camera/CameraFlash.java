/*
 * Flash modes, each pairing an integer value with a label. Callers read the integer through
 * getValue.
 */
package us.altelin.androidltest.camera;

public enum CameraFlash {
    CAMERA_FLASH_AUTO(1, "AUTO"),
    CAMERA_FLASH_ALWAYS(2, "ON"),
    CAMERA_FLASH_OFF(0, "OFF"),;
    private final int value;
    private final String label;

    CameraFlash(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
