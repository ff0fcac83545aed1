/*
 * Stand-in for the native filter renderer library's texture renderer, under the name its callers
 * use: only its viewport, a plain rectangle.
 */
package org.wysaid.c;

public class a_2 {
    /** Viewport: a, b the origin, c, d the width and height. */
    public static class a_3 {
        public int a, b, c, d;
    }
}
