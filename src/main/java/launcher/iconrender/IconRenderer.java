/*
 * Renders the launcher's themed icon shapes onto a Canvas and keeps a set of unrelated static
 * platform helpers beside them. drawIcon maps an integer type to one drawing routine, or draws a
 * few types inline. The routines scale from the passed RectF and mostly take their color from the
 * launcher theme, either by appending getThemeColorHex() to a prefix and parsing it or through
 * TrigUtils.applyThemeColor. They reuse the Path and arc bounds held in IconDrawState, resetting
 * or re-setting them for each shape, and often leave the Paint in whatever state their last step
 * set. The other helpers cover trace checks, instant-app detection cached per context, a file
 * header read, RecyclerView scrollbar math, tinting and edge effects.
 */
package launcher.iconrender;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.EdgeEffectCompat;

import app.drawing.PathSegments;

import geometry.PathUtils;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import iconstate.IconDrawState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import alvaria.scifi.nextronlauncher.Launcher;

import app.paint.PaintUtils;

import textutil.StringUtils;

import trig.TrigUtils;

import weather.data.LauncherUtils;

/**
 * Abstract only because of its three continuation-taking methods; every drawing routine and helper
 * is static and needs no instance. The four static fields are process-wide caches. Two serve
 * isInstantApp2 and are guarded by that method's class lock. The other two serve isTraceEnabled,
 * which is not synchronized, so racing first calls can each run the reflective lookup and each
 * store the same field and method.
 */
public abstract class IconRenderer {
	/**
	 * The application context whose answer is held in cachedInstantApp. It is compared by
	 * reference, so any other application context forces a fresh check.
	 */
	public static Context cachedAppContext;
	/**
	 * Boxed so that null can mean "not computed yet". isInstantApp2 clears it to null before
	 * recomputing.
	 */
	public static Boolean cachedInstantApp;
	/**
	 * Tag value read reflectively from Trace.TRACE_TAG_APP on the first reflective pass of
	 * isTraceEnabled, then passed to isTagEnabled on every later call. It stays 0 until that read
	 * succeeds.
	 */
	public static long traceTagApp;
	/**
	 * Cached reflective handle to Trace.isTagEnabled(long). Once it is non-null, isTraceEnabled no
	 * longer tries Trace.isEnabled and goes straight through reflection.
	 */
	public static Method isTagEnabledMethod;

	/**
	 * Draws 37 dots, one for each loop angle from 0 to 360 degrees inclusive in steps of 10, each
	 * dot smaller than the one before. dRadius is a fortieth of the width, and the ring radius
	 * sits a quarter of dRadius inside the half-width. For a 400 px rect, dRadius is 10, the ring
	 * radius 197.5 and the stroke 5.
	 */
	public static void drawDotRing(Canvas canvas, RectF rectF, Paint paint) {
		float dRadius = rectF.width() / 40.0F;
		float radius = rectF.width() / 2.0F - dRadius / 4.0F;
		paint.setStrokeWidth(dRadius / 2.0F);
		// The helper receives the paint, the fill-and-stroke style and the "#" prefix.
		// applyThemeColor then consumes the builder it returns, together with the launcher
		// instance and the paint.
		StringBuilder color = PaintUtils.styleAndPrefix(paint, Paint.Style.FILL_AND_STROKE, "#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		double angle = 0.0;
		// The angle bound is what ends the loop. dotSize only falls, from 3.6 by 0.1 per pass, so
		// its own test stays true. Both values advance together: the dot at angle 0 uses 3.6, each
		// later dot uses 0.1 less, and by 360 degrees the value is about 0.
		for (double dotSize = 3.6; dotSize <= 36.0 && angle <= 360.0; dotSize -= 0.1, angle += 10.0) {
			double centerX = rectF.centerX();
			double distance = radius;
			// Degrees become radians, and the same constant 80.0 is added to every angle, so it
			// shifts all dots alike. The one radians value feeds both coordinate helpers, which
			// also receive the ring radius and the matching center coordinate.
			double radians = Math.PI * angle / 180.0 + 80.0;
			// The dot radius is 3 * dRadius * dotSize / 10. With dRadius 10 the first dot is 10.8
			// px, and each following dot is 0.3 px smaller.
			canvas.drawCircle((float) TrigUtils.offsetAlong(radians, distance, centerX),
					(float) PaintUtils.offsetAcross(radians, distance, rectF.centerY()),
					(float) (3.0F * dRadius * dotSize / 10.0), paint);
		}
	}

	/**
	 * Draws a chamfered octagon with a fill and an outline, two diagonal accents and four arcs,
	 * all scaled by altDimension, a twentieth of the width. For a 200 px rect, altDimension is 10,
	 * the chamfer 20, the outline stroke 5 and the arc inset 14. The octagon path ends on the left
	 * edge below the top-left chamfer and is never closed. The fill closes it implicitly, but the
	 * stroke leaves that chamfer edge undrawn.
	 */
	public static void drawOctagonIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		float altDimension = rectF.width() / 20.0F;
		paint.setStrokeWidth(altDimension / 2.0F);
		Paint.Style stroke = Paint.Style.STROKE;
		StringBuilder color = PaintUtils.styleAndPrefix(paint, stroke, "#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		((Path) s.path).reset();
		float corner = 2.0F * altDimension;
		((Path) s.path).moveTo(rectF.left + corner, rectF.top);
		((Path) s.path).lineTo(rectF.right - corner, rectF.top);
		((Path) s.path).lineTo(rectF.right, rectF.top + corner);
		((Path) s.path).lineTo(rectF.right, rectF.bottom - corner);
		((Path) s.path).lineTo(rectF.right - corner, rectF.bottom);
		((Path) s.path).lineTo(rectF.left + corner, rectF.bottom);
		((Path) s.path).lineTo(rectF.left, rectF.bottom - corner);
		((Path) s.path).lineTo(rectF.left, rectF.top + corner);

		// A fresh builder with the "#4d" prefix replaces the earlier one for the fill pass.
		// applyThemeColor again receives the launcher instance, the builder and the paint.
		color = new StringBuilder("#4d");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		paint.setStyle(Paint.Style.FILL);
		// PathSegments.drawAndPrefix receives the canvas, the octagon path and the paint while the
		// style is FILL. The builder it returns is completed with the theme hex and parsed into
		// the color that the stroke pass below uses.
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(stroke);
		canvas.drawPath((Path) s.path, paint);
		// -1 as an ARGB int is opaque white, the color of the two corner accents.
		paint.setColor(-1);

		((Path) s.path).reset();
		// Each accent runs parallel to its chamfer, one altDimension further in. For a 200 px rect
		// the top-left accent runs from (left+10, top+30) to (left+30, top+10), and the
		// bottom-right accent mirrors it.
		float threeDimensions = 3.0F * altDimension;
		((Path) s.path).moveTo(rectF.left + altDimension, rectF.top + threeDimensions);
		((Path) s.path).lineTo(rectF.left + threeDimensions, rectF.top + altDimension);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.right - altDimension, rectF.bottom - threeDimensions);
		((Path) s.path).lineTo(rectF.right - threeDimensions, rectF.bottom - altDimension);
		canvas.drawPath((Path) s.path, paint);

		// The arcs use a thinner stroke, half an altDimension, on bounds inset by 1.4
		// altDimensions.
		paint.setStrokeWidth(0.5F * altDimension);
		float margin = altDimension * 1.4F;
		((RectF) s.arcBounds).set(rectF.left + margin, rectF.top + margin, rectF.right - margin, rectF.bottom - margin);
		paint.setColor(-1);
		// Android measures arc angles clockwise from the 3 o'clock direction. The two white
		// 50-degree arcs therefore sit around the right and left sides, and the two 110-degree
		// arcs drawn next sit around the bottom and top.
		canvas.drawArc((RectF) s.arcBounds, -25.0F, 50.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 155.0F, 50.0F, false, paint);
		// -256 as an ARGB int is opaque yellow.
		paint.setColor(-256);
		canvas.drawArc((RectF) s.arcBounds, 35.0F, 110.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 215.0F, 110.0F, false, paint);
	}

	/**
	 * Maps a single-bit type flag to its bit position: 1 gives 0, 32 gives 5 and 256 gives 8.
	 * Zero, combined flags such as 3, and any flag above 256 reach the exception.
	 * PaintUtils.appendInt builds its message from the text and the rejected value.
	 */
	public static int typeToIndex(int type) {
		if (type == 1) {
			return 0;
		}
		if (type == 2) {
			return 1;
		}
		if (type == 4) {
			return 2;
		}
		if (type == 8) {
			return 3;
		}
		if (type == 16) {
			return 4;
		}
		if (type == 32) {
			return 5;
		}
		if (type == 64) {
			return 6;
		}
		if (type == 128) {
			return 7;
		}
		if (type == 256) {
			return 8;
		}
		throw new IllegalArgumentException(PaintUtils.appendInt("type needs to be >= FIRST and <= LAST, type=", type));
	}

