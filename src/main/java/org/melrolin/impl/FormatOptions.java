/*
 * Turns the parts of a member into text: modifiers, type names, and type lists that are either
 * parenthesized or prefixed with throws, joined by ", ". The only instance is the shared default,
 * and its fields are fixed constants.
 */
package org.melrolin.impl;

import java.lang.reflect.Modifier;

/**
 * How members are written out. One default instance, kept in cache slot 0.
 */
final class FormatOptions {
    static final FormatOptions defaultOptions = new FormatOptions();

    final int cacheIndex = 0;
    final boolean includeReturnType = true;

    private FormatOptions() {
    }

    /**
     * "public static " for 9; empty for 0.
     */
    String formatModifiers(int modifiers) {
        String str = Modifier.toString(modifiers);
        return str.length() == 0 ? "" : str + " ";
    }

    /**
     * Arrays as "int[]", a null type (from "*") as "*".
     */
    String formatTypeName(Class type) {
        if (type == null) {
            return "*";
        }
        // Class.getName would give a descriptor such as "[I" for an array, so the component type
        // is formatted and "[]" is added for each level; int[][] becomes "int[][]".
        if (type.isArray()) {
            return formatTypeName(type.getComponentType()) + "[]";
        }
        return type.getName();
    }

    /**
     * The type is ignored and the given class name is returned unchanged.
     */
    String formatDeclaringType(Class type, String className) {
        return className;
    }

    /**
     * "(int, java.lang.String)"; "()" when there are none.
     */
    void appendParameterTypes(StringBuffer buff, Class[] types) {
        buff.append("(");
        appendTypes(buff, types);
        buff.append(")");
    }

    /**
     * " throws X, Y"; nothing when there are none.
     */
    void appendExceptionTypes(StringBuffer buff, Class[] types) {
        if (types.length == 0) {
            return;
        }
        buff.append(" throws ");
        appendTypes(buff, types);
    }

    private void appendTypes(StringBuffer buff, Class[] types) {
        // A separator goes before every type except the first.
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                buff.append(", ");
            }
            buff.append(formatTypeName(types[i]));
        }
    }
}
