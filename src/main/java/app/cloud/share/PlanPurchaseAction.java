/*
 * Renders one plan card: the object holds a plan, its id, a renewal flag and a callback, and each
 * call of i hands them with the composer to CloudScreensKt.PlanCard.
 */
package app.cloud.share;

import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

import net.torravan.dideban.viewer.data.cloud.CloudPlanDto;

public final class PlanPurchaseAction implements oa.e_2 {
    public final CloudPlanDto plan;
    public final long planId;
    public final boolean isRenewal;
    public final oa.a_2 onPurchased;

    /**
     * The trailing int is accepted but never stored.
     */
    public PlanPurchaseAction(CloudPlanDto cloudPlanDto, long j, boolean z, oa.a_2 function0, int i) {
        this.plan = cloudPlanDto;
        this.planId = j;
        this.isRenewal = z;
        this.onPurchased = function0;
    }

    @Override
    public final Object i(Object o, Object o1) {
        Composer composer2 = (Composer) o;
        int i2 = w1.d_2.a0(1);
        CloudScreensKt.PlanCard(this.plan, this.planId, this.isRenewal, this.onPurchased, composer2, i2);
        return b0_2.a;
    }
}
