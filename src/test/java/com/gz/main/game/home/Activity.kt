package com.gz.main.game.home

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
import com.gz.main.game.support.awaitUntil
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.viewmodel.resolveViewModel

/** The activity's own instance of a view model (the one its screens got from koinViewModel()). */
@OptIn(KoinInternalApi::class)
inline fun <reified T : ViewModel> MainActivity.vm(): T =
    resolveViewModel(T::class, viewModelStore, null, defaultViewModelCreationExtras, null, GlobalContext.get().scopeRegistry.rootScope)

/** Starts the program (MainActivity) after the test has filled the stand-in; returns the activity. */
fun ActivityScenario<MainActivity>.activity(): MainActivity {
    var found: MainActivity? = null
    onActivity { found = it }
    return found!!
}

/** Game cards: the clickable tiles of a grid inside the tab's list inside the lobby list. */
val gameTiles = hasClickAction() and hasAnyAncestor(hasScrollAction() and hasAnyAncestor(hasScrollAction() and hasAnyAncestor(hasScrollAction())))

fun ComposeTestRule.tiles(): List<SemanticsNode> = onAllNodes(gameTiles, useUnmergedTree = true).fetchSemanticsNodes()

/** Lets the main looper and the compose clock run until [condition] holds. */
fun ComposeTestRule.until(timeoutMs: Long = 15_000, condition: () -> Boolean) = awaitUntil(timeoutMs) { mainClock.advanceTimeBy(100); condition() }

fun ComposeTestRule.shown(text: String) = runCatching { onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

/** Taps [node] through its click action (a tile may lie under the tab bar, where a touch would land on the bar). */
fun ComposeTestRule.click(node: SemanticsNode) =
    onNode(androidx.compose.ui.test.SemanticsMatcher("node ${node.id}") { it.id == node.id }, useUnmergedTree = true)
        .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)

/** Clickable nodes of the content area (between the header and the tab bar) starting below [top]. */
fun ComposeTestRule.clickablesBelow(top: Float): List<SemanticsNode> = onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
    .filter { it.boundsInRoot.top >= top && it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Role) { null } != androidx.compose.ui.semantics.Role.Tab }

/** The lobby's banner: the carousel's clickable page above the lobby's search field, at the left edge. */
fun ComposeTestRule.banner(): List<SemanticsNode> = clickablesBelow(50f).filter {
    it.boundsInRoot.bottom <= onAllNodes(androidx.compose.ui.test.hasSetTextAction()).fetchSemanticsNodes().first().boundsInRoot.top && it.boundsInRoot.left >= 0f && it.boundsInRoot.left < 100f
}
