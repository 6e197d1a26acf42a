package org.melrolin.impl;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.melrolin.Invoker;

/**
 * Builds method signatures and hooks for one declaring class. counter numbers the hooks from this
 * factory sequentially from 0.
 */
public final class ReflectionFactory {
    String name;
    Class declaringClass;
    ClassLoader loader;
    int counter;

    /**
     * A single shared zero-length array serves every no-argument invoker.
     */
    private static Object[] emptyArgs;

    public static Invoker createInvoker(org.melrolin.Hook member, Object owner, Object target) {
        return new InvokerImpl(member, owner, target, emptyArgs);
    }

    public static Invoker createInvoker(org.melrolin.Hook member, Object owner, Object target, Object arg) {
        return new InvokerImpl(member, owner, target, new Object[]{arg});
    }

    public static Invoker createInvoker(org.melrolin.Hook member, Object owner, Object target,
                                        Object arg1, Object arg2) {
        return new InvokerImpl(member, owner, target,
                new Object[]{arg1, arg2});
    }

    public static Invoker createInvoker(org.melrolin.Hook member, Object owner, Object target, Object[] args) {
        return new InvokerImpl(member, owner, target, args);
    }

    /**
     * Maps primitive keywords to their Class objects, because Class.forName cannot resolve names
     * such as "int".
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
     * For names that must exist, a missing class becomes an error rather than a checked exception.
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
     * Resolution order: "*" yields null, primitive keywords come from the table, and other names
     * load through loader without initialising the class. When loader is null, the loader of this
     * factory class is used and the class is initialised.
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
            // Looked up once and kept in a static field.
            cnfeClass = forName("java.lang.ClassNotFoundException");
        }
        return cnfeClass;
    }

    public ReflectionFactory(String declaringClassName, Class declaringClass) {
        this.name = declaringClassName;
        this.declaringClass = declaringClass;
        this.counter = 0;
        // Names in signatures resolve through the declaring class's loader. declaringClass must be
        // non-null.
        this.loader = declaringClass.getClassLoader();
    }


    public org.melrolin.api.MethodSignature defineMethod(String modifs, String name,
                                                        String owner,
                                                        String paramTypes,
                                                        String paramNames,
                                                        String cats,
                                                        String resultType) {
        // modifs is hexadecimal, so "9" gives 9 and "1a" gives 26. A non-hex string throws
        // NumberFormatException.
        int kind = Integer.parseInt(modifs, 16);
        Class ownerCl = forNameWithLoader(owner, loader);
        // All lists are ':'-separated. An empty string gives a zero-length array, and
        // StringTokenizer skips empty tokens, so "int::long" yields two types.
        StringTokenizer tlkn = new StringTokenizer(paramTypes, ":");

        int count = tlkn.countTokens();
        Class[] paramClasses = new Class[count];
        for (int i = 0; i < count; i++) {
            paramClasses[i] = forNameWithLoader(tlkn.nextToken(), loader);
        }

        StringTokenizer tlkn2 = new StringTokenizer(paramNames, ":");
        int count2 = tlkn2.countTokens();
        String[] pNames = new String[count2];
        for (int i = 0; i < count2; i++) {
            pNames[i] = tlkn2.nextToken();
        }

        StringTokenizer tlkn3 = new StringTokenizer(cats, ":");
        int count3 = tlkn3.countTokens();
        Class[] exceptions = new Class[count3];
        for (int i = 0; i < count3; i++) {
            exceptions[i] = forNameWithLoader(tlkn3.nextToken(), loader);
        }
        Class retClass = forNameWithLoader(resultType, loader);
        return new MethodWithReturn(kind, name, ownerCl, paramClasses, pNames,
                exceptions, retClass);
    }

    public org.melrolin.api.CodeLocation createMember(int kind, int kind2) {
        return new CodeLocationImpl(declaringClass, name, kind);
    }

    /**
     * Each hook takes the next counter value, so ids are unique within one factory only.
     */
    public org.melrolin.Hook createHook(String name, org.melrolin.Describable location, int kind) {
        return new HookImpl(counter++, name, location,
                createMember(kind, -1));
    }

}
