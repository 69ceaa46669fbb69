/*
 * The local network scan panel of the add-server screen (R8 had merged it into ServerListLambda as
 * tag 0, which stays out with that bag's saved-server row and save button): a header with the
 * network being searched and a rescan button (a spinner while scanning), one card per discovered
 * server whose tap hands it to onSelect, and a hint when nothing was found. It checks the changed
 * bits against composer.C() and may only call composer.Q(); it always returns b0_2.a.
 */
package app.ui.serverlist

import w1.*
import t1.*
import q3.a
import c1.a
import v3.*
import app.ui.ComposeUtils
import app.ui.common.BoundCallback
import app.ui.scan.RescanCallback
import app.core.AppTheme
import app.common.PersianFormatter
import b0.r1
import app.util.coroutine.b0_2
import c1.i_2
import c1.l1_2
import c1.p1
import c1.w_2
import h3.j_2
import i2.n_2
import java.net.Inet4Address
import net.torravan.dideban.viewer.data.DiscoveredLanServer
import net.torravan.dideban.viewer.data.NvrDiscoverer
import oa.e_2
import p2.u0_2
import p2.v_2
import q3.i0_2
import app.core.k1_2
import app.core.q0_2
import app.core.q5_2
import app.core.s1_2
import app.core.t5_2
import app.core.u5_2
import app.core.w3_2
import v2.f_2
import w1.l_2
import w1.o_2
import w1.s0_2
import w1.x0_2

/** The digits of an address or count in the app's language. */
private fun localize(text: String) = with(PersianFormatter) { text.localizeDigits() }

