/*
 * Groups static helpers used across the app: writers that frame a Parcel field as an id header, a
 * back-filled length and a payload; tint, color and drawable loaders for TextInputLayout icons and
 * styled attributes; a builder of launcher item views chosen by item type; and a factory that
 * turns a style number and a size into a PaletteView pattern. Every write method except
 * writeHeader calls beginObjectHeader, writes its payload and then calls finishObjectHeader, so
 * the length is patched in once the payload size is known. The only shared state is
 * useThemedLoader, which loadDrawable reads and clears for all later calls. The other members are
 * standalone checks and arithmetic for API levels, font scale, rounding and map capacity.
 */
package app.util.compat

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.TintTypedArray
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout

import app.ui.events.ClickDispatcher

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

import app.drawing.*

import app.paint.PaintUtils

import launcher.controllers.WidgetController
import weather.data.LauncherHelper
import launcher.drag.DragStartListener
import launcher.iconrender.IconRenderer
import weather.data.LauncherItem
import launcher.shortcuts.ShortcutController
import flags.BitFlags as TypeUtils
import launcher.ui.ItemClickListener
import app.launcher.actions.DropTarget as ItemContainer
import app.launcher.actions.CellItemView as ItemView
import app.launcher.actions.AppIconView as WidgetItemView
import launcher.ui.AppItemView as TextWidgetView

import alvaria.scifi.nextronlauncher.Launcher

abstract class CompatUtils {
    companion object {
        // Cleared once the themed drawable loader turns out to be missing at runtime.
        @JvmField
        @Volatile
        var useThemedLoader = true

        /**
         * A null value writes nothing at all, not even the header, so a reader finds no field with
         * this id. Otherwise the value's own writeToParcel output is framed between
         * beginObjectHeader and finishObjectHeader, and flags are passed through unchanged.
         */
        @JvmStatic
        fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int) {
            if (value == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            value.writeToParcel(parcel, flags)
            finishObjectHeader(parcel, start)
        }

        /**
         * Uses the same framing as writeParcelable, with Parcel.writeString supplying the payload
         * encoding. A null string leaves no trace in the parcel.
         */
        @JvmStatic
        fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeString(value)
            finishObjectHeader(parcel, start)
        }

