/*
 * Stand-in backend routes of the home lobby (see BackendServer.kt): the static-JS catalogue files named
 * by site info (every game, the block layout, the GP banners), the providers of the games held, game
 * launch (a URL of a placeholder page on this server), played-game history, and favourites per account.
 * Games, banners and blocks are whatever Backend.state holds (tests put them there).
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.AllGamesData
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.InGameData
import java.util.concurrent.CopyOnWriteArrayList

object HomeRoutes {
    const val GAME_NOT_FOUND = "GW_800501"

    /** The block layout (GameBlockData records) served as GP_ANDROID_block_game_all_<v>.js. */
    val blocks get() = Backend.state.extra.getOrPut("gameBlocks") { CopyOnWriteArrayList<Any>() } as MutableList<*>

    /** Ids (GameData.id) of an account's favourite or played games, newest last. */
    @Suppress("UNCHECKED_CAST")
    fun ids(account: Account, name: String) = account.extra.getOrPut(name) { CopyOnWriteArrayList<Int>() } as MutableList<Int>

    private fun game(req: ApiRequest): GameData {
        val gameId = req.str("gameId")
        val platform = req.str("platformCode")
        return Backend.state.games.firstOrNull { it.gameId == gameId && (platform.isNullOrEmpty() || it.platformId == platform) }
            ?: Backend.state.games.firstOrNull { it.id.toString() == gameId || it.id == req.json.get("id")?.asInt }
            ?: throw ApiFail(GAME_NOT_FOUND, "Game not found")
    }

    private fun played(account: Account, game: GameData) = ids(account, "played").run { remove(game.id); add(game.id) }

    fun install() {
        val r = Backend.routes
        val info = Backend.state.siteInfo
        r["/staticJs/gpgame/game_base_all_${info["GAME_JSON"]}.js"] = {
            val games = Backend.state.games.sortedBy { it.sortNo }
            AllGamesData(games, true, 1, true, false, 1, false, games.size, 1, games.size, 0, 1, 1, games.size)
        }
        r["/staticJs/gpgame/GP_ANDROID_block_game_all_${info["BLOCK_CONFIG_JSON"]}.js"] = { blocks }
        r["/staticJs/gpbanner/Android${info["BANNER_JSON"]}.js"] = { Backend.state.banners }

        // One provider per platform among the games held, in the order they first appear.
        r[API.GAME_PROVIDER.path!!] = {
            ok(Backend.state.games.distinctBy { it.platformId }.mapIndexed { i, g ->
                GameProvider(id = i + 1, productId = "C66", platformId = g.platformId, platformName = g.platformName,
                    platformDisplayName = g.platformName, gameKind = g.gameType, flag = 1, sortNo = i + 1, currency = "PHP")
            })
        }

        r[API.LIKE_GAME.path!!] = { req -> ids(req.account(), "likes").run { val id = game(req).id; if (id !in this) add(id) }; ok(true) }
        r[API.UNLIKE_GAME.path!!] = { req -> ids(req.account(), "likes").remove(game(req).id); ok(true) }
        r[API.GAME_LIKE_LIST.path!!] = { req -> ok(ids(req.account(), "likes").toList()) }

        // The launch URL is a page of this server (the placeholder H5 page), under the host the app called.
        r[API.IN_GAME.path!!] = { req ->
            val account = req.account()
            val game = game(req)
            played(account, game)
            ok(InGameData("GET", game.gameType, "http://${req.header("host")}/game/${game.platformId}/${game.gameId}?u=${account.loginName}"))
        }
        r[API.REPORT_GAME_HISTORY.path!!] = { req -> played(req.account(), game(req)); ok(true) }
        r[API.HISTORY_LIST.path!!] = { req -> ok(ids(req.account(), "played").reversed()) }
    }
}
