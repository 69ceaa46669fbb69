/*
 * Holds shared helpers for the UI layer: an abstract parent/child index adapter over a slot table,
 * vector icons that are cached after the first build, camera rotation and typeface synthesis math,
 * libVLC media setup, serializer lookup by reflection, and the saved-view dialog (the app's other
 * small composables, the card, empty state, text, banner, loading box and status dot, and the
 * centre-focus icon now stand in AppComposables.kt). The dialog follows the composables' one order:
 * it builds a dirty mask from `changed` and per-argument comparisons, skips the body when every
 * tracked slot reads unchanged, otherwise emits children, and finally registers a restart lambda
 * that captures the original arguments. SaveViewDialog keeps its form in holders that are created
 * once. Shared state lives only in the companion's icon fields.
 */
package app.ui

import w1.*
import t1.*
import v3.*
import i2.k
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.BorderModifierNodeElement
import app.core.AppTheme
import app.common.BidiFormatter
import app.common.PersianFormatter
import app.dialogs.StateButtonContent
import app.screens.SaveViewDialogRestart
import app.ui2.AddServerButton
import app.ui2.BannerContent
import app.ui2.BannerRestart
import app.ui2.EmptyStateRestart
import app.ui2.LoadingIndicatorRestart
import app.ui2.NoServersRestart
import app.ui2.RoundedCardRestart
import app.ui2.StateToggleAction
import app.ui2.StatusDotRestart
import app.ui2.SwitchContent
import app.ui2.TextContentLambda
import b0.r1
import c1.w_2
import g4.r_2
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import n1.k_2
import nb.a1
import nb.g1_2
import nb.m0_2
import nb.s0_2
import nb.z0_2
import net.torravan.dideban.viewer.data.Forbidden
import net.torravan.dideban.viewer.data.GenericError
import net.torravan.dideban.viewer.data.NetworkError
import net.torravan.dideban.viewer.data.NotFoundError
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.UnauthorizedResult
import net.torravan.dideban.viewer.data.ViewerResult
import net.torravan.dideban.viewer.data.patika.PatikaError
import net.torravan.dideban.viewer.data.patika.PatikaFailure
import net.torravan.dideban.viewer.data.patika.PatikaResult
import net.torravan.dideban.viewer.data.patika.PatikaSuccess
import p2.u0_2
import p2.v_2
import p6.g_2
import q3.i0_2
import s3.e_2
import app.core.i5_2
import app.core.k1_2
import app.core.q0_2
import app.core.q5_2
import app.core.s1_2
import app.core.t5_2
import app.core.u5_2
import app.core.w3_2
import uc.l_2
import v2.f_2
import v2.g0_2
import v3.c0_2
import v3.s_2
import v3.z_2
import viewer.ui.EntryKeyComparator
import viewer.ui.EnumLookup
import viewer.ui.LiveCamera
import viewer.ui.SavedViewContent
import viewer.ui.ViewerComposableLambdas
import w1.n0_2
import w1.o_2

/**
 * Adapts index lookups for e_2. Subclasses supply getParentIndex and getChildIndex, where -1 means
 * there is no such node, plus the slot table used by the item lookups.
 */
abstract class ComposeUtils : e_2 {
  abstract fun getParentIndex(nodeIndex: Int): Int
  abstract fun getChildIndex(nodeIndex: Int): Int
  abstract fun getSlotTable(): b3.z_2
  abstract fun containsNode(node: g3.h_2): Boolean
  abstract fun getNodeValue(node: g3.h_2): Any?
  override fun g(nodeIndex: Int): Int {
    return getParentIndex(nodeIndex)
  }

  override fun e(nodeIndex: Int): Int {
    return getChildIndex(nodeIndex)
  }

  override fun m(nodeIndex: Int): Int {
    // m returns the parent only when that parent has a parent of its own. With root 0 and node 3
    // under it, m(3) reads parent 0, finds getParentIndex(0) == -1 and returns -1, so a child of
    // the root gives -1 just as the root does.
    val parentIndex = getParentIndex(nodeIndex)
    if (parentIndex == -1) return -1
    if (getParentIndex(parentIndex) == -1) return -1
    return parentIndex
  }

