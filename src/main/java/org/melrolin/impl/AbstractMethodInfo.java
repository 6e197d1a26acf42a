package org.melrolin.impl;

import java.util.StringTokenizer;

/**
 * Adds parameter types, parameter names and exceptions to a member; each list is read lazily from
 * signature part 3, 4 or 5 when unset.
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

    public String[] getParameterNames() {
        if (parameterNames == null) {
            StringTokenizer tokenizer = new StringTokenizer(getPart(4), ":");
            int c = tokenizer.countTokens();
            parameterNames = c == 0 ? emptyStrings : new String[c];
            for (int i = 0; i < c; i++) {
                parameterNames[i] = tokenizer.nextToken();
            }
        }
        return parameterNames;
    }

    public Class[] getExceptionTypes() {
        if (exceptionTypes == null) {
            exceptionTypes = getClassesAt(5);
        }
        return exceptionTypes;
    }
}
