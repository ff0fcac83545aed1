package com.fenlenex.photoexiftoolkit.data.response;

import c.c.b.i;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

public final class AddressResponse {

  /**
   * Either field stays null when the response lacks it, so callers of getResultList must handle
   * null.
   */
  @a_2
  @c_2(a = "status")
  private String status;
  @a_2
  @c_2(a = "results")
  private List<AddressResult> resultList;

  public final List<AddressResult> getResultList() {
    return this.resultList;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AddressResponse) {
        AddressResponse response = (AddressResponse) other;
        // Both status and results take part in equality. The list is compared element by element
        // through AddressResult.equals.
        if (i.a((Object) this.status, (Object) response.status) && i.a(this.resultList, response.resultList)) {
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
    // Hash is 31 * status hash + list hash, and a null part counts as 0.
    int result = (statusValue != null ? statusValue.hashCode() : 0) * 31;
    List<AddressResult> results = this.resultList;
    return result + (results != null ? results.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "AddressResponse(status=" + this.status + ", resultList=" + this.resultList + ")";
  }
}
