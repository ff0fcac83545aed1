/*
 * Immutable latitude and longitude pair with value equality.
 */
package com.fenlenex.photoexiftoolkit.model;

public final class Location {

  private final double latitude;
  private final double longitude;

  public Location(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public final double getLatitude() {
    return this.latitude;
  }

  public final double getLongitude() {
    return this.longitude;
  }

  /**
   * Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==. hashCode follows the
   * same bit-level rule.
   */
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Location) {
        Location location = (Location) other;
        if (Double.compare(this.latitude, location.latitude) == 0 && Double.compare(this.longitude, location.longitude) == 0) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Each double's 64 bits are folded by XOR of the high and low halves, as Double.hashCode does,
    // and the two results combine as latitude * 31 + longitude.
    long latitudeBits = Double.doubleToLongBits(this.latitude);
    int latitudeHash = (int) (latitudeBits ^ latitudeBits >>> 32);
    long longitudeBits = Double.doubleToLongBits(this.longitude);
    return latitudeHash * 31 + (int) (longitudeBits ^ longitudeBits >>> 32);
  }

  @Override
  public String toString() {
    return "Location(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
  }
}
