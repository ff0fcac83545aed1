package com.fenlenex.photoexiftoolkit.context;

import android.content.Context;

/**
 * Interface to access a context instance.
 */
public interface ContextProvider {

  /**
   * Returns the [Context].
   */
  Context getContext();
}