        /**
         * Parcel.writeStringArray writes the element count before the strings, so the length in
         * the header covers that count as well as every string.
         */
        @JvmStatic
        fun writeStringArray(parcel: Parcel, id: Int, values: Array<String>?) {
            if (values == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeStringArray(values)
            finishObjectHeader(parcel, start)
        }

        /**
         * This is the List counterpart of writeStringArray. The list's size is written inside the
         * payload by Parcel.writeStringList, and a null list writes no field.
         */
        @JvmStatic
        fun writeStringList(parcel: Parcel, id: Int, values: List<String>?) {
            if (values == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeStringList(values)
            finishObjectHeader(parcel, start)
        }

        /**
         * Payload layout is the element count, then one entry per slot: a single 0 for a null
         * slot, or a byte length followed by the element's bytes. For example, [null, p], where p
         * writes 8 bytes, gives 2, 0, 8 and then the 8 bytes, so the header records 4 + 4 + 4 + 8
         * = 20.
         */
        @JvmStatic
        fun writeTypedArray(parcel: Parcel, id: Int, values: Array<Parcelable?>?, flags: Int) {
            if (values == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            val length = values.size
            // The count includes null slots, so a reader knows how many markers follow.
            parcel.writeInt(length)
            for (index in 0 until length) {
                val value = values[index]
                if (value == null) {
                    // A null slot is a single 0 int with no payload after it.
                    parcel.writeInt(0)
                } else {
                    // Each element is prefixed by its byte length, back-filled after writing it.
                    val lengthPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    // dataStart is taken after the placeholder int, so the back-filled length
                    // counts only the element's own bytes and not the 4-byte length field.
                    val dataStart = parcel.dataPosition()
                    value.writeToParcel(parcel, flags)
                    val dataEnd = parcel.dataPosition()
                    // This seeks back to the placeholder, overwrites it, and returns to dataEnd.
                    // Without the final setDataPosition, the next element would be written over
                    // this one.
                    parcel.setDataPosition(lengthPosition)
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
            }
            finishObjectHeader(parcel, start)
        }

        /**
         * This is the List version of writeTypedArray, with the same per-element layout, except
         * that every element is written with flags 0. Each element must be Parcelable or null,
         * because the cast below throws ClassCastException for anything else.
         */
        @JvmStatic
        fun writeTypedList(parcel: Parcel, id: Int, values: List<*>?) {
            if (values == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            val size = values.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                val value = values[index] as Parcelable?
                if (value == null) {
                    parcel.writeInt(0)
                } else {
                    // Each element is prefixed by its byte length, back-filled after writing it.
                    val lengthPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    value.writeToParcel(parcel, 0)
                    val dataEnd = parcel.dataPosition()
                    parcel.setDataPosition(lengthPosition)
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
            }
            finishObjectHeader(parcel, start)
        }

        // Writes a field header with a placeholder length and returns where the payload starts.
        @JvmStatic
        fun beginObjectHeader(parcel: Parcel, id: Int): Int {
            // The or sets all 16 upper bits, which is the slot where writeHeader packs a size. A
            // header with 0xffff there therefore says the real length is in the next int. The id
            // is expected to fit the low 16 bits, because any higher bits of id are lost under the
            // mask.
            parcel.writeInt(id or 0xffff0000.toInt())
            // This placeholder length is overwritten by finishObjectHeader once the payload size
            // is known.
            parcel.writeInt(0)
            // The returned position is just past the placeholder. Callers must pass it back
            // unchanged to finishObjectHeader on the same parcel after writing the payload.
            return parcel.dataPosition()
        }

        // Back-fills the payload length of a header written by beginObjectHeader.
        @JvmStatic
        fun finishObjectHeader(parcel: Parcel, start: Int) {
            // Example: a header written at 100 puts the id at 100–103 and the placeholder at
            // 104–107, so start is 108. A payload ending at 128 makes this write 20 at 104 and
            // move back to 128. Frames can nest, because each call keeps its own start, as long as
            // the inner frame is finished first.
            val end = parcel.dataPosition()
            // start - 4 is the placeholder written by beginObjectHeader, since each int takes 4
            // bytes.
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            // Restoring the end position lets the next field append after this payload instead of
            // overwriting it.
            parcel.setDataPosition(end)
        }

        // Writes a field header that packs the id and the payload size.
        @JvmStatic
        fun writeHeader(parcel: Parcel, id: Int, size: Int) {
            // The size goes in the upper 16 bits and the id in the lower 16, so id 3 with size 8
            // gives 0x00080003. Size must stay below 0xffff, because that value in the upper half
            // is the marker for a separate length int.
            parcel.writeInt(id or (size shl 16))
        }

        /**
         * Tints the button's drawable from tintList and, when tintMode is given, sets the tint
         * mode as well. A stateful list is first resolved against the combined drawable states of
         * layout and button. The drawable is then set again if mutate produced a different
         * instance.
         */
        @JvmStatic
        fun applyIconTint(layout: TextInputLayout, button: CheckableImageButton, tintList: ColorStateList?, tintMode: PorterDuff.Mode?) {
            var drawable = button.getDrawable()
            if (drawable != null) {
                // mutate gives the drawable its own state, so the tint does not spread to other
                // drawables that share the same constant state.
                drawable = drawable.mutate()
                // A stateful list is collapsed to the one color for the current merged state. The
                // drawable keeps that single-color tint until this method or
                // refreshIconDrawableState runs again.
                if (tintList != null && tintList.isStateful()) {
                    val layoutState = layout.getDrawableState()
                    val buttonState = button.getDrawableState()
                    val length = layoutState.size
                    // Layout states come first, then button states: layout [focused] and button
                    // [pressed] give [focused, pressed]. If no state set in the list matches, the
                    // list's default color is used.
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tintList.getColorForState(mergedState, tintList.getDefaultColor())))
                } else {
                    // A non-stateful list is applied as it is, and a null list clears the
                    // drawable's tint.
                    DrawableCompat.setTintList(drawable, tintList)
                }
                // A null mode leaves the drawable's current tint mode in place.
                if (tintMode != null) {
                    DrawableCompat.setTintMode(drawable, tintMode)
                }
            }
            // The comparison is by identity, so the image is set again only when mutate returned a
            // new object. When the button has no drawable, both sides are null and nothing is set.
            if (button.getDrawable() !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * Returns null for a null handler. Otherwise every call on the returned object goes to
         * handler.invoke. type must be an interface visible from this class's class loader, as
         * Proxy.newProxyInstance requires, or the call throws IllegalArgumentException.
         */
        @JvmStatic
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            if (handler == null) {
                return null
            }
            return type.cast(Proxy.newProxyInstance(CompatUtils::class.java.getClassLoader(), arrayOf(type), handler))
        }

        /**
         * Maps 0 to FIT_XY, 1 to FIT_START, 2 to FIT_CENTER, 3 to FIT_END, 5 to CENTER_CROP and 6
         * to CENTER_INSIDE. Every other value, including 4, 7 and negatives, gives CENTER, and no
         * input yields MATRIX.
         */
        @JvmStatic
        fun scaleTypeFromValue(value: Int): ImageView.ScaleType {
            if (value != 0) {
                if (value != 1) {
                    if (value != 2) {
                        if (value != 3) {
                            if (value != 5) {
                                if (value != 6) {
                                    return ImageView.ScaleType.CENTER
                                }
                                return ImageView.ScaleType.CENTER_INSIDE
                            }
                            return ImageView.ScaleType.CENTER_CROP
                        }
                        return ImageView.ScaleType.FIT_END
                    }
                    return ImageView.ScaleType.FIT_CENTER
                }
                return ImageView.ScaleType.FIT_START
            }
            return ImageView.ScaleType.FIT_XY
        }

        /**
         * This is null-tolerant equality. The same reference, including both null, gives true. A
         * null first with a non-null second gives false. Otherwise first.equals(second) decides,
         * so a non-null first against a null second depends on that equals.
         */
        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            var equal = true
            if (first !== second) {
                if (first != null) {
                    if (!first.equals(second)) {
                        return false
                    }
                } else {
                    equal = false
                }
            }
            return equal
        }

        /**
         * A resource reference is resolved through AppCompatResources first. The fallback to
         * TypedArray.getColorStateList covers three cases: an absent attribute, an inline color
         * (for which getResourceId returns 0), and a null AppCompat result. That fallback returns
         * null when the attribute is absent.
         */
        @JvmStatic
        fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        /**
         * Follows the same lookup order as the TypedArray overload, but for appcompat's
         * TintTypedArray wrapper.
         */
        @JvmStatic
        fun getColorStateList(context: Context, attributes: TintTypedArray, index: Int): ColorStateList? {
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        /**
         * A ColorDrawable gives a single-color list of its current color. On API 29 and later, a
         * ColorStateListDrawable gives its own list. A null or any other drawable gives null.
         */
        @JvmStatic
        fun colorStateListOf(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.getColor())
            }
            // The SDK check comes first, so the ColorStateListDrawable type, which was added in
            // API 29, is only tested on levels where it exists.
            if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return drawable.getColorStateList()
            }
            return null
        }

        /**
         * Loads resId from targetContext and prefers the themed loader. context is used only to
         * compare package names when that loader throws IllegalStateException. Whatever the themed
         * loader returns, null included, is returned directly.
         */
        @JvmStatic
        fun loadDrawable(context: Context, targetContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            try {
                // Once this flag is false, every later call skips the themed loader and goes
                // straight to the ResourcesCompat lookup below.
                if (useThemedLoader) {
                    return getThemedDrawable(targetContext, resId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                useThemedLoader = false
            } catch (e: IllegalStateException) {
                // For the app's own package the error is rethrown. For another package's context,
                // the drawable is fetched through ContextCompat with targetContext's own theme,
                // and theme is ignored.
                if (context.getPackageName() == targetContext.getPackageName()) {
                    throw e
                }
                return ContextCompat.getDrawable(targetContext, resId)
            } catch (e: Resources.NotFoundException) {
                // Falls through to the plain resources lookup below.
            }
            // With no theme given, the plain lookup uses targetContext's own theme.
            val resolvedTheme = if (theme == null) targetContext.getTheme() else theme
            val resources = targetContext.getResources()
            return ResourcesCompat.getDrawable(resources, resId, resolvedTheme)
        }

        /**
         * Follows the same order as getColorStateList. A resource reference goes through
         * AppCompatResources first, and TypedArray.getDrawable covers absent attributes, inline
         * values and a null AppCompat result.
         */
        @JvmStatic
        fun getDrawable(context: Context, attributes: TypedArray, index: Int): Drawable? {
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = AppCompatResources.getDrawable(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return attributes.getDrawable(index)
        }

        /**
         * Builds the launcher view for item at position in container. The type is chosen by
         * checking matches for 6, then matches for 7, then ordinal 1 or 2, and anything else gives
         * null. Each built view starts drags on long press through a DragStartListener holding the
         * same item, position and container. preview must be non-null for 7, 1 and 2, where !!
         * throws NullPointerException. For 6, a null preview counts as false.
         */
        @JvmStatic
        fun createItemView(context: Context, container: ItemContainer, position: Int, item: LauncherItem, preview: Boolean?): ItemView? {
            var view: ItemView?
            if (TypeUtils.matches(item.itemType, 6)) {
                // The widget's code is kept in spanCount. A code without a widget gives no view.
                val iconView = LauncherHelper.createByType(item.spanCount, context, item, preview == true, false)
                view = iconView
                // view may be null here. In that case no listener is attached, showHandle is not
                // touched, and null is returned.
                view?.setOnLongClickListener(DragStartListener(item, position, container))
                iconView?.showHandle = false
            } else if (TypeUtils.matches(item.itemType, 7)) {
                preview!!
                // The controller receives the view below, and clicks reach it through a
                // ClickDispatcher with 9.
                val controller = WidgetController(0)
                val widgetView = TextWidgetView(context)
                widgetView.context = context
                widgetView.item = item
                RectF()
                widgetView.backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                widgetView.labelPaint = textPaint
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so labelTextSize is taken as dp,
                // converted to pixels and truncated. For example, 12 dp at density 2.0 gives 24
                // px, and at 1.5 gives 18.
                val textSize = TypedValue.applyDimension(1, Launcher.instance.labelTextSize.toFloat(), widgetView.getResources().getDisplayMetrics()).toInt()
                // -1 is 0xFFFFFFFF, opaque white, and the label text is centered on its x
                // position.
                textPaint.setColor(-1)
                textPaint.setTextSize(textSize.toFloat())
                textPaint.setTextAlign(Paint.Align.CENTER)
                widgetView.onStart()
                val launcher = Launcher.instance
                val cellSize = launcher.cellSize
                val spanX = item.spanWidth
                // Width and height are the cell size times the span in each direction, while
                // spacing is scaled by the horizontal span only. For example, cellSize 100,
                // spacing 8 and a 2 by 1 span give 200, 100 and 16.
                widgetView.layoutIcon(cellSize * spanX, cellSize * item.spanHeight, launcher.cellSpacing * spanX)
                controller.widgetView = widgetView
                widgetView.setOnLongClickListener(DragStartListener(item, position, container))
                widgetView.setItem(item)
                widgetView.setOnClickListener(ClickDispatcher(controller, 9))
                view = widgetView
            } else {
                // Items matching neither 6 nor 7 are sorted by ordinal. Ordinal 1 gives a shortcut
                // view clicked through ItemClickListener, ordinal 2 gives one clicked through a
                // ClickDispatcher with 3, and any other ordinal gives no view.
                val ordinal = TypeUtils.ordinal(item.itemType)
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        view = null
                    } else {
                        val isPreview: Boolean = preview!!
                        // ShortcutController builds its own view. That view must be a
                        // WidgetItemView, or each cast below throws ClassCastException.
                        val controller = ShortcutController(context, item, isPreview)
                        (controller.view as WidgetItemView).setOnLongClickListener(DragStartListener(item, position, container))
                        (controller.view as WidgetItemView).onStart()
                        (controller.view as WidgetItemView).setOnClickListener(ClickDispatcher(controller, 3))
                        view = controller.view as WidgetItemView
                    }
                } else {
                    val isPreview: Boolean = preview!!
                    // This is the same setup as ordinal 2, except that clicks go to an
                    // ItemClickListener holding 0, the controller and the item.
                    val controller = ShortcutController(context, item, isPreview)
                    (controller.view as WidgetItemView).setOnLongClickListener(DragStartListener(item, position, container))
                    (controller.view as WidgetItemView).onStart()
                    (controller.view as WidgetItemView).setOnClickListener(ItemClickListener(0, controller, item))
                    view = controller.view as WidgetItemView
                }
            }
            // Only a built view gets the item as its tag, so the item can be read back from the
            // view with getTag.
            if (view != null) {
                view.setTag(item)
            }
            return view
        }

        // Maps a primitive class to its boxed counterpart.
        @JvmStatic
        fun javaObjectType(type: KClass<*>): Class<*> {
            // Non-primitive classes come back unchanged, and int gives Integer.
            var objectType: Class<*> = type.java
            if (!objectType.isPrimitive()) {
                return objectType
            }
            // Class.getName for a primitive is its keyword, so "double" gives java.lang.Double and
            // "void" gives java.lang.Void. The empty else keeps the class as it is.
            when (objectType.getName()) {
                "double" -> objectType = java.lang.Double::class.java
                "int" -> objectType = java.lang.Integer::class.java
                "byte" -> objectType = java.lang.Byte::class.java
                "char" -> objectType = java.lang.Character::class.java
                "long" -> objectType = java.lang.Long::class.java
                "void" -> objectType = java.lang.Void::class.java
                "boolean" -> objectType = java.lang.Boolean::class.java
                "float" -> objectType = java.lang.Float::class.java
                "short" -> objectType = java.lang.Short::class.java
                else -> {}
            }
            return objectType
        }

        /**
         * Returns one PaletteView for style, with width and height in pixels. When colorHex is
         * present, it is appended to a two-digit alpha prefix to form the color, and in several
         * inline styles strongColor picks a higher alpha. When colorHex is null, inline styles
         * take the first entry of the view's getPossibleColorList. Constructors differ: some take
         * Float sizes, and a few receive no height or no strongColor.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createPattern(style: Int, context: Context, width: Int, height: Int, colorHex: String?, strongColor: Boolean): PaletteView {
            // Styles 1 to 130 each map to their own view. Any other value, including 0, falls back
            // to style 1. Eleven styles are built and configured inline below rather than
            // through a sizing constructor. The 53 styles whose picture is missing from the app
            // show a PlaceholderPatternView.
            return when (style) {
                1 -> ArcArrowLoader(context, width, height, colorHex)
                2 -> BinaryPatternView(context, width, height, colorHex, strongColor)
                3 -> BlurredStrokeView(context, width, height, colorHex)
                4 -> BlurGridView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                5 -> BlurPatternView(context, width, height, colorHex, strongColor)
                6 -> BlurSpeckle(context, width, height, colorHex, strongColor)
                7 -> CatFaceView(context, width, height, colorHex, strongColor)
                8 -> CircuitPatternView(context, width, height, colorHex, strongColor)
                9 -> ClockFaceView(context, width, height, colorHex, strongColor)
                10 -> ColorGlyphView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                11 -> ColorfulSketch(context, width, height, colorHex, strongColor)
                12 -> ColorIcon(context, width.toFloat(), height.toFloat(), colorHex)
                13 -> ColorSpinnerView(context, width, height, colorHex)
                14 -> CubeGridView(context, width, height, colorHex)
                // HexGridView receives only width, so its size cannot follow height.
                15 -> HexGridView(context, width, colorHex)
                16 -> DialPatternView(context, width.toFloat(), height.toFloat(), colorHex)
                17 -> DotRingView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                18 -> DotRingView2(context, width, height, colorHex, strongColor)
                19 -> BubbleWallpaperView(context, width, height, colorHex, strongColor)
                20 -> DialView(context, width, height, colorHex)
                21 -> DiamondDotView(context, width.toFloat(), height.toFloat(), colorHex)
                22 -> DiamondPatternView(context, width, height, colorHex)
                23 -> EmblemView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                24 -> GlowRingLoader(context, width, height, colorHex, strongColor)
                25 -> GlyphView(context, width, height, colorHex, strongColor)
                26 -> GlyphView2(context, width, height, colorHex, strongColor)
                27 -> GridIconView(context, width, height, colorHex, strongColor)
                28 -> GridPathView(context, width, height, colorHex, strongColor)
                29 -> DoodleView(context, width, height, colorHex)
                30 -> EmblemView2(context, width.toFloat(), height.toFloat(), colorHex)
                31 -> ExpandingPolygonView(context, width, height, colorHex)
                32 -> GridView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                33 -> FanLinesView(context, width, height, colorHex)
                34 -> GlowArcView(context, width, height, colorHex)
                35 -> GridView2(context, width, height, colorHex, strongColor)
                36 -> GlowLoaderView(context, width.toFloat(), height.toFloat(), colorHex)
                37 -> GlowShapeView(context, width.toFloat(), height.toFloat(), colorHex)
                38 -> LayeredSquaresView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                39 -> LeafIconView(context, width, height, colorHex, strongColor)
                40 -> LeafSpinnerView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                41 -> GridBackgroundView(context, width, height, colorHex)
                42 -> LatticeView(context, width, height, colorHex)
                43 -> LoaderView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                44 -> LogoView(context, width, height, colorHex)
                45 -> MosaicView(context, width, height, colorHex)
                // This overload receives width but no height.
                46 -> PlaceholderPatternView(context, width, colorHex, strongColor)
                47 -> {
                    // With a six-digit colorHex such as 00FF00, the color becomes #3000FF00: alpha
                    // 0x30 in front of the RGB digits, the #AARRGGBB form that Color.parseColor
                    // reads.
                    val view = BlockGridView(context)
                    System.currentTimeMillis()
                    if (colorHex != null) {
                        view.colors = arrayOf("#30" + colorHex)
                        // strongColor replaces the array just set with one using the higher alpha
                        // 0x73 instead of 0x30.
                        if (strongColor) {
                            view.colors = arrayOf("#73" + colorHex)
                        }
                    } else {
                        // Without colorHex, the first color set from the view's own list is used
                        // as it is.
                        view.colors = view.getPossibleColorList()[0] as Array<String>
                    }
                    // cols is set to the pixel width itself.
                    view.cols = width
                    // Integer division: a width of 400 gives gap 10 and cell 57, with a stroke
                    // of 10 / 3 = 3. A width under 40 gives unit 0 and a zero-width, hairline
                    // stroke.
                    val unit = width / 40
                    view.gap = unit
                    view.cell = width / 7
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.paint = paint
                    // Color.parseColor throws IllegalArgumentException when colors[0] is not a
                    // valid color string, so a malformed colorHex fails here, during construction.
                    paint.setColor(Color.parseColor(view.colors[0]))
                    paint.setStyle(Paint.Style.STROKE)
                    paint.setStrokeWidth((unit / 3).toFloat())
                    view.rect = RectF()
                    view
                }
                48 -> PatternIconView(context, width.toFloat(), height.toFloat(), colorHex)
                49 -> NeonWaveView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                50 -> PatternView(context, width, height, colorHex, strongColor)
                51 -> PatternView3(context, width, height, colorHex, strongColor)
                52 -> RandomTextView(context, width, height, colorHex, strongColor)
                53 -> RingLoaderView(context, width, height, colorHex, strongColor)
                54 -> PatternIconView2(context, width, height, colorHex)
                55 -> ScribbleView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                56 -> PulseRingView(context, width, height, colorHex)
                57 -> SearchIconView(context, width, height, colorHex)
                58 -> ShapeOutlineView(context, width.toFloat(), height.toFloat(), colorHex)
                59 -> ShadowSketchView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                60 -> SparkleView2(context, width, height, colorHex, strongColor)
                61 -> SpiralBadgeView(context, width, height, colorHex, strongColor)
                62 -> StripedArtView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                63 -> SparkleView(context, width.toFloat(), height.toFloat(), colorHex)
                64 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                65 -> SparkleWallpaperView(context, width, height, colorHex)
                66 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                67 -> SpinningRingView(context, width.toFloat(), height.toFloat(), colorHex)
                68 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                69 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                70 -> SplitBarLoader(context, width, height, colorHex)
                71 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                72 -> StripedPatternView(context, width, height, colorHex)
                73 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                74 -> PlaceholderPatternView(context, width, height, colorHex)
                75 -> PlaceholderPatternView(context, width, height, colorHex)
                76 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                77 -> PlaceholderPatternView(context, width, height, colorHex)
                78 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                79 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                80 -> PlaceholderPatternView(context, width, height, colorHex)
                81 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                82 -> PlaceholderPatternView(context, width, height, colorHex)
                83 -> PlaceholderPatternView(context, width, height, colorHex)
                84 -> PlaceholderPatternView(context, width, height, colorHex)
                85 -> PlaceholderPatternView(context, width, height, colorHex)
                86 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                87 -> {
                    // The view is built with the one-argument constructor and filled field by
                    // field. width / 35 gives the unit, so width 700 gives unit 20, and a width
                    // under 35 gives 0. strongColor is not read in this style.
                    val view = PlaceholderPatternView(context)
                    System.currentTimeMillis()
                    if (colorHex != null) {
                        view.colors = arrayOf("#40" + colorHex)
                    } else {
                        view.colors = view.getPossibleColorList()[0] as Array<String>
                    }
                    view.viewWidth = width
                    view.viewHeight = height
                    view.unit = width / 35
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.paint = paint
                    // applyColor receives the color string, the paint and 3.0f. The setters after
                    // it then fix the style, the round join and cap, and the corner effect on the
                    // same paint.
                    PaintUtils.applyColor(view.colors[0], paint, 3.0f)
                    paint.setStyle(Paint.Style.STROKE)
                    paint.setStrokeJoin(Paint.Join.ROUND)
                    paint.setStrokeCap(Paint.Cap.ROUND)
                    // CornerPathEffect(3.0f) rounds every sharp corner of a drawn path with a
                    // 3-pixel radius, which matches the round joins set above.
                    paint.setPathEffect(CornerPathEffect(3.0f))
                    paint.setAntiAlias(true)
                    view
                }
                88 -> PlaceholderPatternView(context, width, height, colorHex)
                89 -> PlaceholderPatternView(context, width, height, colorHex)
                90 -> {
                    // Style 90 draws one fixed web of straight strokes. Every coordinate is an
                    // integer fraction of width or height, or a multiple of width / 35, and is
                    // truncated before toFloat.
                    val view = PaintedPathView(context)
                    System.currentTimeMillis()
                    if (colorHex != null) {
                        view.colors = arrayOf("#33" + colorHex)
                    } else {
                        view.colors = view.getPossibleColorList()[0] as Array<String>
                    }
                    // Example with width 700 and height 1400: unit 20, twoUnits 40, fourUnits 80
                    // and halfUnit 10. The hub (seventhWidth, quarterHeight) is at (100, 350), and
                    // the center is at (350, 700).
                    val unit = width / 35
                    val twoUnits = unit * 2
                    val fourUnits = unit * 4
                    val halfUnit = unit / 2
                    val halfWidth = width / 2
                    val thirdWidth = width / 3
                    val quarterWidth = width / 4
                    val fifthWidth = width / 5
                    val seventhWidth = width / 7
                    val fifteenthWidth = width / 15
                    val halfHeight = height / 2
                    val thirdHeight = height / 3
                    val quarterHeight = height / 4
                    val fifthHeight = height / 5
                    val path = Path()
                    view.path = path
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.paint = paint
                    paint.setColor(Color.parseColor(view.colors[0]))
                    val style = Paint.Style.STROKE
                    paint.setStyle(style)
                    // Main strokes are half a unit wide and accentPaint strokes are two units
                    // wide, which is 10 and 40 px at width 700. A width under 70 makes halfUnit 0,
                    // which draws as a hairline.
                    paint.setStrokeWidth(halfUnit.toFloat())
                    val thickPaint = Paint()
                    view.accentPaint = thickPaint
                    thickPaint.setStyle(style)
                    thickPaint.setColor(Color.parseColor(view.colors[0]))
                    thickPaint.setStrokeWidth(twoUnits.toFloat())
                    path.reset()
                    val centerY = halfHeight.toFloat()
                    // Each moveTo starts a new contour, so most strokes radiate from shared
                    // points: the hub, the center and (rightX, thirdY).
                    path.moveTo(0.0f, centerY)
                    val hubX = seventhWidth.toFloat()
                    val hubY = quarterHeight.toFloat()
                    path.lineTo(hubX, hubY)
                    path.lineTo(fifteenthWidth.toFloat(), 0.0f)
                    path.moveTo(hubX, hubY)
                    path.lineTo(0.0f, fifthHeight.toFloat())
                    path.moveTo(hubX, hubY)
                    val centerX = halfWidth.toFloat()
                    path.lineTo(centerX, centerY)
                    val thirdX = thirdWidth.toFloat()
                    path.lineTo(thirdX, 0.0f)
                    path.moveTo(centerX, centerY)
                    path.lineTo((thirdWidth + twoUnits).toFloat(), 0.0f)
                    path.moveTo(centerX, centerY)
                    // rightX sits two units in from the right edge, which is 660 at width 700.
                    val rightX = (width - twoUnits).toFloat()
                    path.lineTo(rightX, 0.0f)
                    path.moveTo(centerX, centerY)
                    val thirdY = thirdHeight.toFloat()
                    path.lineTo(rightX, thirdY)
                    val fullX = width.toFloat()
                    path.lineTo(fullX, (thirdHeight - twoUnits).toFloat())
                    path.moveTo(rightX, thirdY)
                    // lowerY is thirdHeight plus four units: 466 + 80 = 546 at height 1400.
                    val lowerY = (fourUnits + thirdHeight).toFloat()
                    path.lineTo(rightX, lowerY)
                    path.moveTo(rightX, thirdY)
                    path.lineTo(hubX, hubY)
                    path.moveTo(rightX, lowerY)
                    path.lineTo(thirdX, (quarterHeight + unit).toFloat())
                    path.lineTo(centerX, centerY)
                    path.moveTo(rightX, lowerY)
                    // innerX is two units left of the center line, which is 310 at width 700.
                    val innerX = (halfWidth - twoUnits).toFloat()
                    path.lineTo(innerX, centerY)
                    path.lineTo(0.0f, (height - thirdHeight).toFloat())
                    path.moveTo(innerX, centerY)
                    val bottomY = (height - quarterHeight).toFloat()
                    path.lineTo(0.0f, bottomY)
                    path.moveTo(innerX, centerY)
                    val fullY = height.toFloat()
                    path.lineTo(fifthWidth.toFloat(), fullY)
                    // farX is width - quarterWidth, so 700 - 175 = 525. bottomY is height -
                    // quarterHeight, so 1400 - 350 = 1050.
                    val farX = (width - quarterWidth).toFloat()
                    path.lineTo(farX, bottomY)
                    path.lineTo(innerX, centerY)
                    path.lineTo(hubX, hubY)
                    path.lineTo(0.0f, centerY)
                    path.lineTo(farX, bottomY)
                    path.lineTo(fullX, centerY)
                    path.moveTo(farX, bottomY)
                    path.lineTo(fullX, fullY)
                    path.moveTo(fullX, centerY)
                    path.lineTo(rightX, (halfHeight - twoUnits).toFloat())
                    path.moveTo(0.0f, centerY)
                    path.lineTo(hubX, hubY)
                    // close affects only the last contour, the line from (0, centerY) to the hub,
                    // and joins that contour's end back to its start.
                    path.close()
                    view
                }
                91 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                92 -> {
                    // PatternView2 keeps its colors in tags. With colorHex, the alpha prefix is
                    // 0x66 when strongColor is set and 0x33 otherwise.
                    val view = PatternView2(context)
                    System.currentTimeMillis()
                    if (colorHex != null) {
                        if (strongColor) {
                            view.tags = arrayOf("#66" + colorHex)
                        } else {
                            view.tags = arrayOf("#33" + colorHex)
                        }
                    } else {
                        view.tags = view.getPossibleColorList()[0] as Array<String>
                    }
                    view.width = width
                    view.height = height
                    // Horizontal and vertical units are separate, so width 600 and height 1000
                    // give cell 10 and shift 10.
                    val unit = width / 60
                    view.cell = unit
                    view.shift = height / 100
                    val halfUnit = unit / 2
                    view.path = Path()
                    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    // circlePaint receives the FILL paint, and a stroke width has no effect on
                    // shapes it fills.
                    view.circlePaint = fillPaint
                    fillPaint.setColor(Color.parseColor(view.tags[0]))
                    fillPaint.setStyle(Paint.Style.FILL)
                    val halfUnitWidth = halfUnit.toFloat()
                    fillPaint.setStrokeWidth(halfUnitWidth)
                    val thinPaint = Paint()
                    view.linePaint = thinPaint
                    val style = Paint.Style.STROKE
                    thinPaint.setStyle(style)
                    thinPaint.setColor(Color.parseColor(view.tags[0]))
                    // linePaint strokes at a quarter unit, truncated, so unit 10 gives 2. Any
                    // width under 240 gives 0, which draws as a hairline.
                    thinPaint.setStrokeWidth((unit / 4).toFloat())
                    val strokePaint = Paint()
                    // The field named fillPaint receives a STROKE paint half a unit wide.
                    view.fillPaint = strokePaint
                    strokePaint.setStyle(style)
                    strokePaint.setColor(Color.parseColor(view.tags[0]))
                    strokePaint.setStrokeWidth(halfUnitWidth)
                    view.bounds = RectF()
                    view
                }
                93 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                // LoadingSpinnerView receives width but no height and no strongColor.
                94 -> LoadingSpinnerView(context, width, colorHex)
                95 -> {
                    // Each pair holds two colors. With strongColor the alphas are 0x5D and 0x4D,
                    // and without it 0x2A and 0x1A.
                    val view = PatternView4(context)
                    if (colorHex != null) {
                        if (strongColor) {
                            view.colorPairs = arrayOf("#5D" + colorHex, "#4D" + colorHex)
                        } else {
                            view.colorPairs = arrayOf("#2A" + colorHex, "#1A" + colorHex)
                        }
                    } else {
                        view.colorPairs = view.getPossibleColorList()[0] as Array<String>
                    }
                    view.width = width
                    view.height = height
                    // Only the paint object is created here, with no color or style set on it.
                    view.paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.path = Path()
                    // Width 800 and height 1200 give unit 20 and origin (400, 600), which is the
                    // view's center.
                    view.unit = width / 40
                    view.originX = width / 2
                    view.originY = height / 2
                    view
                }
                96 -> PlaceholderPatternView(context, width, height, colorHex)
                97 -> {
                    // There are three colors: the tinted color, opaque black, and #101010. #101010
                    // has no alpha digits, so it is opaque too. strongColor is not read in this
                    // style.
                    val view = PlaceholderPatternView(context)
                    if (colorHex != null) {
                        view.colors = arrayOf("#80" + colorHex, "#FF000000", "#101010")
                    } else {
                        // Without colorHex, only the first color of the first palette is taken,
                        // followed by the same black and grey.
                        view.colors = arrayOf(view.getPossibleColorList()[0][0], "#FF000000", "#101010")
                    }
                    view.path = Path()
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.paint = paint
                    view.viewWidth = width
                    view.viewHeight = height
                    val radius = (height / 2).toFloat()
                    // The gradient is centered at (width / 2, height / 2) with radius height / 2
                    // and runs from colors[0] to black, and CLAMP keeps it black beyond the
                    // radius. Width 1080 and height 1920 give center (540, 960) and radius 960. A
                    // height under 2 makes the radius 0, which RadialGradient rejects with
                    // IllegalArgumentException.
                    val gradient = RadialGradient((width / 2).toFloat(), radius, radius, Color.parseColor(view.colors[0]),
                            Color.parseColor(view.colors[1]), Shader.TileMode.CLAMP)
                    val gradientPaint = Paint()
                    view.gradientPaint = gradientPaint
                    // Dithering reduces the visible banding in the gradient.
                    gradientPaint.setDither(true)
                    gradientPaint.setShader(gradient)
                    // The plain paint fills with the grey, colors[2].
                    paint.setColor(Color.parseColor(view.colors[2]))
                    paint.setStyle(Paint.Style.FILL)
                    view.angle = 60.0
                    view
                }
                98 -> {
                    // view.paint and view.path are assigned again further down, and the view keeps
                    // only the later objects.
                    val view = OutlinePatternView(context)
                    System.currentTimeMillis()
                    if (colorHex != null) {
                        view.colors = arrayOf("#80" + colorHex)
                        if (strongColor) {
                            view.colors = arrayOf("#BF" + colorHex)
                        }
                    } else {
                        view.colors = view.getPossibleColorList()[0] as Array<String>
                    }
                    view.paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.path = Path()
                    // Example with width 700 and height 1000: unit 20, sixthWidth 116, halfWidth
                    // 350, thirteenthHeight 76 and quarterHeight 250. tenEleventhsHeight is 10000
                    // / 11 = 909, because the product is taken before dividing.
                    val unit = width / 35
                    val twoUnits = unit * 2
                    val threeUnits = unit * 3
                    val fourUnits = unit * 4
                    val fiveUnits = unit * 5
                    val sixUnits = unit * 6
                    val sevenUnits = unit * 7
                    val tenUnits = unit * 10
                    val halfWidth = width / 2
                    val thirdWidth = width / 3
                    val fifthWidth = width / 5
                    val sixthWidth = width / 6
                    val eighthWidth = width / 8
                    val fourFifthsWidth = width * 4 / 5
                    val fiveSixthsWidth = width * 5 / 6
                    val sevenEighthsWidth = width * 7 / 8
                    val halfHeight = height / 2
                    val twoThirdsHeight = height * 2 / 3
                    val thirdHeight = height / 3
                    val quarterHeight = height / 4
                    val fifthHeight = height / 5
                    val sixthHeight = height / 6
                    val eighthHeight = height / 8
                    val eleventhHeight = height / 11
                    val thirteenthHeight = height / 13
                    val threeQuartersHeight = height * 3 / 4
                    val fourFifthsHeight = height * 4 / 5
                    val sevenEighthsHeight = height * 7 / 8
                    val tenEleventhsHeight = height * 10 / 11
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.paint = paint
                    paint.setColor(Color.parseColor(view.colors[0]))
                    paint.setStyle(Paint.Style.STROKE)
                    // The stroke is a fixed 5 px whatever the size, with round joins and caps.
                    // BlurMaskFilter OUTER with radius 5 draws only the blur outside each stroke,
                    // not the stroke itself.
                    paint.setStrokeWidth(5.0f)
                    paint.setStrokeJoin(Paint.Join.ROUND)
                    paint.setStrokeCap(Paint.Cap.ROUND)
                    paint.setMaskFilter(BlurMaskFilter(5.0f, BlurMaskFilter.Blur.OUTER))
                    val path = Path()
                    view.path = path
                    // The first contour is a stair-step line from the top edge at x = sixthWidth
                    // down to twoThirdsHeight minus four units, which is 666 - 80 = 586 at height
                    // 1000.
                    val x1 = sixthWidth.toFloat()
                    path.moveTo(x1, 0.0f)
                    val y1 = thirteenthHeight.toFloat()
                    path.lineTo(x1, y1)
                    val x2 = (sixthWidth + threeUnits).toFloat()
                    path.lineTo(x2, y1)
                    val y2 = sixthHeight.toFloat()
                    path.lineTo(x2, y2)
                    val x3 = (sixthWidth + fiveUnits).toFloat()
                    path.lineTo(x3, y2)
                    val y3 = (quarterHeight + twoUnits).toFloat()
                    path.lineTo(x3, y3)
                    val x4 = (sixthWidth + twoUnits).toFloat()
                    path.lineTo(x4, y3)
                    val y4 = (quarterHeight + sevenUnits).toFloat()
                    path.lineTo(x4, y4)
                    val x5 = (sixthWidth - unit).toFloat()
                    path.lineTo(x5, y4)
                    val y5 = (halfHeight - fourUnits).toFloat()
                    path.lineTo(x5, y5)
                    val x6 = (sixthWidth + unit).toFloat()
                    path.lineTo(x6, y5)
                    path.lineTo(x6, (twoThirdsHeight - fourUnits).toFloat())
                    // The second contour starts at the top center and steps down to halfHeight
                    // plus one unit.
                    val x7 = halfWidth.toFloat()
                    path.moveTo(x7, 0.0f)
                    val y6 = eleventhHeight.toFloat()
                    path.lineTo(x7, y6)
                    val x8 = (halfWidth + fiveUnits).toFloat()
                    path.lineTo(x8, y6)
                    val y7 = quarterHeight.toFloat()
                    path.lineTo(x8, y7)
                    val x9 = (halfWidth + twoUnits).toFloat()
                    path.lineTo(x9, y7)
                    path.lineTo(x9, y4)
                    path.lineTo(x7, y4)
                    path.lineTo(x7, y5)
                    val y8 = (halfHeight + unit).toFloat()
                    path.lineTo(x7, y8)
                    // The third contour starts three units in from the right edge at the top.
                    val x10 = (width - threeUnits).toFloat()
                    path.moveTo(x10, 0.0f)
                    path.lineTo(x10, y6)
                    val x11 = (width - unit).toFloat()
                    path.lineTo(x11, y6)
                    val y9 = (quarterHeight - fourUnits).toFloat()
                    path.lineTo(x11, y9)
                    val x12 = (width - fourUnits).toFloat()
                    // addSegments receives the path, a start point, an end point, width and
                    // sevenUnits. It returns the x from which the next line continues.
                    val x13 = PaintUtils.addSegments(path, x12, y9, x12, y7, width, sevenUnits)
                    path.lineTo(x13, y7)
                    val y10 = (quarterHeight + sixUnits).toFloat()
                    path.lineTo(x13, y10)
                    val x14 = (width - fiveUnits).toFloat()
                    path.lineTo(x14, y10)
                    val y11 = (quarterHeight + tenUnits).toFloat()
                    path.lineTo(x14, y11)
                    path.lineTo(x10, y11)
                    val y12 = twoThirdsHeight.toFloat()
                    path.lineTo(x10, y12)
                    // The fourth contour rises from the bottom edge at fiveSixthsWidth up to
                    // halfHeight.
                    val x15 = fiveSixthsWidth.toFloat()
                    val y13 = height.toFloat()
                    path.moveTo(x15, y13)
                    val y14 = (height - threeUnits).toFloat()
                    path.lineTo(x15, y14)
                    val x16 = (fiveSixthsWidth - fourUnits).toFloat()
                    path.lineTo(x16, y14)
                    val y15 = fourFifthsHeight.toFloat()
                    path.lineTo(x16, y15)
                    val x17 = (fiveSixthsWidth - twoUnits).toFloat()
                    path.lineTo(x17, y15)
                    path.lineTo(x17, y12)
                    path.lineTo(x15, y12)
                    path.lineTo(x15, halfHeight.toFloat())
                    // The fifth contour rises from the bottom edge, three units left of center, up
                    // to thirdHeight.
                    val x18 = (halfWidth - threeUnits).toFloat()
                    path.moveTo(x18, y13)
                    val y16 = tenEleventhsHeight.toFloat()
                    path.lineTo(x18, y16)
                    val x19 = (halfWidth - unit).toFloat()
                    path.lineTo(x19, y16)
                    val y17 = (threeQuartersHeight + fourUnits).toFloat()
                    path.lineTo(x19, y17)
                    val x20 = (halfWidth - fourUnits).toFloat()
                    path.lineTo(x20, y17)
                    val y18 = threeQuartersHeight.toFloat()
                    path.lineTo(x20, y18)
                    val x21 = (halfWidth - sevenUnits).toFloat()
                    path.lineTo(x21, y18)
                    val y19 = (threeQuartersHeight - sixUnits).toFloat()
                    path.lineTo(x21, y19)
                    val x22 = (halfWidth - fiveUnits).toFloat()
                    path.lineTo(x22, y19)
                    val y20 = (threeQuartersHeight - tenUnits).toFloat()
                    path.lineTo(x22, y20)
                    path.lineTo(x18, y20)
                    path.lineTo(x18, thirdHeight.toFloat())
                    PathMeasure(path, false).getLength()
                    // The remaining strokes are six single straight lines, each starting on an
                    // edge of the view.
                    val y21 = fifthHeight.toFloat()
                    path.moveTo(0.0f, y21)
                    path.lineTo(fifthWidth.toFloat(), y21)
                    val x23 = width.toFloat()
                    val y22 = sevenEighthsHeight.toFloat()
                    path.moveTo(x23, y22)
                    val x24 = fourFifthsWidth.toFloat()
                    path.lineTo(x24, y22)
                    val x25 = eighthWidth.toFloat()
                    path.moveTo(x25, y13)
                    path.lineTo(x25, y8)
                    val y23 = (thirdHeight - twoUnits).toFloat()
                    path.moveTo(x23, y23)
                    path.lineTo(sevenEighthsWidth.toFloat(), y23)
                    path.moveTo(0.0f, y22)
                    path.lineTo(thirdWidth.toFloat(), y22)
                    path.moveTo(x24, 0.0f)
                    path.lineTo(x24, eighthHeight.toFloat())
                    view
                }
                99 -> {
                    // Uses the same sizing as style 47 on a PlaceholderPatternView. Width 280
                    // gives unit 7, radius 40 and stroke 7 / 3 = 2.
                    val view = PlaceholderPatternView(context)
                    System.currentTimeMillis()
                    if (colorHex != null) {
                        if (strongColor) {
                            view.colors = arrayOf("#73" + colorHex)
                        } else {
                            view.colors = arrayOf("#33" + colorHex)
                        }
                    } else {
                        view.colors = view.getPossibleColorList()[0] as Array<String>
                    }
                    view.viewWidth = width
                    val unit = width / 40
                    view.unit = unit
                    view.radius = width / 7
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.paint = paint
                    paint.setColor(Color.parseColor(view.colors[0]))
                    paint.setStyle(Paint.Style.STROKE)
                    paint.setStrokeWidth((unit / 3).toFloat())
                    view.rect = RectF()
                    view
                }
                100 -> {
                    // Only colors are set. width, height and strongColor are not passed to the
                    // view.
                    val view = PlaceholderPatternView(context)
                    System.currentTimeMillis()
                    if (colorHex != null) {
                        view.colors = arrayOf("#33" + colorHex)
                    } else {
                        view.colors = view.getPossibleColorList()[0] as Array<String>
                    }
                    view
                }
                101 -> PlaceholderPatternView(context, width, height, colorHex)
                102 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                103 -> SwirlWallpaperView(context, width.toFloat(), height.toFloat(), colorHex)
                104 -> PlaceholderPatternView(context, width, height, colorHex)
                105 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                106 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                107 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                108 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                109 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                110 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                111 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                112 -> {
                    // Sizes, paint and bounds are set only when width and height are both
                    // non-zero. If either is 0, those fields keep the values the view starts with,
                    // and only colors are set. strongColor is not read in this style.
                    val view = DotGridView(context)
                    if (width != 0 && height != 0) {
                        view.width = width
                        view.height = height
                        val unit = width / 60
                        view.dotRadius = unit
                        view.dotSize = unit * 2
                        // Width 600 and height 400 give dotRadius 10, dotSize 20 and rowStep 100 -
                        // 40 = 60. The stroke is dotRadius * 3 / 4.0 = 7.5.
                        view.rowStep = height / 4 - unit * 4
                        // columnStep is a third of the width and stepXBase a sixth, which gives
                        // 200 and 100 at width 600.
                        view.columnStep = width / 3
                        view.stepXBase = width / 6
                        view.bounds = RectF()
                        Path()
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        view.dotPaint = paint
                        paint.setStyle(Paint.Style.STROKE)
                        view.dotPaint.setStrokeWidth(view.dotRadius * 3 / 4.0f)
                    }
                    if (colorHex != null) {
                        // colorHex is stored twice exactly as given, with no '#' or alpha prefix
                        // added, unlike the other inline styles.
                        view.colors = arrayOf(colorHex, colorHex)
                    } else {
                        view.colors = view.getPossibleColorList()[0] as Array<String>
                    }
                    view
                }
                113 -> PlaceholderPatternView(context, width, height, colorHex)
                114 -> PlaceholderPatternView(context, width, height, colorHex)
                115 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                116 -> PlaceholderPatternView(context, width, height, colorHex)
                117 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                118 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                119 -> PlaceholderPatternView(context, width, height, colorHex)
                120 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                121 -> {
                    // rowCount receives the pixel height, and dialViewSize and diameter both
                    // receive the width.
                    val view = DialGaugeView(context)
                    System.currentTimeMillis()
                    if (colorHex != null) {
                        if (strongColor) {
                            view.colors = arrayOf("#4D" + colorHex)
                        } else {
                            view.colors = arrayOf("#1A" + colorHex)
                        }
                    } else {
                        view.colors = view.getPossibleColorList()[0] as Array<String>
                    }
                    view.dialViewSize = width
                    view.diameter = width
                    view.rowCount = height
                    // Example with width 700 and height 1400: unit 20, labelInset 40, pathInset
                    // 60, innerInset 10 and ringWidth 5. innerRadius is 350, and the two text
                    // sizes are 40 and 20 px.
                    val unit = width / 35
                    view.strokeBase = unit
                    val twoUnits = unit * 2
                    view.labelInset = twoUnits
                    view.pathInset = unit * 3
                    val halfUnit = unit / 2
                    view.innerInset = halfUnit
                    view.ringWidth = unit / 4
                    val halfWidth = width / 2
                    view.innerRadius = halfWidth
                    view.rightLabelX = width / 3
                    view.leftLabelX = width / 4
                    view.midLabelX = width / 5
                    view.labelX2 = width / 7
                    view.labelOffsetX = width / 15
                    val halfHeight = height / 2
                    val thirdHeight = height / 3
                    val quarterHeight = height / 4
                    val fifthHeight = height / 5
                    val sixthHeight = height / 6
                    val seventhHeight = height / 7
                    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.backgroundPaint = fillPaint
                    val style = Paint.Style.FILL
                    fillPaint.setStyle(style)
                    val largeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.labelPaint = largeTextPaint
                    largeTextPaint.setStyle(style)
                    largeTextPaint.setColor(Color.parseColor(view.colors[0]))
                    largeTextPaint.setTextSize(twoUnits.toFloat())
                    val smallTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.textPaint = smallTextPaint
                    smallTextPaint.setStyle(style)
                    smallTextPaint.setColor(Color.parseColor(view.colors[0]))
                    smallTextPaint.setTextSize(unit.toFloat())
                    view.random = Random()
                    view.strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    view.wedgePath = Path()
                    view.bounds = RectF()
                    // The center is (width / 2, height / 2). radius is half of dialViewSize, so it
                    // equals innerRadius, which is 350 at width 700.
                    view.centerX = halfWidth
                    view.centerY = halfHeight
                    view.radius = view.dialViewSize / 2
                    DashPathEffect(floatArrayOf(10.0f, 10.0f), 0.0f)
                    view.labelInset = twoUnits
                    view.innerInset = halfUnit
                    // farRightX halves width minus one unit in float and then truncates: (700 -
                    // 20) / 2.0 = 340.
                    view.farRightX = ((width - unit) / 2.0f).toInt()
                    // thinStroke is a third of a unit, so 6 at width 700.
                    view.thinStroke = unit / 3
                    // The dash pattern is 5 px on and 10 px off, starting 2 px into the pattern.
                    view.dashEffect = DashPathEffect(floatArrayOf(5.0f, 10.0f), 2.0f)
                    view
                }
                122 -> SwirlView(context, width.toFloat(), height.toFloat(), colorHex, strongColor)
                123 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                124 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                125 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                // GridGlowView receives only the width, as a Float.
                126 -> GridGlowView(context, width.toFloat(), colorHex)
                127 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                128 -> PlaceholderPatternView(context, width, height, colorHex, strongColor)
                129 -> PlaceholderPatternView(context, width, height, colorHex)
                130 -> TrianglePatternView(context, width, height, colorHex)
                else -> ArcArrowLoader(context, width, height, colorHex)
            }
        }

        /**
         * API 26 is Android 8.0, O.
         */
        @JvmStatic
        fun isAtLeastO(): Boolean {
            return Build.VERSION.SDK_INT >= 26
        }

        /**
         * API 30 is Android 11, R.
         */
        @JvmStatic
        fun isAtLeastR(): Boolean {
            return Build.VERSION.SDK_INT >= 30
        }

        /**
         * The threshold is inclusive, so a font scale of exactly 1.3 counts as large and 1.15 does
         * not.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            return context.getResources().getConfiguration().fontScale >= 1.3f
        }

        /**
         * With a theme, resId is resolved through a ContextThemeWrapper that carries that theme
         * and the configuration of the theme's own resources. A null theme uses context as it is.
         */
        @JvmStatic
        fun getThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            var themedContext = context
            if (theme != null) {
                val wrapper = ContextThemeWrapper(context, theme)
                // This has to run on the new wrapper before its resources are first used, because
                // androidx's wrapper throws IllegalStateException after that. loadDrawable catches
                // that exception type.
                wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration())
                themedContext = wrapper
            }
            return AppCompatResources.getDrawable(themedContext, resId)
        }

