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
import java.util.List;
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
   * Zero and negative zero both give "N", because -0.0 < 0 is false.
   */
  public static final String getLatitudeRef(ExifInterface $this$latitudeRef, double latitude) {
    Intrinsics.checkParameterIsNotNull($this$latitudeRef, "$receiver");
    return latitude < 0 ? "S" : "N";
  }

  /**
   * Zero and negative zero both give "E"; only strictly negative values give "W".
   */
  public static final String getLongitudeRef(ExifInterface $this$longitudeRef, double longitude) {
    Intrinsics.checkParameterIsNotNull($this$longitudeRef, "$receiver");
    return longitude < 0 ? "W" : "E";
  }

  /**
   * Converts given [Double] value to DMS (Degrees / minutes / seconds) [String].
   */
  public static final String toDmsString(ExifInterface $this$toDmsString, double value) {
    Intrinsics.checkParameterIsNotNull($this$toDmsString, "$receiver");
    double absVal = Math.abs(value);
    int degree = (int) absVal;
    double minute = absVal * 60 - degree * 60.0;
    int minuteInt = (int) minute;
    double second = minute * 60 - minuteInt * 60.0;
    double secondDouble = second * 1000.0;
    int secondInt = (int) secondDouble;
    return degree + "/1," + minuteInt + "/1," + secondInt + "/1000";
  }

  /**
   * Returns every attribute known to the ExifInterface, plus latitude and longitude when the image
   * has a location.
   */
  public static final HashMap<String, String> readAllAttributes(ExifInterface $this$readAllAttributes) {
    Intrinsics.checkParameterIsNotNull($this$readAllAttributes, "$receiver");
    Object attributes = getAttributeMap($this$readAllAttributes);
    HashMap result = new HashMap();
    Map target;
    // The internal storage may be an array of maps or a single map, so both shapes are handled.
    // Any other shape gives an empty result before the GPS step.
    if (attributes instanceof Object[]) {
      Iterable indices = (Iterable) ArraysKt.getIndices((Object[]) (HashMap[]) attributes);
      Collection entries = (Collection) (new ArrayList());
      Iterator indexIterator = indices.iterator();

      while (indexIterator.hasNext()) {
        int index = ((IntIterator) indexIterator).nextInt();
        CollectionsKt.addAll(entries, (Iterable) ((HashMap[]) attributes)[index].entrySet());
      }

      Iterator entryIterator = ((List) entries).iterator();

      // Values are read again through getAttribute rather than taken from the raw entries. When a
      // key is in more than one map, the later map wins.
      while (entryIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) entryIterator.next();
        target = (Map) result;
        String key = (String) entry.getKey();
        Intrinsics.checkExpressionValueIsNotNull(key, "it.key");
        String attribute = $this$readAllAttributes.getAttribute((String) entry.getKey());
        Intrinsics.checkExpressionValueIsNotNull(attribute, "this.getAttribute(it.key)");
        target.put(key, attribute);
      }
    } else if (attributes instanceof HashMap) {
      // Here the returned map is the internal map itself, so the GPS entries below are added to it
      // as well.
      result = (HashMap) attributes;
    }

    float[] latLong = new float[2];
    // Nothing is added when getLatLong returns false. The values are float strings.
    if ($this$readAllAttributes.getLatLong(latLong)) {
      target = (Map) result;
      target.put(Constants.INSTANCE.getLatitudeKey(), String.valueOf(latLong[0]));
      target.put(Constants.INSTANCE.getLongitudeKey(), String.valueOf(latLong[1]));
    }

    return result;
  }

  /**
   * Empties every internal map and writes the file. onSuccess runs only after saveAttributes
   * returns.
   */
  public static final void clearAllAttributes(ExifInterface $this$clearAllAttributes, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure) {
    Intrinsics.checkParameterIsNotNull($this$clearAllAttributes, "$receiver");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");

    try {
      Object attributes = getAttributeMap($this$clearAllAttributes);
      if (attributes instanceof Object[]) {
        HashMap[] maps = (HashMap[]) attributes;
        int count = maps.length;

        for (int index = 0; index < count; ++index) {
          maps[index].clear();
        }
      } else if (attributes instanceof HashMap) {
        ((HashMap) attributes).clear();
      }

      $this$clearAllAttributes.saveAttributes();
      onSuccess.invoke();
    } catch (IOException e) {
      onFailure.invoke(e);
    }

  }

  /**
   * Tags that are not present are ignored. An empty set still rewrites the file.
   */
  public static final void removeAttributes(ExifInterface $this$removeAttributes, Set<String> tags, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure) {
    Intrinsics.checkParameterIsNotNull($this$removeAttributes, "$receiver");
    Intrinsics.checkParameterIsNotNull(tags, "tags");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");

    try {
      Object attributes = getAttributeMap($this$removeAttributes);
      if (attributes instanceof Object[]) {
        HashMap[] maps = (HashMap[]) attributes;
        int count = maps.length;

        for (int index = 0; index < count; ++index) {
          Map map = (Map) maps[index];
          Set keys = map.keySet();
          Intrinsics.checkExpressionValueIsNotNull(keys, "map.keys");
          Iterable keyIterable = (Iterable) keys;
          // Matches are collected first, because removing from a HashMap while iterating its
          // keySet throws ConcurrentModificationException.
          Collection matching = (Collection) (new ArrayList());
          Iterator keyIterator = keyIterable.iterator();

          while (keyIterator.hasNext()) {
            Object key = keyIterator.next();
            if (tags.contains((String) key)) {
              matching.add(key);
            }
          }

          Iterator matchingIterator = ((List) matching).iterator();

          while (matchingIterator.hasNext()) {
            String tag = (String) matchingIterator.next();
            map.remove(tag);
          }
        }
      } else if (attributes instanceof HashMap) {
        Map map = (Map) attributes;
        Set keys = map.keySet();
        Intrinsics.checkExpressionValueIsNotNull(keys, "map.keys");
        Iterable keyIterable = (Iterable) keys;
        Collection matching = (Collection) (new ArrayList());
        Iterator keyIterator = keyIterable.iterator();

        while (keyIterator.hasNext()) {
          Object key = keyIterator.next();
          if (tags.contains((String) key)) {
            matching.add(key);
          }
        }

        Iterator matchingIterator = ((List) matching).iterator();

        while (matchingIterator.hasNext()) {
          String tag = (String) matchingIterator.next();
          map.remove(tag);
        }
      }

      $this$removeAttributes.saveAttributes();
      onSuccess.invoke();
    } catch (IOException e) {
      onFailure.invoke(e);
    }

  }

  /**
   * Reads the private "mAttributes" field by reflection. getDeclaredField only finds fields
   * declared on the runtime class itself, not on a superclass.
   */
  private static final Object getAttributeMap(ExifInterface $this$getAttributeMap) {
    try {
      Field mAttributesField = $this$getAttributeMap.getClass().getDeclaredField("mAttributes");
      Intrinsics.checkExpressionValueIsNotNull(mAttributesField, "mAttributesField");
      mAttributesField.setAccessible(true);
      Object attributes = mAttributesField.get($this$getAttributeMap);
      Intrinsics.checkExpressionValueIsNotNull(attributes, "mAttributesField.get(this)");
      return attributes;
    } catch (Throwable thrown) {
      // Reflection failures are rethrown unchanged as unchecked exceptions.
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows the given throwable unchanged without declaring checked exceptions.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
