@file:JvmName("CommonHelpers")
// The rest of the first commit's helpers/CommonHelpers.kt: helpers that nothing calls, most of them over internals of
// SDKs this build does not have. Out of the build (left-out.txt); the helpers that are called are in CommonHelpers.kt.

package helpers

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.adcolony.sdk.d0
import com.adcolony.sdk.y
import com.adcolony.sdk.z0
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzcgt
import com.google.firebase.messaging.FcmExecutors
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.util.Optional
import com.google.gson.Gson
import com.google.protobuf.BinaryWriter
import com.dordavel.com.google.android.exoplayer2.util.Log
import io.channel.com.bumptech.glide.annotation.compiler.ProcessorUtil
import io.channel.com.bumptech.glide.repackaged.com.squareup.javapoet.MethodSpec
import io.channel.com.bumptech.glide.repackaged.com.squareup.javapoet.ParameterSpec
import io.channel.org.threeten.bp.temporal.TemporalField
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.internal.TableQuery
import java.io.File
import java.lang.reflect.Type
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingSoundFragment
import kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingListBuilder
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.util.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import org.xmlpull.v1.XmlPullParser

/**
 * A null part becomes the text "null" rather than being skipped, e.g. (null, 1, "-", 2, null)
 * gives "null1-2null".
 */
fun concatStringIntStringIntString(prefix: String?, first: Int, middle: String?, second: Int, suffix: String?): String =
    prefix + first + middle + second + suffix

/**
 * Both flag sets are OR-ed into the existing flags, so none are cleared; the same intent is
 * returned.
 */
fun addFlagsAndPutExtra(intent: Intent, flags: Int, moreFlags: Int, name: String?, value: String?): Intent =
    intent.addFlags(flags).addFlags(moreFlags).putExtra(name, value)

fun concatStringLong(prefix: String?, value: Long): String = prefix + value

fun dispatchAdColonyRequest(
    requestHolder: z0,
    zoneId: String?,
    corner: Boolean,
    context: d0,
    onComplete: z0
) {
    y.n(requestHolder, zoneId, corner)
    context.a(onComplete).b()
}

fun concatStringLongString(prefix: String?, value: Long, suffix: String?): String = prefix + value + suffix

// Writes the length of what was written since startPosition, followed by a tag.
fun writeFieldWithLength(writer: BinaryWriter, startPosition: Int, tagFirst: Int, tagSecond: Int) {
    writer.n(writer.d() - startPosition)
    writer.m(tagFirst, tagSecond)
}

fun concatUri(prefix: String?, uri: Uri?): String = prefix + uri

fun checkDisposablesAndForward(
    disposable: Disposable?,
    disposableName: String?,
    composite: CompositeDisposable?,
    compositeName: String?,
    target: Disposable?
) {
    Intrinsics.f(disposable, disposableName)
    Intrinsics.f(composite, compositeName)
    // Throws NullPointerException on a null composite. Only target is added; disposable is only
    // passed to the checks.
    composite!!.b(target)
}

fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String = prefix + fragment + suffix

fun logWarning(prefix: String?, message: String?, tag: String?) {
    Log.w(tag, prefix + message)
}

fun concatTemporalField(prefix: String?, field: TemporalField?): String = prefix + field

fun checkThreeParameters(
    first: String?,
    firstName: String?,
    second: String?,
    secondName: String?,
    third: String?,
    thirdName: String?
) {
    Intrinsics.e(first, firstName)
    Intrinsics.e(second, secondName)
    Intrinsics.e(third, thirdName)
}

fun concatFile(prefix: String?, file: File?): String = prefix + file

fun appendStringLongString(builder: StringBuilder, content: String?, numberToAppend: Long, endingString: String?) {
    builder.append(content)
    builder.append(numberToAppend)
    builder.append(endingString)
}

