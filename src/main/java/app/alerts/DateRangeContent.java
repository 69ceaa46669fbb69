/*
 * Captures one DatePickerDialog call: the current date, the set of dates with data, a camera flag,
 * and three callbacks. It replays them into PlaybackScreenKt.DatePickerDialog each time invoke
 * receives a Composer.
 */
package app.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.time.LocalDate;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DateRangeContent implements Function2 {
    public final LocalDate $currentDate;
    public final Set $datesWithData;
    public final boolean $hasCamera;
    public final Function2 $onDateChange;
    public final Function0 $onLiveClick;
    public final Function1 $onRefreshClick;

    /**
     * The changed argument is accepted but not stored.
     */
    public DateRangeContent(LocalDate currentDate, Set datesWithData, boolean hasCamera, Function2 onDateChange, Function0 onLiveClick, Function1 onRefreshClick, int changed) {
        this.$currentDate = currentDate;
        this.$datesWithData = datesWithData;
        this.$hasCamera = hasCamera;
        this.$onDateChange = onDateChange;
        this.$onLiveClick = onLiveClick;
        this.$onRefreshClick = onRefreshClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument of invoke is ignored too, so every replay passes the same fixed 24577
        // through updateChangedFlags.
        PlaybackScreenKt.DatePickerDialog(this.$currentDate, this.$datesWithData, this.$hasCamera, this.$onDateChange, this.$onLiveClick, this.$onRefreshClick, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
        return Unit.INSTANCE;
    }
}
