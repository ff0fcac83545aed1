/*
 * Gson model of one geocode result that holds only the formatted_address string; equality and
 * hashing use that string alone.
 */
package com.fenlenex.photoexiftoolkit.data.response;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AddressResult {

  @Expose
  @SerializedName("formatted_address")
  private String formattedAddress;

  public final String getFormattedAddress() {
    return this.formattedAddress;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AddressResult) {
        AddressResult result = (AddressResult) other;
        // This check is null-safe: two results with null addresses are equal, and both hash to 0.
        if (Intrinsics.areEqual(this.formattedAddress, result.formattedAddress)) {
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
    String address = this.formattedAddress;
    return address != null ? address.hashCode() : 0;
  }

  @Override
  public String toString() {
    // The printed label is "Result(...)" rather than the class name.
    return "Result(formattedAddress=" + this.formattedAddress + ")";
  }
}
