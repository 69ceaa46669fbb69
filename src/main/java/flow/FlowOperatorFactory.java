/*
 * Flow that can build a new operator for another context and another pair of ints.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface FlowOperatorFactory extends Flow {
    Flow createOperator(CoroutineContext context, int i, int i2);
}
