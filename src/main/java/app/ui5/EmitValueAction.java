/*
 * Callback that boxes its fixed int to Integer and passes it to sink on every invoke.
 */
package app.ui5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EmitValueAction implements Function0 {

  public final Function1 sink;
  public final int value;

  /**
   * Value comes before sink here, the reverse of EmitAction's order.
   */
  public EmitValueAction(int i, Function1 function1) {
    this.sink = function1;
    this.value = i;
  }

  @Override
  public final Object invoke() {
    Integer boxed = this.value;
    this.sink.invoke(boxed);
    return Unit.INSTANCE;
  }
}
