/*
 * Builds the shared Compose pieces of the sign-in and sign-up screens: a main action button, a
 * pill-shaped send button with a countdown label, a consent dialog, a "no code" link and the
 * third-party login area at the bottom. SignUpBottomSection and SignInBottomSection both stack
 * DividerWithText, ThirdPartyLogo, UserReminders and CommonFooter, and the sign-in variant adds a
 * SignInButton. ThirdPartyLogo runs the Facebook login itself. It keeps a remembered
 * CallbackManager and activity-result launcher, and it starts login either from an icon tap or
 * from a LaunchedEffect once both the consent flag and isFacebookLogin are true. Success reaches
 * the caller only through onFacebookSuccess, while Google taps are forwarded to the caller
 * unchanged.
 */
package com.talleren.ui.section.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_635D5D
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FF8737
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFB754
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.components.CommonFooter
import com.talleren.designsystem.components.ConfirmationDialog
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.designsystem.utils.getResponsiveDialogDimensions
import com.talleren.ui.R
import com.talleren.ui.section.wallet.TermsAndPrivacyText
import com.talleren.ui.section.wallet.TermsOfUseSection

/**
 * The caller's modifier is applied to the inner GZBasicButton, not to the Column or the shadow
 * Box. Any size or padding passed in therefore lands on the button, which sits between a 10dp
 * spacer above and a 12dp spacer below.
 */
