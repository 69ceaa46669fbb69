/*
 * Disposable whose dispose passes Boolean.FALSE to sink whatever kind is. This lets a flag held
 * through sink be cleared when the disposable is released.
 */
package app.ui5;

import kotlin.jvm.functions.Function1;
import app.runtime.Disposable;

public final class EmitFlagAction implements Disposable {

  public final int kind;
  public final Function1 sink;

  public EmitFlagAction(int i, Function1 function1) {
    this.kind = i;
    this.sink = function1;
  }

  @Override
  public final void dispose() {
    switch (this.kind) {
      case 0:
        this.sink.invoke(Boolean.FALSE);
        break;
      default:
        this.sink.invoke(Boolean.FALSE);
        break;
    }
  }
}
