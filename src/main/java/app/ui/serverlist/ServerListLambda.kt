/*
 * Draws one of three screen pieces from a single dispatch method, chosen by the integer tag: the
 * local network scan panel (0, moved to LanScanPanel), a saved server row (1), or the save button
 * (any other value). Each
 * branch casts the untyped fields back to the concrete types it needs, so whoever builds an
 * instance must place each value in the slot its branch expects. Every branch first checks the
 * changed bits against composer.C() and may only call composer.Q(). Click and toggle handlers are
 * callback objects stored through composer.g0 and rebuilt only when a captured input changes. The
 * method always returns b0_2.a.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.serverlist

import w1.*
import t1.*
import q3.a
import c1.a
import v3.*
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.common.BoundCallback
import app.ui.ComposeUtils
import app.ui.dialog.ConfigStateCallback
import app.ui.editor.ConfigCallback
import app.ui.scan.RescanCallback
import app.ui.selection.ToggleServerCallback
import app.ui.servers.SaveServerCallback
import app.ui.servers.ServersComposables
import app.core.AppTheme
import app.ui.theme.Strings
import app.util.TextFormat
import b0.r1
import app.util.coroutine.b0_2
import c1.i_2
import c1.l1_2
import c1.p1
import c1.w_2
import h3.j_2
import i2.n_2
import java.net.Inet4Address
import net.torravan.dideban.viewer.data.DiscoveredServer
import net.torravan.dideban.viewer.data.NvrDiscoverer
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.CameraRepository
import net.torravan.dideban.viewer.data.account.AccountRepository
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

/**
 * The seven slots have no fixed meaning: tag decides how the others are cast. Only scanning is
 * typed, and every branch reads it. Tag 0 uses it as the scan flag, tag 1 passes it to the delete
 * callback, and the last branch passes it to SaveServerCallback.
 */
