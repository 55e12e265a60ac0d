/*
 * Shows a titled dialog listing six rule strings as small text in a scrolling lazy list, passing
 * the close action to the caller.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.talleren.designsystem.Color_B9B3C8 as color_B9B3C8
import com.talleren.wallet.R
import com.talleren.designsystem.components.CommonDialog
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansRegularFont

/**
 * The default onClickButton does nothing, so callers that omit it hand CommonDialog a no-op
 * onClose.
 */
@Composable
fun RulesRegulationDialog(
    onClickButton: () -> Unit = {},
) {
    // Resolved during composition because stringResource is composable; list order sets display
    // order, rule_0 first.
    val listOfRules = listOf(
        stringResource(R.string.card_agreement_rule_0),
        stringResource(R.string.card_agreement_rule_1),
        stringResource(R.string.card_agreement_rule_2),
        stringResource(R.string.card_agreement_rule_3),
        stringResource(R.string.card_agreement_rule_4),
        stringResource(R.string.card_agreement_rule_5),
    )

    CommonDialog(
        title = stringResource(R.string.rules_regulation),
        onClose = onClickButton,
        content = {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 16.dp)
            ) {
                // Rows are keyed by position, so identical rule strings still render as separate
                // rows.
                items(listOfRules) {
                    RuleText(it)
                }
            }
        }
    )
}

@Composable
private fun RuleText(text: String) {
    // This 12dp horizontal padding adds to the list's 14dp, indenting each rule 26dp.
    GZWordCommonText(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 4.dp),
        text = text,
        style = TextStyle(
            color = color_B9B3C8,
            fontSize = 12.sp,
            fontFamily = openSansRegularFont,
        ),
    )
}

/**
 * Renders with the default no-op close handler.
 */
@Preview
@Composable
fun RulesRegulationDialogPreview() {
    RulesRegulationDialog()
}
