/*
 * Shows a bottom sheet where the user picks game providers from a three-column grid, with an extra
 * "ALL" tile stored as index -1. The selection is not held here. SupplierBottomModal passes
 * selectedIndices down to SupplierListSection, whose tiles build a new index list and return it
 * through onSelectedIndices, so the caller must feed that list back in before the grid changes. On
 * Confirm the indices are turned back into GameProvider objects and sent to selectedSuppliers,
 * then onConfirm runs. SupplierItem draws one tile, picking its logo URL, scale mode and highlight
 * style from its arguments.
 */
package com.talleren.ui.section.home.gameTabSection

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.facebook.drawee.drawable.ScalingUtils
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.GameProvider
import com.talleren.designsystem.Color_37333D
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.R.drawable
import com.talleren.designsystem.components.BottomModalHeader
import com.talleren.designsystem.components.CustomBottomModal
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.ui.model.mockGameProviders

/**
 * Takes no state of its own: visibility and selection both come from the caller, and every change
 * goes back out through the callbacks.
 */
@Composable
fun SupplierBottomModal(
    suppliers: List<GameProvider> = mockGameProviders,
    isModalVisible: Boolean = false,
    selectedIndices: List<Int> = listOf(-1), // 默认全选
    selectedSuppliers: (List<GameProvider>) -> Unit = {},
    onSelectedIndices: (List<Int>) -> Unit = {},
    onConfirm: (Boolean) -> Unit = {},
    onDismiss: (Boolean) -> Unit = {},
) {
    // Closing the sheet passes !isModalVisible to onDismiss, so an open sheet reports false, which
    // the caller can store as the new visibility.
    CustomBottomModal(
        visible = isModalVisible,
        onDismiss = { onDismiss(!isModalVisible) },
        header = {
            BottomModalHeader(
                onClose = { onDismiss(!isModalVisible)},
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .heightIn(
                        min = 400.dp,
                        max = 600.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Supplier Grid
                Box(modifier = Modifier.fillMaxWidth(fraction = 1f).padding(12.dp).wrapContentHeight()) {
                    SupplierListSection(
                        suppliers = suppliers,
                        selectedIndices = selectedIndices,
                        onSelectedIndices = onSelectedIndices
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(14.dp),
                    thickness = 1.dp,
                    color = Color(0xFF332F38)
                )
                // Bottom Button
                GZBasicButton(
                    text = "Confirm",
                    onClick = {
                        // 根据选中的索引更新 suppliers
                        val newSuppliers = if (selectedIndices.contains(-1)) {
                            // Any -1 in the list counts as all, even when other indices sit beside
                            // it.
                            suppliers // 全选，保持原列表
                        } else {
                            // Keeps suppliers in list order, not in selection order. For example,
                            // with suppliers [A, B, C] and selectedIndices [2, 0] the result is
                            // [A, C]. Indices outside the list match nothing, and an empty
                            // selection yields an empty list.
                            suppliers.filterIndexed { index, _ -> 
                                selectedIndices.contains(index) 
                            }
                        }
                        selectedSuppliers(newSuppliers)
                        onConfirm(!isModalVisible)
                    },
                    modifier = Modifier
                        .size(204.dp, 36.dp)
                        .align(Alignment.CenterHorizontally),
                )
                
                // Leaves space below the button so it does not touch the sheet's bottom edge.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    )
}


/**
 * Lays out the ALL tile first and then one tile per supplier, so grid cell n shows supplier n-1.
 * The index written into the selection is still the supplier's own position in the list.
 */
@Composable
fun SupplierListSection(suppliers: List<GameProvider>,
    selectedIndices: List<Int> = emptyList(),
    onSelectedIndices: (List<Int>) -> Unit = {}) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth(fraction = 1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            // Reads the selection passed in on each recomposition, so the highlight changes only
            // after the caller supplies the updated list.
            val isSelected = selectedIndices.contains(-1) // -1 表示 ALL
            SupplierItem(
                modifier = Modifier.clickable {
                    Log.d("SupplierListSection", "Supplier ALL clicked")
                    // Toggles between [-1] and an empty list, so every individual pick is dropped
                    // either way. An empty list leaves nothing selected, and Confirm then sends an
                    // empty supplier list.
                    if (selectedIndices.contains(-1)) {
                        // 如果当前是全选状态，点击 ALL 则取消全选
                        onSelectedIndices(emptyList())
                    } else {
                        // 否则全选
                        onSelectedIndices(listOf(-1))
                    }
                },
                selected = isSelected,
                isAll = true
            )
        }
        // Each index here is the supplier's position in suppliers and is the value stored in the
        // selection.
        items(suppliers.size) { index ->
            val item = suppliers[index]
            val isSelected = selectedIndices.contains(index)
            SupplierItem(
                modifier = Modifier.clickable {
                    // Logs the provider's gameKind on every tap of a supplier tile.
                    Log.d("SupplierListSection", "Supplier ${item.gameKind} clicked")
                    // 点击单个供应商时，始终取消 ALL 的选中状态
                    val currentSelection = selectedIndices.toMutableList()
                    
                    // The click lambda works on a copy of the list passed in when the tile was
                    // composed, not on any newer state.
                    if (selectedIndices.contains(index)) {
                        // 取消选中当前项，但至少保持一个选中
                        if (currentSelection.size > 1) {
                            // Removes the entry only when more than one is selected. With [2],
                            // tapping supplier 2 leaves [2], so the last pick cannot be cleared
                            // this way.
                            currentSelection.remove(index)
                        }
                    } else {
                        // 添加当前项到选中列表
                        currentSelection.add(index)
                    }
                    
                    // 确保不包含 -1 (ALL)
                    val finalSelection = if (currentSelection.contains(-1)) {
                        // Returns a new list without -1. Tapping supplier 1 while ALL is on gives
                        // [-1, 1] and then [1], so a single tap turns ALL off and selects only
                        // that supplier.
                        currentSelection.minus(-1)
                    } else {
                        currentSelection
                    }
                    
                    // Sends the result back to the caller, who must store it for the tile
                    // highlight to change.
                    onSelectedIndices(finalSelection)
                },
                provider = item,
                selected = isSelected
            )
        }
    }
}

/**
 * Sets the tile width to 30% of the screen width in dp, so a 360dp-wide screen gives 108dp by a
 * fixed 44dp height.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun SupplierItem(modifier: Modifier = Modifier,
                 provider: GameProvider = mockGameProviders[0],
                 selected: Boolean = false,
                 isAll: Boolean = false){
    // When the tile is selected, the background and border use warm gradients. Otherwise both use
    // flat single-color brushes.
    Box(
        modifier = modifier
            .size(
                width = (LocalConfiguration.current.screenWidthDp * 0.3f).dp,
                height = 44.dp
            )
            .clip(RoundedCornerShape(10.dp))
            .background(
                brush = if (selected) Brush.linearGradient(listOf(Color_FFBA59.copy(0.2f), Color_FF8737.copy(0.2f))) else Brush.linearGradient(listOf(Color_37333D.copy(0.5f), Color_37333D.copy(0.5f))),
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp,
                    brush = if (selected) Brush.linearGradient(listOf(Color_FFD17C, Color_FF9F40)) else Brush.linearGradient(listOf(Color_403C48, Color_403C48)),
                    shape = RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The ALL tile loads a fixed image path under AppBizEnvi.baseURL.
        val imageUrl = if (isAll) {
            "${AppBizEnvi.baseURL}/images/providers/all.png"
        } else {
            // Uses gameLogoUrl and falls back to logoUrl only when gameLogoUrl is empty.
            if(provider.gameLogoUrl.isEmpty()) provider.logoUrl else provider.gameLogoUrl
        }
        // Shows the ALL tile and platforms whose names contain "WS" with FIT_CENTER, keeping their
        // aspect ratio. Every other logo uses FIT_XY and is stretched to fill the padded tile.
        FrescoImage(
            url = imageUrl,
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp),
            contentScale = if (provider.platformName.contains("WS") || isAll)
                ScalingUtils.ScaleType.FIT_CENTER
            else
                ScalingUtils.ScaleType.FIT_XY
        )
        // Drawn after the image, so the check mark sits on top of the logo in the bottom-right
        // corner.
        if (selected) {
            // Checkmark for selected state
            IconImage(
                icon = drawable.ic_rounded_check,
                size = 14.dp,
                modifier = Modifier.padding(4.dp).align(Alignment.BottomEnd)
            )
        }
    }
}