class ServerListLambda(
    @JvmField val tag: Int,
    @JvmField val serverState: Any?,
    @JvmField val errorState: Any?,
    @JvmField val scanState: Any?,
    @JvmField val extra: Any?,
    @JvmField val onAction: Any?,
    @JvmField val scanning: s0_2<Any?>,
) : e_2 {

    /**
     * Fixes tag to 0 and puts the scan panel arguments into slots by position: discoverer into
     * serverState, servers into errorState, showHint into scanState, rescanTrigger into extra and
     * onSelect into onAction. So in this branch errorState and scanState hold the server list and
     * the hint flag. Changing this order makes the tag 0 casts throw ClassCastException.
     */
    constructor(
        discoverer: NvrDiscoverer,
        scanning: s0_2<Any?>,
        servers: s0_2<Any?>,
        rescanTrigger: x0_2,
        onSelect: oa.c_2,
        showHint: s0_2<Any?>,
    ) : this(0, discoverer, servers, showHint, rescanTrigger, onSelect, scanning)

    /**
     * Every branch casts composerArg to o_2 and changedArg to Number, so other argument types
     * throw. Whichever branch runs, the same shared result object is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun i(composerArg: Any?, changedArg: Any?): Any {
        // These three values are shared by all branches. emptyValue is the marker compared with
        // composer.L() to decide whether a stored value or callback has to be created before it is
        // used.
        val modifier = n_2.a
        val result = b0_2.a
        val emptyValue = l_2.a
        // Tag 0 is the only value the secondary constructor produces. Tag 1 and every other number
        // come from the primary constructor, and anything except 0 and 1 reaches the save button
        // branch.
        when (tag) {
            // Local network scan panel
            0 -> {
                return LanScanPanel(serverState as NvrDiscoverer, scanning, errorState as s0_2<Any?>, extra as x0_2, onAction as oa.c_2, scanState as s0_2<Any?>).i(composerArg, changedArg)
            }
            // Saved server row
            1 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val centerVertically = i2.b_2.V
                    // In this branch the slots hold the selected id set, the ServerConfig for the
                    // row, an fb.e_2 scope, the repository and the edit handler.
                    val selectedIds = serverState as Set<*>
                    val config = errorState as ServerConfig
                    val scope = scanState as fb.e_2
                    val repository = extra as CameraRepository
                    val onEdit = onAction as oa.c_2
                    val horizontal = i_2.a
                    val rowPolicy = l1_2.b(horizontal, centerVertically, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = i2.a_2.c(modifier, composer)
                    val nodeFactory = j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = j_2.f
                    w1.d_2.W(rowPolicy, setPolicy, composer)
                    val setLocals = j_2.e
                    w1.d_2.W(rowLocals, setLocals, composer)
                    val setKey = j_2.g
                    if (composer.O || composer.L() != rowKey) {
                        n1.k_2.p(rowKey, composer, rowKey, setKey)
                    }
                    val setModifier = j_2.d
                    w1.d_2.W(rowModifier, setModifier, composer)
                    // The row starts with the icon returned by a.a_2.t(), tinted with the same
                    // scheme color as the scan panel's icon, followed by a 12f spacer.
                    k1_2.b(a.a_2.t(), null, null, (composer.l(t1.s0_2.a) as q0_2).a, composer, 48, 4)
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 12f), composer)
                    // The check and the clamp act on the constant 1.0f. It is greater than zero
                    // and not above Float.MAX_VALUE, so the column always gets weight 1.0f with
                    // fill set to true.
                    if (!(1.0f > 0.0)) {
                        val message = "invalid weight " + 1.0f + "; must be greater than zero"
                        throw IllegalArgumentException(message.toString())
                    }
                    val weightElement = LayoutWeightElement(
                        if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true,
                    )
                    val columnPolicy = w_2.a(i_2.c, i2.b_2.X, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = i2.a_2.c(weightElement, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(columnPolicy, setPolicy, composer)
                    w1.d_2.W(columnLocals, setLocals, composer)
                    if (composer.O || composer.L() != columnKey) {
                        n1.k_2.p(columnKey, composer, columnKey, setKey)
                    }
                    w1.d_2.W(columnModifier, setModifier, composer)
                    // The title row holds the config name and, for the kind "cloud" only, a
                    // 15-size icon from c0.e_2.V() with a localized description.
                    val titlePolicy = l1_2.b(horizontal, centerVertically, composer, 48)
                    val titleKey = composer.P
                    val titleLocals = composer.n()
                    val titleModifier = i2.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(titlePolicy, setPolicy, composer)
                    w1.d_2.W(titleLocals, setLocals, composer)
                    if (composer.O || composer.L() != titleKey) {
                        n1.k_2.p(titleKey, composer, titleKey, setKey)
                    }
                    w1.d_2.W(titleModifier, setModifier, composer)
                    val name = config.name
                    val typography = u5_2.a
                    ComposeUtils.CaptionText(name, null, (composer.l(typography) as t5_2).i, 0L, 0, null, composer, 0, 58)
                    composer.W(-1067281427)
                    // The comparison is an exact string match, so any other kind, including a
                    // different letter case, shows no icon. The composer.q(false) after the block
                    // closes its keyed group either way.
                    if (config.kind == "cloud") {
                        c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 6f), composer)
                        val cloudIcon = c0.e_2.V()
                        val description = Strings.localized("\u0627\u0632 \u062d\u0633\u0627\u0628")
                        val iconColor = AppTheme.colors(composer).mutedText.value.toLong()
                        k1_2.b(
                            cloudIcon, description, androidx.compose.foundation.layout.d_2.m(modifier, 15f), iconColor,
                            composer, 384, 0,
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                    // A config that uses an account shows its label and note. Any other config
                    // shows the address and note. A null note drops the middle dot suffix in both
                    // cases.
                    if (config.usesAccount) {
                        composer.W(166525605)
                        // A null account label becomes empty. For example, label ops and note lab
                        // give the isolated ops followed by a middle dot and lab.
                        var accountLabel = config.accountLabel
                        if (accountLabel == null) {
                            accountLabel = ""
                        }
                        val note = config.note
                        val noteSuffix = if (note != null) "  \u00b7  " + note else ""
                        // Isolate the account label so it keeps its own direction in RTL text
                        val line = "\u2066" + accountLabel + "\u2069" + noteSuffix
                        val lineStyle = i0_2.a(
                            (composer.l(typography) as t5_2).l, 0L, 0L, null, v3.i_2.M, 0L, null, 0L, null, 16777183,
                        )
                        q5_2.b(
                            line, null, AppTheme.colors(composer).mutedText.value.toLong(), 0L, 0L, null, 0L, 0, false, 0, 0,
                            lineStyle, composer, 0, 0, 65530,
                        )
                        composer.q(false)
                    } else {
                        composer.W(-687354296)
                        val address = config.address
                        val note = config.note
                        val noteSuffix = if (note != null) "  \u00b7  " + note else ""
                        ComposeUtils.CaptionText(
                            address + noteSuffix, null, (composer.l(typography) as t5_2).l,
                            AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 0, 50,
                        )
                        composer.q(false)
                    }
                    composer.q(true)
                    // The switch state comes from membership of config.id in selectedIds, so the
                    // row shows as on exactly when its id is in that set.
                    val selected = selectedIds.contains(config.id)
                    composer.W(-1650820760)
                    // The toggle callback is rebuilt when composer.i reports a change in the
                    // scope, the repository or the config. ToggleServerCallback receives all three
                    // plus the number 1, and t1.b0_2.a gets it together with selected.
                    val toggleChanged = composer.i(scope) or composer.i(repository) or composer.i(config)
                    var onToggle = composer.L()
                    if (toggleChanged || onToggle === emptyValue) {
                        onToggle = ToggleServerCallback(scope, repository, config, 1)
                        composer.g0(onToggle)
                    }
                    val checkedChange = onToggle as oa.c_2
                    composer.q(false)
                    t1.b0_2.a(selected, checkedChange, null, false, null, composer, 0)
                    composer.W(-1650816878)
                    // The edit handler depends on onEdit, checked with composer.g, and on config,
                    // checked with composer.i. ConfigCallback binds the two with the number 1 and
                    // is attached to the button labelled editLabel.
                    val editChanged = composer.g(onEdit) or composer.i(config)
                    var onEditClick = composer.L()
                    if (editChanged || onEditClick === emptyValue) {
                        onEditClick = ConfigCallback(onEdit, config, 1)
                        composer.g0(onEditClick)
                    }
                    val editClick = onEditClick as oa.a_2
                    composer.q(false)
                    s1_2.d(editClick, null, false, null, ServersComposables.editLabel, composer, 196608, 30)
                    composer.W(-1650809039)
                    // The delete handler is rebuilt only when config changes. ConfigStateCallback
                    // holds the number 11, the config and the scanning field, and it backs the
                    // button labelled deleteLabel.
                    val configChanged = composer.i(config)
                    var onDeleteClick = composer.L()
                    if (configChanged || onDeleteClick === emptyValue) {
                        onDeleteClick = ConfigStateCallback(11, config, scanning)
                        composer.g0(onDeleteClick)
                    }
                    val deleteClick = onDeleteClick as oa.a_2
                    composer.q(false)
                    s1_2.d(deleteClick, null, false, null, ServersComposables.deleteLabel, composer, 196608, 30)
                    // This q(true) closes the outer row. The weighted column and the title row
                    // were each closed earlier, after their own content.
                    composer.q(true)
                }
            }
            // Save button
            else -> {
                // These casts run before the skip check, so slots of the wrong type throw even on
                // a pass that would only call composer.Q().
                val repository = onAction as CameraRepository
                val accountRepository = scanState as AccountRepository
                val scope = errorState as fb.e_2
                val config = serverState as ServerConfig
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    composer.W(-1457597530)
                    // All five captured inputs are checked with composer.i. A change in any one of
                    // them, or an empty slot, builds a new SaveServerCallback.
                    val changedArgs = composer.i(config) or composer.i(scope) or composer.i(accountRepository) or
                        composer.i(extra as Context) or composer.i(repository)
                    val context = extra as Context
                    var onSave = composer.L()
                    if (changedArgs || onSave === emptyValue) {
                        // The callback receives the config, the scope, the scanning field, both
                        // repositories and the Context, in the order of its constructor
                        // parameters.
                        onSave = SaveServerCallback(config, scope, scanning, accountRepository, repository, context)
                        composer.g0(onSave)
                    }
                    val saveClick = onSave as oa.a_2
                    composer.q(false)
                    // The button is drawn with s1_2.g, unlike the s1_2.d calls used for rescan,
                    // edit and delete, and uses saveLabel as its content.
                    s1_2.g(saveClick, null, false, null, null, null, ServersComposables.saveLabel, composer, 805306368, 510)
                }
            }
        }
        // The same shared result object is returned whichever branch ran or was skipped.
        return result
    }
}
