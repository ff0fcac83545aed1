/*
 * Immutable value that holds two strings, a tag and an attribute; equality, hashing and toString
 * all use both.
 */
package com.fenlenex.photoexiftoolkit.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a single EXIF field, with a _tag_ name and its equivalent _attribute_.
 */
public final class ExifField {

  private final String tag;
  private final String attribute;

  /**
   * Both arguments are checked for null here, so neither getter returns null.
   */
  public ExifField(String tag, String attribute) {
    Intrinsics.checkParameterIsNotNull(tag, "tag");
    Intrinsics.checkParameterIsNotNull(attribute, "attribute");
    this.tag = tag;
    this.attribute = attribute;
  }

  public final String getTag() {
    return this.tag;
  }

  public final String getAttribute() {
    return this.attribute;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ExifField) {
        ExifField field = (ExifField) other;
        if (Intrinsics.areEqual(this.tag, field.tag) && Intrinsics.areEqual(this.attribute, field.attribute)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * The hash is computed as tagHash * 31 + attributeHash, so equal fields give equal hashes, and
   * swapping tag and attribute usually changes the result.
   */
  @Override
  public int hashCode() {
    String value = this.tag;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.attribute;
    return result + (value != null ? value.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "ExifField(tag=" + this.tag + ", attribute=" + this.attribute + ")";
  }
}
