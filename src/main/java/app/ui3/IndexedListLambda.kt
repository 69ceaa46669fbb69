/*
 * Holds a fixed list and a case number, and on invoke runs one list operation chosen by that
 * number.
 */
package app.ui3

/** Lambdas over [items], selected by [caseIndex]. */
@Suppress("UNUSED_ANONYMOUS_PARAMETER", "RedundantOverride", "RemoveRedundantQualifierName", "RedundantUnitExpression", "PrivatePropertyName", "RedundantNullableReturnType", "FunctionName", "ClassName", "UNUSED_VARIABLE", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON", "CAST_NEVER_SUCCEEDS", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "RemoveRedundantCallsOfConversionMethods")
class IndexedListLambda : kotlin.jvm.internal.Lambda<Any?>, (Any?) -> Any? {

    val caseIndex: Int

    val items: List<Any?>

    constructor(caseIndex: Int, items: List<Any?>) : super(1) {
        this.caseIndex = caseIndex
        this.items = items
    }

    /**
     * The KeyMapper argument is not stored; this constructor always selects case 5.
     */
    constructor(owner: (Any?) -> Any?, items: List<Any?>) : super(1) {
        this.caseIndex = 5
        this.items = items
    }

    override fun invoke(value: Any?): Any? = when (caseIndex) {
        5 -> {
            val mappedValue = (value as Number).toInt()
            // Reads the element at the argument's position as an Int; an index outside the list
            // throws IndexOutOfBoundsException.
            items[mappedValue] as Int
        }
        10 -> run {
            val size = items.size
            // Passes the same argument to every stored callback in list order, then returns Unit.
            for (index in 0 until size) {
                (items[index] as (Any?) -> Any?).invoke(value)
            }
        }
        else -> run {
            val mappedValue = (value as Number).toInt()
            items[mappedValue]
            null
        }
    }
}
