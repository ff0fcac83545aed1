/*
 * Two helpers that show a long-duration Snackbar on a CoordinatorLayout, one from a string
 * resource and one from plain text.
 */
package com.fenlenex.photoexiftoolkit.exif;

import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarKt {

  public static final void showSnackbar(CoordinatorLayout layout, @StringRes int messageRes) {
    Intrinsics.checkParameterIsNotNull(layout, "$receiver");
    // getText keeps styled spans from the resource.
    Snackbar.make(layout, layout.getContext().getText(messageRes), Snackbar.LENGTH_LONG).show();
  }

  /**
   * The text is shown as given, and a null text is rejected before make runs.
   */
  public static final void showSnackbarText(CoordinatorLayout layout, String text) {
    Intrinsics.checkParameterIsNotNull(layout, "$receiver");
    Intrinsics.checkParameterIsNotNull(text, "text");
    Snackbar.make(layout, text, Snackbar.LENGTH_LONG).show();
  }
}
