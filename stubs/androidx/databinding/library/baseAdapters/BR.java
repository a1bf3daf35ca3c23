/*
 * Stand-in for the BR class of the data-binding adapters library (not served by the registry): the
 * library binds no variables, so only _all is declared.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
