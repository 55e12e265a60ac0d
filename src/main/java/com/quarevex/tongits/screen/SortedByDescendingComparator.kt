package com.quarevex.tongits.screen

import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameData

// Orders block configs by their sort value, highest first
class SortedByDescendingComparator : Comparator<Pair<BlockConfig, List<GameData>>> {
    override fun compare(
        o1: Pair<BlockConfig, List<GameData>>,
        o2: Pair<BlockConfig, List<GameData>>
    ): Int {
        // Arguments are swapped for descending order. compareValues ranks null lowest, so null
        // sort values come last.
        return compareValues(o2.first.sort, o1.first.sort)
    }
}
