/*
 * Builds a full-screen terms-of-use and privacy-policy viewer in Jetpack Compose: a header with a
 * close icon, a two-tab row, the selected document in a scrolling column, and a floating button
 * that scrolls to the bottom. TermsAndPrivacyScreen holds all the state: the selected tab, one
 * ScrollState and the scroll direction worked out from successive offsets. It passes that
 * ScrollState to whichever content composable is showing, so the floating button reads and drives
 * the same scroll as the visible text. Header taps become MainIntent values forwarded to
 * MainViewModel, while the bottom button of each document calls onAgree. The file-level
 * suppression lets the code compile against APIs deprecated at error level, such as
 * LocalRippleTheme used below.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.talleren.designsystem.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.NoRippleTheme
import com.talleren.designsystem.utils.openSansBoldFont
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * haveAgreeButton decides whether each document ends in a button or an empty spacer, and tabIndex
 * is only the starting tab. onClosed runs when the header close icon is tapped, and onAgree runs
 * from the button at the end of a document. The view model defaults to the instance Koin supplies.
 */
@Composable
fun TermsAndPrivacyScreen(
    haveAgreeButton : Boolean = true,
    tabIndex: Int = 0,
    onClosed: () -> Unit ={},
    mainViewModel: MainViewModel = koinViewModel(),
    onAgree: () -> Unit ={}
){
    // tabIndex seeds the state only once. Because remember has no key, a later tabIndex from the
    // caller does not change the shown tab; only taps on the tabs do.
    var selectedTabIndex by remember { mutableIntStateOf(tabIndex) }
    // Remembered so the same lambda instance reaches every Tab across recompositions; it writes
    // the tapped index straight into selectedTabIndex.
    val onTabSelected: (Int) -> Unit = remember { { index -> selectedTabIndex = index } }
    // One ScrollState serves both tabs, so switching tabs does not reset it to the top; the newly
    // shown document keeps the current offset rather than starting at zero.
    val scrollState = rememberScrollState()
    // Order matters: position 0 maps to TermsOfUseContent and position 1 to PrivacyPolicyContent
    // in the when below.
    val tabs = listOf("Terms Of Use", "Privacy Policy")
    val onCloseClicked = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The offset seen on the previous scroll change, kept only to tell the scroll direction.
    var previousScrollOffset by remember { mutableIntStateOf(0) }
    var isScrollingDown by remember { mutableStateOf(false) }
    // True only when there is something to scroll (maxValue above 0) and the offset has reached
    // it. Content shorter than the viewport has maxValue 0 and never counts as scrolled to the
    // end.
    val isScrolledToEnd by remember {
        derivedStateOf {
            scrollState.maxValue > 0 && scrollState.value >= scrollState.maxValue
        }
    }

    // Reruns on every offset change and compares it with the last one: going from 120 to 180 sets
    // isScrollingDown, coming back to 150 clears it, and an unchanged value leaves it alone.
    // previousScrollOffset is updated after the comparison, so the next run measures against this
    // offset.
    LaunchedEffect(scrollState.value) {
        if (scrollState.value > previousScrollOffset) {
            isScrollingDown = true
        } else if (scrollState.value < previousScrollOffset) {
            isScrollingDown = false
        }
        previousScrollOffset = scrollState.value
    }

    // The scroll-to-end button is hidden only once the end is reached while scrolling down
    val isButtonVisible by remember {
        derivedStateOf { !isScrolledToEnd || !isScrollingDown }
    }

    // Provides NoRippleTheme as the ripple theme for every component inside, including the tabs,
    // the header icon and the scroll button.
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        // BottomEnd alignment puts the floating scroll button in the lower right corner, on top of
        // the column.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomEnd
        ) {
            // systemBarsPadding keeps the header, tabs and text clear of the status and navigation
            // bars.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .background(Color.Black)
            ) {
                Box(contentAlignment = Alignment.TopCenter) {
                    // AuthHeader's close icon sends two intents per tap, so this block runs twice:
                    // the view model receives both intents, in that order, and onClosed is called
                    // only for the second one.
                    AuthHeader(onIntent = {
                        if (it is MainIntent.PrivacyClicked) onClosed()
                        onCloseClicked.value = true
                        mainViewModel.processIntent(it)

                    })
                }
                // indicator and divider are empty lambdas, so the only mark of selection is the
                // title color and the custom underline drawn under each title.
                TabRow(
                    selectedTabIndex = selectedTabIndex,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(Color(0xFF161616))
                        .padding(top = 8.dp),
                    containerColor = Color.Transparent,
                    indicator = {},
                    divider = {}
                ) {
                    tabs.forEachIndexed { index, title ->
                        val selected = selectedTabIndex == index
                        Tab(
                            selected = selected,
                            onClick = { onTabSelected(index) },
                            modifier = Modifier.background(Color(0xFF161616))
                        ) {
                            Row(
                                modifier = Modifier
                                    .background(Color(0xFF161616))
                                    .padding(top = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The selected tab's title uses Color_FFDF5F and the other
                                    // uses a light gray, both recomputed whenever selectedTabIndex
                                    // changes.
                                    GZWordCommonText(
                                        text = title,
                                        fontFamily = openSansBoldFont,
                                        style = TextStyle(
                                            color = if (selected) Color_FFDF5F else Color(0xFFD2D2D2),
                                            fontSize = 18.sp,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 16.sp
                                        ),
                                        modifier = Modifier.padding(start = 6.dp, end = 0.dp)
                                    )
                                    // A 52dp bar under each title that stays transparent when the
                                    // tab is not selected. Because it always takes up space, both
                                    // tabs keep the same height and the titles do not shift on
                                    // selection.
                                    Box(
                                        modifier = Modifier
                                            .padding(top = 8.dp)
                                            .height(2.dp)
                                            .width(52.dp)
                                            .background(if (selected) Color_FFDF5F else Color.Transparent)
                                    )
                                }
                            }
                        }
                    }
                }
                // weight(1f) gives the document all the height left under the header and tabs.
                // This bounds the scrolling column, so maxValue measures only the overflow beyond
                // that space.
                Column(modifier = Modifier.weight(1f)) {
                    // Only indices 0 and 1 render content; any other tabIndex leaves this area
                    // empty and highlights no tab.
                    when (selectedTabIndex) {
                        // haveAgreeButton is passed as selected, and the content's onClosed is
                        // wired to onAgree, not to this screen's onClosed.
                        0 -> TermsOfUseContent(selected = haveAgreeButton, scrollState = scrollState, onClosed = { onAgree() })
                        1 -> PrivacyPolicyContent(selected = haveAgreeButton, scrollState = scrollState, onClosed = { onAgree() })
                    }

                }
            }
            // When the offset equals maxValue, the button leaves the composition at once, without
            // its exit animation. This also removes it when the content fits the viewport, where
            // both values are 0.
            if (scrollState.value != scrollState.maxValue) {
                // Between those cases, visibility follows isButtonVisible: the button slides in
                // from its own height below with a fade-in, and slides out the same way.
                AnimatedVisibility(
                    visible = isButtonVisible,
                    modifier = Modifier.animateContentSize(),
                    enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                    exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
                ) {
                    IconButton(
                        onClick = {
                            coroutineScope.launch {
                                // The guard means a tap does nothing when there is no overflow.
                                // The launch runs in the screen's coroutine scope, which is
                                // cancelled when the screen leaves the composition, stopping any
                                // unfinished animation.
                                if (scrollState.maxValue > 0) {
                                    scrollState.animateScrollTo(scrollState.maxValue)
                                }
                            }
                        },
                        modifier = Modifier
                            .padding(16.dp)
                            .padding(end = 20.dp, bottom = 56.dp)
                            .size(50.dp)
                            .shadow(
                                elevation = 1.dp,
                                shape = CircleShape,
                                ambientColor = Color(0xFFFF6533),
                                spotColor = Color(0xFFFF6533)
                            )
                            .clip(CircleShape)
                            .background(Color.Black)
                            .border(BorderStroke(1.dp, Color(0xFFFF6533)), CircleShape)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = null,
                            tint = Color(0xFFFF6533)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the terms-of-use sections from string resources in a column driven by the caller's
 * scrollState. The column ends with a CLOSE button that calls onClosed, or a spacer when selected
 * is false.
 */
@Composable
fun TermsOfUseContent(selected: Boolean = true, scrollState: ScrollState, onClosed: () -> Unit = {}) {

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)
        .verticalScroll(scrollState)) {
        // Each title is wrapped in newlines to add blank lines around the heading text.
        TermsString(
            title = "\n" + "I. Member’s Basic Information" + "\n",
            description = stringResource(id = R.string.terms_basic_info)


        )
        TermsString(
            title = "\n" + "II. Communications Opt In" + "\n",
            description = stringResource(id = R.string.terms_communication)
        )
        TermsString(
            title = "\n" + "III. Collection of Personal Information and Privacy Statement" + "\n",
            description = stringResource(id = R.string.terms_collection)
        )
        TermsString(
            title = "\n" + "IV. Terms and Conditions for Membership" + "\n",
            description = stringResource(id = R.string.terms_membership)
        )
        TermsString(
            title = "\n" + "Responsible Gaming" + "\n",
            description = stringResource(id = R.string.responsible_gaming)
        )
        TermsString(
            title = "\n" + "Member’s Affirmation and Consent" + "\n",
            description = stringResource(id = R.string.members_affirmation)
        )

        TermsString(
            title = "\n" + "Standard Processing Periods for Deposit and Withdrawal Transactions:" + "\n",
            description = stringResource(id = R.string.terms_standard)
        )
        TermsString(
            title = "\n" + "Binding Effect of Game Mechanics and Amendments" + "\n",
            description = stringResource(id = R.string.Binding_effect_of_game)
        )
        TermsString(
            title = "\n" + "Authority to Determine Final Results" + "\n",
            description = stringResource(id = R.string.authority_to_determine)
        )
        TermsString(
            title = "\n" + "Player Responsibility" + "\n",
            description = stringResource(id = R.string.player_responsibilities)
        )
        TermsString(
            title = "\n" + "System Safety and Security" + "\n",
            description = stringResource(id = R.string.system_safety)
        )
        TermsString(
            title = "\n" + "Lucky Spin Feature in Covered Games" + "\n",
            description = stringResource(id = R.string.lucky_spin)
        )
        TermsString(
            title = "\n" + "PlayHub has No Liability" + "\n",
            description = stringResource(id = R.string.gp_no_liability)
        )
        TermsString(
            title = "\n" + "Anti-Money Laundering (AML) Compliance Provision" + "\n",
            description = stringResource(id = R.string.gp_aml)
        )

        // A closing note passed as a title with an empty description.
        TermsString(
            title = "These Terms of Use are subject to changes, revisions, updates, and amendments from time to time without the need of prior notice or consent of the user.",
            description = ""

        )
// The spacer keeps the same 25dp vertical padding, 50dp in total, so without a button the last
// section still stops short of the bottom edge.
if(selected) {
    RoundedCornerButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 25.dp),
        enabled = true,
        onClick = onClosed,
        content = {
            Text(
                text = "CLOSE",
                color = Color.White,
                fontSize = 20.sp
            )
        }

    )
}
else {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 25.dp)
    )
}
    }

}

