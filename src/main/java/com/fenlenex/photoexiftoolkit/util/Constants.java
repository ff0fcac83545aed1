/*
 * A singleton whose two getters return fixed key strings for latitude and longitude; the private
 * constructor leaves INSTANCE as the only way to reach them.
 */
package com.fenlenex.photoexiftoolkit.util;

/**
 * Keys that readAllAttributes adds for the location, apart from the EXIF tag names.
 */
public final class Constants {
  public static final Constants INSTANCE = new Constants();
  private static final String latitudeKey = "Latitude";
  private static final String longitudeKey = "Longitude";

  private Constants() {
  }

  public final String getLatitudeKey() {
    return latitudeKey;
  }

  public final String getLongitudeKey() {
    return longitudeKey;
  }
}
