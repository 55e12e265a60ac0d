package com.quarevex.tongits.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.quarevex.tongits.sections.tounament.TongitsTournament
import com.talleren.data.model.response.TongitsTypeTag

/**
 * Tag row of the tournament list. Selecting a tag stores it and, when there is a
 * pay list and the tag has a value, refreshes the filtered pay list.
 */
class TongitsScreenTagsItem(
    private val payList: State<List<TournamentPayEntity>>,
    private val tags: State<List<TongitsTypeTag>>,
    private val selectTag: MutableState<TongitsTypeTag>,
    private val fillterPayList: MutableState<List<TournamentPayEntity>>,
) {

    @Composable
    operator fun invoke(thisItem: LazyItemScope) {
        // "All Games" is always the first entry, followed by the loaded tags in their order. The
        // list is rebuilt on every composition.
        val tagList = arrayListOf(
            TongitsTypeTag("All Games"),
        ).apply { addAll(tags.value) }
        // This is keyed on the payList state object only. The lambda reads payList.value when a
        // tag is chosen, so it filters against the current list.
        val sFilter = remember(payList) {
            { tag: TongitsTypeTag ->
                setTagAndFilter(
                    selectTag = selectTag,
                    payList = payList,
                    fillterPayList = fillterPayList,
                    tag = tag,
                )
            }
        }
        TongitsTournament(tags = tagList, setFilter = sFilter)
    }

    companion object {
        private fun setTagAndFilter(
            selectTag: MutableState<TongitsTypeTag>,
            payList: State<List<TournamentPayEntity>>,
            fillterPayList: MutableState<List<TournamentPayEntity>>,
            tag: TongitsTypeTag,
        ) {
            // The tag is stored first, so the check below tests the newly chosen tag. It is stored
            // even when no filtering follows.
            selectTag.value = tag
            // Filtering is skipped when the pay list is empty or the tag value is empty.
            // fillterPayList then keeps its previous contents.
            if (payList.value.isNotEmpty() && selectTag.value.value.length > 0) {
                fillterPayList.value = fillterTongitstoTag(payList.value, selectTag.value)
            }
        }
    }
}