  override fun n(nodeIndex: Int): Int {
    // Mirrors m on the child side: the result is -1 when there is no child, or when that child has
    // no child of its own.
    val childIndex = getChildIndex(nodeIndex)
    if (childIndex == -1) return -1
    if (getChildIndex(childIndex) == -1) return -1
    return childIndex
  }

  fun getItemValue(nodeIndex: Int): Any? {
    // The locator's field a is a start offset, and the lambda under locator.c receives the index
    // relative to it. For example, nodeIndex 12 with a = 10 asks for item 2.
    val locator = getSlotTable().f(nodeIndex)
    val relativeIndex = nodeIndex - locator.a
    return locator.c.type.invoke(relativeIndex)
  }

  fun getItemKey(nodeIndex: Int): Any {
    val locator = getSlotTable().f(nodeIndex)
    val relativeIndex = nodeIndex - locator.a
    val keyProvider = locator.c.key
    // The key falls back to f1.f_2(nodeIndex) when locator.c has no key lambda, or when that
    // lambda returns null for the item. The fallback is built from the absolute index, not the
    // relative one.
    return if (keyProvider != null) {
      keyProvider.invoke(relativeIndex) ?: f1.f_2(nodeIndex)
    } else {
      f1.f_2(nodeIndex)
    }
  }

