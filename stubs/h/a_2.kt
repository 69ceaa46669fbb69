// Stands for R8's h.a_2, androidx.activity's ActivityResultContracts (kind 0 is RequestPermission: a permission's
// name in, whether it was granted out).
package h

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class a_2(@JvmField val kind: Int) : ActivityResultContract<String, Boolean>() {
    private val contract = ActivityResultContracts.RequestPermission()
    override fun createIntent(context: Context, input: String): Intent = contract.createIntent(context, input)
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = contract.parseResult(resultCode, intent)
    override fun getSynchronousResult(context: Context, input: String) = contract.getSynchronousResult(context, input)
}
