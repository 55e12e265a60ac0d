/*
 * Two Compose UI pieces for a rewards game list. GameListAppGames watches the main view model's
 * state to track whether the user is logged in, and draws a chip game section only when the caller
 * supplies a prebuilt game state. It passes favorite and item clicks back to the caller.
 * SearchTextField is a stateless search box: the caller owns the query text and gets edits, focus
 * and clear events through callbacks. The shown text changes only when the caller passes a new
 * searchName back in.
 */
package com.quarevex.rewards.sections

import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.DesignSystemResources
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.games.ChipGameSection
import com.talleren.designsystem.utils.openSansRegularFont
import org.koin.androidx.compose.koinViewModel

/**
 * The three view models default to Koin-resolved instances. voucherID and ticketType are not read
 * here; they go unchanged into ChipGameSection together with the login flag.
 */
@Composable
fun GameListAppGames(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel = koinViewModel(),
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    homeGameViewModel: HomeGameViewModel = koinViewModel(),
    voucherID: String,
    ticketType: GameListTicketType,
    initialGameState: GameState? = null,
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onItemClick: (GameData) -> Unit
) {
    val mainState by mainViewModel.state.collectAsState()
    
    // Starts false and is kept across recompositions. It stays false until a LoginState arrives,
    // so the section first renders as logged out.
    var isLoggedIn by remember { mutableStateOf(false) }

    // The effect restarts whenever mainState changes. States other than LoginState leave
    // isLoggedIn at its last value rather than resetting it.
    LaunchedEffect(mainState) {
        Log.d("AllGameScreen", "state: $mainState")
        if (mainState is MainState.LoginState) {
            // The explicit cast is needed because mainState is a delegated property, so the
            // is-check above does not smart-cast it.
            isLoggedIn = (mainState as MainState.LoginState).data
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // When initialGameState is null the column stays empty. Nothing here loads games, so the
        // caller must build the state first. The literal 4 and the empty lambda are passed to
        // ChipGameSection as they are.
        initialGameState?.let { preBuiltGameState ->
            ChipGameSection(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(
                        start = 4.dp,
                        top = 2.dp,
                        end = 6.dp
                    ),
                mainViewModel,
                rewardsViewModel,
                homeGameViewModel,
                voucherID,
                isLoggedIn,
                preBuiltGameState,
                ticketType,
                4,
                {},
                { isFavorite, gameData -> onFavoriteClick(isFavorite, gameData) },
                onItemClick
            )
        }
    }
}

/**
 * Every parameter has a default, so a bare call shows an empty, inert box. To make it usable, the
 * caller must hold searchName in state and update it from onQueryChanged.
 */
@Composable
fun SearchTextField(
        searchName: String = "",
        onSearchActionTriggered: () -> Unit = {},
        onQueryChanged: (String) -> Unit = {},
        onSearchCleared: () -> Unit = {}
) {
    // The background and the border use the same 10dp corner radius, so the fill does not poke out
    // past the outline at the corners.
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .background(color = Color_2F2C34, RoundedCornerShape(10.dp))
                            .height(42.dp)
                            .border(
                                    width = 1.dp,
                                    color = Color_403C48,
                                    shape = RoundedCornerShape(10.dp)
                            )
    ) {
        Row(
                modifier =
                        Modifier.fillMaxSize()
                                .padding(horizontal = 10.dp, vertical = 8.dp)
                                .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
        ) {
            IconImage(
                    DesignSystemResources.drawable.ic_search,
                    19.dp,
                    Color_6B6676
            )
            BasicTextField(
                    value = searchName,
                    onValueChange = { newText ->
                        // Text longer than 16 characters is not passed on
                        if (newText.length <= 16) {
                            // Because value is bound to searchName, a rejected edit leaves the old
                            // text showing. For example, pasting 5 characters into an 14-character
                            // query gives 19, which is dropped whole rather than cut to 16.
                            onQueryChanged(newText)
                        }
                    },
                    modifier =
                            Modifier.weight(1f)
                                    .padding(horizontal = 14.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .onFocusChanged { focusState ->
                                        if (focusState.isFocused) {
                                            // This runs each time the field gains focus, not on a
                                            // keyboard search action. No ImeAction is set in
                                            // keyboardOptions.
                                            onSearchActionTriggered()
                                        }
                                    },
                    singleLine = true,
                    maxLines = 1,
                    textStyle =
                            TextStyle(
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = openSansRegularFont,
                                    textAlign = TextAlign.Start
                            ),
                    cursorBrush = SolidColor(Color_6B6676),
                    keyboardOptions =
                            KeyboardOptions(
                                    keyboardType = KeyboardType.Companion.Text
                            ),
                    decorationBox = { innerTextField ->
                        Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Companion.CenterStart
                        ) {
                            // The placeholder is drawn only while the query is empty.
                            // innerTextField is still drawn after it, so the cursor and typed text
                            // appear over the same spot.
                            if (TextUtils.isEmpty(searchName)) {
                                GZWordCommonText(
                                        "Search Games",
                                        style =
                                                TextStyle(
                                                        color = Color_6B6676,
                                                        fontSize = 14.sp,
                                                        fontWeight = FontWeight.W600
                                                )
                                )
                            }
                            innerTextField()
                        }
                    }
            )
            // The close icon appears only for a non-empty query. Clicking it only calls
            // onSearchCleared, so the icon stays until the caller sets searchName back to empty.
            if (searchName.isNotEmpty()) {
                IconImage(
                        DesignSystemResources.drawable.ic_close,
                        12.dp,
                        Color_6B6676,
                        Modifier.clickable {
                            onSearchCleared()
                        }
                )
            }
        }
    }
}