        // Hash map capacity that holds the expected number of entries without rehashing.
        @JvmStatic
        fun capacity(expectedSize: Int): Int {
            var size = expectedSize
            if (size >= 0) {
                if (size < 3) {
                    size++
                } else if (size < 1073741824) {
                    size = (size / 0.75f + 1.0f).toInt()
                } else {
                    size = Int.MAX_VALUE
                }
            }
            return size
        }

        /**
         * CoroutineContext.plus lets elements of context replace elements of base that have the
         * same key, so context wins on any clash.
         */
        @JvmStatic
        fun plusContext(base: CoroutineContext, context: CoroutineContext): CoroutineContext {
            // When context is the empty context, base is returned unchanged.
            return if (context !== EmptyCoroutineContext) base.plus(context) else base
        }

        /**
         * Re-resolves a stateful tint for the merged layout and button states and sets the mutated
         * drawable back on the button. Unlike applyIconTint, it does nothing for a null or
         * non-stateful list, keeps the tint mode, and always sets the drawable when it acts.
         */
        @JvmStatic
        fun refreshIconDrawableState(layout: TextInputLayout, button: CheckableImageButton, tintList: ColorStateList?) {
            val drawable = button.getDrawable()
            if (button.getDrawable() != null && tintList != null && tintList.isStateful()) {
                val layoutState = layout.getDrawableState()
                val buttonState = button.getDrawableState()
                val length = layoutState.size
                // The merge order matches applyIconTint: layout states first, then button states.
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                val colorForState = tintList.getColorForState(mergedState, tintList.getDefaultColor())
                val mutated = drawable.mutate()
                DrawableCompat.setTintList(mutated, ColorStateList.valueOf(colorForState))
                button.setImageDrawable(mutated)
            }
        }

