// Stands for androidx.core.content.ContextCompat (R8's k4.e_2): a is checkSelfPermission, b getMainExecutor.
package k4

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object e_2 {
    @JvmStatic fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
    @JvmStatic fun b(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
