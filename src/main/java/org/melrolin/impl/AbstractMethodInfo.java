/*
 * Base for method-like members. Each array may be null at construction. The two getters store what
 * getClassesAt returns back in the field, so later calls reuse that array. parameterNames has no
 * getter and no fallback here.
 */
package org.melrolin.impl;

/**
 * Adds parameter types, parameter names and exceptions to a member; the types are read lazily from
 * signature part 3 or 5 when unset.
 */
abstract class AbstractMethodInfo extends AbstractMember {
    Class[] parameterTypes;
    String[] parameterNames;
    Class[] exceptionTypes;

    AbstractMethodInfo(int modifiers, String name, Class declaringClass, Class[] paramTypes,
                       String[] paramNames, Class[] exceptions) {
        super(modifiers, name, declaringClass);
        this.parameterTypes = paramTypes;
        this.parameterNames = paramNames;
        this.exceptionTypes = exceptions;
    }

    public Class[] getParameterTypes() {
        if (parameterTypes == null) {
            parameterTypes = getClassesAt(3);
        }
        return parameterTypes;
    }

    public Class[] getExceptionTypes() {
        if (exceptionTypes == null) {
            exceptionTypes = getClassesAt(5);
        }
        return exceptionTypes;
    }
}