        /**
         * Math.round rounds half up, so 2.5 gives 3, -2.5 gives -2 and 2.4 gives 2. Infinities and
         * values beyond the Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE, and only NaN
         * throws.
         */
        @JvmStatic
        fun roundChecked(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Derives the button's interaction flags from whether it already has click listeners and
         * whether listener is non-null. Only listener's presence is read; the listener is not
         * attached here.
         */
        @JvmStatic
        fun setIconClickable(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val hasOnClickListeners = button.hasOnClickListeners()
            var focusable = false
            val importantForAccessibility = 1
            val longClickable: Boolean
            if (listener != null) {
                longClickable = true
            } else {
                longClickable = false
            }
            // The button is focusable when either kind of click applies. Clickable and pressable
            // follow only the existing click listeners, and long-clickable follows only listener.
            if (hasOnClickListeners || longClickable) {
                focusable = true
            }
            button.setFocusable(focusable)
            button.setClickable(hasOnClickListeners)
            button.setPressable(hasOnClickListeners)
            button.setLongClickable(longClickable)
            // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and IMPORTANT_FOR_ACCESSIBILITY_NO,
            // so a button with neither kind of click is hidden from accessibility services.
            button.setImportantForAccessibility(if (!focusable) 2 else importantForAccessibility)
        }

        /**
         * Uses the same framing as the other writers, with the Parcel's own bundle encoding as the
         * payload. A null bundle writes no field.
         */
        @JvmStatic
        fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
            if (bundle == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeBundle(bundle)
            finishObjectHeader(parcel, start)
        }

        /**
         * Parcel.writeByteArray stores the count before the bytes and pads the data to 4-byte
         * alignment. For example, 5 bytes give a framed length of 4 + 8 = 12, and an empty array
         * still writes a count of 0 inside the frame.
         */
        @JvmStatic
        fun writeByteArray(parcel: Parcel, id: Int, bytes: ByteArray?) {
            if (bytes == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeByteArray(bytes)
            finishObjectHeader(parcel, start)
        }

        /**
         * The binder is written as an object reference by Parcel.writeStrongBinder and framed like
         * the other fields. A null binder writes no field.
         */
        @JvmStatic
        fun writeStrongBinder(parcel: Parcel, id: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeStrongBinder(binder)
            finishObjectHeader(parcel, start)
        }
    }
}
