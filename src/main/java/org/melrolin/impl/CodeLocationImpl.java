/*
 * Immutable value behind CodeLocation: the three constructor values are final and returned as
 * given. Its text form leaves out the declaring type and joins file name and line with a colon, so
 * a null file name reads "null:12".
 */
package org.melrolin.impl;

import org.melrolin.api.CodeLocation;

final class CodeLocationImpl implements CodeLocation {
    private final Class declaringType;
    private final String fileName;
    private final int line;

    CodeLocationImpl(Class declaringType, String fileName, int line) {
        this.declaringType = declaringType;
        this.fileName = fileName;
        this.line = line;
    }

    @Override
    public Class getDeclaringType() {
        return declaringType;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public int getLine() {
        return line;
    }

    /**
     * "Foo.java:12".
     */
    @Override
    public String toString() {
        return fileName + ":" + line;
    }
}
