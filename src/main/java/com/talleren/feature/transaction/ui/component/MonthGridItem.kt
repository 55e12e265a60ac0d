/*
 * Renders one row of a month grid inside a lazy list and wires each cell to change the selected
 * month. Each month label in the row is looked up in months to get a 1-based month number, which
 * is checked against enabledMonths and compared with selectedMonthIndex. Those two flags choose
 * the fill, border and text colour, and only enabled cells take clicks. A click runs
 * MonthSelectAction, which closes month selection and moves selectedDate to that month, sharing
 * both MutableState objects with the enclosing picker.
 */
package com.talleren.feature.transaction.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.talleren.designsystem.Color_27252b
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

import java.time.LocalDate

class MonthGridItem(
    private val items: List<List<String>>,
    private val months: List<String>,
    private val enabledMonths: Set<Int>,
    private val selectedMonthIndex: Int,
    private val isMonthSelectionActivated: MutableState<Boolean>,
    private val selectedDate: MutableState<LocalDate>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // Each element of items is one grid row of month labels; index must lie within items.
        val monthRow = items[index]

        // Every cell gets weight(1f), so the labels split the row width equally.
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // The month number is the label's position in months plus one, so the first label maps
            // to 1 and the twelfth to 12; a label not found in months gives 0.
            monthRow.forEach { monthText ->
                val monthIndex = months.indexOf(monthText) + 1
                val enabled = monthIndex in enabledMonths
                // A cell can be enabled and selected at once; selected wins in every colour choice
                // below because each when tests it first.
                val selected = monthIndex == selectedMonthIndex

                GZWordCommonText(
                    text = monthText,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp)
                        .background(
                            brush = when {
                                selected -> Brush.linearGradient(
                                    colors = listOf(
                                        Color_FFBA59.copy(alpha = 0.5f),
                                        Color_FF8737.copy(alpha = 0.5f),
                                    ),
                                )
                                // The enabled and fallback fills are the same brush, so disabled
                                // cells differ from enabled ones in fill only by not being
                                // selectable.
                                enabled -> Brush.linearGradient(
                                    colors = listOf(
                                        Color_27252b,
                                        Color_27252b,
                                    ),
                                )
                                else -> Brush.linearGradient(
                                    colors = listOf(
                                        Color_27252b,
                                        Color_27252b,
                                    ),
                                )
                            },
                            shape = RoundedCornerShape(10.dp),
                        )
                        .border(
                            width = 1.5.dp,
                            brush = when {
                                // Only the selected cell shows a gradient border; for the others
                                // the border uses the fill colour and blends into it.
                                selected -> Brush.linearGradient(
                                    colors = listOf(
                                        Color_FFD17C,
                                        Color_FF9F40,
                                    ),
                                )
                                enabled -> Brush.linearGradient(
                                    colors = listOf(
                                        Color_27252b,
                                        Color_27252b,
                                    ),
                                )
                                else -> Brush.linearGradient(
                                    colors = listOf(
                                        Color_27252b,
                                        Color_27252b,
                                    ),
                                )
                            },
                            shape = RoundedCornerShape(10.dp),
                        )
                        .padding(horizontal = 12.dp, vertical = 9.dp)
                        .clickable(
                            enabled = enabled,
                            onClick = remember(isMonthSelectionActivated, selectedDate, monthIndex) {
                                // remember is keyed on both states and the month number, so the
                                // action is rebuilt only when one of them changes, not on every
                                // recomposition.
                                MonthSelectAction(
                                    isMonthSelectionActivated,
                                    selectedDate,
                                    monthIndex,
                                )
                            },
                        ),
                    fontFamily = openSansBoldFont,
                    style = TextStyle(textAlign = TextAlign.Center),
                    color = when {
                        // White marks the selected month, a lighter grey the other enabled months,
                        // and a dark tone the disabled ones, which is their only difference from
                        // enabled cells in colour.
                        selected -> Color.White
                        enabled -> Color_B9B3C8
                        else -> Color_403C48
                    },
                )
            }
        }
    }
}