/**
 * Follows the same layout as TermsOfUseContent for the privacy policy: numbered sections, two
 * contact passages built as annotated text, then a GOT IT! button or a spacer, chosen by selected.
 */
@Composable
fun PrivacyPolicyContent(selected: Boolean = true, scrollState: ScrollState, onClosed: () -> Unit = {}) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)
        .verticalScroll(scrollState)) {
        TermsString(
            title = "1.INTRODUCTION",
            description = stringResource(id = R.string.privacy_intro)
        )
        TermsString(
            title = "2. WHEN WILL PlayHub COLLECT PERSONAL DATA?",
            description = stringResource(id = R.string.privacy_collect_data)
        )
        TermsString(
            title = "3. WHAT PERSONAL DATA WILL PlayHub COLLECT?",
            description = stringResource(id = R.string.privacy_collected_data)
        )
        TermsString(
            title = "4. COLLECTION OF OTHER DATA",
            description = stringResource(id = R.string.privacy_other_collection)
        )
        TermsString(
            title = "5. COOKIES",
            description = stringResource(id = R.string.privacy_cookies)
        )
        TermsString(
            title = "6. HOW WE STORE THE INFORMATION YOU PROVIDE US?",
            description = stringResource(id = R.string.privacy_data_storing)
        )
        TermsString(
            title = "7. HOW DOES PlayHub PROTECT AND RETAIN CUSTOMER INFORMATION?",
            description = stringResource(id = R.string.privacy_protection)
        )
        TermsString(
            title = "8. DOES PlayHub DISCLOSE THE INFORMATION IT COLLECTS FROM ITS VISITORS TO OUTSIDE PARTIES?",
            description = stringResource(id = R.string.privacy_disclosure)
        )
        TermsString(
            title = " 9. INFORMATION ON USER AGE",
            description = stringResource(id = R.string.privacy_user_age)
        )
        TermsString(
            title = "10. INFORMATION COLLECTED BY THIRD PARTIES",
            description =  stringResource(id = R.string.privacy_third_parties)
        )
        TermsString(
            title = "11. DISCLAIMER REGARDING SECURITY AND THIRD PARTY SITES",
            description =  stringResource(id = R.string.privacy_third_parties_disclaimer)
        )
        // Section 12 has no description here; its body follows as an annotated paragraph so the
        // contact address can take its own color.
        TermsString(
            title = "12. HOW CAN YOU WITHDRAW CONSENT, REQUEST ACCESS TO OR CORRECT INFORMATION YOU HAVE PROVIDED TO US?",
            description =""
        )


        // Pieces are appended in this order: the first resource text, a space, the gray address,
        // the second resource text, a space, the gray address again, then the third resource text.
        GZWordCommonText(
            annotatedText = buildAnnotatedString {
                append(stringResource(id = R.string.privacy_withdrawal_1))
                append(" ")
                withStyle(style = SpanStyle(color = GrayText)) {
                    append("help@support.example")
                }
                append(stringResource(id = R.string.privacy_withdrawal_2))
                append(" ")
                withStyle(style = SpanStyle(color = GrayText)) {
                    append("help@support.example")
                }
                append(stringResource(id = R.string.privacy_withdrawal_3))
            },
            style = TextStyle(color = Color.White, fontSize = 18.sp, lineHeight = 24.sp)
        )

        TermsString(
            title = "13. QUESTIONS, CONCERNS OR COMPLAINTS? CONTACT US",
            description =""
        )
        // Passed as annotated text so the address keeps its GrayText color.
        GZWordCommonText(
            annotatedText = buildAnnotatedString {
                append(stringResource(id = R.string.privacy_policy_question))
                append(" ")
                withStyle(style = SpanStyle(color = GrayText)) {
                    append("help@support.example")
                }

            },
            style = TextStyle(color = Color.White, fontSize = 18.sp, lineHeight = 24.sp)
        )
        // selected comes from haveAgreeButton in TermsAndPrivacyScreen, and onClosed leads to that
        // screen's onAgree.
        if(selected) {
            RoundedCornerButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 25.dp),
                enabled = true,
                onClick = onClosed,
                content = {
                    Text(
                        text = "GOT IT!",
                        color = Color.White,
                        fontSize = 20.sp
                    )
                }

            )
        }
        else {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 25.dp)
            )
        }
    }

}

