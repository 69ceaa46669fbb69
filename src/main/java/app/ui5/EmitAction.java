/*
 * Callback that hands a value to sink when invoked. Kind 0 passes the source's text as read at
 * call time, and any other kind passes the source object itself.
 */
package app.ui5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EmitAction implements Function0 {

  public final int kind;
  public final Function1 sink;
  public final Kcp source;

  public EmitAction(Function1 function1, Kcp kcp, int i) {
    this.kind = i;
    this.sink = function1;
    this.source = kcp;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        this.sink.invoke(this.source.getText());
        break;
      default:
        this.sink.invoke(this.source);
        break;
    }
    return Unit.INSTANCE;
  }
}