  companion object {
    /**
     * The nullable f_2 fields below act as lazy caches. The builders here fill gridViewIcon,
     * zoomInIcon and centerFocusIcon.
     */
    @JvmField
    var cachedGraphicsValue: p2.h_2? = null
    @JvmField
    var cachedGraphicsInstance: p2.d_2? = null
    @JvmField
    var cachedDrawValue: r2.b_2? = null
    @JvmField
    var cachedIcon: f_2? = null
    @JvmField
    var cachedIconAlt: f_2? = null
    @JvmField
    var gridViewIcon: f_2? = null
    @JvmField
    var cachedIconExtra: f_2? = null
    @JvmField
    var zoomInIcon: f_2? = null
    @JvmField
    var cachedIconMore: f_2? = null
    @JvmField
    var cachedIconSpare: f_2? = null
    @JvmField
    var cachedIconLast: f_2? = null

    @JvmStatic
    fun buildGridViewIcon(): f_2 {
      // The icon is built once. The first call stores it in gridViewIcon, and later calls return
      // that object without rebuilding the path.
      val existing = gridViewIcon
      if (existing != null) return existing
      // The viewport is 24 by 24 and every coordinate below stays within 3..21. Each run of path
      // calls ending in path.f() closes one sub-path. All of them go to iconBuilder in a single
      // v2.e_2.a call with flag 1 and the fill.
      val iconBuilder = v2.e_2("Filled.GridView", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
      val fill = u0_2(v_2.b)
      val path = r1(2)
      path.o(3.0f, 3.0f)
      path.v(8.0f)
      path.l(8.0f)
      path.m(11.0f, 3.0f)
      path.m(3.0f, 3.0f)
      path.f()
      path.o(9.0f, 9.0f)
      path.m(5.0f, 9.0f)
      path.m(5.0f, 5.0f)
      path.l(4.0f)
      path.v(4.0f)
      path.f()
      path.o(3.0f, 13.0f)
      path.v(8.0f)
      path.l(8.0f)
      path.v(-8.0f)
      path.m(3.0f, 13.0f)
      path.f()
      path.o(9.0f, 19.0f)
      path.m(5.0f, 19.0f)
      path.v(-4.0f)
      path.l(4.0f)
      path.v(4.0f)
      path.f()
      path.o(13.0f, 3.0f)
      path.v(8.0f)
      path.l(8.0f)
      path.m(21.0f, 3.0f)
      path.l(-8.0f)
      path.f()
      path.o(19.0f, 9.0f)
      path.l(-4.0f)
      path.m(15.0f, 5.0f)
      path.l(4.0f)
      path.v(4.0f)
      path.f()
      path.o(13.0f, 13.0f)
      path.v(8.0f)
      path.l(8.0f)
      path.v(-8.0f)
      path.l(-8.0f)
      path.f()
      k_2.s(path, 19.0f, 19.0f, -4.0f, -4.0f)
      path.l(4.0f)
      path.v(4.0f)
      path.f()
      v2.e_2.a(iconBuilder, path.a, 1, fill)
      val icon = iconBuilder.b()
      gridViewIcon = icon
      return icon
    }

    @JvmStatic
    fun getConfigValue(config: o3.i_2, key: o3.t_2): Any? {
      return config.L.get(key)
    }

    // Rotation of the image relative to the destination, in degrees.
    @JvmStatic
    fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
      // The opposite-facing branch adds 360 before the modulo so the difference stays non-negative
      // for inputs in 0..359. Dest 90 with source 0 gives (0 - 90 + 360) % 360 = 270. The
      // same-facing branch with dest 90 and source 270 gives (270 + 90) % 360 = 0.
      val result = if (isOppositeFacing) {
        (sourceRotationDegrees - destRotationDegrees + 360) % 360
      } else {
        (sourceRotationDegrees + destRotationDegrees) % 360
      }
      // The trace line is built only when c0.e_2.f0 accepts level 2 for the
      // "CameraOrientationUtil" tag, so the string concatenation is skipped otherwise.
      if (c0.e_2.f0(2, c0.e_2.p0("CameraOrientationUtil"))) {
        c0.e_2.I(
          "CameraOrientationUtil",
          "getRelativeImageRotation: destRotationDegrees=" + destRotationDegrees + ", sourceRotationDegrees=" +
            sourceRotationDegrees + ", isOppositeFacing=" + isOppositeFacing + ", result=" + result,
        )
      }
      return result
    }

    @JvmStatic
    fun buildZoomInIcon(): f_2 {
      // Uses the same build-once caching as the grid icon, stored in zoomInIcon.
      val existing = zoomInIcon
      if (existing != null) return existing
      val iconBuilder = v2.e_2("Filled.ZoomIn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
      val defaultFillType = g0_2.a
      val black = v_2.b
      val fill = u0_2(black)
      val path = r1(2)
      // The first path holds two sub-paths, each closed by path.f(). The second sub-path starts at
      // (9.5, 14.0), and both are added with flag 0.
      path.o(15.5f, 14.0f)
      path.l(-0.79f)
      path.n(-0.28f, -0.27f)
      path.h(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
      path.h(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
      path.q(3.0f, 5.91f, 3.0f, 9.5f)
      path.q(5.91f, 16.0f, 9.5f, 16.0f)
      path.i(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
      path.n(0.27f, 0.28f)
      path.v(0.79f)
      path.n(5.0f, 4.99f)
      path.m(20.49f, 19.0f)
      path.n(-4.99f, -5.0f)
      path.f()
      path.o(9.5f, 14.0f)
      path.h(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
      path.q(7.01f, 5.0f, 9.5f, 5.0f)
      path.q(14.0f, 7.01f, 14.0f, 9.5f)
      path.q(11.99f, 14.0f, 9.5f, 14.0f)
      path.f()
      v2.e_2.a(iconBuilder, path.a, 0, fill)
      // The second shape uses its own path and fill object. It is added after the first, so it
      // becomes a separate entry in the same icon.
      val plusFill = u0_2(black)
      val plusPath = r1(2)
      plusPath.o(12.0f, 10.0f)
      plusPath.l(-2.0f)
      plusPath.v(2.0f)
      plusPath.k(9.0f)
      plusPath.v(-2.0f)
      plusPath.k(7.0f)
      plusPath.u(9.0f)
      plusPath.l(2.0f)
      plusPath.u(7.0f)
      plusPath.l(1.0f)
      plusPath.v(2.0f)
      plusPath.l(2.0f)
      plusPath.v(1.0f)
      plusPath.f()
      v2.e_2.a(iconBuilder, plusPath.a, 0, plusFill)
      val icon = iconBuilder.b()
      zoomInIcon = icon
      return icon
    }

    @JvmStatic
    fun getRawClass(type: Type): Class<*> {
      // Resolves a reflective Type to a Class by recursion. List<String> gives List, `? extends
      // Number` gives Number through the first upper bound, and a bare `?` gives Object. A
      // GenericArrayType such as List<String>[] resolves to its component's class, List. Any other
      // Type, such as a type variable, throws IllegalArgumentException.
      if (type is Class<*>) {
        return type
      }
      if (type is ParameterizedType) {
        val rawType = type.rawType
        return getRawClass(rawType)
      }
      if (type is WildcardType) {
        val upperBounds = type.upperBounds
        return getRawClass(upperBounds.first())
      }
      if (type !is GenericArrayType) {
        throw IllegalArgumentException(
          "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument " +
            type + " has type " + type::class,
        )
      }
      val genericComponentType = type.genericComponentType
      return getRawClass(genericComponentType)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun findClassSerializer(module: g_2, jClass: Class<*>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
      // Tries three lookups in order. First s0_2.d with the class and its argument serializers,
      // then the z0_2.a table keyed by the Kotlin class, then jb.c_2 for interfaces. A concrete
      // class found by neither gives null. The module argument is not read here.
      val serializers = typeArgumentsSerializers.toTypedArray()
      val serializer = s0_2.d(jClass, *serializers)
      if (serializer != null) {
        return serializer
      }
      val kClass = jClass.kotlin
      val builtinSerializer = z0_2.a.get(kClass) as KSerializer<*>?
      if (builtinSerializer == null) {
        if (jClass.isInterface) {
          return jb.c_2(jClass.kotlin)
        }
        return null
      }
      return builtinSerializer
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun serializerByJavaType(module: g_2, type: Type, failOnMissing: Boolean): KSerializer<*>? {
      // Arrays wrap the element serializer with a1. With failOnMissing false, a missing element
      // serializer makes the whole call return null. With failOnMissing true, the element goes
      // through a7.e_2.L instead.
      if (type is GenericArrayType) {
        var componentType = type.genericComponentType
        if (componentType is WildcardType) {
          val upperBounds = componentType.upperBounds
          componentType = upperBounds.first()
        }
        val serializer: KSerializer<*> = if (failOnMissing) {
          a7.e_2.L(module, componentType)
        } else {
          serializerByJavaType(module, componentType, false) ?: return null
        }
        // A parameterized element type such as List<String>[] uses its raw class as the element
        // KClass.
        val kClass: KClass<*> = if (componentType is ParameterizedType) {
          (componentType.rawType as Class<*>).kotlin
        } else {
          if (componentType !is KClass<*>) {
            throw IllegalStateException("unsupported type in GenericArray: " + componentType::class)
          }
          componentType
        }
        return a1(kClass as KClass<Any>, serializer)
      }
      if (type is Class<*>) {
        // Primitive arrays such as int[] are not wrapped here. They fall through to
        // findClassSerializer like any plain class.
        if (type.isArray && !type.componentType.isPrimitive) {
          val componentType = type.componentType
          val serializer: KSerializer<*> = if (failOnMissing) {
            a7.e_2.L(module, componentType)
          } else {
            serializerByJavaType(module, componentType, false) ?: return null
          }
          val kClass = componentType.kotlin
          return a1(kClass, serializer)
        }
        return findClassSerializer(module, type, emptyList())
      }
      if (type is ParameterizedType) {
        val rawClass = type.rawType as Class<*>
        val actualTypeArguments = type.actualTypeArguments
        val argumentSerializers: List<KSerializer<*>> = if (!failOnMissing) {
          // The `?: return null` inside map returns from serializerByJavaType itself. So a single
          // type argument without a serializer makes the whole parameterized type give null.
          actualTypeArguments.map { argument -> serializerByJavaType(module, argument, false) ?: return null }
        } else {
          actualTypeArguments.map { argument -> a7.e_2.L(module, argument) }
        }
        // Order matters: Set is tested before the List/Collection branch because every Set is also
        // a Collection, so swapping them would build the list form. Map.Entry, Pair and Triple
        // read two or three serializers by index, which requires the type to carry that many
        // arguments. Any other generic class goes to findClassSerializer with its argument
        // serializers.
        return when {
          Set::class.java.isAssignableFrom(rawClass) -> nb.c_2(argumentSerializers[0], 1)
          List::class.java.isAssignableFrom(rawClass) || Collection::class.java.isAssignableFrom(rawClass) ->
            nb.c_2(argumentSerializers[0], 0)
          Map::class.java.isAssignableFrom(rawClass) -> g7.p_2.h(argumentSerializers[0], argumentSerializers[1])
          Map.Entry::class.java.isAssignableFrom(rawClass) -> m0_2(argumentSerializers[0], argumentSerializers[1], 0)
          Pair::class.java.isAssignableFrom(rawClass) -> m0_2(argumentSerializers[0], argumentSerializers[1], 1)
          Triple::class.java.isAssignableFrom(rawClass) ->
            g1_2(argumentSerializers[0], argumentSerializers[1], argumentSerializers[2])
          else -> {
            val serializers = argumentSerializers.map { it as KSerializer<Any?> }
            findClassSerializer(module, rawClass, serializers)
          }
        }
      }
      if (type !is WildcardType) {
        throw IllegalArgumentException(
          "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument " +
            type + " has type " + type::class,
        )
      }
      val upperBounds = type.upperBounds
      // A wildcard resolves through its first upper bound, always with failOnMissing true,
      // whatever flag the caller passed.
      return serializerByJavaType(module, upperBounds.first(), true)
    }

    @JvmStatic
    fun insetCornerRadius(inset: Float, cornerRadius: Long): Long {
      // Shrinks both components of the packed radius by inset, clamping each at zero, and repacks
      // them with l_2.c. For example, components 8 and 6 with inset 7 give 1 and 0.
      return l_2.c(Math.max(0.0f, o2.a_2.b(cornerRadius) - inset), Math.max(0.0f, o2.a_2.c(cornerRadius) - inset))
    }

    @JvmStatic
    fun surfaceRotationToDegrees(rotation: Int): Int {
      // Maps the quarter-turn codes 0..3 to degrees. Any other code, including a negative one,
      // throws instead of wrapping around.
      return when (rotation) {
        0 -> 0
        1 -> 90
        2 -> 180
        3 -> 270
        else -> throw IllegalArgumentException("Unsupported surface rotation: " + rotation)
      }
    }

    // Applies fake bold/italic when the loaded typeface lacks the requested weight or style.
    @JvmStatic
    fun synthesizeTypeface(synthesis: Int, typeface: Any?, font: z_2, requestedWeight: s_2, requestedStyle: Int): Any? {
      // Values that are not a Typeface pass through untouched. A synthesis of 1 allows both fixes,
      // 2 only weight and 3 only style; any other value synthesizes nothing and returns the
      // typeface as given.
      if (typeface !is Typeface) {
        return typeface
      }
      val boldThreshold = s_2.O
      // Weight is faked only when three things hold: the request differs from the loaded font's
      // weight, the request is at least s_2.O, and the loaded font's L is below s_2.O's. So a
      // heavy request against a light font qualifies, while a lighter request against a heavy font
      // never does.
      val synthesizeWeight = (synthesis == 1 || synthesis == 2) && font.b != requestedWeight &&
        requestedWeight.a(boldThreshold) >= 0 && font.b.L < boldThreshold.L
      val synthesizeStyle = (synthesis == 1 || synthesis == 3) && requestedStyle != 0
      if (!synthesizeStyle && !synthesizeWeight) {
        return typeface
      }
      // Before API 28 only the four Typeface style constants exist. The flags collapse to 0
      // normal, 1 bold, 2 italic or 3 bold italic, and the exact requested weight is lost.
      if (Build.VERSION.SDK_INT < 28) {
        // Only requestedStyle 1 counts as italic. Another non-zero style sets synthesizeStyle but
        // still produces a non-italic face.
        val italic = synthesizeStyle && requestedStyle == 1
        val style = if (italic && synthesizeWeight) {
          3
        } else if (synthesizeWeight) {
          1
        } else if (italic) {
          2
        } else {
          0
        }
        return Typeface.create(typeface, style)
      }
      // From API 28 an exact numeric weight is passed: the requested L when weight is synthesized,
      // otherwise the loaded font's own L, together with the italic flag.
      val weight = if (synthesizeWeight) requestedWeight.L else font.b.L
      val italic = synthesizeStyle && requestedStyle == 1
      return c0_2.a.a(typeface, weight, italic)
    }

    @JvmStatic
    fun toViewerResult(result: PatikaResult): ViewerResult {
      // A success wraps its value in OkResult. Each failure keeps its message and is folded into
      // one viewer result kind by its PatikaError. Any error not listed becomes GenericError.
      return when (result) {
        is PatikaSuccess -> OkResult(result.value)
        is PatikaFailure -> when (result.error) {
          PatikaError.Network, PatikaError.Offline -> NetworkError(result.message)
          PatikaError.WrongPassword, PatikaError.NotPaired, PatikaError.Locked -> UnauthorizedResult(result.message)
          PatikaError.Forbidden, PatikaError.RemoteModule -> Forbidden(result.message)
          PatikaError.NotFound, PatikaError.UnknownDevice -> NotFoundError(result.message)
          else -> GenericError(result.message)
        }
      }
    }

    // Substitutes each "%s" in order; extra arguments are appended in square brackets.
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
      // The first pass turns every argument into text and overwrites the args array slot by slot.
      // Null becomes "null". A toString that throws is replaced by the class name, '@', the hex
      // identity hash and the exception class, after a WARNING log entry.
      val values = args as Array<Any?>
      for (index in values.indices) {
        val value = values[index]
        val text: String
        if (value == null) {
          text = "null"
        } else {
          text = try {
            value.toString()
          } catch (e: Exception) {
            val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
            Logger.getLogger("com.google.common.base.Strings").logp(
              Level.WARNING,
              "com.google.common.base.Strings",
              "lenientToString",
              "Exception during lenientFormat for " + objectToString,
              e,
            )
            "<" + objectToString + " threw " + e.javaClass.name + ">"
          }
        }
        values[index] = text
      }
      // The initial capacity allows 16 characters per argument on top of the template length.
      val builder = StringBuilder(values.size * 16 + template.length)
      var templateStart = 0
      var argIndex = 0
      // Placeholders are filled left to right. lenientFormat("%s of %s", 1, 2, 3) gives "1 of 2
      // [3]". lenientFormat("%s and %s", "a") gives "a and %s", keeping the unused placeholder
      // literally.
      while (argIndex < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
          break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[argIndex])
        argIndex++
        templateStart = placeholderStart + 2
      }
      builder.append(template, templateStart, template.length)
      if (argIndex < values.size) {
        builder.append(" [")
        builder.append(values[argIndex])
        for (rest in argIndex + 1 until values.size) {
          builder.append(", ")
          builder.append(values[rest])
        }
        builder.append(']')
      }
      return builder.toString()
    }

    // Packs two floats into one long, the first in the high 32 bits.
    @JvmStatic
    fun packFloats(first: Float, second: Float): Long {
      // packFloats(1.0f, 2.0f) gives 0x3F80000040000000. The 0xffffffff mask is needed because
      // widening a negative value's raw bits sign-extends it, which would overwrite the high half.
      val high = first.toRawBits().toLong()
      return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    // Runs the migrations, then every collected clean-up; clean-up failures are rethrown together at the end.
    @JvmStatic
    suspend fun runMigrations(migrations: List<*>, dataStore: d5.j_2) {
      // cleanUps is passed into the step given to dataStore.a, and the loop below runs whatever
      // the list holds once that call returns.
      val cleanUps = ArrayList<suspend () -> Unit>()
      dataStore.a(d5.f_2(migrations, cleanUps, null))
      var failure: Throwable? = null
      // Every clean-up runs even after one fails. The first failure is thrown at the end, with
      // later ones attached as suppressed exceptions.
      for (cleanUp in cleanUps) {
        try {
          cleanUp()
        } catch (e: Throwable) {
          if (failure == null) {
            failure = e
          } else {
            failure.addSuppressed(e)
          }
        }
      }
      if (failure != null) {
        throw failure
      }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
      // transform takes precedence over every type check. Null and CharSequence values are
      // appended directly, and a Char is appended as a character rather than its numeric code.
      // Anything else uses toString.
      if (transform != null) {
        builder.append(transform.invoke(element))
        return
      }
      if (element == null || element is CharSequence) {
        builder.append(element as CharSequence?)
        return
      }
      if (element is Char) {
        builder.append(element)
        return
      }
      builder.append(element.toString())
    }

    @JvmStatic
    fun borderColor(modifier: i2.q_2, widthDp: Float, color: Long, shape: p2.s0_2): i2.q_2 {
      // Wraps color with u0_2 and delegates, so both overloads end in the same element.
      return borderWithBrush(modifier, widthDp, u0_2(color), shape)
    }

    @JvmStatic
    fun borderWithBrush(modifier: i2.q_2, widthDp: Float, brush: p2.q_2, shape: p2.s0_2): i2.q_2 {
      // Appends a BorderModifierNodeElement through modifier.k. The result is a new chain; the
      // modifier passed in is not changed.
      return modifier.k(BorderModifierNodeElement(widthDp, brush, shape))
    }

    @JvmStatic
    fun buildSerialDescriptor(serialName: String, vararg typeParameters: SerialDescriptor, builderAction: (lb.a_2) -> Unit): lb.g_2 {
      // Blank names, including whitespace-only ones, are rejected. The kind is fixed to lb.i_2.n,
      // and the element count is read from builder.b after builderAction ran, so elements added
      // there are counted.
      if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
      }
      val builder = lb.a_2(serialName)
      builderAction.invoke(builder)
      return lb.g_2(serialName, lb.i_2.n, builder.b.size, typeParameters.toList(), builder)
    }

    @JvmStatic
    fun buildStructuredDescriptor(
      serialName: String,
      kind: android.support.v4.media.session.a_2,
      vararg typeParameters: SerialDescriptor,
      builder: (lb.a_2) -> Unit,
    ): lb.g_2 {
      // Works like buildSerialDescriptor, except the kind is passed in and lb.i_2.n is refused
      // with an error pointing to the class builder.
      if (!serialName.isBlank()) {
        if (!(kind == lb.i_2.n)) {
          val classBuilder = lb.a_2(serialName)
          builder.invoke(classBuilder)
          return lb.g_2(serialName, kind, classBuilder.b.size, typeParameters.toList(), classBuilder)
        } else {
          throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
        }
      } else {
        throw IllegalArgumentException("Blank serial names are prohibited")
      }
    }

    @JvmStatic
    fun createDescriptor(serialName: String, kind: android.support.v4.media.session.a_2, vararg typeParameters: SerialDescriptor): lb.g_2 {
      // There is no builder action here, so the element count is whatever a freshly made lb.a_2
      // holds in b.
      if (!serialName.isBlank()) {
        if (!(kind == lb.i_2.n)) {
          val builder = lb.a_2(serialName)
          return lb.g_2(serialName, kind, builder.b.size, typeParameters.toList(), builder)
        } else {
          throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
        }
      } else {
        throw IllegalArgumentException("Blank serial names are prohibited")
      }
    }

    @JvmStatic
    fun closeWithSuppressed(resource: Closeable?, throwable: Throwable?) {
      // A null resource is ignored. With no pending throwable, a failing close propagates to the
      // caller. Otherwise the close failure is attached to throwable as suppressed, so the
      // original stays the primary error.
      if (resource != null) {
        if (throwable == null) {
          resource.close()
        } else {
          try {
            resource.close()
          } catch (closeThrowable: Throwable) {
            throwable.addSuppressed(closeThrowable)
          }
        }
      }
    }

  }
}
