/*
 * Builds a consent UI: TermsOfUseSection shows an optional notice above a checkbox row, whose
 * label from TermsAndPrivacyText has two tappable spans routed to onTermsClick and onPrivacyClick.
 * The caller owns all state, so the checkbox shows aggee and only reports taps through
 * onCheckedChange. The two H5 sections are separate full-screen pages that load a terms or privacy
 * link into WebPageViewer, taking the confirm variant of the link when isConfirm is true.
 */
package com.talleren.ui.section.wallet

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.api.H5Link
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_645E6D
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_BCB8C5
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.WebPageViewer
import com.talleren.ui.component.CheckBox
import com.talleren.ui.R

@Composable
fun TermsOfUseSection(
    checked: Boolean = false,
    aggee: Boolean = false,
    isConfirm: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    Spacer(modifier = Modifier.height(4.dp))
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, end = 14.dp)
    ) {
        // checked only controls this notice; the checkbox reads aggee instead, so the two flags
        // vary independently.
        if (checked) {
            GZWordCommonText(
                stringResource(R.string.wallet_withdraw_terms_notice),
                style = TextStyle(color = Color_BCB8C5, fontSize = 12.sp)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Row {
            // The checked value is hoisted: a tap calls onCheckedChange, and the box shows a new
            // value only after the caller passes a different aggee.
            CheckBox(
                checked = aggee,
                onCheckedChange = onCheckedChange,
                size = 16.dp,
                cornerRadius = 4.dp,
                checkedStartColor = Color_FF9F40,
                checkedEndColor = Color_FF8737,
                uncheckedColor = Color_252328
            )
            Spacer(modifier = Modifier.width(8.dp))
            // isConfirm is passed through so the label gains the age clause.
            TermsAndPrivacyText(onTermsClick, onPrivacyClick, isConfirm)
        }
    }
}

@Composable
fun TermsAndPrivacyText(
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    isConfirm: Boolean = false,
    termsStyle: TextStyle = TextStyle(color = Color_7D7888, fontSize = 12.sp),
    linkStyle: TextStyle = TextStyle(
        color = Color_645E6D,
        textDecoration = TextDecoration.Underline,
        fontSize = 12.sp,
        fontWeight = FontWeight(400)
    )
) {
    val annotatedText = buildAnnotatedString {
        append("I agree to the ")

        // Each annotation spans only its link words, and pop() closes it before the plain text
        // that follows, so taps outside the links find no annotation and do nothing.
        pushStringAnnotation(tag = "TERMS", annotation = "terms")
        withStyle(style = linkStyle.toSpanStyle()) { append("Terms of Use") }
        pop()
        append(" And ")

        pushStringAnnotation(tag = "PRIVACY", annotation = "privacy")
        withStyle(style = linkStyle.toSpanStyle()) { append("Privacy Policy") }
        pop()

        // The age clause uses termsStyle and has no annotation, so it looks like plain text and
        // cannot be tapped.
        if(isConfirm){
            withStyle(style = termsStyle.toSpanStyle()) {
                append(" & confirm I am at least 21 years old.")
            }
        }

    }

    ClickableText(
        text = annotatedText,
        modifier = Modifier.offset(y = (-2).dp),
        style = termsStyle,
        onClick = { offset ->
            annotatedText.getStringAnnotations("TERMS", offset, offset)
                .firstOrNull()?.let { onTermsClick() }
            annotatedText.getStringAnnotations("PRIVACY", offset, offset)
                .firstOrNull()?.let { onPrivacyClick() }
        }
    )
}

@Composable
fun PrivacyPolicyH5Section(
    isConfirm: Boolean = true,
    onBack: () -> Unit = {},
    onSelected: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Color_252328)
    ) {
        Log.d("WebPageViewer", "WebPageViewer " + H5Link.privacy)
        // With isConfirm true, as it is by default here, the confirm privacy link loads. The close
        // action goes to onBack.
        WebPageViewer(
            url = if (isConfirm) H5Link.privacyConfirm else H5Link.privacy,
            onClose = onBack,
            onSelected = { onSelected() }
        )
    }
}

@Composable
fun TermsAndPrivacyH5Section(
    isConfirm: Boolean = false,
    onBack: () -> Unit = {},
    onSelected: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Color_252328)
    ) {
        Log.d("WebPageViewer", "WebPageViewer " + H5Link.terms)
        // Unlike the privacy page, this one defaults to the plain terms link unless isConfirm is
        // passed as true.
        WebPageViewer(
            url = if (isConfirm) H5Link.termsConfirm else H5Link.terms,
            onClose = onBack,
            onSelected = { onSelected() }
        )
    }
}


@Preview
@Composable
private fun TermsOfUseSectionPreview() {
    // All defaults apply: no notice, an unchecked box and a label without the age clause.
    TermsOfUseSection()
}