@Composable
fun AuthButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    text: String = "",
    onClick: () -> Unit = {}
) {
    Column {
        Spacer(modifier = Modifier.height(10.dp))
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .then(
                    if (enabled) {
                        Modifier.shadow(
                            elevation = 0.5.dp,
                            shape = RoundedCornerShape(50.dp),
                            clip = true,
                            spotColor = Color(0xFFFA8F37).copy(alpha = 0.2f)
                        )
                    } else {
                        Modifier
                    }
                )
        ) {
            // 按钮
            GZBasicButton(
                modifier = modifier
                    .height(43.dp)
                    .fillMaxWidth(),
                text = text,
                enabled = enabled,
                onClick = onClick
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
fun AuthSendButton(
    modifier: Modifier = Modifier,
    text: String = "",
    countdown: MutableIntState = mutableIntStateOf(60),
    enabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Only values from 1 to 59 show a countdown label, for example 42 shows "42 s". A state of 0,
    // 60 or anything outside that range shows "Send", so a countdown that starts at 60 keeps
    // showing "Send" until it drops to 59.
    val buttonText = if (countdown.intValue in 1..59) {
        "${countdown.intValue} s"
    } else {
        "Send"
    }

    // 判断按钮是否可用：输入长度为 13 且 enabled 时按钮可用
    val isButtonEnabled = text.length == 13 && enabled

    // 根据按钮状态设置颜色
    val borderBrush = if (isButtonEnabled) {
        // Both disabled brushes are two-stop gradients of the same colour, so they draw flat
        // fills. Only the enabled state shows a real gradient on the border and the background.
        Brush.linearGradient(listOf(Color_FFD17C, Color_FF9F40))
    } else {
        Brush.linearGradient(listOf(Color_403C48, Color_403C48))
    }
    val backgroundBrush = if (isButtonEnabled) {
        Brush.linearGradient(listOf(Color_FFBA59.copy(alpha = 0.5f), Color_FF8737.copy(alpha = 0.5f)))
    } else {
        Brush.linearGradient(listOf(Color_403C48, Color_403C48))
    }
    // The `text` parameter is the input being checked, not the label. For example, 12 characters
    // keeps this grey and unclickable even when `enabled` is true.
    val textColor = if (isButtonEnabled) Color.White else Color_B9B3C8

    // Taps are gated only by isButtonEnabled. A running countdown by itself does not block clicks,
    // so the caller's `enabled` value decides whether repeat sends are possible.
    Box(
        modifier = modifier
            .height(28.dp)
            .wrapContentWidth()
            .background(
                brush = backgroundBrush,
                shape = RoundedCornerShape(50.dp)
            )
            .border(
                width = 1.dp,
                brush = borderBrush,
                shape = RoundedCornerShape(50.dp)
            )
            .clickable(enabled = isButtonEnabled) { onClick() // 处理按钮点击事件
            }
    ) {
        GZWordCommonText(
            text = buttonText,
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp) // 内边距
        )
    }
}

@Composable
fun TipsDialog(
    onAgree: () -> Unit = {},
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onTermsAndPrivacyClick: () -> Unit = {}
) {
    val dimensions = getResponsiveDialogDimensions()
    // Net wiring: the "Agree" button calls onAgree, the "Cancel" text link calls onCancel and the
    // close icon calls onDismiss.
    ConfirmationDialog(
        title = "Tips",            // 弹窗标题
        dimensions = dimensions,   // 根据设备自动计算的尺寸参数
        body = {                   // 自定义内容区域
            Box(modifier = Modifier.padding(top = 3.dp, bottom = 9.5.dp)) {
                val linkStyle = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                    textDecoration = TextDecoration.None,
                    lineHeight = 20.sp
                )
                // Terms and privacy links both call the same onTermsAndPrivacyClick. The two
                // TextStyle values are passed by position after the named arguments, so they rely
                // on TermsAndPrivacyText's parameter order: first the grey centred style, then
                // linkStyle.
                TermsAndPrivacyText(
                    onTermsClick = onTermsAndPrivacyClick,
                    onPrivacyClick = onTermsAndPrivacyClick,
                    isConfirm = true,
                    TextStyle(
                        color = Color(0xFFB9B3C8),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        textDecoration = TextDecoration.None,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    ),
                    linkStyle
                )
            }
        },
        // ConfirmationDialog draws agreementText on its button (action onDismiss) and confirmText
        // as the text link below it (action onConfirm); onClose is its close icon.
        agreementText = "Agree",     // 确认按钮文本
        confirmText = "Cancel",    // 取消按钮文本
        onDismiss = { onAgree() },       // 确认操作回调
        onClose = { onDismiss() },        // 关闭操作回调
        onConfirm = { onCancel() }
    )
}

/**
 * This is a ColumnScope extension so that align(Alignment.End) is available. Because padding comes
 * before clickable, the 8dp top gap is outside the tap area, and the caller's modifier is applied
 * before all three.
 */
@Composable
fun ColumnScope.NoCodeReceived(
    modifier: Modifier = Modifier,
    text: String = "No Code Received?",
    onClick: () -> Unit = {}
) {
    GZWordCommonText(
        text = text,
        style = TextStyle(
            color = Color_7D7888,
            fontSize = 12.sp,
            textAlign = TextAlign.End
        ),
        modifier = modifier.align(Alignment.End).padding(top = 8.dp).clickable { onClick() }
    )
}

/**
 * With contentPadding set to zero, the text's own 40dp by 12dp padding sets the button's size. The
 * default text ".." yields the label "Sign In With ..".
 */
@Composable
private fun SignInButton(
    text: String = "..",
    onClick: () -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Sign In With Button
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center)
                .padding(horizontal = 0.dp, vertical = 10.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, Color_403C48),
            contentPadding = PaddingValues(0.dp)
        ) {
            // OutlinedButton lays out its content in a RowScope, which is why
            // align(Alignment.CenterVertically) is valid here.
            GZWordCommonText(
                text = "Sign In With $text",
                fontFamily = openSansRegularFont,
                style = TextStyle(
                    color = Color_FFB754,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 40.dp, vertical = 12.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * Wraps the whole section in a Column with 14dp horizontal padding, which also gives
 * ThirdPartyLogo the ColumnScope it needs. A Facebook tap made before consent is forwarded to
 * onFacebookClicked.
 */
@Composable
fun SignUpBottomSection(
    isPrivacyPolicyChecked: Boolean,
    isFacebookLogin: Boolean,
    onGoogleClick: () -> Unit = {},
    termsClicked: () -> Unit,
    onFacebookClicked: () -> Unit,
    onFacebookSuccess: (String, String, String) -> Unit,
    privacyClicked: () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 14.dp)) {
        DividerWithText()
        ThirdPartyLogo(
            isPrivacyPolicyChecked = isPrivacyPolicyChecked,
            isFacebookLogin = isFacebookLogin,
            modifier = Modifier.padding(top = 10.dp),
            onGoogleClick = onGoogleClick,
            onFacebookClick = { onFacebookClicked() },
            onFacebookSuccess = onFacebookSuccess,
        )
        UserReminders()
        CommonFooter(
            onTermsClick = termsClicked,
            onPrivacyClick = privacyClicked
        )
    }
}

/**
 * Has no Column of its own: each child is emitted directly into the caller's column.
 * ThirdPartyLogo gets no modifier here, so unlike the sign-up variant it has no 10dp top padding.
 */
@Composable
fun ColumnScope.SignInBottomSection(
    isPrivacyPolicyChecked: Boolean,
    isFacebookLogin: Boolean,
    text: String = "",
    termsClicked: () -> Unit,
    privacyClicked: () -> Unit,
    onGoogleClick: () -> Unit = {},
    onFacebookClick: () -> Unit = {},
    onFacebookSuccess: (String, String, String) -> Unit,
    onSignInClick: () -> Unit = {}
) {
    DividerWithText()
    // Sign In With Button
    SignInButton(text = text, onClick = { onSignInClick() })
    ThirdPartyLogo(
        isPrivacyPolicyChecked = isPrivacyPolicyChecked,
        isFacebookLogin = isFacebookLogin,
        onGoogleClick = onGoogleClick,
        onFacebookClick = { onFacebookClick() },
        onFacebookSuccess = onFacebookSuccess,
    )
    UserReminders()
    CommonFooter(
        onTermsClick = termsClicked,
        onPrivacyClick = privacyClicked
    )
}

@Composable
private fun DividerWithText() {
    // The two weight(1f) boxes split the width left over after the text equally. Padding comes
    // before background, so each gradient line stops 14dp short of the label. Both lines fade from
    // transparent at the outer edge to solid grey next to the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .padding(end = 14.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0x00717171),
                            Color(0xFF717171)
                        )
                    )
                )
        )

        GZWordCommonText(
            text = "Log in directly with",
            fontFamily = openSansRegularFont,
            style = TextStyle(
                color = Color_635D5D,
                fontSize = 14.sp,
                fontWeight = FontWeight(400)
            )
        )

        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .padding(start = 14.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFF717171),
                            Color(0x00717171)
                        )
                    )
                )
        )
    }
}

