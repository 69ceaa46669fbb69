/*
 * The labels of the device edit form's fields (FeedContentLambda variant 1): name, device user name and password.
 */
package server

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import w1.compose

object ServerFormLabels {
    private fun label(text: String): Function2<Composer, Int, Unit> = { composer, _ -> composer.compose { Text(text) } }

    @JvmField val nameLabel = label("نام")
    @JvmField val usernameLabel = label("نام کاربری")
    @JvmField val passwordLabel = label("رمز عبور")
}
