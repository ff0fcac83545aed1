/*
 * Scene modes, each pairing an integer value with an upper-case label, read through getValue and
 * getLabel. Ordinal and value differ from THEATRE on: THEATRE has ordinal 6 but value 7. Map by
 * getValue, never by ordinal().
 */
package us.altelin.androidltest.camera;

public enum SceneMode {
    Disabled(0, "DISABLED"),
    PRIORITY(1, "PRIORITY"),
    ACTION(2, "ACTION"),
    PORTRAIT(3, "PORTRAIT"),
    LANDSCAPE(4, "LANDSCAPE"),
    NIGHT(5, "NIGHT"),
    THEATRE(7, "THEATRE"),
    BEACH(8, "BEACH"),
    SNOW(9, "SNOW"),
    SUNSET(10, "SUNSET"),
    STEADYPHOTO(11, "STEADYPHOTO"),
    FIREWORKS(12, "FIREWORKS"),
    SPORTS(13, "SPORTS"),
    PARTY(14, "PARTY"),
    CANDLELIGHT(15, "CANDLELIGHT"),
    BARCODE(16, "BARCODE"),;
    private final int value;
    private final String label;

    SceneMode(int value, String label) {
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
