/*
 * Slot-indexed store of formatted member text; FormatOptions uses slot 0.
 */
package org.melrolin.impl;

/**
 * Formatted strings kept per slot; a miss reads as null.
 */
interface StringCache {
    String get(int ix);

    void put(int ix, String value);
}
