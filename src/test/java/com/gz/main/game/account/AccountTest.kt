package com.gz.main.game.account

import account.AccountIntent
import app.login.AvatarListResult
import app.login.AccountErrorResult
import app.login.ModifyAvatar
import app.login.UpdateAvatarSuccess
import app.login.UpdateNicknameAction
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.awaitUntil
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.IdData
import com.talleren.viewmodel.AccountViewModel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider
import android.accounts.AccountManager
import org.robolectric.Shadows.shadowOf

/** The account page's data and the nickname change, through the view models the page uses. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : SoLoaderTestMode() {
    @get:Rule val backend = BackendRule()

    /** G2's rule: an empty nickname is refused by the server and the old name stays (the change itself: AccountStartTest). */
    @Test
    fun emptyNicknameRefused() {
        val account = backend.signIn()
        val vm = GlobalContext.get().get<AccountViewModel>()
        vm.handleIntent(UpdateNicknameAction("  "))
        awaitUntil { vm.uiState.value is AccountErrorResult }
        assertTrue((vm.uiState.value as AccountErrorResult).message.contains("Nickname must be"))
        assertEquals(account.nickName, backend.state.accounts[account.loginName]!!.nickName)
    }

    /** G3: the preset avatars are listed and the chosen one is saved. */
    @Test
    fun avatarChosenFromTheList() {
        val account = backend.signIn()
        val vm = GlobalContext.get().get<AccountViewModel>()
        vm.handleIntent(AccountIntent.LoadAvatars)
        awaitUntil { vm.uiState.value is AvatarListResult }
        val chosen = (vm.uiState.value as AvatarListResult).data[2]
        vm.handleIntent(ModifyAvatar(chosen.id.toString()))
        awaitUntil { vm.uiState.value == UpdateAvatarSuccess }
        assertEquals(chosen.imgUrl, backend.state.accounts[account.loginName]!!.extra["avatar"])
    }

    /** G7's rule: on a device with no Google account the link fails, and the view model says so (the link itself: AccountStartTest). */
    @Test
    fun googleLinkWithNoAccountOnTheDeviceIsReported() {
        // The sign-in service is there, the device's accounts are not.
        addGoogleAccount("ana@example.com")
        shadowOf(AccountManager.get(ApplicationProvider.getApplicationContext())).removeAllAccounts()
        backend.signIn()
        val vm = GlobalContext.get().get<MainViewModel>()
        awaitUntil { vm.state.value is MainState.AuthData }
        vm.processIntent(MainIntent.LinkGmail(ApplicationProvider.getApplicationContext(), "client-id"))
        awaitUntil { vm.state.value is MainState.Error }
    }
}
