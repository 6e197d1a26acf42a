/*
 * Common reflection-style facts about a member, shared by method-like members and usable as a
 * hook's signature.
 */
package org.melrolin.api;

import org.melrolin.Describable;

/**
 * What every member tells about itself; a member describes itself, so it can be a hook's
 * signature.
 */
public interface MemberInfo extends Describable {
    /**
     * As java.lang.reflect.Modifier defines them.
     */
    int getModifiers();

    String getMethodName();

    Class getDeclaringClass();

    String getClassName();
}
