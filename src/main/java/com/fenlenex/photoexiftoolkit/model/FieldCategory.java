/*
 * Five category constants; GPS has ordinal 0 and OTHER has ordinal 4.
 */
package com.fenlenex.photoexiftoolkit.model;

/**
 * Possible [ExifField] categories.
 */
public enum FieldCategory {
  GPS,
  DATE,
  CAMERA_PROPERTIES,
  DIMENSION,
  OTHER
}
