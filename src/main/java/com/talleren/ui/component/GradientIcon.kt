/*
 * Draws a category icon tinted with a gradient, taken either from a drawable resource or, when
 * resId is 0, from the model's unselected network image loaded by FrescoImage. Both branches draw
 * the image first and then paint the brush over it with SrcIn, so the gradient appears only where
 * the image has pixels. An optional orange shadow sits on a fixed 22dp box stacked behind the icon
 * in the outer Box.
 */
package com.talleren.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.ui.model.GameCategoryModel

/**
 * 渐变色图标组件
 * 使用Compose自定义渐变色绘制图标，可选在图标下方显示阴影背景
 */
@Composable
fun GradientIcon(
    model: GameCategoryModel = GameCategoryModel(),
    resId: Int = 0,
    size: Dp = 16.dp,
    gradientBrush:Brush,
    showBorder: Boolean =false,
) {

    // The outer Box uses its default top-start alignment, so the shadow box and the icon overlap
    // at the same corner instead of being laid out side by side.
    Box {

        // When showBorder is false this stays an empty Modifier, so the 22dp box still takes space
        // but draws nothing.
        var borderModifier: Modifier = Modifier
        if (showBorder){
            borderModifier = Modifier.shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(8.dp),
                ambientColor = Color(0xFFFA8F37),
                spotColor = Color(0xFFFA8F37)
            )
        }
        // The box size is fixed and does not follow size; with the default 16dp icon, the shadow
        // area reaches 6dp past the icon on the right and bottom edges.
        Box(modifier = Modifier.size(22.dp).then(borderModifier))

        // A resId of 0 is treated as "no resource" and selects the network image branch instead.
        if (resId != 0){
            Icon(
                painter = painterResource(resId),
                contentDescription = model.categoryName,
                modifier = Modifier
                    .size(size)
                    .graphicsLayer(alpha = 0.95f)
                    .drawWithCache {
                        // The graphicsLayer alpha below 1 composites into its own layer, so SrcIn
                        // clips the gradient to the icon's pixels and not to whatever is drawn
                        // beneath it. drawContent must come first, because with the order reversed
                        // the rect finds no destination pixels and the icon is left untinted.
                        onDrawWithContent {
                            drawContent()
                            drawRect(brush = gradientBrush, blendMode = BlendMode.SrcIn)
                        }
                    },
            )
        }else{
            // Uses the same layer and SrcIn tint as the resource branch, applied to whatever
            // FrescoImage draws for the model's unselected image URL.
            FrescoImage(
                url = model.netUnSelectedImage,
                modifier = Modifier
                    .size(size)
                    .graphicsLayer(alpha = 0.95f)
                    .drawWithCache {
                        onDrawWithContent {
                            drawContent()
                            drawRect(brush = gradientBrush, blendMode = BlendMode.SrcIn)
                        }
                    }
            )
        }


    }
}