	/**
	 * Reports whether app-level tracing is on. Until a reflective handle is cached, it first asks
	 * Trace.isEnabled directly. Where that method or class is missing, the resulting error is
	 * swallowed and the reflective route below runs instead.
	 */
	public static boolean isTraceEnabled() {
		try {
			if (isTagEnabledMethod == null) {
				return Trace.isEnabled();
			}
		} catch (NoSuchMethodError | NoClassDefFoundError e) {
			// falls back to the reflective lookup below
		}
		try {
			if (isTagEnabledMethod == null) {
				// This is the equivalent to Trace.TRACE_TAG_APP
				traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
				// The tag value is read before the method handle is stored. If getField or
				// getMethod fails, the cache stays null and the next call retries the whole
				// lookup.
				isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
			}
			// isTagEnabled is static, so the receiver is null. The long tag is boxed for invoke,
			// and the Boolean result is unboxed on return.
			return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
		} catch (Exception e) {
			// An exception thrown inside isTagEnabled itself arrives wrapped. A RuntimeException
			// cause is rethrown unchanged, and any other cause is rethrown inside a new
			// RuntimeException. Lookup and access failures are only logged at verbose level, and
			// the method then reports false.
			if (e instanceof InvocationTargetException) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				throw new RuntimeException(cause);
			}
			Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
		}
		return false;
	}

	/**
	 * Answers whether the app runs as an instant app, caching the answer per application context
	 * under the class lock. A call with the same application context returns the cached Boolean,
	 * while a different one recomputes and replaces both fields. On API 26 and above the
	 * PackageManager answers. Below that, the answer depends on whether the instant-apps runtime
	 * class can be loaded from the passed context's class loader.
	 */
	public static synchronized boolean isInstantApp2(Context context) {
		Context appContext = context.getApplicationContext();
		if (cachedAppContext != null && cachedInstantApp != null && cachedAppContext == appContext) {
			return cachedInstantApp;
		}
		// Cleared before the check. If the package manager throws, the old context remains paired
		// with a null answer, so the cache test above misses and the next call recomputes.
		cachedInstantApp = null;
		if (Build.VERSION.SDK_INT >= 26) {
			cachedInstantApp = appContext.getPackageManager().isInstantApp();
		} else {
			try {
				context
						.getClassLoader()
						.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
				cachedInstantApp = true;
			} catch (ClassNotFoundException e) {
				cachedInstantApp = false;
			}
		}
		// The context is stored only after the answer has been set, so a matching context always
		// comes with a result.
		cachedAppContext = appContext;
		return cachedInstantApp;
	}

	/**
	 * True only for content URIs whose authority is exactly "media". A null URI, any other scheme
	 * or any other authority gives false. Because equals is called on the constant strings, a null
	 * scheme or authority also gives false.
	 */
	public static boolean isMediaStoreUri(Uri uri) {
		return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
	}

	/**
	 * Applies a pull to an edge effect and returns the distance it consumed. From API 31,
	 * EdgeEffectCompat.onPullDistance reports the amount actually consumed, which may differ from
	 * a. Below that, onPull returns nothing, so the whole requested delta a is reported as
	 * consumed.
	 */
	public static float pullEdgeEffect(EdgeEffect obj, float a, float b) {
		if (Build.VERSION.SDK_INT >= 31) {
			return EdgeEffectCompat.onPullDistance(obj, a, b);
		}
		obj.onPull(a, b);
		return a;
	}

	/**
	 * Reads the 4-byte integer stored at byte offset 60 of the file, big-endian as ByteBuffer
	 * reads by default. Before reading, it requests a shared lock on exactly those 4 bytes, and
	 * any lock it holds goes away when the channel is closed in the finally block.
	 */
	public static int readDatabaseHeaderInt(File dbFile) throws IOException {
		FileChannel channel = null;
		try {
			ByteBuffer buf = ByteBuffer.allocate(4);
			channel = new FileInputStream(dbFile).getChannel();
			channel.tryLock(60L, 4L, true);
			channel.position(60L);
			// A single read call must fill all 4 bytes. A file shorter than 64 bytes yields -1 or
			// a short count and is reported as a bad header.
			if (channel.read(buf) != 4) {
				throw new IOException("Bad database header, unable to read 4 bytes at offset 60");
			}
			((Buffer) buf).rewind();
			return buf.getInt();
		} finally {
			if (channel != null) {
				channel.close();
			}
		}
	}

	/**
	 * The three tint methods forward their arguments unchanged to the matching DrawableCompat
	 * calls.
	 */
	public static void setDrawableTint(Drawable drawable, int tintColor) {
		DrawableCompat.setTint(drawable, tintColor);
	}

	public static void setDrawableTintList(Drawable drawable, ColorStateList tint) {
		DrawableCompat.setTintList(drawable, tint);
	}

	public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
		DrawableCompat.setTintMode(drawable, tintMode);
	}
	/**
	 * Builds lowercase hex, two digits per byte, in a builder sized at twice the array length. For
	 * Byte arguments the %x conversion treats negative values as unsigned, so {0x0a, -1} gives
	 * "0aff". An empty array gives an empty string, and a null array throws.
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder hexString = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			hexString.append(String.format("%02x", bytes[i]));
		}
		return hexString.toString();
	}

	/**
	 * Throws IllegalArgumentException with title as its message when condition is false; otherwise
	 * it returns with no effect.
	 */
	public static void checkArgument(String title, boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException(title);
		}
	}

	/**
	 * Rejects negative values with an IllegalArgumentException that has no message; zero passes.
	 */
	public static void checkNonNegative(int ms) {
		if (ms < 0) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Throws NullPointerException with the given message for a null reference. The reference is
	 * not returned, so callers keep using their own variable.
	 */
	public static void checkNotNull(Object reference, String errorMessage) {
		if (reference == null) {
			throw new NullPointerException(errorMessage);
		}
	}

	/**
	 * Returns the scrollbar range for a layout, given its first and last visible children. With no
	 * children, no items or a missing child, it returns 0. With smooth scrolling off, the range is
	 * the number of positions spanned: children at positions 10 and 14 give 5, in either order.
	 * With it on, the range is the laid-out pixel span capped at the total space. Decorated start
	 * -20 and end 480 give 500, which is capped to 400 when the total space is 400.
	 */
	public static int computeScrollRange(RecyclerView.State state, OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager helper, boolean smoothScrollbarEnabled) {
		if (helper.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
			if (!smoothScrollbarEnabled) {
				return Math.abs(helper.getPosition(startChild) - helper.getPosition(endChild)) + 1;
			}
			int laidOutArea = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild);
			return Math.min(orientation.getTotalSpace(), laidOutArea);
		}
		return 0;
	}

	/**
	 * Returns the scrollbar offset. itemsBefore counts the items ahead of the visible block,
	 * counted from the start, or from the end when stackFromEnd is set. With 100 items and visible
	 * positions 10 to 14 it is 10, or 100 - 14 - 1 = 85 when stacking from the end. The Math.max
	 * guards keep it from going negative.
	 */
	public static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager helper, boolean smoothScrollbarEnabled, boolean stackFromEnd) {
		if (helper.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
			int minPosition = Math.min(helper.getPosition(startChild), helper.getPosition(endChild));
			int maxPosition = Math.max(helper.getPosition(startChild), helper.getPosition(endChild));
			int itemsBefore;
			if (stackFromEnd) {
				itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
			} else {
				itemsBefore = Math.max(0, minPosition);
			}
			// Without smooth scrolling, the offset is a plain count of items.
			if (!smoothScrollbarEnabled) {
				return itemsBefore;
			}
			// The smooth offset turns items into pixels using the average visible item size, then
			// adds how far the first child sits past the start padding. With a 500 px span over 5
			// items, itemsBefore 10, padding 0 and the first child starting at -20, it is 10 * 100
			// + (0 - (-20)) = 1020, which Math.round returns as an int.
			return Math.round(itemsBefore
					* ((float) Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)) / (Math.abs(helper.getPosition(startChild) - helper.getPosition(endChild)) + 1))
					+ (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild)));
		}
		return 0;
	}

	/**
	 * Returns the scrollbar extent, with the same guards as the range and offset, giving 0 when
	 * any of them fails. With smooth scrolling off, it returns the total item count. With it on,
	 * it returns the average visible item size times the item count, truncated toward zero: 500 px
	 * over 5 items with 100 items gives 10000.
	 */
	public static int computeScrollExtent(RecyclerView.State state, OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager helper, boolean smoothScrollbarEnabled) {
		if (helper.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
			if (!smoothScrollbarEnabled) {
				return state.getItemCount();
			}
			// The cast to float comes before the division, so the average keeps its fraction. 490
			// px over 4 items is 122.5, and times 10 items that gives 1225 rather than 1220.
			return (int) ((float) (orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)) / (Math.abs(helper.getPosition(startChild) - helper.getPosition(endChild)) + 1) * state.getItemCount());
		}
		return 0;
	}

	/**
	 * Accepts a Serializable holding an int[] or a long[]. An int[] is widened element by element
	 * into a new long[] of the same length. A long[] is returned as the same array instance, so
	 * writes through the result change the caller's array. Anything else, null included, yields
	 * null.
	 */
	public static long[] toLongArray(Serializable intOrLongArray) {
		if (intOrLongArray instanceof int[]) {
			int[] array = (int[]) intOrLongArray;
			long[] longArray = new long[array.length];
			for (int i = 0; i < array.length; i++) {
				longArray[i] = array[i];
			}
			return longArray;
		} else if (intOrLongArray instanceof long[]) {
			return (long[]) intOrLongArray;
		} else {
			return null;
		}
	}

	/**
	 * Builds a color filter that composites tintColor over its source with SRC_ATOP. On API 29 and
	 * above the filter comes from BlendModeColorFilterCompat. Below that, a PorterDuffColorFilter
	 * with the matching PorterDuff mode is built directly.
	 */
	public static ColorFilter createTintFilter(int tintColor) {
		ColorFilter colorFilter = null;
		BlendModeCompat blendMode = BlendModeCompat.SRC_ATOP;
		if (Build.VERSION.SDK_INT >= 29) {
			colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, blendMode);
		} else {
			PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
			if (mode != null) {
				colorFilter = new PorterDuffColorFilter(tintColor, mode);
			}
		}
		return colorFilter;
	}

	/**
	 * From API 31, returns the edge effect's current distance through EdgeEffectCompat. Older
	 * versions always report 0.
	 */
	public static float getEdgeEffectDistance(EdgeEffect edgeEffect) {
		if (Build.VERSION.SDK_INT >= 31) {
			return EdgeEffectCompat.getDistance(edgeEffect);
		}
		return 0.0F;
	}

	/**
	 * Resolves the drawable through the AppCompat ResourceManagerInternal singleton for the given
	 * context and resource id.
	 */
	public static Drawable loadDrawable(Context context, int resId) {
		return ResourceManagerInternal.get().getDrawable(context, resId);
	}

	/**
	 * Picks a shape by icon type and draws it into rectF. Types 1, 2 and 5 to 17 call their
	 * routines, types 3 and 18 to 20 are drawn inline, and type 4 draws nothing. Any other value,
	 * including 0 and negatives, falls back to the rounded background that type 1 draws. Types 6,
	 * 7, 9 to 11 and 13 to 20 read or change the passed IconDrawState.
	 */
	public static void drawIcon(int iconType, Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		switch (iconType) {
			case 1:
				drawRoundedBackground(canvas, rectF, paint);
				break;
			case 2:
				drawSquareIcon(canvas, rectF, paint);
				break;
			case 3:
				// A circle two pixels inside the half-width, drawn with the color parsed from the
				// helper's "#" builder plus the theme hex.
				paint.setColor(Color.parseColor(PaintUtils.styleAndPrefix(paint, Paint.Style.FILL, "#")
						.append(Launcher.instance.getThemeColorHex()).toString()));
				canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0F - 2.0F, paint);
				break;
			case 4:
				break;
			case 5:
				drawRoundedRectIcon(canvas, rectF, paint);
				break;
			case 6:
				drawArcRingIcon(canvas, rectF, paint, s);
				break;
			case 7:
				drawDoubleArcIcon(canvas, rectF, paint, s);
				break;
			case 8:
				drawDotRing(canvas, rectF, paint);
				break;
			case 9:
				drawOctagonIcon(canvas, rectF, paint, s);
				break;
			case 10:
				drawCornerFrame(canvas, rectF, paint, s);
				break;
			case 11:
				drawBadgeIcon(canvas, rectF, paint, s);
				break;
			case 12:
				drawGearIcon(canvas, rectF, paint);
				break;
			case 13:
				drawGridIcon(canvas, rectF, paint, s);
				break;
			case 14:
				drawFrameIcon(canvas, rectF, paint, s);
				break;
			case 15:
				drawHeartIcon(canvas, rectF, paint, s);
				break;
			case 16:
				drawCardIcon(canvas, rectF, paint, s);
				break;
			case 17:
				drawBeetleIcon(canvas, rectF, paint, s);
				break;
			case 18: {
				// Type 18 works in fortieths of the width. For a 400 px rect, dimension is 10, the
				// wing offsets are 140 horizontally and 60 vertically, and the stroke is 5. The
				// layers, each drawn over the previous one, are a filled hull with angled ends,
				// white edge strokes, notch fills in "#03cabe", chevrons, translucent frame
				// segments and theme tick marks.
				float dimension = rectF.width() / 40.0F;
				Paint.Style fill = Paint.Style.FILL;
				paint.setStyle(fill);
				float halfDimension = dimension / 2.0F;
				paint.setStrokeWidth(halfDimension);
				// The hull fill uses the "#26" prefix with the theme color.
				StringBuilder color = new StringBuilder("#26");
				TrigUtils.applyThemeColor(Launcher.instance, color, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.centerX(), rectF.top + dimension);
				float wingX = 14.0F * dimension;
				((Path) s.path).lineTo(rectF.centerX() - wingX, rectF.top + dimension);
				float wingY = 6.0F * dimension;
				((Path) s.path).lineTo(rectF.left + dimension, rectF.centerY() - wingY);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.centerY());
				PathSegments.lineBelowCenter(rectF, wingY, (Path) s.path, rectF.left + dimension);
				((Path) s.path).lineTo(rectF.centerX() - wingX, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.centerX() + wingX, rectF.bottom - dimension);
				PathSegments.lineBelowCenter(rectF, wingY, (Path) s.path, rectF.right - dimension);
				((Path) s.path).lineTo(rectF.right - dimension, rectF.centerY());
				PathSegments.lineAboveCenter(rectF, wingY, (Path) s.path, rectF.right - dimension);
				((Path) s.path).lineTo(rectF.centerX() + wingX, rectF.top + dimension);
				canvas.drawPath((Path) s.path, paint);

				Paint.Style stroke = Paint.Style.STROKE;
				// The white edge strokes stop two dimensions either side of the top and bottom
				// centers, which leaves a four-dimension gap. Each quarter is therefore drawn as
				// its own open path.
				TrigUtils.setStyleAndColor(paint, stroke, "#FFFFFF");
				((Path) s.path).reset();
				float twoDimensions = dimension * 2.0F;
				((Path) s.path).moveTo(rectF.centerX() - twoDimensions, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.centerX() - wingX, rectF.top + dimension);
				PathSegments.lineAboveCenter(rectF, wingY, (Path) s.path, rectF.left + dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.left + dimension, rectF.centerY() + wingY);
				((Path) s.path).lineTo(rectF.centerX() - wingX, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.centerX() - twoDimensions, rectF.bottom - dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.centerX() + twoDimensions, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.centerX() + wingX, rectF.top + dimension);
				PathSegments.lineAboveCenter(rectF, wingY, (Path) s.path, rectF.right - dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.right - dimension, rectF.centerY() + wingY);
				((Path) s.path).lineTo(rectF.centerX() + wingX, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.centerX() + twoDimensions, rectF.bottom - dimension);
				canvas.drawPath((Path) s.path, paint);

				// Paint.reset clears anti-aliasing along with every other setting, so
				// anti-aliasing is turned back on before the notch layer. The stroke width also
				// returns to 0, the hairline default, until something sets it again.
				paint.reset();
				paint.setAntiAlias(true);
				paint.setStyle(fill);
				paint.setColor(Color.parseColor("#03cabe"));
				((Path) s.path).reset();
				// Each notch fill runs from five to eleven dimensions off center along an edge,
				// with two helper steps at 10.5 and 5.5 dimensions. The four copies mirror it
				// across both axes.
				float fiveDimensions = dimension * 5.0F;
				((Path) s.path).moveTo(rectF.centerX() - fiveDimensions, rectF.top + dimension);
				float elevenDimensions = 11.0F * dimension;
				((Path) s.path).lineTo(rectF.centerX() - elevenDimensions, rectF.top + dimension);
				float outerNotch = 10.5F * dimension;
				PathSegments.lineFromTop(rectF.top, halfDimension, dimension, (Path) s.path, rectF.centerX() - outerNotch);
				float innerNotch = 5.5F * dimension;
				PathSegments.lineFromTop(rectF.top, halfDimension, dimension, (Path) s.path, rectF.centerX() - innerNotch);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.centerX() - fiveDimensions, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.centerX() - elevenDimensions, rectF.bottom - dimension);
				PathSegments.lineFromBottom(rectF.bottom, halfDimension, dimension, (Path) s.path, rectF.centerX() - outerNotch);
				PathSegments.lineFromBottom(rectF.bottom, halfDimension, dimension, (Path) s.path, rectF.centerX() - innerNotch);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.centerX() + fiveDimensions, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.centerX() + elevenDimensions, rectF.top + dimension);
				PathSegments.lineFromTop(rectF.top, halfDimension, dimension, (Path) s.path, rectF.centerX() + outerNotch);
				PathSegments.lineFromTop(rectF.top, halfDimension, dimension, (Path) s.path, rectF.centerX() + innerNotch);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.centerX() + fiveDimensions, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.centerX() + elevenDimensions, rectF.bottom - dimension);
				PathSegments.lineFromBottom(rectF.bottom, halfDimension, dimension, (Path) s.path, rectF.centerX() + outerNotch);
				PathSegments.lineFromBottom(rectF.bottom, halfDimension, dimension, (Path) s.path, rectF.centerX() + innerNotch);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				// The side fills start at the hull's angled ends and reach toward the corners. The
				// left pair is shifted a third of a dimension inward, and the right pair mirrors
				// it.
				PathSegments.moveAboveCenter(rectF, wingY, (Path) s.path, rectF.left + dimension);
				float outerX = 16.25F * dimension;
				float thirdDimension = dimension / 3.0F;
				PathSegments.lineFromTop(rectF.top, fiveDimensions, dimension, (Path) s.path, rectF.centerX() - outerX + thirdDimension);
				float innerX = 15.5F * dimension;
				PathSegments.lineFromTop(rectF.top, innerNotch, dimension, (Path) s.path, rectF.centerX() - innerX + thirdDimension);
				float edgeInset = 0.9F * dimension;
				float edgeY = dimension * 6.25F;
				((Path) s.path).lineTo(rectF.left + edgeInset + dimension, rectF.centerY() - edgeY);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.left + dimension, rectF.centerY() + wingY);
				PathSegments.lineFromBottom(rectF.bottom, fiveDimensions, dimension, (Path) s.path, rectF.centerX() - outerX + thirdDimension);
				PathSegments.lineFromBottom(rectF.bottom, innerNotch, dimension, (Path) s.path, rectF.centerX() - innerX + thirdDimension);
				PathSegments.lineBelowCenter(rectF, edgeY, (Path) s.path, rectF.left + edgeInset + dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				PathSegments.moveAboveCenter(rectF, wingY, (Path) s.path, rectF.right - dimension);
				PathSegments.lineFromTop(rectF.top, fiveDimensions, dimension, (Path) s.path, rectF.centerX() + outerX - thirdDimension);
				PathSegments.lineFromTop(rectF.top, innerNotch, dimension, (Path) s.path, rectF.centerX() + innerX - thirdDimension);
				PathSegments.lineAboveCenter(rectF, edgeY, (Path) s.path, rectF.right - edgeInset - dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.right - dimension, rectF.centerY() + wingY);
				PathSegments.lineFromBottom(rectF.bottom, fiveDimensions, dimension, (Path) s.path, rectF.centerX() + outerX - thirdDimension);
				PathSegments.lineFromBottom(rectF.bottom, innerNotch, dimension, (Path) s.path, rectF.centerX() + innerX - thirdDimension);
				PathSegments.lineBelowCenter(rectF, edgeY, (Path) s.path, rectF.right - edgeInset - dimension);
				canvas.drawPath((Path) s.path, paint);

				paint.setStyle(stroke);
				paint.setColor(Color.parseColor("#FFFFFF"));
				// The left chevrons start one and a half dimensions in from the left edge,
				// truncated to an int. They repeat while their x stays within five dimensions of
				// that edge. Each one points right and spans two dimensions above and below the
				// center. With left 0 and dimension 10, the first chevron is at x = 15 and the
				// bound is 50.
				int startX = (int) (rectF.left + halfDimension + dimension);
				int rightCount = 0;
				int leftCount = 0;
				float fourDimensions;
				while (true) {
					float arrowX = startX;
					// fourDimensions is assigned before the bound test, so it is definitely set
					// when this loop exits; the right-hand loop below reads it.
					fourDimensions = dimension * 4.0F;
					if (!(arrowX <= rectF.left + fourDimensions + dimension)) {
						break;
					}
					// The third chevron on each side, count 2, takes the notch fills' RGB at "#80"
					// alpha. The others take the theme color.
					if (leftCount == 2) {
						paint.setColor(Color.parseColor("#8003cabe"));
					} else {
						StringBuilder arrowColor = new StringBuilder("#");
						TrigUtils.applyThemeColor(Launcher.instance, arrowColor, paint);
					}
					((Path) s.path).reset();
					PathSegments.moveAboveCenter(rectF, twoDimensions, (Path) s.path, arrowX);
					((Path) s.path).lineTo(arrowX + dimension, rectF.centerY());
					PathSegments.lineBelowCenter(rectF, twoDimensions, (Path) s.path, arrowX);
					canvas.drawPath((Path) s.path, paint);
					leftCount++;
					// The next x comes from StringUtils.stepForward with dimension, 3, 2 and the
					// current x, truncated to an int. The loop ends only when that x exceeds the
					// bound.
					startX = (int) StringUtils.stepForward(dimension, 3.0F, 2.0F, arrowX);
				}
				// The right chevrons mirror the left ones. They start one and a half dimensions
				// inside the right edge, point left and take their next x from
				// PaintUtils.stepBack. Each x is truncated to an int as it is read.
				float endX = rectF.right - halfDimension - dimension;
				while (true) {
					float arrowX = (int) endX;
					if (!(arrowX >= rectF.right - fourDimensions - dimension)) {
						break;
					}
					if (rightCount == 2) {
						paint.setColor(Color.parseColor("#8003cabe"));
					} else {
						StringBuilder arrowColor = new StringBuilder("#");
						TrigUtils.applyThemeColor(Launcher.instance, arrowColor, paint);
					}
					((Path) s.path).reset();
					PathSegments.moveAboveCenter(rectF, twoDimensions, (Path) s.path, arrowX);
					((Path) s.path).lineTo(arrowX - dimension, rectF.centerY());
					PathSegments.lineBelowCenter(rectF, twoDimensions, (Path) s.path, arrowX);
					canvas.drawPath((Path) s.path, paint);
					rightCount++;
					endX = PaintUtils.stepBack(dimension, 3.0F, 2.0F, arrowX);
				}

				// The frame segments are stroked in the theme color with the "#80" prefix.
				StringBuilder frameColor = PaintUtils.styleAndPrefix(paint, stroke, "#80");
				TrigUtils.applyThemeColor(Launcher.instance, frameColor, paint);
				((Path) s.path).reset();
				// Each frame segment starts two dimensions in from its edge, between nine and
				// thirteen dimensions off center. It then steps toward the side through a
				// PathSegments helper that uses wingY, ending 2.75 dimensions in from that side.
				float nineDimensions = 9.0F * dimension;
				PathSegments.moveFromTop(rectF.top, twoDimensions, dimension, (Path) s.path, rectF.centerX() - nineDimensions);
				float thirteenDimensions = dimension * 13.0F;
				PathSegments.lineFromTop(rectF.top, twoDimensions, dimension, (Path) s.path, rectF.centerX() - thirteenDimensions);
				float threeDimensions = dimension * 3.0F;
				float quarterStep = threeDimensions / 4.0F;
				PathSegments.lineAboveCenter(rectF, wingY, (Path) s.path, rectF.left + twoDimensions + quarterStep);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				PathSegments.moveFromBottom(rectF.bottom, twoDimensions, dimension, (Path) s.path, rectF.centerX() - nineDimensions);
				PathSegments.lineFromBottom(rectF.bottom, twoDimensions, dimension, (Path) s.path, rectF.centerX() - thirteenDimensions);
				PathSegments.lineBelowCenter(rectF, wingY, (Path) s.path, rectF.left + twoDimensions + quarterStep);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				PathSegments.moveFromTop(rectF.top, twoDimensions, dimension, (Path) s.path, rectF.centerX() + nineDimensions);
				PathSegments.lineFromTop(rectF.top, twoDimensions, dimension, (Path) s.path, rectF.centerX() + thirteenDimensions);
				PathSegments.lineAboveCenter(rectF, wingY, (Path) s.path, rectF.right - twoDimensions - quarterStep);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				PathSegments.moveFromBottom(rectF.bottom, twoDimensions, dimension, (Path) s.path, rectF.centerX() + nineDimensions);
				PathSegments.lineFromBottom(rectF.bottom, twoDimensions, dimension, (Path) s.path, rectF.centerX() + thirteenDimensions);
				PathSegments.lineBelowCenter(rectF, wingY, (Path) s.path, rectF.right - twoDimensions - quarterStep);
				canvas.drawPath((Path) s.path, paint);

				// After this second reset, the tick marks are drawn anti-aliased in the plain
				// theme color with the default hairline width.
				paint.reset();
				paint.setAntiAlias(true);
				paint.setStyle(stroke);
				paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColorHex()));
				// Each quadrant gets a vertical mark 8.5 dimensions off center, running from 1.5
				// to 4 dimensions in from its edge. It also gets a short horizontal tick three
				// dimensions in, running from 8 to 7 dimensions off center.
				float markX = dimension * 8.5F;
				canvas.drawLine(rectF.centerX() - markX, rectF.top + halfDimension + dimension, rectF.centerX() - markX, rectF.top + threeDimensions + dimension, paint);
				float tickStart = 8.0F * dimension;
				float tickEnd = dimension * 7.0F;
				canvas.drawLine(rectF.centerX() - tickStart, rectF.top + twoDimensions + dimension, rectF.centerX() - tickEnd, rectF.top + twoDimensions + dimension, paint);
				canvas.drawLine(rectF.centerX() + markX, rectF.top + halfDimension + dimension, rectF.centerX() + markX, rectF.top + threeDimensions + dimension, paint);
				canvas.drawLine(rectF.centerX() + tickStart, rectF.top + twoDimensions + dimension, rectF.centerX() + tickEnd, rectF.top + twoDimensions + dimension, paint);
				canvas.drawLine(rectF.centerX() - markX, rectF.bottom - halfDimension - dimension, rectF.centerX() - markX, rectF.bottom - threeDimensions - dimension, paint);
				canvas.drawLine(rectF.centerX() - tickStart, rectF.bottom - twoDimensions - dimension, rectF.centerX() - tickEnd, rectF.bottom - twoDimensions - dimension, paint);
				canvas.drawLine(rectF.centerX() + markX, rectF.bottom - halfDimension - dimension, rectF.centerX() + markX, rectF.bottom - threeDimensions - dimension, paint);
				canvas.drawLine(rectF.centerX() + tickStart, rectF.bottom - twoDimensions - dimension, rectF.centerX() + tickEnd, rectF.bottom - twoDimensions - dimension, paint);
				break;
			}
			// Type 19 works in twenty-fifths of the width. For a 250 px rect, dimension is 10, the
			// dashes are 20 long and the border stroke is 7.5. A black rectangle inset by one
			// dimension comes first, then dashes in "#47f9fc" around its border, then two
			// theme-colored corner brackets.
			case 19: {
				paint.setColor(Color.parseColor("#FF00FF"));
				paint.setStyle(Paint.Style.FILL);
				float dimension = rectF.width() / 25.0F;
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				float threeDimensions = dimension * 3.0F;
				paint.setStrokeWidth(threeDimensions / 4.0F);
				paint.setColor(Color.parseColor("#000000"));
				canvas.drawRect(rectF.left + dimension, rectF.top + dimension, rectF.right - dimension, rectF.bottom - dimension, paint);
				Paint.Style stroke = Paint.Style.STROKE;
				paint.setStyle(stroke);
				paint.setColor(Color.parseColor("#47f9fc"));
				float dash = dimension * 2.0F;

				((Path) s.path).reset();
				float eightDimensions = dimension * 8.0F;
				((Path) s.path).moveTo(rectF.left + eightDimensions, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.left + eightDimensions + dash, rectF.top + dimension);
				canvas.drawPath((Path) s.path, paint);
				float twelveDimensions = 12.0F * dimension;
				((Path) s.path).moveTo(rectF.left + twelveDimensions, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.left + twelveDimensions + dash, rectF.top + dimension);
				canvas.drawPath((Path) s.path, paint);
				float sixteenDimensions = 16.0F * dimension;
				((Path) s.path).moveTo(rectF.left + sixteenDimensions, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.left + sixteenDimensions + dash, rectF.top + dimension);
				canvas.drawPath((Path) s.path, paint);
				// The top dashes start 8, 12 and 16 dimensions from the left, and one more runs
				// from five to three dimensions short of the right edge. The top-right corner then
				// turns from two dimensions left of the edge down to two dimensions below the top.
				float fiveDimensions = dimension * 5.0F;
				((Path) s.path).moveTo(rectF.right - fiveDimensions, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.right - fiveDimensions + dash, rectF.top + dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.right - dash, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.right - dimension, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.right - dimension, rectF.top + dash);
				canvas.drawPath((Path) s.path, paint);
				PathSegments.moveFromTopScaled(dimension, 4.0F, rectF.top, (Path) s.path, rectF.right - dimension);
				PathSegments.lineFromTopScaled(dimension, 6.0F, rectF.top, (Path) s.path, rectF.right - dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.right - dimension, rectF.top + eightDimensions);
				PathSegments.lineFromTopScaled(dimension, 10.0F, rectF.top, (Path) s.path, rectF.right - dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.right - dimension, rectF.top + twelveDimensions);
				PathSegments.lineFromTopScaled(dimension, 14.0F, rectF.top, (Path) s.path, rectF.right - dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.right - dimension, rectF.top + sixteenDimensions);
				float eighteenDimensions = 18.0F * dimension;
				((Path) s.path).lineTo(rectF.right - dimension, rectF.top + eighteenDimensions);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(17.0F * dimension + rectF.left, rectF.bottom - dimension);
				float fifteenDimensions = 15.0F * dimension;
				((Path) s.path).lineTo(rectF.left + fifteenDimensions, rectF.bottom - dimension);
				canvas.drawPath((Path) s.path, paint);
				float thirteenDimensions = 13.0F * dimension;
				((Path) s.path).moveTo(rectF.left + thirteenDimensions, rectF.bottom - dimension);
				float elevenDimensions = 11.0F * dimension;
				((Path) s.path).lineTo(rectF.left + elevenDimensions, rectF.bottom - dimension);
				canvas.drawPath((Path) s.path, paint);
				float nineDimensions = 9.0F * dimension;
				((Path) s.path).moveTo(rectF.left + nineDimensions, rectF.bottom - dimension);
				float sevenDimensions = 7.0F * dimension;
				((Path) s.path).lineTo(rectF.left + sevenDimensions, rectF.bottom - dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.left + fiveDimensions, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.left + threeDimensions, rectF.bottom - dimension);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.left + dimension, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.bottom - threeDimensions);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.left + dimension, rectF.bottom - fiveDimensions);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.bottom - sevenDimensions);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.left + dimension, rectF.bottom - nineDimensions);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.bottom - elevenDimensions);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.left + dimension, rectF.bottom - thirteenDimensions);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.bottom - fifteenDimensions);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).moveTo(rectF.left + dimension, rectF.bottom - sixteenDimensions);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.bottom - eighteenDimensions);
				canvas.drawPath((Path) s.path, paint);
				PathSegments.moveFromBottomScaled(dimension, 19.0F, rectF.bottom, (Path) s.path, rectF.left + dimension);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.top + dimension);
				canvas.drawPath((Path) s.path, paint);

				// After the reset, the brackets are stroked one dimension wide. They wrap the
				// top-left and bottom-right corners, inset one dimension, with arms reaching seven
				// dimensions from the rect edge.
				paint.reset();
				paint.setAntiAlias(true);
				paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColorHex()));
				paint.setStyle(stroke);
				paint.setStrokeWidth(dimension);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.left + sevenDimensions, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.top + dimension);
				((Path) s.path).lineTo(rectF.left + dimension, rectF.top + sevenDimensions);
				canvas.drawPath((Path) s.path, paint);
				((Path) s.path).reset();
				((Path) s.path).moveTo(rectF.right - sevenDimensions, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.right - dimension, rectF.bottom - dimension);
				((Path) s.path).lineTo(rectF.right - dimension, rectF.bottom - sevenDimensions);
				canvas.drawPath((Path) s.path, paint);
				break;
			}
			// Type 20 draws a rounded square in "#262425" with the same 0.2237-of-width corner
			// radius as the rounded background, then strokes its outline in the theme color.
			// s.size is set to the width in fortieths, truncated to an int. Twice that value goes
			// to PathSegments.widthAndPrefix with the paint before the outline is drawn.
			case 20: {
				s.size = (int) (rectF.width() / 40.0F);
				Paint.Style fill = Paint.Style.FILL;
				paint.setStyle(fill);
				paint.setColor(Color.parseColor("#262425"));
				canvas.drawRoundRect(rectF, rectF.width() * 0.2237F, rectF.width() * 0.2237F, paint);
				rectF.centerY();
				paint.setColor(Color.parseColor("#30FFFFFF"));
				paint.setStyle(fill);
				StringBuilder color = new StringBuilder("#4D");
				TrigUtils.applyThemeColor(Launcher.instance, color, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.parseColor(PathSegments.widthAndPrefix(paint, s.size * 2, "#").append(Launcher.instance.getThemeColorHex()).toString()));
				canvas.drawRoundRect(rectF, rectF.width() * 0.2237F, rectF.width() * 0.2237F, paint);
				// Ends with a reset paint that has anti-aliasing on, so the caller gets defaults
				// back after this type.
				paint.reset();
				paint.setAntiAlias(true);
				break;
			}
			default:
				drawRoundedBackground(canvas, rectF, paint);
				break;
		}
	}

	/**
	 * Fills the whole rect as a rounded square in the theme color, with both corner radii 0.2237
	 * of the width: 44.74 px for a 200 px rect.
	 */
	public static void drawRoundedBackground(Canvas canvas, RectF rectF, Paint paint) {
		paint.setColor(Color.parseColor(PaintUtils.styleAndPrefix(paint, Paint.Style.FILL, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		canvas.drawRoundRect(rectF, rectF.width() * 0.2237F, rectF.width() * 0.2237F, paint);
	}

	/**
	 * Draws a black square, four corner brackets, a chamfered inner outline and two white chamfer
	 * accents. s.size is the width in thirtieths truncated to an int, so a 100 px rect gives 3
	 * rather than 3.33, and every offset is a whole multiple of it. Below 30 px it becomes 0 and
	 * every shape collapses onto the rect edges.
	 */
	public static void drawCornerFrame(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		// -16777216 as an ARGB int is opaque black.
		paint.setColor(-16777216);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(rectF, paint);
		s.size = (int) (rectF.width() / 30.0F);
		paint.setStyle(Paint.Style.STROKE);
		// The builder starts from "#BF", and the helper also receives s.size and 3.
		StringBuilder color = PathSegments.strokeAndPrefix(s.size, 3.0F, paint, "#BF");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);

		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left, rectF.top + s.size * 4);
		((Path) s.path).lineTo(rectF.left, rectF.top);
		((Path) s.path).lineTo(rectF.left + s.size * 4, rectF.top);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.right - s.size * 4, rectF.top);
		((Path) s.path).lineTo(rectF.right, rectF.top);
		((Path) s.path).lineTo(rectF.right, rectF.top + s.size * 4);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.right, rectF.bottom - s.size * 4);
		((Path) s.path).lineTo(rectF.right, rectF.bottom);
		((Path) s.path).lineTo(rectF.right - s.size * 4, rectF.bottom);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + s.size * 4, rectF.bottom);
		((Path) s.path).lineTo(rectF.left, rectF.bottom);
		((Path) s.path).lineTo(rectF.left, rectF.bottom - s.size * 4);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + s.size, rectF.top + s.size * 5);
		((Path) s.path).lineTo(rectF.left + s.size * 5, rectF.top + s.size);
		((Path) s.path).lineTo(rectF.right - s.size, rectF.top + s.size);
		((Path) s.path).lineTo(rectF.right - s.size, rectF.bottom - s.size * 5);
		((Path) s.path).lineTo(rectF.right - s.size * 5, rectF.bottom - s.size);
		((Path) s.path).lineTo(rectF.left + s.size, rectF.bottom - s.size);
		((Path) s.path).lineTo(rectF.left + s.size, rectF.top + s.size * 5);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		// The integer product comes before the float division: size 3 gives 12 / 5.0 = 2.4.
		paint.setStrokeWidth(s.size * 4 / 5.0F);
		paint.setColor(-1);
		((Path) s.path).moveTo(rectF.left + s.size, rectF.top + s.size * 7);
		((Path) s.path).lineTo(rectF.left + s.size, rectF.top + s.size * 5);
		((Path) s.path).lineTo(rectF.left + s.size * 5, rectF.top + s.size);
		((Path) s.path).lineTo(rectF.left + s.size * 7, rectF.top + s.size);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.right - s.size, rectF.bottom - s.size * 7);
		((Path) s.path).lineTo(rectF.right - s.size, rectF.bottom - s.size * 5);
		((Path) s.path).lineTo(rectF.right - s.size * 5, rectF.bottom - s.size);
		((Path) s.path).lineTo(rectF.right - s.size * 7, rectF.bottom - s.size);
		canvas.drawPath((Path) s.path, paint);
	}

	/**
	 * Draws an octagonal badge in fortieths of the width, with a gap in the top edge between 5.5
	 * dimensions either side of center. The outline is filled with the "#40" prefix and then
	 * stroked in the theme color. The fill closes the gap implicitly, but the stroke leaves it
	 * open for the dashes below. The top corners are cut three dimensions across and four down,
	 * and the bottom corners four by four.
	 */
	public static void drawBadgeIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		float dimension = rectF.width() / 40.0F;
		StringBuilder color = new StringBuilder("#40");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0.75F * dimension);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 5.5F * dimension, rectF.top + dimension * 0.5F);
		((Path) s.path).lineTo(rectF.left + dimension * 3.5F, rectF.top + dimension * 0.5F);
		((Path) s.path).lineTo(rectF.left + dimension * 0.5F, rectF.top + dimension * 4.5F);
		((Path) s.path).lineTo(rectF.left + dimension * 0.5F, rectF.bottom - dimension * 4.5F);
		((Path) s.path).lineTo(rectF.left + dimension * 4.5F, rectF.bottom - dimension * 0.5F);
		((Path) s.path).lineTo(rectF.right - dimension * 4.5F, rectF.bottom - dimension * 0.5F);
		((Path) s.path).lineTo(rectF.right - dimension * 0.5F, rectF.bottom - dimension * 4.5F);
		((Path) s.path).lineTo(rectF.right - dimension * 0.5F, rectF.top + dimension * 4.5F);
		((Path) s.path).lineTo(rectF.right - dimension * 3.5F, rectF.top + dimension * 0.5F);
		((Path) s.path).lineTo(rectF.centerX() + 5.5F * dimension, rectF.top + dimension * 0.5F);
		canvas.drawPath((Path) s.path, paint);
		color = PaintUtils.styleAndPrefix(paint, Paint.Style.STROKE, "#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawPath((Path) s.path, paint);
		// Dashes in "#f0cb2f" fill the top gap: one from -1.5 to 1.5 dimensions about center and
		// one each side from 2.5 to 4.5. This leaves one-dimension spaces between the dashes and
		// the outline ends at 5.5.
		paint.setColor(Color.parseColor("#f0cb2f"));
		canvas.drawLine(rectF.centerX() - 1.5F * dimension, rectF.top + dimension * 0.5F, rectF.centerX() + 1.5F * dimension, rectF.top + dimension * 0.5F, paint);
		canvas.drawLine(rectF.centerX() - dimension * 2.5F, rectF.top + dimension * 0.5F, rectF.centerX() - dimension * 4.5F, rectF.top + dimension * 0.5F, paint);
		canvas.drawLine(rectF.centerX() + dimension * 2.5F, rectF.top + dimension * 0.5F, rectF.centerX() + dimension * 4.5F, rectF.top + dimension * 0.5F, paint);
		// Each bottom corner gets two parallel diagonals: the chamfer itself and a shorter one
		// meeting the edges two dimensions nearer the corner.
		paint.setColor(Color.parseColor("#f0cb2f"));
		canvas.drawLine(rectF.left + dimension * 0.5F, rectF.bottom - dimension * 4.5F, rectF.left + dimension * 4.5F, rectF.bottom - dimension * 0.5F, paint);
		canvas.drawLine(rectF.right - dimension * 0.5F, rectF.bottom - dimension * 4.5F, rectF.right - dimension * 4.5F, rectF.bottom - dimension * 0.5F, paint);
		canvas.drawLine(rectF.left + dimension * 0.5F, rectF.bottom - dimension * 2.5F, rectF.left + dimension * 2.5F, rectF.bottom - dimension * 0.5F, paint);
		canvas.drawLine(rectF.right - dimension * 0.5F, rectF.bottom - dimension * 2.5F, rectF.right - dimension * 2.5F, rectF.bottom - dimension * 0.5F, paint);
		// Two filled trapezoids in "#b4b9bf" sit along the bottom edge. Each spans from 4.5
		// dimensions in from its side to 3.5 dimensions short of center and rises 1.2 dimensions.
		paint.setColor(Color.parseColor("#b4b9bf"));
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + dimension * 4.5F, rectF.bottom - dimension * 0.5F);
		((Path) s.path).lineTo(rectF.left + dimension * 3.5F, rectF.bottom - dimension * 1.7F);
		((Path) s.path).lineTo(rectF.centerX() - dimension * 4.5F, rectF.bottom - dimension * 1.7F);
		((Path) s.path).lineTo(rectF.centerX() - dimension * 3.5F, rectF.bottom - dimension * 0.5F);
		((Path) s.path).lineTo(rectF.left + dimension * 4.5F, rectF.bottom - dimension * 0.5F);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.right - dimension * 4.5F, rectF.bottom - dimension * 0.5F);
		((Path) s.path).lineTo(rectF.right - dimension * 3.5F, rectF.bottom - dimension * 1.7F);
		((Path) s.path).lineTo(rectF.centerX() + dimension * 4.5F, rectF.bottom - dimension * 1.7F);
		((Path) s.path).lineTo(rectF.centerX() + dimension * 3.5F, rectF.bottom - dimension * 0.5F);
		((Path) s.path).lineTo(rectF.right - dimension * 4.5F, rectF.bottom - dimension * 0.5F);
		canvas.drawPath((Path) s.path, paint);
	}

	/**
	 * Draws a rounded panel, two pairs of short lines near its top and bottom, two pairs of ticks
	 * placed by angle and two offset vertical bars. dimension is a fortieth of the width, and the
	 * panel is inset by one dimension with a four-dimension corner radius: 10 px and 40 px for a
	 * 400 px rect.
	 */
	public static void drawGearIcon(Canvas canvas, RectF rectF, Paint paint) {
		float dimension = rectF.width() / 40.0F;
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0.75F * dimension);
		StringBuilder color = new StringBuilder("#33");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		float fourDimensions = dimension * 4.0F;
		canvas.drawRoundRect(rectF.left + dimension, rectF.top + dimension, rectF.right - dimension, rectF.bottom - dimension, fourDimensions, fourDimensions, paint);
		TrigUtils.setStyleAndColor(paint, Paint.Style.STROKE, "#FFFFFF");
		canvas.drawRoundRect(rectF.left + dimension, rectF.top + dimension, rectF.right - dimension, rectF.bottom - dimension, fourDimensions, fourDimensions, paint);
		float outerInset = dimension * 1.3F;
		float innerInset = dimension * 2.4F;
		float twoDimensions = dimension * 2.0F;
		// Each short line runs between two radii, the half-width less 1.3 dimensions and less 2.4
		// dimensions, at a fixed angle. The angle goes to PaintUtils.offsetAcross and
		// TrigUtils.offsetAlong along with the matching center coordinate. The y ends are then
		// moved by one and two dimensions: up for the first pair, down for the second.
		canvas.drawLine((float) PaintUtils.offsetAcross(-0.05235987755982988, rectF.width() / 2.0F - outerInset, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.05235987755982988, rectF.width() / 2.0F - outerInset, rectF.centerY()) - dimension,
				(float) PaintUtils.offsetAcross(-0.05235987755982988, rectF.width() / 2.0F - innerInset, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.05235987755982988, rectF.width() / 2.0F - innerInset, rectF.centerY()) - twoDimensions, paint);
		canvas.drawLine((float) PaintUtils.offsetAcross(0.05235987755982988, rectF.width() / 2.0F - outerInset, rectF.centerX()),
				(float) TrigUtils.offsetAlong(0.05235987755982988, rectF.width() / 2.0F - outerInset, rectF.centerY()) - dimension,
				(float) PaintUtils.offsetAcross(0.05235987755982988, rectF.width() / 2.0F - innerInset, rectF.centerX()),
				(float) TrigUtils.offsetAlong(0.05235987755982988, rectF.width() / 2.0F - innerInset, rectF.centerY()) - twoDimensions, paint);
		canvas.drawLine((float) PaintUtils.offsetAcross(3.193952531149623, rectF.width() / 2.0F - outerInset, rectF.centerX()),
				(float) TrigUtils.offsetAlong(3.193952531149623, rectF.width() / 2.0F - outerInset, rectF.centerY()) + dimension,
				(float) PaintUtils.offsetAcross(3.193952531149623, rectF.width() / 2.0F - innerInset, rectF.centerX()),
				(float) TrigUtils.offsetAlong(3.193952531149623, rectF.width() / 2.0F - innerInset, rectF.centerY()) + twoDimensions, paint);
		canvas.drawLine((float) PaintUtils.offsetAcross(3.0892327760299634, rectF.width() / 2.0F - outerInset, rectF.centerX()),
				(float) TrigUtils.offsetAlong(3.0892327760299634, rectF.width() / 2.0F - outerInset, rectF.centerY()) + dimension,
				(float) PaintUtils.offsetAcross(3.0892327760299634, rectF.width() / 2.0F - innerInset, rectF.centerX()),
				(float) TrigUtils.offsetAlong(3.0892327760299634, rectF.width() / 2.0F - innerInset, rectF.centerY()) + twoDimensions, paint);
		paint.setColor(Color.parseColor("#e7c36b"));
		// The ticks run from the half-width plus 2.5 dimensions in to exactly the half-width,
		// because the inner radius adds one dimension and then subtracts it.
		double dimensionD = dimension;
		double tickLength = dimensionD * 3.5;
		canvas.drawLine((float) PaintUtils.offsetAcross(-0.8377580409572781, rectF.width() / 2.0F + tickLength - dimensionD, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.8377580409572781, rectF.width() / 2.0F + tickLength - dimensionD, rectF.centerY()),
				(float) PaintUtils.offsetAcross(-0.8377580409572781, rectF.width() / 2.0F + dimension - dimension, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.8377580409572781, rectF.width() / 2.0F + dimension - dimension, rectF.centerY()), paint);
		canvas.drawLine((float) PaintUtils.offsetAcross(-0.7330382858376184, rectF.width() / 2.0F + tickLength - dimensionD, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.7330382858376184, rectF.width() / 2.0F + tickLength - dimensionD, rectF.centerY()),
				(float) PaintUtils.offsetAcross(-0.7330382858376184, rectF.width() / 2.0F + dimension - dimension, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.7330382858376184, rectF.width() / 2.0F + dimension - dimension, rectF.centerY()), paint);
		// The canvas is rotated 180 degrees about the center between save and restore. The same
		// two tick calls therefore produce point-symmetric copies, and the rotation does not
		// affect the bars drawn after restore.
		canvas.save();
		canvas.rotate(180.0F, rectF.centerX(), rectF.centerY());
		canvas.drawLine((float) PaintUtils.offsetAcross(-0.8377580409572781, rectF.width() / 2.0F + tickLength - dimensionD, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.8377580409572781, rectF.width() / 2.0F + tickLength - dimensionD, rectF.centerY()),
				(float) PaintUtils.offsetAcross(-0.8377580409572781, rectF.width() / 2.0F + dimension - dimension, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.8377580409572781, rectF.width() / 2.0F + dimension - dimension, rectF.centerY()), paint);
		canvas.drawLine((float) PaintUtils.offsetAcross(-0.7330382858376184, rectF.width() / 2.0F + tickLength - dimensionD, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.7330382858376184, rectF.width() / 2.0F + tickLength - dimensionD, rectF.centerY()),
				(float) PaintUtils.offsetAcross(-0.7330382858376184, rectF.width() / 2.0F + dimension - dimension, rectF.centerX()),
				(float) TrigUtils.offsetAlong(-0.7330382858376184, rectF.width() / 2.0F + dimension - dimension, rectF.centerY()), paint);
		canvas.restore();
		// The bars sit three dimensions in from each side and are offset vertically in opposite
		// directions. The right one runs from 7 dimensions below the top to 5 above the bottom,
		// and the left one from 5 to 7, so the pair is point-symmetric like the ticks.
		float rightLineX = rectF.right - dimension - twoDimensions;
		float sixDimensions = dimension * 6.0F;
		canvas.drawLine(rightLineX, rectF.top + sixDimensions + dimension, rightLineX, rectF.bottom - fourDimensions - dimension, paint);
		float leftLineX = rectF.left + dimension + twoDimensions;
		canvas.drawLine(leftLineX, rectF.top + fourDimensions + dimension, leftLineX, rectF.bottom - sixDimensions - dimension, paint);
	}

	/**
	 * Draws a theme-filled rounded panel, diagonal hatching from two corners, a theme outline, and
	 * a pair of filled bars with black cores on the left and right. The panel edges come from
	 * PathUtils.insetStart and insetEnd with 40, and the corner radius is a fixed 10 px whatever
	 * the rect size. s.size is the width in fortieths truncated to an int, while the hatching uses
	 * the untruncated fortieth.
	 */
	public static void drawGridIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		s.size = (int) (rectF.width() / 40.0F);
		paint.setStyle(Paint.Style.FILL);
		StringBuilder color = PathSegments.strokeAndPrefix(s.size, 3.0F, paint, "#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawRoundRect(PathUtils.insetStart(rectF, 40.0F, rectF.left), PathUtils.insetStart(rectF, 40.0F, rectF.top),
				PathUtils.insetEnd(rectF, 40.0F, rectF.right), PathUtils.insetEnd(rectF, 40.0F, rectF.bottom), 10.0F, 10.0F, paint);
		paint.setColor(Color.parseColor("#80000000"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(s.size / 3.0F);
		float outerDimension = rectF.width() / 40.0F;
		rectF.width();
		float step = outerDimension * 4.0F;
		// The hatch lines run at 45 degrees, four fortieths apart, out from the top-left inset
		// corner while their offset stays within the width less one fortieth. A 400 px rect gives
		// offsets 40 to 360, which is nine lines. The second loop mirrors them from the
		// bottom-right corner.
		for (float i = step; i <= rectF.right - rectF.left - outerDimension; i += step)
			canvas.drawLine(rectF.left + outerDimension + i, rectF.top + outerDimension, rectF.left + outerDimension, rectF.top + outerDimension + i, paint);
		for (float i = step; i <= rectF.right - rectF.left - outerDimension; i += step)
			canvas.drawLine(rectF.right - outerDimension - i, rectF.bottom - outerDimension, rectF.right - outerDimension, rectF.bottom - outerDimension - i, paint);
		paint.setStyle(Paint.Style.STROKE);
		// The outline is stroked 1.2 sizes wide in the plain theme color, over the hatching.
		paint.setStrokeWidth(s.size * 1.2F);
		color = new StringBuilder("#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawRoundRect(PathUtils.insetStart(rectF, 40.0F, rectF.left), PathUtils.insetStart(rectF, 40.0F, rectF.top),
				PathUtils.insetEnd(rectF, 40.0F, rectF.right), PathUtils.insetEnd(rectF, 40.0F, rectF.bottom), 10.0F, 10.0F, paint);
		paint.setStrokeWidth(s.size * 1.1F);
		// The side bars are 7.5 percent of the width less two fortieths: (400 - 20) * 0.075 = 28.5
		// px for a 400 px rect. Their black cores use 0.03, giving 11.4 px. The right-side calls
		// give the inset edge first and the inner edge second.
		color = PaintUtils.styleAndPrefix(paint, Paint.Style.FILL, "#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawRect(PathUtils.insetStart(rectF, 40.0F, rectF.left), PathSegments.aboveCenterFraction(rectF, 40.0F, 6.0F, rectF.centerY()),
				(rectF.width() - rectF.width() / 40.0F * 2.0F) * 0.075F + PathUtils.insetStart(rectF, 40.0F, rectF.left),
				PathSegments.belowCenterFraction(rectF, 40.0F, 5.0F, rectF.centerY()), paint);
		canvas.drawRect(PathUtils.insetEnd(rectF, 40.0F, rectF.right), PathSegments.aboveCenterFraction(rectF, 40.0F, 6.0F, rectF.centerY()),
				PathUtils.insetEnd(rectF, 40.0F, rectF.right) - (rectF.width() - rectF.width() / 40.0F * 2.0F) * 0.075F,
				PathSegments.belowCenterFraction(rectF, 40.0F, 5.0F, rectF.centerY()), paint);
		// The black cores start lower than the colored bars, using aboveCenterFraction with 5
		// instead of 6. Both end at belowCenterFraction with 5.
		paint.setColor(Color.parseColor("#000000"));
		canvas.drawRect(PathUtils.insetStart(rectF, 40.0F, rectF.left), PathSegments.aboveCenterFraction(rectF, 40.0F, 5.0F, rectF.centerY()),
				(rectF.width() - rectF.width() / 40.0F * 2.0F) * 0.03F + PathUtils.insetStart(rectF, 40.0F, rectF.left),
				PathSegments.belowCenterFraction(rectF, 40.0F, 5.0F, rectF.centerY()), paint);
		canvas.drawRect(PathUtils.insetEnd(rectF, 40.0F, rectF.right), PathSegments.aboveCenterFraction(rectF, 40.0F, 5.0F, rectF.centerY()),
				PathUtils.insetEnd(rectF, 40.0F, rectF.right) - (rectF.width() - rectF.width() / 40.0F * 2.0F) * 0.03F,
				PathSegments.belowCenterFraction(rectF, 40.0F, 5.0F, rectF.centerY()), paint);
	}

	/**
	 * Draws a frame inset one thirtieth of the width, whose top and bottom edges stop four
	 * thirtieths short of each inset corner. It is filled with "#80000000" and stroked half a
	 * thirtieth wide in the theme color. The middle of each side is then overdrawn in red, one and
	 * a half thirtieths wide. For a 300 px rect at left 0, each red segment runs from 60 to 240 px
	 * along its side.
	 */
	public static void drawFrameIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		float dimension = rectF.width() / 30.0F;
		float imageCorners = 4.0F * dimension;
		float corners = 6.0F * dimension;
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + imageCorners + dimension, rectF.top + dimension);
		((Path) s.path).lineTo(rectF.right - imageCorners - dimension, rectF.top + dimension);
		PathSegments.lineFromTop(rectF.top, imageCorners, dimension, (Path) s.path, rectF.right - dimension);
		PathSegments.lineFromBottom(rectF.bottom, imageCorners, dimension, (Path) s.path, rectF.right - dimension);
		((Path) s.path).lineTo(rectF.right - imageCorners - dimension, rectF.bottom - dimension);
		((Path) s.path).lineTo(rectF.left + imageCorners + dimension, rectF.bottom - dimension);
		PathSegments.lineFromBottom(rectF.bottom, imageCorners, dimension, (Path) s.path, rectF.left + dimension);
		PathSegments.lineFromTop(rectF.top, imageCorners, dimension, (Path) s.path, rectF.left + dimension);
		((Path) s.path).lineTo(rectF.left + imageCorners + dimension, rectF.top + dimension);
		TrigUtils.setStyleAndColor(paint, Paint.Style.FILL, "#80000000");
		canvas.drawPath((Path) s.path, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(dimension / 2.0F);
		StringBuilder color = new StringBuilder("#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#FF0000"));
		paint.setStrokeWidth(3.0F * dimension / 2.0F);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + corners, rectF.top + dimension);
		((Path) s.path).lineTo(rectF.right - corners, rectF.top + dimension);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.right - dimension, rectF.top + corners);
		((Path) s.path).lineTo(rectF.right - dimension, rectF.bottom - corners);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + corners, rectF.bottom - dimension);
		((Path) s.path).lineTo(rectF.right - corners, rectF.bottom - dimension);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + dimension, rectF.top + corners);
		((Path) s.path).lineTo(rectF.left + dimension, rectF.bottom - corners);
		canvas.drawPath((Path) s.path, paint);
	}

	/**
	 * Draws a rectangle inset one thirtieth of the width, with quadratic corners five thirtieths
	 * across. It then retraces the outline piece by piece with translucent colors at a heavier
	 * stroke. A 300 px rect gets a 10 px inset, 50 px corners and a final stroke of 15 px.
	 */
	public static void drawHeartIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		Paint.Style fill = Paint.Style.FILL;
		paint.setStyle(fill);
		paint.setColor(-65536);
		float dimension = rectF.width() / 30.0F;
		float corners = 5.0F * dimension;
		Paint.Style stroke = Paint.Style.STROKE;
		paint.setStyle(stroke);
		paint.setStrokeWidth(dimension / 3.0F);
		StringBuilder color = new StringBuilder("#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + corners + dimension, rectF.top + dimension);
		((Path) s.path).lineTo(rectF.right - corners - dimension, rectF.top + dimension);
		((Path) s.path).quadTo(rectF.right - dimension, rectF.top + dimension, rectF.right - dimension, rectF.top + corners + dimension);
		PathSegments.lineFromTop(rectF.top, corners, dimension, (Path) s.path, rectF.right - dimension);
		PathSegments.lineFromBottom(rectF.bottom, corners, dimension, (Path) s.path, rectF.right - dimension);
		((Path) s.path).quadTo(rectF.right - dimension, rectF.bottom - dimension, rectF.right - corners - dimension, rectF.bottom - dimension);
		((Path) s.path).lineTo(rectF.left + corners + dimension, rectF.bottom - dimension);
		((Path) s.path).quadTo(rectF.left + dimension, rectF.bottom - dimension, rectF.left + dimension, rectF.bottom - corners - dimension);
		PathSegments.lineFromTop(rectF.top, corners, dimension, (Path) s.path, rectF.left + dimension);
		((Path) s.path).quadTo(rectF.left + dimension, rectF.top + dimension, rectF.left + corners + dimension, rectF.top + dimension);
		// Outline pass: the paint gets FILL with "#80000000". PathSegments.drawStyledAndPrefix
		// then receives the canvas, the path, the paint and the STROKE style, and its builder
		// feeds applyThemeColor before the path is drawn again.
		TrigUtils.setStyleAndColor(paint, fill, "#80000000");
		StringBuilder color1 = PathSegments.drawStyledAndPrefix(canvas, (Path) s.path, paint, stroke, "#");
		TrigUtils.applyThemeColor(Launcher.instance, color1, paint);
		canvas.drawPath((Path) s.path, paint);
		// Segment pass: each straight or corner piece is a new path. Pieces drawn first in
		// "#80FFFFFF" and then in "#80FF0000" stack two half-transparent layers, so their result
		// differs from either color alone. The other pieces use the theme color with the "#80"
		// prefix, or the white layer only.
		paint.setStrokeWidth(3.0F * dimension / 2.0F);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + corners + dimension, rectF.top + dimension);
		((Path) s.path).lineTo(rectF.right - corners - dimension, rectF.top + dimension);
		color = new StringBuilder("#80");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.right - corners - dimension, rectF.top + dimension);
		((Path) s.path).quadTo(rectF.right - dimension, rectF.top + dimension, rectF.right - dimension, rectF.top + corners + dimension);
		PathSegments.lineFromTop(rectF.top, corners, dimension, (Path) s.path, rectF.right - dimension);
		paint.setColor(Color.parseColor("#80FFFFFF"));
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#80FF0000"));
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		PathSegments.moveFromTop(rectF.top, corners, dimension, (Path) s.path, rectF.right - dimension);
		PathSegments.lineFromBottom(rectF.bottom, corners, dimension, (Path) s.path, rectF.right - dimension);
		((Path) s.path).quadTo(rectF.right - dimension, rectF.bottom - dimension, rectF.right - corners - dimension, rectF.bottom - dimension);
		paint.setColor(Color.parseColor("#80FFFFFF"));
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		PathSegments.moveFromBottom(rectF.bottom, corners, dimension, (Path) s.path, rectF.right - dimension);
		((Path) s.path).quadTo(rectF.right - dimension, rectF.bottom - dimension, rectF.right - corners - dimension, rectF.bottom - dimension);
		((Path) s.path).lineTo(rectF.right - corners - dimension, rectF.bottom - dimension);
		color = new StringBuilder("#80");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.right - corners - dimension, rectF.bottom - dimension);
		((Path) s.path).lineTo(rectF.left + corners + dimension, rectF.bottom - dimension);
		paint.setColor(Color.parseColor("#80FFFFFF"));
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#80FF0000"));
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + corners + dimension, rectF.bottom - dimension);
		((Path) s.path).quadTo(rectF.left + dimension, rectF.bottom - dimension, rectF.left + dimension, rectF.bottom - corners - dimension);
		color = new StringBuilder("#80");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		PathSegments.moveFromBottom(rectF.bottom, corners, dimension, (Path) s.path, rectF.left + dimension);
		PathSegments.lineFromTop(rectF.top, corners, dimension, (Path) s.path, rectF.left + dimension);
		paint.setColor(Color.parseColor("#80FFFFFF"));
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#80FF0000"));
		canvas.drawPath((Path) s.path, paint);
		((Path) s.path).reset();
		PathSegments.moveFromTop(rectF.top, corners, dimension, (Path) s.path, rectF.left + dimension);
		((Path) s.path).quadTo(rectF.left + dimension, rectF.top + dimension, rectF.left + corners + dimension, rectF.top + dimension);
		paint.setColor(Color.parseColor("#80FFFFFF"));
		canvas.drawPath((Path) s.path, paint);
	}

	/**
	 * Draws a translucent chamfered plate inset two fortieths of the width. Two theme-colored
	 * brackets, inset one fortieth, wrap its left and right sides and stop seven fortieths past
	 * the chamfers, leaving the middle of the top and bottom edges open. For a 400 px rect at left
	 * 0, the chamfer is 50 and the top gap runs from x = 120 to 280.
	 */
	public static void drawCardIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		float dimension = rectF.width() / 40.0F;
		float corners = 5.0F * dimension;
		((Path) s.path).reset();
		StringBuilder color = new StringBuilder("#80");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		paint.setStyle(Paint.Style.FILL);
		((Path) s.path).reset();
		float twoDimensions = 2.0F * dimension;
		((Path) s.path).moveTo(rectF.left + corners + twoDimensions, rectF.top + twoDimensions);
		((Path) s.path).lineTo(rectF.right - corners - twoDimensions, rectF.top + twoDimensions);
		PathSegments.lineFromTop(rectF.top, corners, twoDimensions, (Path) s.path, rectF.right - twoDimensions);
		PathSegments.lineFromBottom(rectF.bottom, corners, twoDimensions, (Path) s.path, rectF.right - twoDimensions);
		((Path) s.path).lineTo(rectF.right - corners - twoDimensions, rectF.bottom - twoDimensions);
		((Path) s.path).lineTo(rectF.left + corners + twoDimensions, rectF.bottom - twoDimensions);
		PathSegments.lineFromBottom(rectF.bottom, corners, twoDimensions, (Path) s.path, rectF.left + twoDimensions);
		PathSegments.lineFromTop(rectF.top, corners, twoDimensions, (Path) s.path, rectF.left + twoDimensions);
		canvas.drawPath((Path) s.path, paint);

		// The brackets are stroked one dimension wide in the plain theme color.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(dimension);
		color = new StringBuilder("#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		((Path) s.path).reset();
		float sevenDimensions = 7.0F * dimension;
		((Path) s.path).moveTo(rectF.right - corners - sevenDimensions, rectF.top + dimension);
		((Path) s.path).lineTo(rectF.right - corners - dimension, rectF.top + dimension);
		PathSegments.lineFromTop(rectF.top, corners, dimension, (Path) s.path, rectF.right - dimension);
		PathSegments.lineFromBottom(rectF.bottom, corners, dimension, (Path) s.path, rectF.right - dimension);
		((Path) s.path).lineTo(rectF.right - corners - dimension, rectF.bottom - dimension);
		((Path) s.path).lineTo(rectF.right - corners - sevenDimensions, rectF.bottom - dimension);
		canvas.drawPath((Path) s.path, paint);

		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.left + corners + sevenDimensions, rectF.top + dimension);
		((Path) s.path).lineTo(rectF.left + corners + dimension, rectF.top + dimension);
		PathSegments.lineFromTop(rectF.top, corners, dimension, (Path) s.path, rectF.left + dimension);
		PathSegments.lineFromBottom(rectF.bottom, corners, dimension, (Path) s.path, rectF.left + dimension);
		((Path) s.path).lineTo(rectF.left + corners + dimension, rectF.bottom - dimension);
		((Path) s.path).lineTo(rectF.left + corners + sevenDimensions, rectF.bottom - dimension);
		canvas.drawPath((Path) s.path, paint);
	}

	/**
	 * Draws a symmetric stepped hull spanning 19.5 fortieths of the width either side of center,
	 * with plates and edge details. Horizontal offsets use fortieths of the width and vertical
	 * ones twentieths of the height, so a non-square rect stretches the shape. Most parts repeat
	 * one pattern: a filled plate, then a white or "#009cef" stroke path handed to
	 * PathSegments.drawAndPrefix with the canvas and paint. The builder that helper returns,
	 * completed with the theme hex, becomes the next color.
	 */
	public static void drawBeetleIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		float dimension = rectF.width() / 40.0F;
		float dimensionH = rectF.height() / 20.0F;
		// No later line in this routine changes the stroke width. Only color and style change
		// between parts.
		paint.setStrokeWidth(dimension / 4.0F);
		Paint.Style fill = Paint.Style.FILL;
		Paint.Style stroke = Paint.Style.STROKE;
		StringBuilder fillColor = PaintUtils.styleAndPrefix(paint, fill, "#26");
		TrigUtils.applyThemeColor(Launcher.instance, fillColor, paint);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 9.5F * dimension, rectF.top + 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 11.5F * dimension, rectF.top + 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.5F * dimension, rectF.top + 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 19.5F * dimension, rectF.top + 4.6F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 19.5F * dimension, rectF.bottom - 4.6F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.5F * dimension, rectF.bottom - 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 11.5F * dimension, rectF.bottom - 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 9.5F * dimension, rectF.bottom - 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 9.5F * dimension, rectF.bottom - 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 11.5F * dimension, rectF.bottom - 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.5F * dimension, rectF.bottom - 2.3F * dimensionH);
		PathSegments.lineFromBottomScaled(dimensionH, 4.1F, rectF.bottom, (Path) s.path, rectF.centerX() + 19.5F * dimension);
		((Path) s.path).lineTo(rectF.centerX() + 19.5F * dimension, rectF.top + 4.6F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.5F * dimension, rectF.top + 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 11.5F * dimension, rectF.top + 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 9.5F * dimension, rectF.top + 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 9.5F * dimension, rectF.top + 0.5F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 8.5F * dimension, rectF.top + 1.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 7.5F * dimension, rectF.top + 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 7.5F * dimension, rectF.top + 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 8.5F * dimension, rectF.top + 1.5F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 9.5F * dimension, rectF.top + 2.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 7.5F * dimension, rectF.top + 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 7.5F * dimension, rectF.top + 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 9.5F * dimension, rectF.top + 2.5F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 8.5F * dimension, rectF.bottom - 1.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 7.5F * dimension, rectF.bottom - 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 7.5F * dimension, rectF.bottom - 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 8.5F * dimension, rectF.bottom - 1.5F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 9.5F * dimension, rectF.bottom - 2.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 7.5F * dimension, rectF.bottom - 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 7.5F * dimension, rectF.bottom - 0.5F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 9.5F * dimension, rectF.bottom - 2.5F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 10.7F * dimension, rectF.top + 1.8F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 11.1F * dimension, rectF.top + 2.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 15.9F * dimension, rectF.top + 2.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 15.5F * dimension, rectF.top + 1.8F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#009cef"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 9.5F * dimension, rectF.top + 0.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 11.1F * dimension, rectF.top + 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.5F * dimension, rectF.top + 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 19.5F * dimension, rectF.top + 4.6F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 10.8F * dimension, rectF.bottom - 1.8F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 11.1F * dimension, rectF.bottom - 2.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 15.9F * dimension, rectF.bottom - 2.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 15.5F * dimension, rectF.bottom - 1.8F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#009cef"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 9.5F * dimension, rectF.bottom - 0.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 11.1F * dimension, rectF.bottom - 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.5F * dimension, rectF.bottom - 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 19.5F * dimension, rectF.bottom - 4.6F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 10.7F * dimension, rectF.top + 1.8F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 11.1F * dimension, rectF.top + 2.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 15.9F * dimension, rectF.top + 2.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 15.5F * dimension, rectF.top + 1.8F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#009cef"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 9.5F * dimension, rectF.top + 0.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 11.1F * dimension, rectF.top + 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.5F * dimension, rectF.top + 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 19.5F * dimension, rectF.top + 4.6F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 10.7F * dimension, rectF.bottom - 1.8F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 11.1F * dimension, rectF.bottom - 2.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 15.9F * dimension, rectF.bottom - 2.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 15.5F * dimension, rectF.bottom - 1.8F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#009cef"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 9.5F * dimension, rectF.bottom - 0.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 11.1F * dimension, rectF.bottom - 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.5F * dimension, rectF.bottom - 2.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 19.5F * dimension, rectF.bottom - 4.6F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 15.5F * dimension, rectF.top + 4.4F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 15.8F * dimension, rectF.top + 4.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.9F * dimension, rectF.top + 4.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.6F * dimension, rectF.top + 4.4F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 14.3F * dimension, rectF.top + 4.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.6F * dimension, rectF.top + 4.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 19.2F * dimension, rectF.top + 6.2F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 15.5F * dimension, rectF.top + 4.4F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 15.8F * dimension, rectF.top + 4.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.9F * dimension, rectF.top + 4.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.6F * dimension, rectF.top + 4.4F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 15.5F * dimension, rectF.top + 4.4F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 14.3F * dimension, rectF.top + 4.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.6F * dimension, rectF.top + 4.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 19.2F * dimension, rectF.top + 6.2F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 15.5F * dimension, rectF.bottom - 4.4F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 15.8F * dimension, rectF.bottom - 4.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.9F * dimension, rectF.bottom - 4.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.6F * dimension, rectF.bottom - 4.4F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 15.5F * dimension, rectF.bottom - 4.4F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 14.3F * dimension, rectF.bottom - 4.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.6F * dimension, rectF.bottom - 4.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 19.2F * dimension, rectF.bottom - 6.2F * dimensionH);
		paint.setColor(Color.parseColor(PathSegments.drawAndPrefix(canvas, (Path) s.path, paint, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		paint.setStyle(fill);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 15.5F * dimension, rectF.bottom - 4.4F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 15.8F * dimension, rectF.bottom - 4.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.9F * dimension, rectF.bottom - 4.7F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.6F * dimension, rectF.bottom - 4.4F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 15.5F * dimension, rectF.bottom - 4.4F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 14.3F * dimension, rectF.bottom - 4.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.6F * dimension, rectF.bottom - 4.3F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 19.2F * dimension, rectF.bottom - 6.2F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		// Short "#009cef" marks inside each corner run from 16.3 to 17.9 fortieths off center and
		// from 5.2 to 6.1 twentieths in from the top or bottom.
		paint.setColor(Color.parseColor("#009cef"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 16.3F * dimension, rectF.top + 5.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.1F * dimension, rectF.top + 5.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.9F * dimension, rectF.top + 6.1F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 16.3F * dimension, rectF.top + 5.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.1F * dimension, rectF.top + 5.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.9F * dimension, rectF.top + 6.1F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() - 16.3F * dimension, rectF.bottom - 5.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.1F * dimension, rectF.bottom - 5.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() - 17.9F * dimension, rectF.bottom - 6.1F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setStyle(stroke);
		((Path) s.path).reset();
		((Path) s.path).moveTo(rectF.centerX() + 16.3F * dimension, rectF.bottom - 5.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.1F * dimension, rectF.bottom - 5.2F * dimensionH);
		((Path) s.path).lineTo(rectF.centerX() + 17.9F * dimension, rectF.bottom - 6.1F * dimensionH);
		canvas.drawPath((Path) s.path, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(stroke);
		((Path) s.path).reset();
		// White vertical marks sit half a fortieth in from each side. They are built with the
		// PathSegments above-center and below-center helpers using one height unit.
		PathSegments.moveAboveCenter(rectF, dimensionH, (Path) s.path, rectF.left + dimension / 2.0F);
		PathSegments.lineBelowCenter(rectF, dimensionH, (Path) s.path, rectF.left + dimension / 2.0F);
		canvas.drawPath((Path) s.path, paint);
		paint.setStyle(stroke);
		((Path) s.path).reset();
		PathSegments.moveAboveCenter(rectF, dimensionH, (Path) s.path, rectF.right - dimension / 2.0F);
		PathSegments.lineBelowCenter(rectF, dimensionH, (Path) s.path, rectF.right - dimension / 2.0F);
		canvas.drawPath((Path) s.path, paint);
	}

	/**
	 * Fills the whole rect, with square corners, in the theme color built from the "#" prefix.
	 */
	public static void drawSquareIcon(Canvas canvas, RectF rectF, Paint paint) {
		StringBuilder color = PaintUtils.styleAndPrefix(paint, Paint.Style.FILL, "#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		canvas.drawRect(rectF, paint);
	}

	/**
	 * Fills a rounded square in opaque black first, so the "#70"-prefixed theme layer drawn next
	 * lands on black rather than on whatever lies beneath. The last pass strokes the outline in
	 * the theme color. The corner radius is 0.2237 of the width, and the stroke width comes from
	 * LauncherUtils.toPixels(1.0F).
	 */
	public static void drawRoundedRectIcon(Canvas canvas, RectF rectF, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		float strokeWidth = LauncherUtils.toPixels(1.0F);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(-16777216);
		canvas.drawRoundRect(rectF, rectF.width() * 0.2237F, rectF.width() * 0.2237F, paint);
		paint.setColor(Color.parseColor("#70" + Launcher.instance.getThemeColorHex()));
		canvas.drawRoundRect(rectF, rectF.width() * 0.2237F, rectF.width() * 0.2237F, paint);
		paint.setColor(Color.parseColor(PaintUtils.styleAndPrefix(paint, Paint.Style.STROKE, "#").append(Launcher.instance.getThemeColorHex()).toString()));
		canvas.drawRoundRect(rectF, rectF.width() * 0.2237F, rectF.width() * 0.2237F, paint);
	}

	/**
	 * Draws three concentric rings of four arcs each, centered on the right, bottom, left and top
	 * directions, since Android angles run clockwise from 3 o'clock. The stroke widths are fixed
	 * pixel values of 2, 3 and 1. The insets come from LauncherUtils.toPixels with 0, 2 and 3.
	 */
	public static void drawArcRingIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		paint.setStrokeWidth(2.0F);
		StringBuilder color = PaintUtils.styleAndPrefix(paint, Paint.Style.STROKE, "#");
		paint.setColor(Color.parseColor(color.append(Launcher.instance.getThemeColorHex()).toString()));
		int margin = LauncherUtils.toPixels(0.0F);
		((RectF) s.arcBounds).set(rectF.left + margin, rectF.top + margin, rectF.right - margin, rectF.bottom - margin);
		// Outer ring: 60-degree arcs centered on 270, 0, 90 and 180 degrees, leaving 30-degree
		// gaps around the diagonals.
		canvas.drawArc((RectF) s.arcBounds, 240.0F, 60.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, -30.0F, 60.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 60.0F, 60.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 150.0F, 60.0F, false, paint);

		margin = LauncherUtils.toPixels(2.0F);
		paint.setStrokeWidth(3.0F);
		((RectF) s.arcBounds).set(rectF.left + margin, rectF.top + margin, rectF.right - margin, rectF.bottom - margin);
		// Middle ring: 30-degree arcs on the same centers, covering the middle half of each outer
		// arc's angle range.
		canvas.drawArc((RectF) s.arcBounds, 255.0F, 30.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, -15.0F, 30.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 75.0F, 30.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 165.0F, 30.0F, false, paint);

		paint.setStrokeWidth(1.0F);
		margin = LauncherUtils.toPixels(3.0F);
		((RectF) s.arcBounds).set(rectF.left + margin, rectF.top + margin, rectF.right - margin, rectF.bottom - margin);
		// Inner ring: 80-degree arcs from 5 degrees past each axis to 5 degrees before the next.
		// The gaps fall on the axes, where the outer arcs are centered.
		canvas.drawArc((RectF) s.arcBounds, 275.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 5.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 95.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 185.0F, 80.0F, false, paint);
	}

	/**
	 * Resets the paint first, so nothing the caller set survives except anti-aliasing, which is
	 * turned back on. It then draws three four-arc rings in the theme color, scaled by a fortieth
	 * of the width. For a 400 px rect, size is 10. The first ring's bounds extend 10 px outside
	 * rectF with a 5 px stroke, the second sits on rectF with a 2 px stroke, and the third is
	 * inset 15 px with a 15 px stroke.
	 */
	public static void drawDoubleArcIcon(Canvas canvas, RectF rectF, Paint paint, IconDrawState s) {
		float size = rectF.width() / 40.0F;
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(size / 2.0F);
		StringBuilder color = PaintUtils.styleAndPrefix(paint, Paint.Style.STROKE, "#");
		TrigUtils.applyThemeColor(Launcher.instance, color, paint);
		// A negative margin grows the bounds, so this ring is drawn partly outside rectF. Anything
		// beyond the canvas clip is lost.
		float margin = -size;
		((RectF) s.arcBounds).set(rectF.left + margin, rectF.top + margin, rectF.right - margin, rectF.bottom - margin);
		canvas.drawArc((RectF) s.arcBounds, 240.0F, 60.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, -30.0F, 60.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 60.0F, 60.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 150.0F, 60.0F, false, paint);

		paint.setStrokeWidth(size / 5.0F);
		margin = 0.0F;
		((RectF) s.arcBounds).set(rectF.left + margin, rectF.top + margin, rectF.right - margin, rectF.bottom - margin);
		canvas.drawArc((RectF) s.arcBounds, 275.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 5.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 95.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 185.0F, 80.0F, false, paint);
		// The same value serves as both inset and stroke width. For size 10, the third ring's
		// stroke covers 7.5 to 22.5 px inside rectF.
		margin = size * 3.0F / 2.0F;
		paint.setStrokeWidth(margin);
		((RectF) s.arcBounds).set(rectF.left + margin, rectF.top + margin, rectF.right - margin, rectF.bottom - margin);
		canvas.drawArc((RectF) s.arcBounds, 275.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 5.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 95.0F, 80.0F, false, paint);
		canvas.drawArc((RectF) s.arcBounds, 185.0F, 80.0F, false, paint);
	}

	/**
	 * Suspend-style signature as Kotlin compiles it. The Continuation receives the result if the
	 * call suspends, and the returned Object is either the result or the coroutine suspension
	 * marker.
	 */
	public abstract Object loadIcon(kotlin.coroutines.Continuation continuation);

	/**
	 * Suspend-style handler for a URI paired with an input event. Subclasses define what the
	 * returned Object holds.
	 */
	public abstract Object handleUriEvent(Uri uri, InputEvent inputEvent, kotlin.coroutines.Continuation continuation);

	/**
	 * Suspend-style fetch keyed by a URI, following the same return convention as loadIcon.
	 */
	public abstract Object fetchUriIcon(Uri uri, kotlin.coroutines.Continuation continuation);
}
