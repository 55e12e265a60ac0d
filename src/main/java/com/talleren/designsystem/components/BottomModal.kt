package com.talleren.designsystem.components

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_333038
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * A blank bottom modal sheet based on [ModalBottomSheet].
 *
 * @param visible determine whether modal is shown and true - visible else invisible
 * @param onDismiss function to call when invoking dismiss event
 * @param modifier the [Modifier] to be applied to the layout
 * @param content an un-styled composable which is placed inside the [ModalBottomSheet]
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlankBottomModal(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {

    // When visible is false the sheet leaves composition entirely, so its state is discarded and a
    // fresh one is created on the next show.
    if (visible) {
        // Skipping the partial stop makes the sheet open straight to the full height of its
        // content.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The transparent container and empty drag handle leave all background and chrome to the
        // content lambda.
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            sheetState = sheetState,
            containerColor = Color.Transparent,
            dragHandle = {},
        ) {
            content()
        }
    }
}

/**
 * A bottom modal sheet with a header and content.
 *
 * @param visible determine whether modal is shown and true - visible else invisible
 * @param onDismiss dismiss function
 * @param header: A customizable header composable shown above the content
 * @param modifier the [Modifier] to be applied to the layout
 * @param content: The main content to be displayed in the modal.
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomBottomModal(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismiss: () -> Unit,
    header: @Composable () -> Unit = { },
    content: @Composable () -> Unit,
) {
    if (visible) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // This container colour and the 20.dp top corners match the border drawn on the Column
        // below, so fill and outline line up.
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            containerColor = Color(0xFF252328),
            dragHandle = {},
        ) {
            // The border sits on the Column rather than the sheet, so one outline wraps both
            // header and content.
            Column(
                modifier = Modifier
                    .border(
                        BorderStroke(1.dp, Color_333038),
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                    ),
            ) {
                // The header is composed first, so it is stacked above the content; its default is
                // empty.
                header()
                content()
            }
        }
    }
}

/**
 * A customizable header composable for modal sheets, including title and closing button.
 *
 * @param title: The title text displayed in the header.
 * @param onClose: Callback function triggered when closing happens.
 * @param modifier the [Modifier] to be applied to the layout
 * */
@Composable
fun BottomModalHeader(
    title: String = "Supplier",
    onClose: () -> Unit = {},
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
) {

    // The rounded background repeats the 20.dp top corners of CustomBottomModal so the header fits
    // its top edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .background(Color(0xFF2C2A30), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
    ) {

        // The text fills the whole 54.dp box so that TextAlign.Center centres it; 16.dp top and
        // bottom leave 22.dp for the line.
        GZWordCommonText(
            text = title,
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier
                .matchParentSize()
                .align(Alignment.Center)
                .padding(vertical = 16.dp),
        )

        // Drawn after the title so it is on top for clicks; padding comes before clickable, so the
        // 24.dp end gap is not clickable.
        IconImage(
            R.drawable.ic_close,
            10.dp,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 24.dp)
                .clickable { onClose() },
        )
    }
}
