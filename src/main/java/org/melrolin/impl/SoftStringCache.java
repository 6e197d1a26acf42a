/*
 * Holds three formatted strings by index in an array reachable only through a SoftReference, so
 * the collector may drop all of them at once. get then reports a miss as null, and put starts a
 * fresh empty array; an index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
 */
package org.melrolin.impl;

import java.lang.ref.SoftReference;

final class SoftStringCache implements StringCache {
    private SoftReference ref;

    public SoftStringCache() {
        createArray();
    }

    private String[] getArray()
    {
        return (String[])ref.get();
    }

    private String[] createArray()
    {
        String[] arr = new String[3];
        ref = new SoftReference(arr);
        return arr;
    }

    @Override
    public String get(int ix) {
        String[] arr = getArray();
        if (arr == null) {
            return null;
        }
        return arr[ix];
    }

    @Override
    public void put(int ix, String value) {
        String[] arr = getArray();
        if (arr == null) {
            arr = createArray();
        }
        arr[ix] = value;
    }
}
