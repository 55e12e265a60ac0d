package com.quarevex.tongits.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.quarevex.tongits.sections.tounament.TongitsTournament
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag

/**
 * Tag row of the tournament list. Selecting a tag stores it and, when there is a
 * pay list and the tag has a value, refreshes the filtered pay list.
 */
@Composable
fun TongitsTabs(
    payList: List<TongitsMatchBean>,
    tags: List<TongitsTypeTag>,
    selectTag: TongitsTypeTag,
    onSelectTag: (TongitsTypeTag) -> Unit,
    fillterPayList: List<TongitsMatchBean>,
    onFillterPayList: (List<TongitsMatchBean>) -> Unit,
) {
    // "All Games" is always the first entry, followed by the loaded tags in their order. The
    // list is rebuilt on every composition.
    val tagList = arrayListOf(
        TongitsTypeTag("All Games"),
    ).apply { addAll(tags) }
    val currentPayList = rememberUpdatedState(payList)
    // Remembered once; the lambda reads the current pay list when a tag is chosen, so it filters
    // against the current list.
    val sFilter = remember {
        { tag: TongitsTypeTag ->
            setTagAndFilter(
                onSelectTag = onSelectTag,
                payList = currentPayList.value,
                onFillterPayList = onFillterPayList,
                tag = tag,
            )
        }
    }
    TongitsTournament(tags = tagList, onTagSelected = sFilter)
}

private fun setTagAndFilter(
    onSelectTag: (TongitsTypeTag) -> Unit,
    payList: List<TongitsMatchBean>,
    onFillterPayList: (List<TongitsMatchBean>) -> Unit,
    tag: TongitsTypeTag,
) {
    // The tag is stored first. It is stored even when no filtering follows.
    onSelectTag(tag)
    // Filtering is skipped when the pay list is empty or the tag value is empty.
    // fillterPayList then keeps its previous contents.
    if (payList.isNotEmpty() && tag.value.length > 0) {
        onFillterPayList(fillterTongitstoTag(payList, tag))
    }
}
