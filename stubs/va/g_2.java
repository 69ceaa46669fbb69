/* Stands for kotlin.reflect.KProperty (R8 name va.g_2). */
package va;

import kotlin.reflect.KProperty;

public interface g_2 extends KProperty<Object> {
}
