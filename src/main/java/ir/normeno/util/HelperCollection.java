/*
 * Returns the given collection, or an immutable empty list when it is null.
 */
package ir.normeno.util;

import java.util.Collection;
import java.util.Collections;

public class HelperCollection {

    public static <T> Collection<T> safe(Collection<T> other) {
        return other == null ? Collections.<T>emptyList() : other;
    }
}
