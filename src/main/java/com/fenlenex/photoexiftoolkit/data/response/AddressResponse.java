/*
 * Gson model of a geocode reply, holding the status string and the results list. Both are filled
 * only from JSON because there are no setters, and only the list has a getter.
 */
package com.fenlenex.photoexiftoolkit.data.response;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AddressResponse {

  @Expose
  @SerializedName("status")
  private String status;
  @Expose
  @SerializedName("results")
  private List<AddressResult> resultList;

  public final List<AddressResult> getResultList() {
    return this.resultList;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AddressResponse) {
        AddressResponse response = (AddressResponse) other;
        // Intrinsics.areEqual treats two nulls as equal, so two responses whose fields are both
        // null compare equal.
        if (Intrinsics.areEqual(this.status, response.status) && Intrinsics.areEqual(this.resultList, response.resultList)) {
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
    String statusValue = this.status;
    // A null field counts as 0, so a response with both fields null hashes to 0.
    int result = (statusValue != null ? statusValue.hashCode() : 0) * 31;
    List<AddressResult> results = this.resultList;
    return result + (results != null ? results.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "AddressResponse(status=" + this.status + ", resultList=" + this.resultList + ")";
  }
}
