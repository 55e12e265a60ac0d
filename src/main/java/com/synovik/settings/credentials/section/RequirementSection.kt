/*
 * Shows five password rules in a full-width, left-aligned column, each drawn by RequirementText
 * with one flag saying whether that rule is met. Only hasLength must be given; the other flags
 * default to false, so a caller that omits them shows those rules as unmet.
 */
package com.synovik.settings.credentials.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.RequirementText

@Composable
fun RequirementSection(
    hasLength: Boolean,
    hasUpper: Boolean = false,
    hasLower: Boolean = false,
    hasDigit: Boolean = false,
    hasSymbol: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This line also promises no spaces, so the caller's hasLength must already include that
        // check.
        RequirementText("At least 8 characters long with no space", hasLength)
        RequirementText("At least 1 uppercase letter", hasUpper)
        RequirementText("At least 1 lowercase letter", hasLower)
        RequirementText("At least 1 number", hasDigit)
        RequirementText("At least 1 special character", hasSymbol)
    }
}
