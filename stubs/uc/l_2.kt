/*
 * Stands for R8's uc.l_2, a bag of static helpers: OkHttp's MediaType.Companion (q(text) is text.toMediaType()),
 * navigation-compose's NavGraphBuilder.composable$default (m), lifecycle-viewmodel-compose's viewModel (K),
 * animation's togetherWith (I) and AnimatedContent (a), rememberSaveable (B), CornerRadius(x, y) packed (c) and icons
 * that fit their callers' labels: s edit ("ویرایش"), v cloud (the cloud exports' header).
 * `default` masks are read by the real parameter positions.
 */
package uc

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import w1.compose
import w1.composeValue
import w1.slot
import kotlin.reflect.KClass

object l_2 {
    @JvmStatic fun q(text: String): MediaType = text.toMediaType()

    @JvmStatic fun m(builder: NavGraphBuilder, route: String, arguments: List<*>?, content: Any,
                     default: Int) = builder.composable(route,
        if (default and 2 != 0) emptyList() else slot<List<NamedNavArgument>>(arguments),
        content = slot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))

    @Composable
    fun <VM : ViewModel> K(modelClass: KClass<VM>, owner: ViewModelStoreOwner?, key: String?,
                           factory: ViewModelProvider.Factory?, extras: CreationExtras?): VM {
        // With no owner given and none provided, checkNotNull throws IllegalStateException with
        // its generic message, where the library's viewModel names the missing
        // LocalViewModelStoreOwner in its message.
        val storeOwner = owner ?: checkNotNull(LocalViewModelStoreOwner.current)
        return if (extras == null) viewModel(modelClass, storeOwner, key, factory)
        else viewModel(modelClass, storeOwner, key, factory, extras)
    }

    @JvmStatic fun I(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit

    @JvmStatic fun a(state: Any?, modifier: Modifier?, transitionSpec: Any, alignment: Alignment?, label: String,
                     contentKey: Any?, content: Any, composer: Composer, changed: Int) = composer.compose {
        AnimatedContent(state, modifier ?: Modifier,
            slot<AnimatedContentTransitionScope<Any?>.() -> ContentTransform>(transitionSpec),
            alignment ?: Alignment.TopStart, label, slot<(Any?) -> Any?>(contentKey ?: { it: Any? -> it }),
            slot<@Composable AnimatedContentScope.(Any?) -> Unit>(content))
    }

    /**
     * The default mask is not read, so a non-null saver is used even where the mask marks it left
     * out, and only a null saver falls back to autoSaver, the real default.
     */
    @JvmStatic fun B(inputs: Array<out Any?>, saver: Saver<*, *>?, init: () -> Any?, composer: Composer,
                     changed: Int, default: Int): Any? = composer.composeValue {
        @Suppress("UNCHECKED_CAST")
        rememberSaveable(*inputs, saver = (saver ?: autoSaver<Any>()) as Saver<Any, out Any>, init = init as () -> Any)
    }

    @JvmStatic fun c(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic fun s(): ImageVector = Icons.Filled.Edit
    @JvmStatic fun v(): ImageVector = Icons.Filled.Cloud
}
