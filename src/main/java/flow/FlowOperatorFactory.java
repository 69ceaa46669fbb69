/*
 * Flow that can build a new operator for another context and another pair of ints.
 */
package flow;

public interface FlowOperatorFactory extends db.f_2 {
    db.f_2 createOperator(fa.i_2 context, int i, int i2);
}
