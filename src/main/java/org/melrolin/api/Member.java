/*
 * Adds no members to MemberInfo; MethodSignature builds on it.
 */
package org.melrolin.api;

public interface Member extends MemberInfo {
}
