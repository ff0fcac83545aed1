package com.fenlenex.photoexiftoolkit.exif;

import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarKt {

  public static final void showSnackbar(CoordinatorLayout $this$showSnackbar, @StringRes int messageRes) {
    Intrinsics.checkParameterIsNotNull($this$showSnackbar, "$receiver");
    // getText keeps styled spans from the resource. Duration 0 is Snackbar.LENGTH_LONG.
    Snackbar.make((View) $this$showSnackbar, (CharSequence) $this$showSnackbar.getContext().getText(messageRes), 0).show();
  }

  public static final void showSnackbarText(CoordinatorLayout $this$showSnackbarText, String text) {
    Intrinsics.checkParameterIsNotNull($this$showSnackbarText, "$receiver");
    Intrinsics.checkParameterIsNotNull(text, "text");
    // The layout is the view the Snackbar attaches to.
    Snackbar.make((View) $this$showSnackbarText, (CharSequence) text, 0).show();
  }
}
