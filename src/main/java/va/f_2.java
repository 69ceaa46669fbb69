/*
 * Extends g_2 and Function1, and adds a keyed get and a parameterless j.
 */
package va;

import kotlin.jvm.functions.Function1;

public interface f_2 extends g_2, Function1 {
    Object get(Object key);

    void j();
}
