/*
 * Marks a method signature; it declares nothing beyond Member and is the type that defineMethod
 * returns.
 */
package org.melrolin.api;

public interface MethodSignature extends Member {
}
