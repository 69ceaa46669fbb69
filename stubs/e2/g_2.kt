// Stands for androidx.compose.runtime.internal.ComposableLambdaKt (R8's e2.g_2): b(key, block, composer) is
// rememberComposableLambda(key, tracked = true, block): one lambda kept in the caller's slot, its block updated.
package e2

import androidx.compose.runtime.Composer

object g_2 {
    @JvmStatic fun b(key: Int, block: Any, composer: Composer): b_2 {
        var lambda = composer.rememberedValue()
        if (lambda !is b_2) {
            lambda = b_2(key, block, true)
            composer.updateRememberedValue(lambda)
        }
        lambda.update(block)
        return lambda
    }
}
