/*
 * Tests how ReflectionFactory builds method signatures from string parts, numbers hooks with their
 * source location, packs invoker arguments and resolves type names. defineMethod takes hex
 * modifiers, a name, the declaring type, colon-separated parameter types and names, exceptions and
 * the return type.
 */
package org.melrolin.impl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.melrolin.Hook;
import org.melrolin.Invoker;
import org.melrolin.api.MethodSignature;

public class ReflectionFactoryTest {
    private final ReflectionFactory factory = new ReflectionFactory("Foo.java", String.class);

    @Test
    public void defineMethodToStringIsTheDeclarationAndCached() {
        MethodSignature m = factory.defineMethod("9", "parse", "java.lang.Integer",
                "java.lang.String:[I", "s:radix", "java.lang.NumberFormatException", "int");
        String s = m.toString();
        assertEquals("public static int java.lang.Integer.parse(java.lang.String, int[])"
                + " throws java.lang.NumberFormatException", s);
        // The same String object comes back, so the declaration is built once and then cached.
        assertSame(s, m.toString());
    }

    @Test
    public void hooksAreNumberedAndInvokersCarryTheirParts() {
        MethodSignature sig = factory.defineMethod("1", "run", "java.lang.Thread", "", "", "", "void");
        for (int i = 0; i < 3; i++) {
            Hook h = factory.createHook("method-execution", sig, 10 + i);
            // Ids run 0, 1, 2 in creation order from this factory, while the line is the number
            // passed in.
            assertEquals(i, h.getId());
            assertEquals("method-execution", h.getKind());
            assertSame(sig, h.getSignature());
            assertSame(String.class, h.getLocation().getDeclaringType());
            assertEquals("Foo.java", h.getLocation().getFileName());
            assertEquals(10 + i, h.getLocation().getLine());
        }
        Hook h = factory.createHook("call", sig, 1);
        Object me = new Object(), target = new Object(), a = "a", b = "b";
        // The overloads for none, one and two arguments and the array form all give getArgs in
        // call order, with an empty array for none.
        Invoker[] invs = {ReflectionFactory.createInvoker(h, me, target),
                ReflectionFactory.createInvoker(h, me, target, a),
                ReflectionFactory.createInvoker(h, me, target, a, b),
                ReflectionFactory.createInvoker(h, me, target, new Object[]{a, b, a})};
        Object[][] args = {{}, {a}, {a, b}, {a, b, a}};
        for (int i = 0; i < invs.length; i++) {
            assertSame(h, invs[i].getHook());
            assertSame(me, invs[i].getThis());
            assertSame(target, invs[i].getTarget());
            assertArrayEquals(args[i], invs[i].getArgs());
        }
    }

    @Test
    public void namesListsAndModifiersResolveAsDocumented() {
        ClassLoader l = getClass().getClassLoader();
        assertSame(int.class, ReflectionFactory.forNameWithLoader("int", l));
        assertSame(void.class, ReflectionFactory.forNameWithLoader("void", l));
        // The wildcard resolves to null, and an unknown name gives ClassNotFoundException.class
        // itself instead of throwing.
        assertNull(ReflectionFactory.forNameWithLoader("*", l));
        assertSame(ClassNotFoundException.class,
                ReflectionFactory.forNameWithLoader("no.Such", l));
        MethodWithReturn m = (MethodWithReturn) factory.defineMethod("1a", "f",
                "java.lang.Object", "int::*:", "a:b", "", "long");
        // The "*" parameter resolves to null but still prints as *, and an empty exception list
        // gives no exception types.
        assertArrayEquals(new Class[]{int.class, null}, m.getParameterTypes());
        assertEquals(0, m.getExceptionTypes().length);
        assertEquals(26, m.getModifiers());
        assertEquals("private static final long java.lang.Object.f(int, *)", m.toString());
        assertEquals("public * java.lang.Object.g()",
                factory.defineMethod("1", "g", "java.lang.Object", "", "", "", "*").toString());
    }
}
