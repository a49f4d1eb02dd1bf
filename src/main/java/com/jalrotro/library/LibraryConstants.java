/*
 * Holds MAX_RETRY, a compile-time int constant of 3 that readers inline.
 */
package com.jalrotro.library;

public class LibraryConstants {

    public static final int MAX_RETRY = 3;
}
