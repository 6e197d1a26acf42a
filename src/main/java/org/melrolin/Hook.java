/*
 * Read-only view of a numbered code point: its kind, its describable signature and its source
 * location.
 */
package org.melrolin;

import org.melrolin.api.CodeLocation;

/**
 * A numbered point in code: its kind, the signature it concerns and where it is.
 */
public interface Hook {
    /**
     * Numbered from 0 within the factory that created it.
     */
    int getId();

    String getKind();

    Describable getSignature();

    CodeLocation getLocation();
}
