package com.talleren.designsystem.components.banner

import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CarouselInfinite(
    pageCount: Int = 0,
    modifier: Modifier = Modifier,
    index: Int = 0,
    delay: Long = 6000L,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    // Every page mapping below takes a remainder by pageCount, so a zero or negative count renders
    // nothing instead of dividing by zero.
    if (pageCount <= 0) return

    // 1. Setup Vô hạn (Infinite Loop)
    // Tạo ra 1 con số rất lớn để user có cảm giác như vô hạn
    val loopCount = Short.MAX_VALUE.toInt()
    // Tính toán trang bắt đầu: Nhảy từ giữa danh sách + index mong muốn - offset để đúng trang
    val startPage = index + loopCount / 2 - (loopCount / 2 % pageCount)

    // For index in 0 until pageCount, startPage is a multiple of pageCount near the middle of
    // loopCount (32767) plus index, so startPage % pageCount equals index. For pageCount 5, 16383
    // % 5 is 3, so the start is 16380 + index.
    val pagerState = rememberPagerState(
        initialPage = startPage,
        pageCount = { loopCount }
    )

    val scope = rememberCoroutineScope()

    // 2. Logic Auto-Scroll & Manual Scroll
    // Biến theo dõi tay người dùng
    var isUserInteracting by remember { mutableStateOf(false) }
    var lastInteractionTime by remember { mutableLongStateOf(System.currentTimeMillis()) }

    // Lắng nghe sự thay đổi trạng thái scrolling của Pager
    LaunchedEffect(pagerState.isScrollInProgress) {
        // Programmatic animation also sets isScrollInProgress, so the auto-scroll below counts as
        // interaction too and restarts the timer once it ends.
        if (pagerState.isScrollInProgress) {
            isUserInteracting = true
            lastInteractionTime = System.currentTimeMillis()
        } else {
            isUserInteracting = false
        }
    }

    // Effect chạy ngầm để xử lý Auto Scroll
    // Dependencies: trạng thái tương tác hoặc thời gian tương tác cuối thay đổi
    LaunchedEffect(isUserInteracting, lastInteractionTime) {
        // The timer job runs in the composition scope, so a key change does not cancel it. The
        // elapsed-time recheck makes an outdated job do nothing.
        if (!isUserInteracting && pageCount > 1) {
            // Chỉ auto scroll nếu đang rảnh tay
            scope.launch {
                // Đợi delay
                delay(delay)

                // Kiểm tra lại lần nữa trước khi scroll (tránh case user đụng vào lúc đang đếm delay)
                if (!isUserInteracting &&
                    System.currentTimeMillis() - lastInteractionTime >= delay &&
                    pagerState.currentPage + 1 < pagerState.pageCount
                ) {
                    // Auto-scroll stops at the last of the loopCount pages, because the check
                    // above forbids moving past it.
                    pagerState.animateScrollToPage(
                        page = pagerState.currentPage + 1,
                        animationSpec = tween()
                    )
                    // Cập nhật time để vòng lặp LaunchedEffect chạy tiếp
                    lastInteractionTime = System.currentTimeMillis()
                }
            }
        }
    }

    Column(
        modifier = Modifier.wrapContentHeight(),
        horizontalAlignment = Alignment.End,
    ) {
        // The caller's modifier sizes the pager, not the Column.
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            pageSpacing = 12.dp, // Khoảng cách nhẹ giữa các slide nếu muốn
            userScrollEnabled = pageCount > 1,
        ) { page ->
            // Tính index thực tế
            val actualIndex = (page % pageCount).coerceIn(0, pageCount - 1)
            content(actualIndex)
        }

        Box(
            modifier = Modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            if (pageCount > 1) {
                // This uses the same remainder as the content, so the highlighted dot matches the
                // item shown.
                DotsIndicator(
                    pageCount,
                    (pagerState.currentPage % pageCount).coerceIn(0, pageCount - 1),
                    Modifier.padding(top = 10.dp),
                )
            }
        }
    }
}

@Preview
@Composable
fun CarouselInfiniteSection(modifier: Modifier = Modifier) {
    val images = listOf(
        R.drawable.ic_launcher_background,
        R.drawable.ic_launcher_background,
        R.drawable.ic_launcher_background
    )

    CarouselInfinite(
        pageCount = images.size,
        modifier = Modifier.fillMaxWidth(),
    ) { page ->
        Card(
            modifier = Modifier.fillMaxWidth(1f),
            shape = RoundedCornerShape(8.dp)
        ) {
            Image(
                painter = painterResource(images[page]),
                contentDescription = "Page $page",
                modifier = Modifier.fillMaxWidth(1f).height(200.dp),
                contentScale = ContentScale.Crop
            )
        }
    }

}
