/*
 * Builds method descriptions and hooks for one declaring class, resolving type names through that
 * class's loader. defineMethod turns text parts, namely hexadecimal modifiers and ':'-separated
 * type and name lists, into a MethodWithReturn; createHook wraps a Describable with a kind, a code
 * location and a sequence number. The static createInvoker overloads pack zero, one or two
 * arguments, or a given array, for InvokerImpl.
 */
package org.melrolin.impl;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.melrolin.Invoker;

public final class ReflectionFactory {
    String name;
    Class declaringClass;
    ClassLoader loader;
    /**
     * Next hook id, taken and then advanced by each createHook call.
     */
    int counter;

    /**
     * Shared zero-length array for the no-argument invoker, set in the static initializer.
     */
    private static Object[] emptyArgs;

    public static Invoker createInvoker(org.melrolin.Hook hook, Object owner, Object target) {
        return new InvokerImpl(hook, owner, target, emptyArgs);
    }

    public static Invoker createInvoker(org.melrolin.Hook hook, Object owner, Object target, Object arg) {
        return new InvokerImpl(hook, owner, target, new Object[]{arg});
    }

    public static Invoker createInvoker(org.melrolin.Hook hook, Object owner, Object target,
                                        Object arg1, Object arg2) {
        return new InvokerImpl(hook, owner, target,
                new Object[]{arg1, arg2});
    }

    public static Invoker createInvoker(org.melrolin.Hook hook, Object owner, Object target, Object[] args) {
        return new InvokerImpl(hook, owner, target, args);
    }

    /**
     * Maps the primitive and void keywords to their Class objects, since Class.forName cannot load
     * those by name.
     */
    static private Hashtable primitiveTypes = new Hashtable();

    static {
        primitiveTypes.put("void", Void.TYPE);
        primitiveTypes.put("boolean", Boolean.TYPE);
        primitiveTypes.put("byte", Byte.TYPE);
        primitiveTypes.put("char", Character.TYPE);
        primitiveTypes.put("short", Short.TYPE);
        primitiveTypes.put("int", Integer.TYPE);
        primitiveTypes.put("long", Long.TYPE);
        primitiveTypes.put("float", Float.TYPE);
        primitiveTypes.put("double", Double.TYPE);

        emptyArgs = new Object[0];
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need not handle a checked
     * exception.
     */
    static Class forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class cnfeClass;

    /**
     * Checks in this order: "*" gives null, then primitive names, then Class.forName with the
     * given loader without initializing the class, or the one-argument form, which initializes it,
     * when loader is null. "int" gives int.class, and a name no loader finds gives
     * ClassNotFoundException.class.
     */
    static Class forNameWithLoader(String name, ClassLoader loader)
    {
        if (name.equals("*")) {
            return null;
        }
        Class same = (Class)primitiveTypes.get(name);
        if (same != null) {
            return same;
        }
        try {
            if (loader == null) {
                return Class.forName(name);
            }
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {}
        // unresolved types are represented by ClassNotFoundException's class
        if (cnfeClass == null) {
            // Looked up on the first miss and kept in a static field for later misses.
            cnfeClass = forName("java.lang.ClassNotFoundException");
        }
        return cnfeClass;
    }

    /**
     * declaringClass must be non-null; its loader, which is null for bootstrap classes, resolves
     * every name in defineMethod.
     */
    public ReflectionFactory(String declaringClassName, Class declaringClass) {
        this.name = declaringClassName;
        this.declaringClass = declaringClass;
        this.counter = 0;
        this.loader = declaringClass.getClassLoader();
    }


    /**
     * Each list is split on ':', so paramTypes "int:java.lang.String" gives two classes and an
     * empty string gives none; the result carries explicit values rather than a signature string.
     */
    public org.melrolin.api.MethodSignature defineMethod(String modifiers, String name,
                                                        String owner,
                                                        String paramTypes,
                                                        String paramNames,
                                                        String exceptionTypes,
                                                        String resultType) {
        // modifiers is hexadecimal, so "9" gives 9 and "1a" gives 26. A non-hex string throws
        // NumberFormatException.
        int modifierFlags = Integer.parseInt(modifiers, 16);
        Class ownerClass = forNameWithLoader(owner, loader);
        StringTokenizer typeTokens = new StringTokenizer(paramTypes, ":");

        int count = typeTokens.countTokens();
        Class[] paramClasses = new Class[count];
        for (int i = 0; i < count; i++) {
            paramClasses[i] = forNameWithLoader(typeTokens.nextToken(), loader);
        }

        StringTokenizer nameTokens = new StringTokenizer(paramNames, ":");
        int count2 = nameTokens.countTokens();
        String[] pNames = new String[count2];
        for (int i = 0; i < count2; i++) {
            pNames[i] = nameTokens.nextToken();
        }

        StringTokenizer exceptionTokens = new StringTokenizer(exceptionTypes, ":");
        int count3 = exceptionTokens.countTokens();
        Class[] exceptions = new Class[count3];
        for (int i = 0; i < count3; i++) {
            exceptions[i] = forNameWithLoader(exceptionTokens.nextToken(), loader);
        }
        // A resultType of "*" gives null here, and with no signature getReturnType keeps it null.
        Class returnClass = forNameWithLoader(resultType, loader);
        return new MethodWithReturn(modifierFlags, name, ownerClass, paramClasses, pNames,
                exceptions, returnClass);
    }

    /**
     * Every location made here carries this factory's declaring class and name together with the
     * given line.
     */
    public org.melrolin.api.CodeLocation createMember(int line, int kind2) {
        return new CodeLocationImpl(declaringClass, name, line);
    }

    /**
     * Ids come from counter, so the hooks of one factory are numbered 0, 1, 2 in creation order;
     * their location is built with kind -1.
     */
    public org.melrolin.Hook createHook(String kind, org.melrolin.Describable signature, int line) {
        return new HookImpl(counter++, kind, signature,
                createMember(line, -1));
    }

}
