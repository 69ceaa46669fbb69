/*
 * Holds the locals of PtzController.sendCommand across a suspension. t() records the outcome, sets
 * the sign bit of state, and calls sendCommand again with null and this object.
 */
package app.ui2;

public final class SuspendContinuation extends ha.c_2 {
   public int state;
   public PtzController controller;
   public Object command;
   public ib.d_2 lock;
   public Object result;
   public final PtzController this$0;

   public SuspendContinuation(PtzController owner, ha.c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object outcome) {
      this.result = outcome;
      // Mark the call as resumed before re-entering the suspended method
      this.state |= Integer.MIN_VALUE;
      return PtzController.sendCommand(this.this$0, null, this);
   }
}
