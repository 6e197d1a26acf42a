/*
 * Base for member descriptions built either from explicit values or from a '-'-separated signature
 * string, from which the name, modifiers and declaring class are resolved lazily on first use.
 * Parts are read by index: 0 holds hexadecimal modifiers, 1 the name, 2 the declaring class, and a
 * part may hold a ':'-separated list of types. toString renders through the subclass's format and
 * keeps results in a per-instance soft cache indexed by FormatOptions.cacheIndex.
 */
package org.melrolin.impl;

import java.util.StringTokenizer;

import org.melrolin.Describable;

abstract class AbstractMember implements Describable {
    /**
     * Shared by all instances: once building a cache fails, caching is off for the whole class and
     * every later toString formats from scratch.
     */
    private static boolean cacheEnabled = true;

    String signature;
    String className;
    Class declaringClass;
    ClassLoader loader = null;

    /**
     * -1 marks the modifiers as not yet known, so getModifiers then parses them from signature
     * part 0.
     */
    int modifiers = -1;
    String methodName;

    StringCache cache;


    static String[] emptyStrings = new String[0];
    static Class[] emptyClasses = new Class[0];


    AbstractMember(int modifiers, String methodName, Class declaringClass) {
        this.modifiers = modifiers;
        this.methodName = methodName;
        this.declaringClass = declaringClass;
    }

    /**
     * Falls back to the loader of this object's runtime class and keeps it for later calls.
     */
    private ClassLoader getLoader() {
        if (loader == null) {
            loader = getClass().getClassLoader();
        }
        return loader;
    }

    // returns the n-th '-'-separated part of the signature
    String getPart(int n)
    {
        // Requires signature to be set. Walks forward n dashes from the first one; for
        // "9-run-Foo", n=1 stops between dashes 1 and 5 and gives "run", and n=2 runs to the end
        // and gives "Foo".
        int prev = 0;
        int cur = signature.indexOf('-');
        while (n-- > 0) {
            prev = cur + 1;
            cur = signature.indexOf('-', prev);
        }
        int next = cur;
        if (next == -1) {
            next = signature.length();
        }
        return signature.substring(prev, next);
    }

    /**
     * Reads the part as hexadecimal, so "1a" gives 26; text that is not hexadecimal throws
     * NumberFormatException.
     */
    int getIntPart(int n) {
        return Integer.parseInt(getPart(n), 16);
    }

    protected abstract String format(FormatOptions options);

    /**
     * Resolves a type-name part with this object's loader: "*" gives null, primitive names give
     * their primitive class, and an unknown name gives ClassNotFoundException's class instead of
     * throwing.
     */
    Class getClassAt(int idx) {
        return ReflectionFactory.forNameWithLoader(getPart(idx), getLoader());
    }

    public int getModifiers() {
        if (modifiers == -1) {
            modifiers = getIntPart(0);
        }
        return modifiers;
    }

    /**
     * Looks up the rendering stored at options.cacheIndex, formats it on a miss and stores the
     * result. The first call only creates the cache, so it always formats, and an array the
     * collector has reclaimed reads as a miss and is refilled by put.
     */
    String toStringCached(FormatOptions options)
    {
        String res = null;
        if (cacheEnabled)
        {
            if (cache!=null)
            {
                res = cache.get(options.cacheIndex);
            } else
            {
                try {
                    // If creating the cache throws anything, caching is turned off, and the check
                    // below then skips put, so the still-null cache is not touched.
                    cache = new SoftStringCache();
                } catch (Throwable e) {
                    cacheEnabled = false;
                }
            }
        }
        if (res == null)
        {
            res = format(options);
        }
        if (cacheEnabled)
        {
            cache.put(options.cacheIndex, res);
        }
        return res;

    }

    /**
     * Splits part n on ':' and resolves each name in order, so "int:java.lang.String" gives two
     * classes and an empty part gives an empty array.
     */
    Class[] getClassesAt(int n) {
        String part = getPart(n);
        StringTokenizer tokenizer = new StringTokenizer(part, ":");
        int c = tokenizer.countTokens();
        Class[] res = new Class[c];
        for (int i = 0; i < c; i++) {
            res[i] = ReflectionFactory.forNameWithLoader(tokenizer.nextToken(), getLoader());
        }
        return res;
    }

    /**
     * A name passed to the constructor takes precedence; otherwise signature part 1 is read once
     * and kept.
     */
    public String getMethodName() {
        if (methodName == null) {
            methodName = getPart(1);
        }
        return methodName;
    }


    public Class getDeclaringClass() {
        if (declaringClass == null) {
            declaringClass = getClassAt(2);
        }
        return declaringClass;
    }

    /**
     * Taken from the resolved declaring class, so an unresolvable type reports
     * java.lang.ClassNotFoundException as its name.
     */
    public String getClassName() {
        if (className == null) {
            className = getDeclaringClass().getName();
        }
        return className;
    }


    /**
     * Final, so every subclass prints through the cache with FormatOptions.defaultOptions.
     */
    @Override
    public final String toString() {
        return toStringCached(FormatOptions.defaultOptions);
    }


}
