package app.navigation

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talleren.data.model.response.GameData

/**
 * Builds [recommendedGames] with blended priority (recent / favorites / popular / new) up to 20 items,
 * then logs the final list.
 */
class RecommendedGamesLoader(
    private val popularGames: State<List<GameData>>,
    private val newGames: State<List<GameData>>,
    private val recentGames: MutableState<List<GameData>>,
    private val topGames: MutableState<List<GameData>>,
    private val allGames: MutableState<List<GameData>>,
    private val excludedIds: Set<String>,
    private val featuredGames: MutableState<List<GameData>>,
    private val recommendedGames: MutableState<List<GameData>>
) {
    /**
     * The list is capped at 20 entries and deduplicated by gameId across every priority step.
     */
    suspend operator fun invoke() {
        // Collect the blended result in a new list
        val finalRecommendedList = mutableListOf<GameData>()

        // PRIORITY 1: Recently Played Games (if user has them)
        if (recentGames.value.isNotEmpty() || topGames.value.isNotEmpty()) {
            // One counter spans both the allGames pass and the recentGames fallback, so they add
            // at most three games together.
            var recentCount = 0
            // Takes the first three non-excluded recently played entries of allGames in list order.
            // The recentGames pass only runs when allGames supplies fewer than three.
            allGames.value.filter { all -> recentGames.value.any { it.gameId == all.gameId } }.forEach { game ->
                if (game.gameId !in excludedIds && recentCount < 3 && finalRecommendedList.size < 20) {
                    // A linear scan of at most 20 entries keeps gameIds unique.
                    if (!finalRecommendedList.any { it.gameId == game.gameId }) {
                        finalRecommendedList.add(game)
                        recentCount++
                    }
                }
            }

            // Fallback to recent games if fewer than three were added
            if (recentCount < 3) {
                recentGames.value.forEach { game ->
                    if (game.gameId !in excludedIds && recentCount < 3 && finalRecommendedList.size < 20) {
                        if (!finalRecommendedList.any { it.gameId == game.gameId }) {
                            finalRecommendedList.add(game)
                            recentCount++
                        }
                    }
                }
            }

            // PRIORITY 2: Previously Favorite Games
            var favCount = 0
            val favoritesSource = featuredGames.value
            // Favorites and the topGames fallback share favCount, so at most two games come from
            // them together.
            favoritesSource.forEach { game ->
                if (game.gameId !in excludedIds && favCount < 2 && finalRecommendedList.size < 20) {
                    if (!finalRecommendedList.any { it.gameId == game.gameId }) {
                        finalRecommendedList.add(game)
                        favCount++
                    }
                }
            }

            // Fallback to top games if fewer than two favorites were added
            if (favCount < 2) {
                topGames.value.forEach { game ->
                    if (game.gameId !in excludedIds && favCount < 2 && finalRecommendedList.size < 20) {
                        if (!finalRecommendedList.any { it.gameId == game.gameId }) {
                            finalRecommendedList.add(game)
                            favCount++
                        }
                    }
                }
            }

            // PRIORITY 3: Popular Games
            val popularSource = popularGames.value
            // excludedIds is not checked here or for new games. For example, 3 + 2 earlier picks
            // leave room for up to 15 popular or new games.
            popularSource.forEach { game ->
                if (finalRecommendedList.size < 20) {
                    if (!finalRecommendedList.any { it.gameId == game.gameId }) {
                        finalRecommendedList.add(game)
                    }
                }
            }

            // PRIORITY 4: New Games
            val newSource = newGames.value
            newSource.forEach { game ->
                if (finalRecommendedList.size < 20) {
                    if (!finalRecommendedList.any { it.gameId == game.gameId }) {
                        finalRecommendedList.add(game)
                    }
                }
            }
        } else {
            // No recent or top games - use popular and new games
            val popularSource = popularGames.value
            popularSource.forEach { game ->
                if (finalRecommendedList.size < 20) {
                    if (!finalRecommendedList.any { it.gameId == game.gameId }) {
                        finalRecommendedList.add(game)
                    }
                }
            }

            val newSource = newGames.value
            newSource.forEach { game ->
                if (finalRecommendedList.size < 20) {
                    if (!finalRecommendedList.any { it.gameId == game.gameId }) {
                        finalRecommendedList.add(game)
                    }
                }
            }
        }

        // Update the recommendedGames with the blended result
        recommendedGames.value = finalRecommendedList

        // A null gameName is logged as "Unknown".
        Log.d("MainNavHost", "Final Recommended Games (priority logic): ${recommendedGames.value.joinToString { it.nameEn ?: "Unknown" }}")
        Log.d("MainNavHost", "Number of games: ${recommendedGames.value.size}")
    }
}
