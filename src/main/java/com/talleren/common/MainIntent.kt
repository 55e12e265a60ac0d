/*
 * Defines a closed set of messages, each naming one action or event plus any data it needs.
 * Actions without data are singleton data objects, while the rest are data classes compared by
 * their field values. Because the class is sealed, a Kotlin when over it can be exhaustive without
 * an else branch.
 */
package com.talleren.common

import kotlinx.datetime.LocalTime
import android.content.Context
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider

sealed class MainIntent {
    data object Default : MainIntent()
    data object LoginStatus : MainIntent()
    data object GetById : MainIntent()
    data object GetBalance : MainIntent()
    data object ShowHeader : MainIntent()
    data object HideHeader : MainIntent()
    data object CloseTermsAndPrivacy : MainIntent()
    /**
     * hasAgreeButton defaults to false, so TermsClicked(true) equals TermsClicked(true, false);
     * PrivacyClicked behaves the same way.
     */
    data class TermsClicked(val data: Boolean, val hasAgreeButton: Boolean = false) : MainIntent()
    data class PrivacyClicked(val data: Boolean, val hasAgreeButton: Boolean = false) : MainIntent()
    data object ClearSearch : MainIntent()
    data object ClearSearchHistory : MainIntent()
    /**
     * The Context is a data-class property, so equals, hashCode and toString all include it.
     */
    data class LinkGmail(val context: Context, val googleClientID: String) : MainIntent()

    data class GamePagination(val data:String) : MainIntent()
    data class SearchingGame(val data:String) : MainIntent()
    data class GameFilterGame(val data:String, val platformId:String) : MainIntent()
    /**
     * gameId may be null, but both lists must be given because they have no defaults.
     */
    data class GameFilterGameType(val gameId:String?,val recommends:List<Int>, val autoGameIds:List<Int>) : MainIntent()
    /**
     * gameProvider is nullable yet defaults to an empty string, so passing null gives a value
     * unequal to the default.
     */
    data class GameFilterProvider(val data:String, val gameProvider: String? = "") : MainIntent()
    data class GetGameBase(val data: List<GameData>) : MainIntent()
    data class GetGameBlock(val data: List<GameBlockData>) : MainIntent()
    data class GetProviders(val data: List<GameProvider>) : MainIntent()

    /**
     * LocalTime holds only a time of day, with no date or time zone.
     */
    data class UpdateStartTime(val startTime: LocalTime) : MainIntent()
    data class UpdateEndTime(val endTime: LocalTime) : MainIntent()

    data class SetIsLoggedIn(val isLoggedIn: Boolean) : MainIntent()

    data class GetActivityToolTip(val label: String) : MainIntent()
}
