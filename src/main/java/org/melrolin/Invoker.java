/*
 * Read-only view of one hook run and the objects involved.
 */
package org.melrolin;

/**
 * One run of a hook: the hook, the executing object, the target and the arguments.
 */
public interface Invoker {
    Hook getHook();

    Object getThis();

    Object getTarget();

    Object[] getArgs();
}
