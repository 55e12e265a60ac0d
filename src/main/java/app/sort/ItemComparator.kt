/*
 * Orders objects for sorting by one of many fixed rules chosen by kind; each kind casts both
 * arguments to the one type it expects and compares a single property or structure. Most kinds
 * sort ascending by one field, while kinds 10 and 11, 24 and 27 put larger values first, kind 20
 * skips a leading prefix of strings, and kind 23 compares mixed values by their structure.
 * Arguments of another type than the kind expects fail with a cast exception.
 */
package app.sort

import android.view.View
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.RankingListBean
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.data.TaskPrize
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import compare.NullSafeCompare
import counts.CountedItem
import departments.Department2
import ids.IdItem
import keys.IndexedItem
import keys.KeyedItem
import ranking.RankedItem
import listeners.OrderedItem
import listeners.PositionedItem
import shared.ValueComparisons
import spans.SpanRange
import timing.TimedItem
import views.ViewDepth
import weights.WeightedItem
import java.io.File
import java.util.Comparator
import java.util.TreeSet

/** Comparator whose ordering rule is selected by [kind]. */
class ItemComparator(val kind: Int) : Comparator<Any?> {
    /**
     * Kinds that share a branch, such as 12 and 13, order identically.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val a = o1 as View
                val b = o2 as View
                // Views with a smaller top edge come first.
                return a.top - b.top
            }
            1 -> {
                return NullSafeCompare.compareNullable((o1 as RankingConfigBean).rankType, (o2 as RankingConfigBean).rankType)
            }
            2 -> {
                return NullSafeCompare.compareNullable((o1 as RankingListBean).rank, (o2 as RankingListBean).rank)
            }
            3 -> {
                return NullSafeCompare.compareNullable((o1 as TongitsMatchBean).startTime, (o2 as TongitsMatchBean).startTime)
            }
            // Kinds 3 and 4 both sort by start time ascending.
            4 -> {
                return NullSafeCompare.compareNullable((o1 as TongitsMatchBean).startTime, (o2 as TongitsMatchBean).startTime)
            }
            5 -> {
                return NullSafeCompare.compareNullable((o1 as TaskPrize).prizeValue, (o2 as TaskPrize).prizeValue)
            }
            6 -> {
                val a = o1 as TimedItem
                val b = o2 as TimedItem
                val time1 = a.time()
                val time2 = b.time()
                // Returns exactly -1, 0 or 1 from the two times.
                if (time1 < time2) {
                    return -1
                }
                return if (time2 != time1) 1 else 0
            }
            7 -> {
                val a = o1 as OrderedItem
                val b = o2 as OrderedItem
                return a.order - b.order
            }
            8 -> {
                val a = o1 as PositionedItem
                val b = o2 as PositionedItem
                // Items with a null recyclerView sort last, then immediate items first, then
                // higher velocity first, then smaller distance first; velocities 5 and 3 give 3 -
                // 5 = -2, so the faster item comes first.
                if ((a.recyclerView == null) != (b.recyclerView == null)) {
                    if (a.recyclerView == null) {
                        return 1
                    }
                    return -1
                }
                if (a.immediate != b.immediate) {
                    return if (a.immediate) -1 else 1
                }
                val y = b.velocity - a.velocity
                if (y != 0) {
                    return y
                }
                return a.distance - b.distance
            }
            9 -> {
                val a = o1 as RankedItem
                val b = o2 as RankedItem
                return a.rank - b.rank
            }
            10, 11 -> {
                // The arguments are swapped, so later server times come first; a null message
                // passes a null time to the helper.
                return NullSafeCompare.compareNullable((o2 as Message?)?.serverTime, (o1 as Message?)?.serverTime)
            }
            12, 13 -> {
                // Map entries are ordered by their nullable Int keys.
                val a = (o1 as MutableMap.MutableEntry<Int?, *>).key as Int?
                val b = (o2 as MutableMap.MutableEntry<Int?, *>).key as Int?
                return NullSafeCompare.compareNullable(a, b)
            }
            14 -> {
                return NullSafeCompare.compareNullable((o1 as IndexedItem).index, (o2 as IndexedItem).index)
            }
            15 -> {
                return NullSafeCompare.compareNullable((o1 as KeyedItem).key, (o2 as KeyedItem).key)
            }
            16 -> {
                return NullSafeCompare.compareNullable((o1 as Department2).order, (o2 as Department2).order)
            }
            17 -> {
                // Keys must be non-null and comparable with each other, since compareTo is called
                // on them directly.
                val a = (o1 as MutableMap.MutableEntry<Comparable<Comparable<*>>, *>).key as Comparable<Any?>
                val b = (o2 as MutableMap.MutableEntry<Comparable<Comparable<*>>, *>).key as Comparable<Any?>
                return a.compareTo(b)
            }
            18, 19 -> {
                return NullSafeCompare.compareNullable((o1 as SpanRange).start, (o2 as SpanRange).start)
            }
            20 -> {
                // The first four characters are not compared.
                val str1 = o1 as String
                val str2 = o2 as String
                val minLen = kotlin.math.min(str1.length, str2.length)
                // Strings of four characters or fewer skip the loop, so only length decides:
                // "abcd" against "wxyz" gives 0, while "abcdx" against "wxyzy" gives -1.
                for (i in 4..<minLen) {
                    val ch1 = str1[i]
                    val ch2 = str2[i]
                    if (ch1 != ch2) {
                        return if (ch1.compareTo(ch2) < 0) -1 else 1
                    }
                }
                val len1 = str1.length
                val len2 = str2.length
                if (len1 == len2) {
                    return 0
                }
                // When one string extends the other past the prefix, the shorter sorts first.
                return if (len1 < len2) -1 else 1
            }
            21 -> {
                val a = o1 as Map<*, *>
                val b = o2 as Map<*, *>
                val val1 = a["offset"]
                val val2 = b["offset"]
                // A comparable offset sorts before a missing or non-comparable one, and two
                // entries lacking one tie.
                if (val1 is Comparable<*>) {
                    if (val2 is Comparable<*>) {
                        return (val1 as Comparable<Any?>).compareTo(val2)
                    }
                    return -1
                }
                if (val2 is Comparable<*>) {
                    return 1
                }
                return 0
            }
            22 -> {
                val a = o1 as WeightedItem
                val b = o2 as WeightedItem
                return a.weight - b.weight
            }
            23 -> {
                // Nulls sort first, and a null on either side decides before any type check.
                if (o1 == null && o2 == null) {
                    return 0
                }
                if (o1 == null) {
                    return -1
                }
                if (o2 == null) {
                    return 1
                }
                // The branch is chosen by the first argument's type only; the second is cast to
                // match it.
                if (o1 is List<*>) {
                    return ValueComparisons.compareLists((o1 as MutableList<Any?>?)!!, (o2 as MutableList<Any?>?)!!)
                }
                if (o1 is Set<*>) {
                    val set1 = o1 as MutableSet<Any?>?

                    val set2 = o2 as MutableSet<Any?>?
                    val n = ValueComparisons.compareInts(set1!!.size, set2!!.size)
                    // Sets of different size order by size; equal sizes are sorted with the shared
                    // comparator and the first differing pair decides, else n, which is 0, is
                    // returned.
                    if (n != 0) {
                        return n
                    }
                    val treeSet1 = TreeSet<Any?>(ValueComparisons.comparator)
                    treeSet1.addAll(set1)
                    val treeSet2 = TreeSet<Any?>(ValueComparisons.comparator)
                    treeSet2.addAll(set2)
                    var iterator1 = treeSet1.iterator()
                    var iterator2: MutableIterator<Any?> = treeSet2.iterator()
                    while (iterator1.hasNext() && iterator2.hasNext()) {
                        val c = ValueComparisons.comparator.compare(iterator1.next(), iterator2.next())
                        if (c != 0) {
                            return c
                        }
                    }
                    return n
                }
                if (o1 is Map<*, *>) {
                    return ValueComparisons.compareMaps(o1 as MutableMap<Any, Any>?, o2 as MutableMap<Any, Any>?)
                }
                if (o1 !is ByteArray) {
                    return (o1 as Comparable<Any?>).compareTo(o2)
                }
                // Byte arrays compare by length first, then by signed value at the first
                // difference, so -1 sorts before 1.
                val arr1 = o1 as ByteArray?
                val arr2 = o2 as ByteArray
                val n2 = ValueComparisons.compareInts(arr1!!.size, arr2.size)
                if (n2 != 0) {
                    return n2
                }
                for (i in arr1.indices) {
                    val b = arr1[i]
                    val v2 = arr2[i]
                    val c = if (b < v2) -1 else if (v2 < b) 1 else 0
                    if (c != 0) {
                        return c
                    }
                }
                return 0
            }
            24 -> {
                val a = o1 as File?
                val b = o2 as File?
                if (a === b) {
                    return 0
                }
                if (a == null) {
                    return 1
                }
                if (b == null) {
                    return -1
                }
                // Newer files come first: modification times of 2000 and 1000 give a diff of 1000,
                // so the result is -1.
                val diff = a.lastModified() - b.lastModified()
                if (diff == 0L) {
                    return 0
                }
                return if (diff >= 0L) -1 else 1
            }
            25 -> {
                return NullSafeCompare.compareNullable((o1 as IdItem).id, (o2 as IdItem).id)
            }
            26 -> {
                val a = o1 as CountedItem
                val b = o2 as CountedItem
                return a.count - b.count
            }
            27 -> {
                val a = o1 as View
                val b = o2 as View
                // Views with a higher Z value come first.
                val view1 = ViewDepth.getZ(a)
                val view2 = ViewDepth.getZ(b)
                if (view1 > view2) {
                    return -1
                }
                return if (view1 < view2) 1 else 0
            }
            else -> {
                // Every kind not listed above, including negative ones, orders departments by id.
                val id1 = (o1 as ResourceDepartment).id
                val id2 = (o2 as ResourceDepartment).id
                return NullSafeCompare.compareNullable(id1, id2)
            }
        }
    }
}