class LanScanPanel(
    private val discoverer: NvrDiscoverer,
    private val scanning: s0_2<Any?>,
    private val servers: s0_2<Any?>,
    private val rescanTrigger: x0_2,
    private val onSelect: oa.c_2,
    private val showHint: s0_2<Any?>,
) : e_2 {
    @Suppress("UNCHECKED_CAST")
    override fun i(composerArg: Any?, changedArg: Any?): Any {
        val modifier = n_2.a
        val result = b0_2.a
        val emptyValue = l_2.a
        val composer = composerArg as o_2
        val changed = (changedArg as Number).toInt()
        val centerVertically = i2.b_2.V
        val start = i2.b_2.X
        // The skip path runs only when the low two bits of changed equal 2 and
        // composer.C() returns true. For example, changed = 6 gives 6 and 3 = 2. In that
        // case composer.Q() replaces the whole panel and nothing below is emitted.
        if ((changed and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val panelModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val serversState = servers
            val hintState = showHint
            val top = i_2.c
            // Every container in this file repeats the same steps. It computes a policy,
            // takes the key from composer.P and the locals from composer.n(), and derives
            // a node modifier. It then calls a0(), calls m(factory) when composer.O is set
            // and j0() otherwise, and applies the policy, locals and modifier with
            // w1.d_2.W and the matching j_2 setter. Each such container is later closed by
            // a composer.q(true), so the calls must stay paired in this order.
            val columnPolicy = w_2.a(top, start, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = i2.a_2.c(panelModifier, composer)
            val nodeFactory = j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setPolicy = j_2.f
            w1.d_2.W(columnPolicy, setPolicy, composer)
            val setLocals = j_2.e
            w1.d_2.W(columnLocals, setLocals, composer)
            val setKey = j_2.g
            // The key is written only when composer.O is set or the value stored by the
            // composer differs from columnKey, so an unchanged key is not written again.
            if (composer.O || composer.L() != columnKey) {
                n1.k_2.p(columnKey, composer, columnKey, setKey)
            }
            val setModifier = j_2.d
            w1.d_2.W(columnModifier, setModifier, composer)
            val headerModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            // The header row uses the horizontal arrangement i_2.a with centerVertically.
            // It holds the icon, a spacer and the text column, and it is closed after the
            // rescan control.
            val headerPolicy = l1_2.b(i_2.a, centerVertically, composer, 48)
            val headerKey = composer.P
            val headerLocals = composer.n()
            val headerNodeModifier = i2.a_2.c(headerModifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            w1.d_2.W(headerPolicy, setPolicy, composer)
            w1.d_2.W(headerLocals, setLocals, composer)
            if (composer.O || composer.L() != headerKey) {
                n1.k_2.p(headerKey, composer, headerKey, setKey)
            }
            w1.d_2.W(headerNodeModifier, setModifier, composer)
            // Build and cache the DNS icon on first use
            var dnsIcon: f_2? = qa.a_2.c
            if (dnsIcon == null) {
                val builder = v2.e_2("Filled.Dns", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = u0_2(v_2.b)
                val path = r1(2)
                path.o(20.0f, 13.0f)
                path.k(4.0f)
                path.i(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.v(6.0f)
                path.i(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.l(16.0f)
                path.i(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.v(-6.0f)
                path.i(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.f()
                path.o(7.0f, 19.0f)
                path.i(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                path.r(0.9f, -2.0f, 2.0f, -2.0f)
                path.r(2.0f, 0.9f, 2.0f, 2.0f)
                path.r(-0.9f, 2.0f, -2.0f, 2.0f)
                path.f()
                path.o(20.0f, 3.0f)
                path.k(4.0f)
                path.i(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.v(6.0f)
                path.i(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.l(16.0f)
                path.i(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.u(4.0f)
                path.i(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.f()
                path.o(7.0f, 9.0f)
                path.i(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                path.r(0.9f, -2.0f, 2.0f, -2.0f)
                path.r(2.0f, 0.9f, 2.0f, 2.0f)
                path.r(-0.9f, 2.0f, -2.0f, 2.0f)
                path.f()
                // The path's commands are added to the builder with the fill created
                // above. builder.b() then produces the f_2 value that is cached.
                v2.e_2.a(builder, path.a, 0, fill)
                dnsIcon = builder.b()
                qa.a_2.c = dnsIcon
            }
            // The icon is tinted with the color field read from composer.l(t1.s0_2.a) cast
            // to q0_2. The same lookup supplies the accent color for the per-server label
            // further down.
            k1_2.b(dnsIcon, null, null, (composer.l(t1.s0_2.a) as q0_2).a, composer, 48, 4)
            val spacing = 10f
            // spacing (10f) is used here beside the icon and again as the gap placed
            // before each server card.
            c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, spacing), composer)
            val rowScope = p1.a
            // The text column gets the 1.0f factor through rowScope.a, and it is the
            // container closed by the first composer.q(true) after the status text.
            val textColumnModifier = rowScope.a(modifier, 1.0f)
            val textColumnPolicy = w_2.a(top, start, composer, 0)
            val textColumnKey = composer.P
            val textColumnLocals = composer.n()
            val textColumnNodeModifier = i2.a_2.c(textColumnModifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            w1.d_2.W(textColumnPolicy, setPolicy, composer)
            w1.d_2.W(textColumnLocals, setLocals, composer)
            if (composer.O || composer.L() != textColumnKey) {
                n1.k_2.p(textColumnKey, composer, textColumnKey, setKey)
            }
            w1.d_2.W(textColumnNodeModifier, setModifier, composer)
            ComposeUtils.CaptionText(
                "\u067e\u06cc\u062f\u0627 \u06a9\u0631\u062f\u0646 \u0633\u0631\u0648\u0631 \u062f\u0631 \u0634\u0628\u06a9\u0647 \u062f\u0627\u062e\u0644\u06cc",
                null, (composer.l(u5_2.a) as t5_2).i, 0L, 0, null, composer, 6, 58,
            )
            // The subnet prefix is computed at most once for this slot. While composer.L()
            // returns emptyValue, the addresses are scanned and the result is stored with
            // g0. A null result is stored as well, so later passes read null instead of
            // querying the discoverer again.
            composer.W(1015565634)
            var subnet: Any? = composer.L()
            if (subnet === emptyValue) {
                // First local IPv4 address shown as an a.b.c.x prefix
                val addresses = discoverer.localIpv4Addresses()
                val count = addresses.size
                var prefix: String? = null
                for (index in 0 until count) {
                    val hostAddress = (addresses[index] as Inet4Address).hostAddress
                    var candidate: String? = null
                    if (hostAddress != null) {
                        val parts = xa.l_2.y0(hostAddress, charArrayOf('.'), 6)
                        // A candidate is formed only when parts has exactly four entries:
                        // the first three joined by dots, followed by .x. Any other count
                        // leaves candidate null, and the loop moves on.
                        if (parts.size == 4) {
                            candidate = "" + parts[0] + "." + parts[1] + "." + parts[2] + ".x"
                        }
                    }
                    if (candidate != null) {
                        prefix = candidate
                        break
                    }
                }
                subnet = prefix
                composer.g0(subnet)
            }
            // The closing q(false) ends the keyed group opened for the subnet value before
            // the status text is chosen.
            val subnetText = subnet as String?
            composer.q(false)
            // The cases are tested in order: scanning with a known prefix, scanning
            // without one, no prefix, an empty server list, and otherwise the server
            // count. For example, when not scanning, with prefix 10.0.0.x and two servers,
            // the last case is chosen and the text starts with 2.
            val statusText =
                if ((scanning.value as Boolean) && subnetText != null) {
                    "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc " +
                        localize(subnetText) + " \u2026"
                } else if (scanning.value as Boolean) {
                    "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0634\u0628\u06a9\u0647\u200c\u0627\u06cc \u06a9\u0647 \u06af\u0648\u0634\u06cc \u0628\u0647 \u0622\u0646 \u0645\u062a\u0635\u0644 \u0627\u0633\u062a\u2026"
                } else if (subnetText == null) {
                    "\u0628\u0631\u0627\u06cc \u0627\u0633\u06a9\u0646\u060c \u06af\u0648\u0634\u06cc \u0628\u0627\u06cc\u062f \u0628\u0647 \u0648\u0627\u06cc\u200c\u0641\u0627\u06cc \u0648\u0635\u0644 \u0628\u0627\u0634\u062f."
                } else if ((serversState.value as List<*>).isEmpty()) {
                    "\u0633\u0631\u0648\u0631\u06cc \u062f\u0631 " + localize(subnetText) +
                        " \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f."
                } else {
                    "" + (serversState.value as List<*>).size +
                        " \u0633\u0631\u0648\u0631 \u0622\u0645\u0627\u062f\u0647 \u0627\u062a\u0635\u0627\u0644 \u067e\u06cc\u062f\u0627 \u0634\u062f."
                }
            // The status line uses the l text style and the muted text color from
            // AppTheme, unlike the title above, which uses the i style and no explicit
            // color.
            ComposeUtils.CaptionText(
                statusText, null, (composer.l(u5_2.a) as t5_2).l, AppTheme.colors(composer).mutedText.value.toLong(),
                0, null, composer, 0, 50,
            )
            // This q(true) closes the text column. The next q(true), after the scan
            // control, closes the header row.
            composer.q(true)
            val gap = 8f
            c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, gap), composer)
            // While scanning.value is true, a w3_2.b element sized 22 with width 2f
            // replaces the rescan button. Each alternative sits in its own group with a
            // distinct composer.W key.
            if (scanning.value as Boolean) {
                composer.W(1721140124)
                w3_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 22f), 0L, 2f, 0L, 0, composer, 390, 26)
                composer.q(false)
            } else {
                composer.W(1721144083)
                composer.W(1721144586)
                // RescanCallback, holding rescanTrigger and the number 1, is created only
                // when the slot returns emptyValue. After that the stored instance is
                // reused.
                var onRescan = composer.L()
                if (onRescan === emptyValue) {
                    onRescan = RescanCallback(rescanTrigger, 1)
                    composer.g0(onRescan)
                }
                val rescanClick = onRescan as oa.a_2
                composer.q(false)
                s1_2.d(rescanClick, null, false, null, ServerListComposables.rescanLabel, composer, 196614, 30)
                composer.q(false)
            }
            composer.q(true)
            composer.W(-1335821690)
            // The list is cast to List<DiscoveredServer>, and each entry produces one
            // card: a gap, then a full-width modifier using 12f corners and a background
            // computed with 0.1f from the scheme color.
            for (server in serversState.value as List<DiscoveredLanServer>) {
                c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, spacing), composer)
                val clipped = uc.d_2.m(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), i1.e_2.b(12f))
                val colorScheme = t1.s0_2.a
                val cardModifier = androidx.compose.foundation.a_2.b(
                    clipped, v_2.b(0.1f, (composer.l(colorScheme) as q0_2).a), p2.n0_2.a,
                )
                composer.W(1721162996)
                // The click handler is rebuilt when composer.g reports a change in
                // onSelect or in the current server. Each card's BoundCallback therefore
                // holds the server it was drawn for, not a neighbour's.
                val changedArgs = composer.g(onSelect) or composer.g(server)
                var onClick = composer.L()
                if (changedArgs || onClick === emptyValue) {
                    onClick = BoundCallback(11, onSelect, server)
                    composer.g0(onClick)
                }
                val selectClick = onClick as oa.a_2
                composer.q(false)
                // The card modifier receives selectClick and then a 14f value, and the row
                // built from it lays out the info column and the trailing label.
                val rowModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.f(cardModifier, false, null, slot(selectClick), 7), 14f,
                )
                val rowPolicy = l1_2.b(i_2.a, centerVertically, composer, 48)
                val rowKey = composer.P
                val rowLocals = composer.n()
                val rowNodeModifier = i2.a_2.c(rowModifier, composer)
                val rowFactory = j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(rowFactory)
                } else {
                    composer.j0()
                }
                val rowSetPolicy = j_2.f
                w1.d_2.W(rowPolicy, rowSetPolicy, composer)
                val rowSetLocals = j_2.e
                w1.d_2.W(rowLocals, rowSetLocals, composer)
                val rowSetKey = j_2.g
                if (composer.O || composer.L() != rowKey) {
                    n1.k_2.p(rowKey, composer, rowKey, rowSetKey)
                }
                val rowSetModifier = j_2.d
                w1.d_2.W(rowNodeModifier, rowSetModifier, composer)
                // The info column takes the same 1.0f factor as the text column in the
                // header, which leaves the trailing label at its own width.
                val infoModifier = rowScope.a(modifier, 1.0f)
                val infoPolicy = w_2.a(i_2.c, start, composer, 0)
                val infoKey = composer.P
                val infoLocals = composer.n()
                val infoNodeModifier = i2.a_2.c(infoModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(rowFactory)
                } else {
                    composer.j0()
                }
                w1.d_2.W(infoPolicy, rowSetPolicy, composer)
                w1.d_2.W(infoLocals, rowSetLocals, composer)
                if (composer.O || composer.L() != infoKey) {
                    n1.k_2.p(infoKey, composer, infoKey, rowSetKey)
                }
                w1.d_2.W(infoNodeModifier, rowSetModifier, composer)
                // A serial (a Patika NVR) selects both the title and the detail line below:
                // devices show the serial and host, other servers show address and version.
                val title = if (server.serialHint != null)
                    "\u062f\u0633\u062a\u06af\u0627\u0647 \u0646\u0645\u0648\u0646\u0647"
                else
                    "\u0633\u0631\u0648\u0631 \u0646\u0645\u0648\u0646\u0647"
                val typography = u5_2.a
                ComposeUtils.CaptionText(title, null, (composer.l(typography) as t5_2).i, 0L, 0, null, composer, 0, 58)
                if (server.serialHint != null) {
                    composer.W(1374247716)
                    // The detail line joins the localized serial and the localized host with
                    // a bullet.
                    val deviceName = server.serialHint!!
                    val details = localize(deviceName) + "  \u2022  " + localize(server.host)
                    // The detail style is the l style passed through i0_2.a with v3.i_2.M
                    // and mask 16777183. It is drawn with q5_2.b instead of AppText.text.
                    val detailsStyle = i0_2.a(
                        (composer.l(typography) as t5_2).l, 0L, 0L, null, v3.i_2.M, 0L, null, 0L, null, 16777183,
                    )
                    q5_2.b(
                        details, null, AppTheme.colors(composer).mutedText.value.toLong(), 0L, 0L, null, 0L, 0, false, 0, 0,
                        detailsStyle, composer, 0, 0, 65530,
                    )
                    composer.q(false)
                } else {
                    composer.W(-1479679396)
                    val address = localize(server.host + ":" + server.port)
                    var version: String? = server.version
                    // When xa.l_2.p0 accepts the version, it is dropped. versionText then
                    // falls back to the empty suffix, and the line shows only the address.
                    if (xa.l_2.p0(version)) {
                        version = null
                    }
                    var versionText: String? = if (version != null) {
                        "  \u2022  \u0646\u0633\u062e\u0647 " + version
                    } else {
                        null
                    }
                    if (versionText == null) {
                        versionText = ""
                    }
                    ComposeUtils.CaptionText(
                        address + versionText, null, (composer.l(typography) as t5_2).l,
                        AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 0, 50,
                    )
                    composer.q(false)
                }
                // The first q(true) closes the info column. The one after the trailing
                // label closes the card row, matching the two a0() calls opened for each
                // server.
                composer.q(true)
                c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, gap), composer)
                ComposeUtils.CaptionText(
                    "\u0627\u0646\u062a\u062e\u0627\u0628", null, null, (composer.l(colorScheme) as q0_2).a, 0,
                    null, composer, 6, 54,
                )
                composer.q(true)
            }
            composer.q(false)
            composer.W(-1335767794)
            // The extra hint appears only when the hint flag is true and no server was
            // found. It is placed after the list group and uses the o text style.
            if ((hintState.value as Boolean) && (serversState.value as List<*>).isEmpty()) {
                c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, gap), composer)
                ComposeUtils.CaptionText(
                    "\u06af\u0648\u0634\u06cc \u0648 \u0633\u0631\u0648\u0631 \u0628\u0627\u06cc\u062f \u0631\u0648\u06cc \u06cc\u06a9 \u0634\u0628\u06a9\u0647 \u0628\u0627\u0634\u0646\u062f \u0648 \u062f\u0631\u06af\u0627\u0647 \u067e\u06cc\u0634\u200c\u0641\u0631\u0636 \u06f8\u06f7\u06f8\u06f7 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0628\u0627\u0634\u062f.",
                    null, (composer.l(u5_2.a) as t5_2).o, AppTheme.colors(composer).mutedText.value.toLong(), 0, null,
                    composer, 6, 50,
                )
            }
            composer.q(false)
            // This final q(true) closes the outer column opened at the start of the
            // branch.
            composer.q(true)
        }
        return result
    }
}
