/*
 * Click action that passes the captured date to onDateSelected and then calls onDismiss.
 */
package app.alerts;

import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DateSelectAction implements Function0 {
   public final Function1 $onDateSelected;
   public final LocalDate $date;
   public final Function0 $onDismiss;
   public final int $r8$classId;

   public DateSelectAction(Function1 onDateSelected, LocalDate date, Function0 onDismiss, int classId) {
      this.$r8$classId = classId;
      this.$onDateSelected = onDateSelected;
      this.$date = date;
      this.$onDismiss = onDismiss;
   }

   @Override
   public final Object invoke() {
      // Both branches do the same two calls in the same order, so $r8$classId does not change the
      // result. The selection is always reported before onDismiss runs.
      switch (this.$r8$classId) {
         case 0:
            this.$onDateSelected.invoke(this.$date);
            this.$onDismiss.invoke();
            break;
         default:
            this.$onDateSelected.invoke(this.$date);
            this.$onDismiss.invoke();
            break;
      }
      return Unit.INSTANCE;
   }
}
