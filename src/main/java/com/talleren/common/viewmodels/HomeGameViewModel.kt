/*
 * Runs a home screen's game actions: the UI sends GameIntent values to processIntent, which starts
 * one coroutine in viewModelScope per action; that coroutine calls a repository and writes the
 * result into a flow. Most results go into the single shared state flow, so a reply that lands
 * later replaces the one before it. Rewards, favorites, recent games and the launch URL each also
 * have their own flow. Most calls treat a head errCode of "0000" as success and turn other codes
 * and exceptions into GameState.Error. On creation it loads login data and then requests the game
 * providers.
 */
package com.talleren.common.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.request.InGameRequest
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.GameRepository
import com.talleren.data.repository.HomeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Takes its three repositories through the constructor. Login data comes from authRepository, game
 * calls go through gameRepository, and providers and the game base come from homeRepository.
 */
class HomeGameViewModel(private val gameRepository: GameRepository,
                        private val authRepository: AuthRepository,
                        private val homeRepository: HomeRepository
) : ViewModel() {
    /**
     * Starts as Loading, and then each finished call overwrites it. A StateFlow keeps only the
     * newest value, so a quick pair of results can reach collectors as just the second one, and a
     * value equal to the current one is not delivered again.
     */
    private val _state = MutableStateFlow<GameState>(GameState.Loading)
    val state: StateFlow<GameState> = _state

    /** The launch URL last received, kept apart from [state]: a game card's GetCurrentGame answer often lands just after it and overwrites it there. */
    val inGameUrl = MutableStateFlow("")

    /**
     * Written only by getRewardsGames, on success. It holds the ordered list that call builds.
     */
    private val _rewardGames = MutableStateFlow<List<GameData?>>(emptyList())
    val rewardGames: StateFlow<List<GameData?>> = _rewardGames

    /**
     * Typed Any so it can hold the favorites response body as it comes back. Collectors must cast
     * it. It starts as an empty list and only getFavorites replaces it.
     */
    private val _faveGamesState = MutableStateFlow<Any>(emptyList<GameData>()) // ✅ Favorite Games
    val faveGamesState: StateFlow<Any?> = _faveGamesState

    /**
     * Same scheme as the favorites flow, but getRecentGames is the only call that fills it.
     */
    private val _recentGamesState = MutableStateFlow<Any>(emptyList<GameData>()) // ✅ Recent Games
    val recentGamesState: StateFlow<Any?> = _recentGamesState



    /**
     * retrieveLoginData is awaited before getGameProviders starts its own coroutine, so the
     * provider request is only launched after the login lookup has returned.
     */
    init {
        viewModelScope.launch {
            authRepository.retrieveLoginData() // get authentication data
            getGameProviders()
        }
    }

    /**
     * Builds the launch request from a provider: the game code, platform code and currency come
     * from the provider, and the ids, name and type come from the game. A null jumpParam is sent
     * as "{}". On success the URL goes into both inGameUrl and state.
     */
    private fun getInGameUrl(
        data: GameData,
        provider: GameProvider,
        jumpParam: String? = null
    ) {
        viewModelScope.launch {
            try {
                // retrieveLoginData is called once for each field. A missing login turns into
                // empty strings through orEmpty, so the request is still sent.
                val profileId = authRepository.retrieveLoginData()?.customerId
                val loginName = authRepository.retrieveLoginData()?.loginName

                val request = InGameRequest(
                    gameCode = provider.gameId,
                    platformCode = provider.platformId,
                    gameId = data.gameId,
                    gameName = data.nameEn,
                    gameType = data.gameType,
                    gdGameId = data.gdGameId,
                    callbackPath = AppBizEnvi.baseURL,
                    domainName = removeHttpOrHttps(AppBizEnvi.baseURL),
                    isWithTransfer = data.auditFlag.toString(),
                    platformCurrency = provider.currency,
                    roomType = "",
                    jumpParam = jumpParam ?: "{}",
                    productId = "C66",
                    deviceFingerprintToken = "",
                    customerId = profileId.orEmpty(),
                    loginName = loginName.orEmpty()
                )

                val response = gameRepository.getInGame(request)
                if (response.head.errCode == "0000") {

                    // inGameUrl is written as well as state, so the URL survives even if another
                    // result replaces state right after.
                    inGameUrl.value = response.body.url
                    _state.value = GameState.GetInGameUrl(response.body.url)
                    Log.d("HomeGameViewModel", "Response: $response")
                } else {
                    // The error text puts the code and the server message on two lines.
                    _state.value = GameState.Error("Error: ${response.head.errCode}\n${response.head.errMsg}")
                }
            }catch (e:Exception){
                _state.value = GameState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Overload used for the Tongits intent. The caller gives the game code directly, the platform
     * comes from data.platformId, and no platformCurrency is passed.
     */
    private fun getInGameUrl(
        data: GameData,
        gameCode: String,
        jumpParam: String? = null
    ) {
        viewModelScope.launch {
            try {
                val profileId = authRepository.retrieveLoginData()?.customerId
                val loginName = authRepository.retrieveLoginData()?.loginName

                val request = InGameRequest(
                    gameCode = gameCode,
                    platformCode = data.platformId,
                    gameId = data.gameId,
                    gameName = data.nameEn,
                    gameType = data.gameType,
                    gdGameId = data.gdGameId,
                    callbackPath = AppBizEnvi.baseURL,
                    domainName = removeHttpOrHttps(AppBizEnvi.baseURL),
                    isWithTransfer = data.auditFlag.toString(),
                    roomType = "",
                    jumpParam = jumpParam ?: "{}",
                    productId = "C66",
                    deviceFingerprintToken = "",
                    customerId = profileId.orEmpty(),
                    loginName = loginName.orEmpty()
                )

                val response = gameRepository.getInGame(request)
                if (response.head.errCode == "0000") {

                    inGameUrl.value = response.body.url
                    _state.value = GameState.GetInGameUrl(response.body.url)
                    Log.d("HomeGameViewModel", "Response: $response")
                } else {
                    _state.value = GameState.Error("Error: ${response.head.errCode}\n${response.head.errMsg}")
                }
            }catch (e:Exception){
                // Unlike the other handlers, a null exception message is shown here as the text
                // "null" rather than "Unknown error".
                _state.value = GameState.Error(e.message.toString())
            }
        }
    }

    /**
     * Records the game as recently played. On success it publishes GetCurrentGame(true) and then
     * starts getRecentGames, whose later GetRecentGames result replaces it in state.
     */
    private fun getCurrentGame(gameId: Int, platformCode: String) {
        viewModelScope.launch {
            try {
                val profileId = authRepository.retrieveLoginData()?.customerId
                val loginName = authRepository.retrieveLoginData()?.loginName

                val response = gameRepository.saveRecentGame(profileId.orEmpty(), loginName.orEmpty(), gameId, platformCode)
                Log.d("HomeGameViewModel", "getCurrentGame Response: $response")
                if (response.head.errCode == "0000") {
                    _state.value = GameState.GetCurrentGame(true)
                    Log.d("HomeGameViewModel", "Response: $response")

                    getRecentGames()
                }else{
                    _state.value = GameState.Error(response.head.errMsg)
                }
            }catch (e:Exception){
                _state.value = GameState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * No errCode check here: the whole response is wrapped in GetEntryRecommend, whatever its head
     * says.
     */
    private fun getEntryRecommendGame() {
        viewModelScope.launch {
            try {
                val response = gameRepository.getEntryRecommendGame()
                Log.d("HomeGameViewModel", "getEntryRecommendGame: $response")
                _state.value = GameState.GetEntryRecommend(response)
            }catch (e:Exception){
                _state.value = GameState.Error(e.message ?: "Unknown error")
            }
        }
    }



    private fun getFavorites() {
        viewModelScope.launch {
            try {
                // With no customer id or login name the coroutine stops quietly, leaving state and
                // the favorites flow as they were.
                val profileId = authRepository.retrieveLoginData()?.customerId ?: return@launch
                val loginName = authRepository.retrieveLoginData()?.loginName ?: return@launch
                val response = gameRepository.getFavorites(profileId, loginName)
                Log.d("HomeGameViewModel23", "Favorites: $response")

                if (response.head.errCode != "0000") {
                    _state.value = GameState.Error(response.head.errMsg)
                } else {
                    // emit on a MutableStateFlow does not suspend, so this updates the favorites
                    // flow before state is set.
                    _faveGamesState.emit((response.body)) // ✅ Emit fave games

                    _state.value = GameState.GetFavorites(response.body)
                }

                Log.d("HomeGameViewModel", "Request: $profileId, $loginName")
            }catch (e:Exception){
                _state.value = GameState.Error(e.message ?: "Unknown error")

                Log.d("HomeGameViewModel23", "Favorites Error: $e")
            }
        }
    }

    private fun getGameProviders() {
        viewModelScope.launch {
            try {
                // Called from init and again for each GetGameProvider intent. Each success
                // replaces state with the latest provider list.
                val response = homeRepository.getGameProviders()
                if (response.head.errCode == "0000") {
                    _state.value = GameState.GetGameProvider(response.body)
                    Log.d("HomeGameViewModel", "getGameProviders: ${response.body}")
                }else{
                    _state.value = GameState.Error(response.head.errMsg )
                }
            }catch (e:Exception){
                Log.e("HomeGameViewModel", "Error fetching game providers: ${e.message}")
                _state.value = GameState.Error(e.message ?: "Unknown error occurred" )

            }
        }
    }


    /**
     * Returns the recently entered game ids. A non-"0000" answer or an exception gives an empty
     * list, so callers see a failure as having no recent game.
     */
    private suspend fun getLastEnteredGame(): List<Int> {
        return try {
            val profileId = authRepository.retrieveLoginData()?.customerId
            val loginName = authRepository.retrieveLoginData()?.loginName

            val response = gameRepository.getRecentGames(profileId.orEmpty(), loginName.orEmpty())
            Log.d("HomeGameViewModel", "Response: $response")
            if (response.head.errCode == "0000") {
                response.body
            }
            else{
                emptyList()

            }
        }catch (e:Exception){
            Log.e("HomeGameViewModel", "Error fetching games: ${e.message}")
            emptyList()

        }
    }

    private suspend fun getRecentFavorite():List<Int>{
        return try {
            val profileId = authRepository.retrieveLoginData()?.customerId.orEmpty()
            val loginName = authRepository.retrieveLoginData()?.loginName

            val response = gameRepository.getFavorites(profileId, loginName.orEmpty())

            if (response.head.errCode == "0000") {

                return emptyList()
            }
            else{
                return emptyList()

            }
        }catch (e:Exception){
            // Exceptions here are only logged and never reach state.
            Log.e("HomeGameViewModel23", "Error fetching games: ${e.message}")
            return emptyList()

        }
    }


    /**
     * Shared by the GetRecentGames intent and by getCurrentGame after a successful save. On
     * success it fills the recent-games flow first and then state.
     */
    private fun getRecentGames() {
        viewModelScope.launch {
            try {
                val profileId = authRepository.retrieveLoginData()?.customerId
                val loginName = authRepository.retrieveLoginData()?.loginName

                val response = gameRepository.getRecentGames(profileId.orEmpty(), loginName.orEmpty())
                if (response.head.errCode != "0000") {
                    _state.value = GameState.Error(response.head.errMsg)
                }else{
                    _recentGamesState.emit((response.body)) // ✅ Emit recent games

                    _state.value = GameState.GetRecentGames(response.body)
                }
            }catch (e:Exception){
                _state.value = GameState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Builds the rewards list: the first recent game, then the first favorite, then every other
     * game from gameList by descending ggr. Example: games "3", "5", "7" with ggr 10, 30, 20 and
     * recent id 5 give "5", then "7", then "3".
     */
    private fun getRewardsGames(gameList: List<GameData>) {
        viewModelScope.launch {
            Log.d("HomeGameViewModel", "getRewardsGames() called with: $gameList")

            try{
                // The two lookups run one after the other inside this coroutine, and only the
                // first id from each list is used.
                val recentGameId = getLastEnteredGame().firstOrNull()
                val favoriteGameId = getRecentFavorite().firstOrNull()

                Log.d("HomeGameViewModel", "Recent Game: $recentGameId")
                Log.d("HomeGameViewModel", "Favorite Game: $favoriteGameId")

                val recentGameData = recentGameId?.let {
                    Log.d("HomeGameViewModel", "Recent Game: $it")

                    // The new entry keeps only the id and images. Its images come from the game
                    // whose id field equals the recent id, and a blank string is used when none
                    // matches.
                    GameData(
                        gameId = it.toString(),
                        gameImage = gameList.firstOrNull { it.id == recentGameId }?.gameImage ?: "",
                        gameImageNew = gameList.firstOrNull { it.id == recentGameId }?.gameImageNew ?: "",
                    )
                }

                val favoriteGameData = favoriteGameId?.let {
                        GameData(
                            gameId = it.toString(),
                            gameImage = gameList.firstOrNull { it.gameId == favoriteGameId.toString() }?.gameImage ?: "",
                            gameImageNew = gameList.firstOrNull { it.gameId == favoriteGameId.toString()}?.gameImageNew ?: ""
                        )
                }

                // A missing recent or favorite entry is dropped, and the recent entry always comes
                // before the favorite.
                val selectedGames = listOfNotNull(recentGameData, favoriteGameData)
                Log.d("HomeGameViewModel", "Selected Games (Recent + Favorite): $selectedGames")

                val alreadyAddedGameIds = selectedGames.map { it.gameId }
                // Games whose gameId matches a chosen entry are removed, so they do not show up
                // twice.
                val remainingGames = gameList.filterNot { it.gameId in alreadyAddedGameIds }
                // sortedByDescending is stable, so games with equal ggr keep their order from
                // gameList.
                val sortedRemainingGames = remainingGames.sortedByDescending { it.ggr }

                Log.d("HomeGameViewModel", "Remaining Recommended Games (Sorted by ggr): $sortedRemainingGames")

                val finalList = selectedGames + sortedRemainingGames


                Log.d("HomeGameViewModel", "Final Rewards Games (10 Total): $finalList")

                // A successful run leaves state untouched. Only a thrown exception writes an error
                // there.
                _rewardGames.value = finalList

            }catch (e:Exception){
                Log.e("HomeGameViewModel", "Error filtering rewards games: ${e.message}", e)
                _state.value = GameState.Error("Error filtering rewards games: ${e.message}")

            }
        }
    }

    private fun likeGame(isLiked:Boolean, gameId:String, platformCode:String) {
        viewModelScope.launch {
            try{
                val profileId = authRepository.retrieveLoginData()?.customerId.orEmpty()
                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                // isLiked is passed straight to the repository along with the login data. On a
                // non-"0000" answer nothing is published.
                val response = gameRepository.likeGame(isLiked, profileId, loginName, gameId, platformCode)
                if (response.head.errCode == "0000"){
                    // Refreshing the favorites updates both the favorites flow and state with the
                    // new list.
                    getFavorites()
                    Log.d("HomeGameViewModel23", "Like Game: $response")
                    Log.d("HomeGameViewModel23", "Like Game: $isLiked")
                }

                val gameBaseResponse = homeRepository.getGameBaseAll()
                for (game in gameBaseResponse.data){
                    if (game.gameId == "haha123456"){
                        Log.i("HomeGameViewModel", "Like Games: $game")
                    }
                }
            }catch (e:Exception){
                _state.value = GameState.Error(e.message ?: "Unknown error")
            }
        }
    }


    private fun removeHttpOrHttps(url: String): String {
        return url.replace(Regex("^https?://"), "")
    }

    /**
     * Dispatches user actions (Intents) to the proper function
     */
    fun processIntent(intent: GameIntent) {
        // Each branch starts its own coroutine and returns at once, so results arrive later
        // through the flows. An InGameUrl intent with a null provider does nothing.
        when(intent) {
            is GameIntent.InGameUrl -> intent.provider?.let { getInGameUrl(intent.data, it, intent.jumpParam) }

            is GameIntent.InGameUrlTongits -> getInGameUrl(intent.data, intent.gameCode, intent.jumpParam)

            is GameIntent.InGameRecommend -> getEntryRecommendGame()
            is GameIntent.GetCurrentGame -> getCurrentGame(intent.gameId, intent.platformCode)
            // Intents without data are matched as objects, without is.
            GameIntent.GetFavorites -> getFavorites()
            is GameIntent.LikeGame -> likeGame(intent.isLiked, intent.gameId, intent.platformCode)
            is GameIntent.GetRecentGames -> {
                Log.d("HomeGameViewModel", "processIntent GetRecentGames")
                getRecentGames()
            }
            GameIntent.GetGameProvider -> {
                getGameProviders()
            }
            is GameIntent.GetRewardsGames ->{
                getRewardsGames(intent.gameList)
            }
        }
    }

}
