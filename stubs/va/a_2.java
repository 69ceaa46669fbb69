/* Stands for kotlin.reflect.KCallable (R8 name va.a_2). */
package va;

import kotlin.reflect.KCallable;

public interface a_2 extends KCallable<Object> {
}
