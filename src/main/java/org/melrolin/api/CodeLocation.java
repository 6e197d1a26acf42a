/*
 * Read-only description of a source position for a hook.
 */
package org.melrolin.api;

/**
 * A place in source code: the declaring type, its file and a line.
 */
public interface CodeLocation {
    Class getDeclaringType();

    String getFileName();

    int getLine();
}
