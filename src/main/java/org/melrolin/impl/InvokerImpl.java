/*
 * Immutable Invoker record. getThis returns the owner passed to the constructor, and getArgs
 * returns the very array given, not a copy, so later changes to that array show through.
 */
package org.melrolin.impl;

import org.melrolin.Hook;
import org.melrolin.Invoker;

final class InvokerImpl implements Invoker {
    private final Hook hook;
    private final Object owner;
    private final Object target;
    private final Object[] args;

    InvokerImpl(Hook hook, Object owner, Object target, Object[] args) {
        this.hook = hook;
        this.owner = owner;
        this.target = target;
        this.args = args;
    }

    @Override
    public Hook getHook() {
        return hook;
    }

    @Override
    public Object getThis() {
        return owner;
    }

    @Override
    public Object getTarget() {
        return target;
    }

    @Override
    public Object[] getArgs() {
        return args;
    }
}
