/*
 * Both lambdas call z0.t1_2.e(scope, b3.j_2.Main); the first passes the result to d0.h_2.u0.
 */
package app.ui2

val mainSuspendLambda: suspend (b3.i0_2) -> Any? = { scope ->
    d0.h_2.u0(z0.t1_2.e(scope, b3.j_2.Main))
}

val mainSuspendLambdaDefault: suspend (b3.i0_2) -> Any? = { scope ->
    z0.t1_2.e(scope, b3.j_2.Main)
}