/**
 * Top bar with the logo and a close icon on the right. Its only output is the onIntent callback;
 * it holds no state of its own.
 */
@Composable
private fun AuthHeader(onIntent: (MainIntent) -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(54.dp)
            .background(DarkBackground)
            .border(BorderStroke(1.dp, Color(0xFF342C29)))
            // Consumes clicks on the header so they do not reach the content below
            .clickable {

            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Equal-weight spacers sit on both sides of the logo, so it is centered in the width
            // left over after the close icon, not on the full bar.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_logo_gamezone),
                contentDescription = "App Logo",
                modifier = Modifier.size(60.dp, 28.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.weight(1f))
            IconImage(
                R.drawable.ic_close,
                16.dp,
                modifier = Modifier.clickable {
                    // Each tap emits two intents with false, first TermsClicked and then
                    // PrivacyClicked, through the same callback.
                    onIntent(MainIntent.TermsClicked(false))
                    onIntent(MainIntent.PrivacyClicked(false))
                }
            )
        }
        // An empty 40dp circle, pushed 40dp down, carrying a clipped 15dp gray shadow. It draws a
        // soft shadow just below the center of the header.
        Box(
            modifier = Modifier
                .size(40.dp)
                .offset(y = 40.dp)
                .shadow(
                    elevation = 15.dp,
                    shape = CircleShape,
                    clip = true,
                    ambientColor = Color.Gray,
                    spotColor = Color.Gray
                )
                .background(Color.Transparent, CircleShape)
        )
    }
}

/**
 * Renders the screen with every default, so the view model comes from koinViewModel and both
 * callbacks do nothing.
 */
@Preview
@Composable
private fun TermsAndPrivacyScreenPreview() {
    TermsAndPrivacyScreen()

}
