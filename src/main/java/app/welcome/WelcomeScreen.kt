/*
 * The first screen while no server is saved (route onboarding): pair a Patika device, add a server by its address,
 * sign in to the cloud account, go on, or read a server's or device's QR code with the camera. PairStepContent mode 1
 * builds its actions.
 */
package app.welcome

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui4.QrScanner
import w1.compose

object WelcomeScreen {
    /**
     * [onContinue] goes on from here (main once a server is saved, else the sign-in), [onPairDevice], [onAddServer]
     * and [onLogin] open their routes, and [onCode] takes the text of a QR code that the scanner read.
     */
    @JvmStatic
    fun show(
        onContinue: () -> Unit,
        onPairDevice: () -> Unit,
        onAddServer: () -> Unit,
        onLogin: () -> Unit,
        onCode: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = composer.compose {
        @Suppress("UNCHECKED_CAST")
        Content(onContinue, onPairDevice, onAddServer, onLogin, onCode as (String) -> Unit)
    }

    /** The same screen as an older route gave it (ComposableRoutes.welcomeRoute): sign-in, add server, pairing. */
    @Composable
    operator fun invoke(onLogin: () -> Unit, onAddServer: () -> Unit, onPairDevice: (() -> Unit)?) =
        Content(onLogin, onPairDevice ?: {}, onAddServer, onLogin) {}

    @Composable
    private fun Content(
        onContinue: () -> Unit,
        onPairDevice: () -> Unit,
        onAddServer: () -> Unit,
        onLogin: () -> Unit,
        onCode: (String) -> Unit,
    ) {
        val scanning = remember { mutableStateOf(false) }
        // The scanner needs the camera: asked for once, it opens when granted.
        val context = LocalContext.current
        val cameraRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { scanning.value = it }
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val textColor = MaterialTheme.colorScheme.onBackground
            Text("خوش آمدید", color = textColor, style = MaterialTheme.typography.headlineSmall)
            Text(
                "برای دیدن دوربین\u200cها یک دستگاه یا سرور اضافه کنید.",
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(12.dp))
            Button(onClick = onPairDevice, modifier = Modifier.fillMaxWidth()) {
                Text("افزودن دستگاه پاتیکا")
            }
            OutlinedButton(onClick = onAddServer, modifier = Modifier.fillMaxWidth()) {
                Text("افزودن سرور با آدرس")
            }
            OutlinedButton(onClick = onLogin, modifier = Modifier.fillMaxWidth()) {
                Text("ورود به حساب کاربری")
            }
            OutlinedButton(onClick = {
                if (scanning.value || context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    scanning.value = !scanning.value
                } else {
                    cameraRequest.launch(Manifest.permission.CAMERA)
                }
            }, modifier = Modifier.fillMaxWidth()) {
                Text("خواندن کد QR")
            }
            if (scanning.value) {
                QrScanner(Modifier.fillMaxWidth().height(240.dp)) { code ->
                    scanning.value = false
                    onCode(code)
                }
            }
            TextButton(onClick = onContinue) {
                Text("ادامه")
            }
        }
    }
}
