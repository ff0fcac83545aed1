/*
 * Static helpers that take an android.media.ExifInterface as their first argument: GPS reference
 * letters, DMS formatting, and reading, clearing or removing tags. Reading, clearing and removing
 * all go through getAttributeMap, which reaches the private mAttributes field by reflection and
 * gets either an array of HashMaps or a single HashMap, so each path handles both shapes. Clear
 * and remove edit those maps in place and then call saveAttributes, reporting through the
 * onSuccess or onFailure callback.
 */
package com.fenlenex.photoexiftoolkit.exif;

import android.media.ExifInterface;

import kotlin.jvm.internal.Intrinsics;

import com.fenlenex.photoexiftoolkit.util.Constants;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExifInterfaceKt {

  /**
   * Zero and positive latitudes give "N" and negative ones give "S"; the exif argument is only
   * checked for null. This carries the sign that toDmsString drops.
   */
  public static final String getLatitudeRef(ExifInterface exif, double latitude) {
    Intrinsics.checkParameterIsNotNull(exif, "$receiver");
    return latitude < 0 ? "S" : "N";
  }

  /**
   * Longitude follows the same rule: negative gives "W", zero or positive gives "E".
   */
  public static final String getLongitudeRef(ExifInterface exif, double longitude) {
    Intrinsics.checkParameterIsNotNull(exif, "$receiver");
    return longitude < 0 ? "W" : "E";
  }

  /**
   * Converts given [Double] value to DMS (Degrees / minutes / seconds) [String].
   */
  public static final String toDmsString(ExifInterface exif, double value) {
    Intrinsics.checkParameterIsNotNull(exif, "$receiver");
    // The sign is dropped here, and every part is truncated rather than rounded. Example:
    // 12.515625 gives degree 12 and minute 30.9375, so 30, then second 56.25, producing
    // "12/1,30/1,56250/1000".
    double absVal = Math.abs(value);
    int degree = (int) absVal;
    double minute = absVal * 60 - degree * 60.0;
    int minuteInt = (int) minute;
    double second = minute * 60 - minuteInt * 60.0;
    // Seconds are stored as thousandths over the denominator 1000, so anything finer than 0.001
    // second is cut off.
    double secondDouble = second * 1000.0;
    int secondInt = (int) secondDouble;
    return degree + "/1," + minuteInt + "/1," + secondInt + "/1000";
  }

  public static final HashMap<String, String> readAllAttributes(ExifInterface exif) {
    Intrinsics.checkParameterIsNotNull(exif, "$receiver");
    Object attributes = getAttributeMap(exif);
    HashMap result = new HashMap();
    // For the array shape, the entries of every map are gathered first. Each key is then read
    // again through getAttribute, so values come back as strings, and a key found in several maps
    // yields one entry.
    if (attributes instanceof Object[]) {
      Iterable indices = ArraysKt.getIndices((Object[]) attributes);
      Collection entries = new ArrayList();
      Iterator indexIterator = indices.iterator();

      while (indexIterator.hasNext()) {
        int index = ((IntIterator) indexIterator).nextInt();
        CollectionsKt.addAll(entries, ((HashMap[]) attributes)[index].entrySet());
      }

      Iterator entryIterator = entries.iterator();

      while (entryIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) entryIterator.next();
        String key = (String) entry.getKey();
        Intrinsics.checkExpressionValueIsNotNull(key, "it.key");
        String attribute = exif.getAttribute(key);
        // If getAttribute returns null for any tag, this check throws and the read ends.
        Intrinsics.checkExpressionValueIsNotNull(attribute, "this.getAttribute(it.key)");
        result.put(key, attribute);
      }
    } else if (attributes instanceof HashMap) {
      // For the single-map shape, the instance's own map is returned without copying, so the GPS
      // entries added below land in it as well.
      result = (HashMap) attributes;
    }

    float[] latLong = new float[2];
    // getLatLong fills latLong only when it returns true; on false, no GPS keys are added.
    if (exif.getLatLong(latLong)) {
      result.put(Constants.INSTANCE.getLatitudeKey(), String.valueOf(latLong[0]));
      result.put(Constants.INSTANCE.getLongitudeKey(), String.valueOf(latLong[1]));
    }

    return result;
  }

  /**
   * Empties every map and then calls saveAttributes to write the stripped tags; onSuccess runs
   * only after the save returns.
   */
  public static final void clearAllAttributes(ExifInterface exif, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure) {
    Intrinsics.checkParameterIsNotNull(exif, "$receiver");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");

    try {
      Object attributes = getAttributeMap(exif);
      if (attributes instanceof Object[]) {
        HashMap[] maps = (HashMap[]) attributes;
        int count = maps.length;

        for (int index = 0; index < count; ++index) {
          maps[index].clear();
        }
      } else if (attributes instanceof HashMap) {
        ((HashMap) attributes).clear();
      }

      exif.saveAttributes();
      onSuccess.invoke();
    } catch (IOException e) {
      onFailure.invoke(e);
    }

  }

  /**
   * Removes only the tags named in tags. Names that are not present are ignored, and an empty set
   * still triggers a save.
   */
  public static final void removeAttributes(ExifInterface exif, Set<String> tags, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure) {
    Intrinsics.checkParameterIsNotNull(exif, "$receiver");
    Intrinsics.checkParameterIsNotNull(tags, "tags");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");

    try {
      Object attributes = getAttributeMap(exif);
      if (attributes instanceof Object[]) {
        HashMap[] maps = (HashMap[]) attributes;
        int count = maps.length;

        for (int index = 0; index < count; ++index) {
          Map map = maps[index];
          Set keys = map.keySet();
          Intrinsics.checkExpressionValueIsNotNull(keys, "map.keys");
          // Matching keys are collected before any removal, because removing from a map while
          // iterating its keySet would throw ConcurrentModificationException.
          Collection matching = new ArrayList();
          Iterator keyIterator = keys.iterator();

          while (keyIterator.hasNext()) {
            Object key = keyIterator.next();
            if (tags.contains(key)) {
              matching.add(key);
            }
          }

          Iterator matchingIterator = matching.iterator();

          while (matchingIterator.hasNext()) {
            String tag = (String) matchingIterator.next();
            map.remove(tag);
          }
        }
      } else if (attributes instanceof HashMap) {
        Map map = (Map) attributes;
        Set keys = map.keySet();
        Intrinsics.checkExpressionValueIsNotNull(keys, "map.keys");
        Collection matching = new ArrayList();
        Iterator keyIterator = keys.iterator();

        while (keyIterator.hasNext()) {
          Object key = keyIterator.next();
          if (tags.contains(key)) {
            matching.add(key);
          }
        }

        Iterator matchingIterator = matching.iterator();

        while (matchingIterator.hasNext()) {
          String tag = (String) matchingIterator.next();
          map.remove(tag);
        }
      }

      exif.saveAttributes();
      onSuccess.invoke();
    } catch (IOException e) {
      onFailure.invoke(e);
    }

  }

  private static final Object getAttributeMap(ExifInterface exif) {
    try {
      Field mAttributesField = exif.getClass().getDeclaredField("mAttributes");
      Intrinsics.checkExpressionValueIsNotNull(mAttributesField, "mAttributesField");
      mAttributesField.setAccessible(true);
      Object attributes = mAttributesField.get(exif);
      Intrinsics.checkExpressionValueIsNotNull(attributes, "mAttributesField.get(this)");
      return attributes;
    } catch (Throwable thrown) {
      // Any reflection failure, such as a missing field, is rethrown unchanged and so escapes the
      // callers' IOException handlers.
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows the given throwable unchanged without declaring checked exceptions.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown without wrapping; the return
    // type only lets callers write throw.
    throw (T) thrown;
  }
}