fun appendThreeStrings(builder: StringBuilder, first: String?, second: String?, third: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * Multiplies before the integer division truncates: scale 3, value 5, divisor 2, offset 1 gives 15
 * / 2 + 1 = 8. The product can overflow Int, and divisor 0 throws ArithmeticException.
 */
fun scaleAndOffset(scale: Int, value: Int, divisor: Int, offset: Int): Int = scale * value / divisor + offset

fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun concatTwoStrings(first: String?, second: String?): String = first + second

/**
 * Only content is wrapped; value is used just for the check. ('(', "a", ')') gives "(a)", and null
 * content gives "(null)".
 */
fun checkAndWrapString(value: String?, valueName: String?, open: Char, content: String?, close: Char): String {
    Intrinsics.e(value, valueName)
    return "$open$content$close"
}

/**
 * HashSet ignores duplicates, so equal arguments add one element.
 */
fun addAllToSet(
    set: HashSet<in String>,
    elem1: String,
    elem2: String,
    elem3: String,
    elem4: String
) {
    set.add(elem1)
    set.add(elem2)
    set.add(elem3)
    set.add(elem4)
}

fun concatThreeStrings(first: String?, second: String?, third: String?): String = first + second + third

fun createStringBundle(key: String?, value: String?): Bundle {
    val bundle = Bundle()
    bundle.putString(key, value)
    return bundle
}

fun appendTableQueryValue(value: String?, builder: StringBuilder, suffix: String?): String {
    builder.append(TableQuery.f(value))
    builder.append(suffix)
    return builder.toString()
}

fun concatType(prefix: String?, value: Type?): String = prefix + value

/**
 * Appends to the caller's builder and returns its whole contents, not just the appended part.
 */
fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendIntString(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendLongString(builder: StringBuilder, value: Long, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendAnyString(builder: StringBuilder, obj: Any?, suffix: String?): String {
    builder.append(obj)
    builder.append(suffix)
    return builder.toString()
}

fun appendStringChar(builder: StringBuilder, value: String?, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun applyDimensionRounded(systemName: String?, unit: Int, value: Float): Int {
    val system = Resources.getSystem()
    Intrinsics.d(system, systemName)
    // Uses system resources, so a per-context configuration is ignored. COMPLEX_UNIT_DIP with
    // value 20 at density 2.0 gives 40; halves round up.
    return TypedValue.applyDimension(unit, value, system.displayMetrics).roundToInt()
}

fun appendTwoStringsAndBuild(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendThreeStringsAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun appendFourStringsAndBuild(
    builder: StringBuilder,
    first: String?,
    second: String?,
    third: String?,
    fourth: String?
): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun appendListChar(builder: StringBuilder, list: List<*>?, suffix: Char): String {
    builder.append(list)
    builder.append(suffix)
    return builder.toString()
}

fun appendBooleanChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun getAdColonyDensity(): Float = com.adcolony.sdk.a.d().m().f()

fun appendParserPosition(parser: XmlPullParser, builder: StringBuilder, suffix: String?): String {
    builder.append(parser.positionDescription)
    builder.append(suffix)
    return builder.toString()
}

/**
 * value 5, offset 1, factor 2, base 10 gives (5 - 1) * 2 + 10 = 18.
 */
fun lerpScaled(value: Float, offset: Float, factor: Float, base: Float): Float = (value - offset) * factor + base

fun formatArgs(args: Array<Any?>, count: Int, format: String, valueName: String?): String {
    // Only the first count args are used. A count above args.size pads with nulls, which format as
    // "null"; a negative count throws NegativeArraySizeException.
    val formatted = String.format(format, *args.copyOf(count))
    Intrinsics.d(formatted, valueName)
    return formatted
}

fun createRemoteException(message: String?, cause: Throwable?): RemoteException {
    zzcgt.zzg(message, cause)
    return RemoteException()
}

fun formatLocalizedArgs(args: Array<Any?>, count: Int, locale: Locale?, format: String, valueName: String?): String {
    // A null locale applies no localization.
    val formatted = String.format(locale, format, *args.copyOf(count))
    Intrinsics.d(formatted, valueName)
    return formatted
}

fun inflateView(context: Context, resId: Int, container: ViewGroup?, valueName: String?): View {
    // With a non-null container, the view is attached to it and the container is returned instead
    // of the inflated root.
    val view = LayoutInflater.from(context).inflate(resId, container)
    Intrinsics.d(view, valueName)
    return view
}

fun newBuilderWithChar(char: Char): StringBuilder = StringBuilder().append(char)

/**
 * "a".hashCode() is 97, so with seed 31 and multiplier 31 this gives (97 + 31) * 31 = 3968.
 * Overflow wraps silently.
 */
fun hashStringCombine(value: String, seed: Int, multiplier: Int): Int = (value.hashCode() + seed) * multiplier

fun createAlertDialog(context: Context, dialogView: View?, valueName: String?): AlertDialog.Builder {
    val builder = AlertDialog.Builder(context).setView(dialogView)
    Intrinsics.d(builder, valueName)
    return builder
}

/**
 * capacity is only an initial size, and the builder grows past it. A negative capacity throws
 * NegativeArraySizeException.
 */
fun newBuilderWithCapacity(capacity: Int, prefix: String?): StringBuilder = StringBuilder(capacity).append(prefix)

fun createAdColonyHolder(): z0 {
    com.adcolony.sdk.a.d().b().d()
    return z0()
}

fun buildCapacityStringIntStringInt(
    capacity: Int,
    prefix: String?,
    value1: Int,
    middle: String?,
    value2: Int
): StringBuilder =
    StringBuilder(capacity).append(prefix).append(value1).append(middle).append(value2)

fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    // The parcel is recycled after the read, so the caller must not use it afterwards.
    parcel.recycle()
    return wrapper
}

fun newBuilderWithString(string: String?): StringBuilder = StringBuilder().append(string)

fun addNonNullParameter(
    processorUtil: ProcessorUtil,
    argBuilder: ParameterSpec.Builder,
    methodBuilder: MethodSpec.Builder
): MethodSpec.Builder =
    methodBuilder.addParameter(argBuilder.addAnnotation(processorUtil.nonNull()).build())

fun buildStringIntString(prefix: String?, value: Int, suffix: String?): StringBuilder =
    StringBuilder().append(prefix).append(value).append(suffix)

fun loadSoundEffect(fragment: SettingSoundFragment, pool: SoundPool, soundResId: Int, priority: Int): Int? =
    pool.load(fragment.requireActivity(), soundResId, priority)

fun buildStringIntStringIntString(
    prefix: String?,
    value1: Int,
    middle: String?,
    value2: Int,
    suffix: String?
): StringBuilder =
    StringBuilder().append(prefix).append(value1).append(middle).append(value2).append(suffix)

fun storeAndGetOptional(value: Long?, manager: DeviceCacheManager, key: String?, optional: Optional<*>): Any? {
    // A null value throws NullPointerException before the manager is called.
    manager.d(key, value!!)
    return optional.b()
}

fun buildStringLongString(prefix: String?, value: Long, suffix: String?): StringBuilder =
    StringBuilder().append(prefix).append(value).append(suffix)

/**
 * offset must be in -size..-1, where -1 returns the last element; other values throw
 * IndexOutOfBoundsException.
 */
fun elementAtSizePlus(list: List<*>, offset: Int): Any? = list[list.size + offset]

fun newBuilderFromString(initial: String, suffix: String?): StringBuilder = StringBuilder(initial).append(suffix)

/**
 * value 10, offset 2, divisor 4, base 1 gives (10 - 2) / 4 + 1 = 3.0. Dividing by 0 gives Infinity
 * or NaN rather than an exception.
 */
fun divideAndOffset(value: Float, offset: Float, divisor: Float, base: Float): Float = (value - offset) / divisor + base

fun buildTwoStrings(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

/**
 * offset must be in 1..size, where 1 returns the last element; other values throw
 * IndexOutOfBoundsException.
 */
fun elementAtSizeMinus(list: List<*>, offset: Int): Any? = list[list.size - offset]

fun buildThreeStrings(first: String?, second: String?, third: String?): StringBuilder =
    StringBuilder().append(first).append(second).append(third)

fun concatCapacityStringInt(capacity: Int, prefix: String?, value: Int): String =
    StringBuilder(capacity).append(prefix).append(value).toString()

fun buildFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
    StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

fun concatCapacityStringIntStringInt(capacity: Int, prefix: String?, value1: Int, middle: String?, value2: Int): String =
    StringBuilder(capacity).append(prefix).append(value1).append(middle).append(value2).toString()

/**
 * The list hash depends on element order and contents, so equal lists give equal results.
 */
fun hashListCombine(list: List<*>, seed: Int, multiplier: Int): Int = (list.hashCode() + seed) * multiplier

fun concatCapacityStringLong(capacity: Int, prefix: String?, value: Long): String =
    StringBuilder(capacity).append(prefix).append(value).toString()

fun putAndCreateList(
    key: Int,
    map: HashMap<Int, ArrayList<String>>,
    list: ArrayList<String>,
    capacity: Int,
    firstValue: String
): ArrayList<String> {
    // The passed list replaces any list already stored under key. The list returned is a new one
    // that holds only firstValue.
    map.put(key, list)
    val newList = ArrayList<String>(capacity)
    newList.add(firstValue)
    return newList
}

fun concatCapacityStringLongString(capacity: Int, prefix: String?, value: Long, suffix: String?): String =
    StringBuilder(capacity).append(prefix).append(value).append(suffix).toString()

fun addPutAndCreateList(
    list: ArrayList<String>,
    element: String,
    key: Int,
    map: HashMap<Int, ArrayList<String>>,
    mapValue: ArrayList<String>,
    capacity: Int
): ArrayList<String> {
    // element goes into list, but mapValue is what gets stored; the list returned is new and
    // empty.
    list.add(element)
    map.put(key, mapValue)
    return ArrayList(capacity)
}

fun appendHexString(value: Int, builder: StringBuilder): String {
    // Negative values print as two's complement, e.g. -1 gives "ffffffff".
    builder.append(Integer.toHexString(value))
    return builder.toString()
}

/**
 * Returns a read-only single-entry map; null keys and values are kept.
 */
fun singletonBooleanMap(key: String?, value: Boolean?): Map<String?, Boolean?> = mapOf(Pair(key, value))

fun appendRecyclerValue(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.z())
    return builder.toString()
}

fun appendClassSimpleName(type: Class<*>, builder: StringBuilder, middle: String?, suffix: String?): String {
    // The simple name is written on both sides of middle: String, " to ", "!" gives "String to
    // String!".
    builder.append(type.simpleName)
    builder.append(middle)
    builder.append(type.simpleName)
    builder.append(suffix)
    return builder.toString()
}

fun concatChar(prefix: String?, suffix: Char): String = prefix + suffix

fun checkAndPair(
    first: Any?,
    firstName: String?,
    second: Any?,
    secondName: String?,
    pairFirst: Any?,
    pairSecond: Any?
): Pair<Any?, Any?> {
    Intrinsics.f(first, firstName)
    Intrinsics.f(second, secondName)
    return Pair(pairFirst, pairSecond)
}

fun concatStringInt(prefix: String?, value: Int): String = prefix + value

fun createObjectRef(value: Any?): Ref.ObjectRef<Any?> {
    FcmExecutors.w1(value)
    return Ref.ObjectRef()
}

/**
 * Overflow wraps silently: Int.MAX_VALUE + 1 + 0 + 0 gives Int.MIN_VALUE.
 */
fun sumFourInts(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d

fun putFourMappings(
    value1: Int,
    map: HashMap<String, Int>,
    key1: String,
    value2: Int,
    key2: String,
    value3: Int,
    key3: String,
    value4: Int,
    key4: String
) {
    // Puts run in order, so a repeated key keeps the later value; if key1 equals key4, the map
    // holds value4.
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
    map.put(key4, value4)
}

fun concatStringIntString(prefix: String?, value: Int, suffix: String?): String = prefix + value + suffix

fun putFourEntries(
    value1: Int,
    map: HashMap<String, Int>,
    key1: String,
    value2: Int,
    key2: String,
    value3: Int,
    key3: String,
    value4: Int,
    key4: String
) {
    // Puts run in order, so a repeated key keeps the later value.
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
    map.put(key4, value4)
}

fun concatStringIntStringInt(prefix: String?, value1: Int, middle: String?, value2: Int): String =
    prefix + value1 + middle + value2

fun setSettingLabel(context: Context, resId: Int, valueName: String?, listBuilder: SettingListBuilder) {
    // The label is resolved once, in the context's configuration at call time.
    val label = context.getString(resId)
    Intrinsics.d(label, valueName)
    listBuilder.setSubtitle(label)
}
