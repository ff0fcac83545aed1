package com.fenlenex.photoexiftoolkit.exif;

/**
 * Display units for sizes in bytes.
 */
public enum DisplayUnit {
  /**
   * Ordered from the smallest unit to the largest.
   */
  B,
  KB,
  MB
}
