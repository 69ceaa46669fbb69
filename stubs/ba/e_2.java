/* Stands for the kotlin.Function marker interface (R8 name ba.e_2). */
package ba;

import kotlin.Function;

public interface e_2 extends Function<Object> {
}