@Composable
fun AuthTermsOfUseSection(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    // Passes `checked` through as TermsOfUseSection's `aggee` argument. The age line is an extra
    // text indented 40dp from the column's start.
    Column(modifier = modifier) {
        TermsOfUseSection(
            aggee = checked,
            onCheckedChange = onCheckedChange,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick
        )
        GZWordCommonText(
            text = "& confirm I am at least 21 years old",
            style = TextStyle(
                color = Color_7D7888,
                fontSize = 12.sp
            ),
            modifier = Modifier.padding(start = 40.dp)
        )
    }
}

/**
 * Every Facebook outcome is handled here; the caller only learns of success through
 * onFacebookSuccess. The `facebookLoginLaunched` flag stops the LaunchedEffect from starting a
 * second login for the same pair of flags, and each of the three callbacks clears it.
 */
@SuppressLint("VisibleForTests")
@Composable
private fun ColumnScope.ThirdPartyLogo(
    isPrivacyPolicyChecked: Boolean,
    isFacebookLogin: Boolean,
    modifier: Modifier = Modifier,
    onGoogleClick: () -> Unit = {},
    onFacebookClick: () -> Unit,
    onFacebookSuccess: (String, String, String) -> Unit = { _, _, _ ->
    }
) {
    val context = LocalContext.current
    // Remembering the CallbackManager keeps one instance across recompositions. This matters
    // because the launcher's contract is built from it and must be the same one that receives the
    // result.
    val callbackManager = remember { CallbackManager.Factory.create() }
    // 防止同一次勾选重复拉起 Facebook 登录
    var facebookLoginLaunched by remember { mutableStateOf(false) }
    // The launcher is registered during composition, so it must be created here and not inside a
    // click handler. Its result is passed back into LoginManager.onActivityResult together with
    // the callback object below.
    val fbLauncher = rememberLauncherForActivityResult(
        contract = LoginManager.getInstance()
            .createLogInActivityResultContract(callbackManager),
        onResult = { result ->
            LoginManager.getInstance().onActivityResult(
                result.resultCode,
                result.data,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        facebookLoginLaunched = false
                        // If any permission was declined in this login, the app's system settings
                        // page is opened and onFacebookSuccess is not called.
                        if (result.recentlyDeniedPermissions.isNotEmpty()) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.parse("package:${context.packageName}")
                            }
                            context.startActivity(intent)
                            Log.e("Facebook Login", "❌ 权限已被永久拒绝")
                        } else {
                            val accessToken = result.accessToken
                            val username = accessToken.userId
                            // username is taken from userId, so the second and third arguments
                            // passed to onFacebookSuccess are always the same user id, with the
                            // token first.
                            onFacebookSuccess(result.accessToken.token, username, result.accessToken.userId)
                        }
                    }

                    override fun onCancel() {
                        facebookLoginLaunched = false
                        Log.e("Facebook Login", "❌ 显示权限请求对话框")
                    }

                    override fun onError(exception: FacebookException) {
                        facebookLoginLaunched = false
                        Log.e("Facebook Login", "❌ 登录失败: ${exception.message}")
                    }
                }
            )
        }
    )
    // Keyed on both flags, so the effect reruns only when one of them changes. Example: consent is
    // already true and isFacebookLogin turns true, so the flag goes from false to true and login
    // launches. After a cancel clears the flag, nothing relaunches until one of the keys changes
    // again.
    LaunchedEffect(isPrivacyPolicyChecked, isFacebookLogin) {
        if (isPrivacyPolicyChecked && isFacebookLogin && !facebookLoginLaunched) {
            facebookLoginLaunched = true
            // 检查 token 是否过期
            val currentToken = AccessToken.getCurrentAccessToken()
            // An expired cached token leads only to a logout in this pass, and no login screen is
            // launched.
            if (currentToken != null && currentToken.isExpired) {
                Log.e("FacebookLogin", "Access token expired! Logging out.")
                LoginManager.getInstance().logOut() // 登出以清除旧的 token
            } else {
                // The login behaviour is set on the shared LoginManager singleton just before each
                // launch. The launch requests the email and public_profile permissions.
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
                fbLauncher.launch(listOf("email", "public_profile"))
            }
        }
    }
    // Centring uses the parent column's alignment, which is why ThirdPartyLogo is a ColumnScope
    // extension.
    Row(
        modifier = modifier.align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The caller's modifier is applied to the row only, so padding passed in, such as the top
        // 10dp from SignUpBottomSection, is added once.
        Image(
            painter = painterResource(R.drawable.ic_google),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .clickable { onGoogleClick() }
        )
        // spacedBy(6.dp) also puts a 6dp gap on each side of this 2dp spacer, so the two icons end
        // up 6 + 2 + 6 = 14dp apart.
        Spacer(modifier = Modifier.width(2.dp))
        Image(
            painter = painterResource(R.drawable.facebook_login_icon),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .clickable {
                    // With consent, a tap runs the same token check and launch as the
                    // LaunchedEffect but neither reads nor sets facebookLoginLaunched. Without
                    // consent, only onFacebookClick runs. By contrast, the Google icon forwards
                    // every tap whatever the consent state.
                    if (isPrivacyPolicyChecked) {
                        // 检查 token 是否过期
                        val currentToken = AccessToken.getCurrentAccessToken()
                        if (currentToken != null && currentToken.isExpired) {
                            Log.e("FacebookLogin", "Access token expired! Logging out.")
                            LoginManager.getInstance().logOut() // 登出以清除旧的 token
                        } else {
                            LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
                            fbLauncher.launch(listOf("email", "public_profile"))
                        }
                    } else {
                        onFacebookClick()
                    }

                }
        )
    }
}
