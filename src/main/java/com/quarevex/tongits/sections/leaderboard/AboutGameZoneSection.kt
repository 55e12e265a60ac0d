/*
 * Builds a Game Zone info panel: a tournament section, a spacer and a footer without social icons,
 * stacked in a start-aligned column. Taps on the footer's Terms and Privacy links go through two
 * plain helper functions. Each helper sends one intent to the MainViewModel, which Koin supplies
 * unless a caller passes one in.
 */
package com.quarevex.tongits.sections.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.components.AboutGZTournamentSection
import com.talleren.designsystem.components.CommonFooter
import org.koin.androidx.compose.koinViewModel

/**
 * The Terms and Privacy intents both carry true, so each link is reported as coming
 * from the Game Zone.
 */
@Composable
fun AboutGameZone(
    model: MainViewModel = koinViewModel(),
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        AboutGZTournamentSection(modifier = Modifier, useTongitsMock = true)

        // Column spacing adds 10dp on each side of this 10dp spacer, so the footer sits 30dp below
        // the tournament section.
        Spacer(modifier = Modifier.height(10.dp))

        CommonFooter(
            hasSocialIcons = false,
            onTermsClick = { onTermsClicked(model) },
            onPrivacyClick = { onPrivacyClicked(model) }

        )

    }
}

fun onTermsClicked(model: MainViewModel) {
    model.processIntent(
        MainIntent.TermsClicked(data = true)
    )
}

fun onPrivacyClicked(model: MainViewModel) {
    model.processIntent(
        MainIntent.PrivacyClicked(data = true)
    )
}
