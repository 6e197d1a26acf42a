/*
 * Immutable Hook: the four constructor values are final and returned unchanged. The text form
 * calls the signature's own toString inside the parentheses, and string concatenation writes a
 * null kind or signature as the word null.
 */
package org.melrolin.impl;

import org.melrolin.Describable;
import org.melrolin.Hook;
import org.melrolin.api.CodeLocation;

final class HookImpl implements Hook {
    private final int id;
    private final String kind;
    private final Describable signature;
    private final CodeLocation location;

    HookImpl(int id, String kind, Describable signature, CodeLocation location) {
        this.id = id;
        this.kind = kind;
        this.signature = signature;
        this.location = location;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKind() {
        return kind;
    }

    @Override
    public Describable getSignature() {
        return signature;
    }

    @Override
    public CodeLocation getLocation() {
        return location;
    }

    /**
     * "kind(signature)".
     */
    @Override
    public String toString() {
        return kind + "(" + signature + ")";
    }
}
