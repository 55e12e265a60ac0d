/*
 * Renders a withdraw-password form in Compose: a masked numeric text field limited to six
 * characters, a "Forget Password" link, and a submit button. The typed text lives in local
 * remembered state. The field's clear and visibility icons change that state directly. The submit
 * button is enabled only when the text is exactly six characters long, and it then hands the text
 * to the caller through onPasswordChanged. The link navigates through the supplied NavController
 * to a route that carries an encoded web URL.
 */
package com.synovik.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import android.net.Uri
import com.talleren.data.api.AppBizEnvi
import com.talleren.designsystem.Color_2F2C34 as color_2F2C34
import com.talleren.designsystem.Color_403C48 as color_403C48
import com.talleren.designsystem.Color_6B6676 as color_6B6676
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton

/**
 * With the defaults, navigation goes to a freshly remembered controller and submitting does
 * nothing, so callers must pass both navController and onPasswordChanged for the form to have any
 * effect.
 */
@Composable
fun WithdrawPassword(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    onPasswordChanged: (String) -> Unit={}
) {
    var value by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    var passwordVisibility by remember { mutableStateOf(false) }

    // Reassigned from value on every recomposition further down, so the initial false only matters
    // before the first length check runs.
    var submitEnable by remember{ mutableStateOf(false) }


    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(color_2F2C34, RoundedCornerShape(10.dp))
                .border(1.dp, color_403C48, RoundedCornerShape(10.dp))
        ) {
            TextField(
                value = value,
                onValueChange = {
                    // at most 6 characters
                    if (it.length <= 6) {
                        // An edit that would exceed six characters is rejected whole rather than
                        // truncated: pasting eight characters into an empty field leaves it empty.
                        // KeyboardType.Number below only chooses the soft keyboard, and this check
                        // counts characters, not digits.
                        value = it
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start
                ),
                placeholder = {
                    Text("Enter withdraw password")
                },
                leadingIcon = {
                    Icon(Icons.Default.Lock, contentDescription = "")
                },
                trailingIcon = {
                    Row {
                        // The clear button appears only when there is text. Clicking it resets
                        // value to empty, which also makes the next recomposition disable submit.
                        if (value.length > 0) {
                            IconButton(onClick = { value = "" }) {
                                Icon(Icons.Default.Clear, contentDescription = "")
                            }
                        }
                        // A single flag drives both the icon drawn inside this button and the
                        // field's visualTransformation, so the two always agree.
                        IconButton(
                            onClick = {
                                passwordVisibility = !passwordVisibility
                            },
                            modifier = Modifier.padding(end = 10.dp)
                        ) {
                            // The open-eye drawable is shown while the text is visible, and the
                            // closed one while it is masked as dots.
                            Icon(
                                painter = (if(passwordVisibility) painterResource(R.drawable.tikktok_password_open)
                                else painterResource(R.drawable.tikktok_password_close)),
                                contentDescription = "",
                                modifier = Modifier.size(24.dp),
                                tint = Color.LightGray
                            )
                        }
                    }
                },
                visualTransformation = if (passwordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(30.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    cursorColor = color_6B6676,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
            )


        }

        GZWordCommonText(
            "Forget Password ? ",
            style = TextStyle(color = Color(0xFFFFDC5F), fontSize = 16.sp, textAlign = TextAlign.End),
            modifier = Modifier.fillMaxWidth(1f).padding(top = 10.dp, bottom = 15.dp).clickable {
                navController.navigate("web/verification/${Uri.encode("${AppBizEnvi.baseURL}/account/change-withdraw-password")}")
            }
        )

        // Requires exactly six characters: a length of 5 gives false and a length of 6 gives true.
        // Because onValueChange caps the length at six, this is the only length that enables
        // submit.
        submitEnable = value.length == 6

        // onClick passes the current text, which is guaranteed to be six characters whenever the
        // button is enabled.
        GZBasicButton(modifier = Modifier
            .height(43.dp)
            .fillMaxWidth(1f),text = "Submit", enabled = submitEnable, onClick = {
            onPasswordChanged(value)
        })
    }
}
