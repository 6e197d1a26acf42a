package org.melrolin;

/**
 * Something that describes itself in readable form; a hook's signature is one.
 */
public interface Describable {
    /**
     * The readable description, e.g. a method's declaration.
     */
    String toString();
}
