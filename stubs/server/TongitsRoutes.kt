/*
 * Stand-in backend routes of Tongits tournaments (see BackendServer.kt): the match list (matches, set
 * by a test in Backend.state, with the number signed up and whether this user is), signing up for a match and
 * cancelling it (refused for an unknown match, a second sign-up, or a cancel without a sign-up), and
 * the ids of the matches the user signed up for. State: matches here, sign-ups by listId.
 * Leaderboards: the ranking periods a test sets in [rankings] (sent by rankType), each ranked by the
 * scores a test gives (highest first, prizes by place from [awards]); the user's own place with the
 * score still missing to the place above. The match tag list: [tags], in their sort order.
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.RankingListBean
import com.talleren.data.model.response.SignListBean
import com.talleren.data.model.response.TongitsTypeTag
import com.talleren.data.model.response.TongitsMatchBean
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object TongitsRoutes {
    const val NO_MATCH = "GW_860001"
    const val ALREADY_SIGNED = "GW_860002"
    const val NOT_SIGNED = "GW_860003"

    @Suppress("UNCHECKED_CAST")
    val matches get() = Backend.state.extra.getOrPut("tongitsMatches") { CopyOnWriteArrayList<TongitsMatchBean>() } as CopyOnWriteArrayList<TongitsMatchBean>
    /** listId to the login names signed up. */
    @Suppress("UNCHECKED_CAST")
    val signUps get() = Backend.state.extra.getOrPut("tongitsSignUps") { ConcurrentHashMap<Long, MutableSet<String>>() } as ConcurrentHashMap<Long, MutableSet<String>>

    const val NO_RANKING = "GW_860010"

    @Suppress("UNCHECKED_CAST")
    val rankings get() = Backend.state.extra.getOrPut("tongitsRankings") { CopyOnWriteArrayList<RankingConfigBean>() } as CopyOnWriteArrayList<RankingConfigBean>
    /** rankType to loginName to score. */
    @Suppress("UNCHECKED_CAST")
    val scores get() = Backend.state.extra.getOrPut("tongitsScores") { ConcurrentHashMap<Int, ConcurrentHashMap<String, Long>>() } as ConcurrentHashMap<Int, ConcurrentHashMap<String, Long>>
    /** rankType to the prize of each place (first place first). */
    @Suppress("UNCHECKED_CAST")
    val awards get() = Backend.state.extra.getOrPut("tongitsAwards") { ConcurrentHashMap<Int, List<Int>>() } as ConcurrentHashMap<Int, List<Int>>
    @Suppress("UNCHECKED_CAST")
    val tags get() = Backend.state.extra.getOrPut("tongitsTags") { CopyOnWriteArrayList<TongitsTypeTag>() } as CopyOnWriteArrayList<TongitsTypeTag>

    /** The board of [rankType]: loginName and score, highest first (ties by name). */
    private fun board(rankType: Int): List<Pair<String, Long>> {
        if (rankings.none { it.rankType == rankType }) throw ApiFail(NO_RANKING, "Ranking not found")
        return scores[rankType].orEmpty().toList().sortedWith(compareByDescending<Pair<String, Long>> { it.second }.thenBy { it.first })
    }

    private fun award(rankType: Int, place: Int) = awards[rankType]?.getOrNull(place - 1)?.toString() ?: "0"

    private fun p(api: API) = api.path!!

    private fun signed(listId: Long) = signUps.getOrPut(listId) { ConcurrentHashMap.newKeySet() }

    private fun ApiRequest.match(): TongitsMatchBean {
        val id = str("listId")?.toLongOrNull()
        return matches.firstOrNull { it.listId == id } ?: throw ApiFail(NO_MATCH, "Tournament not found")
    }

    fun install() {
        val r = Backend.routes
        r[p(API.TONGITS_MATCH_LIST)] = { req ->
            val a = req.account()
            ok(matches.map { m -> signed(m.listId).let { m.copy(signUserNum = it.size, usersigin = a.loginName in it) } })
        }
        r[p(API.TONGITS_SIGNUP)] = { req ->
            val a = req.account()
            val m = req.match()
            if (!signed(m.listId).add(a.loginName)) throw ApiFail(ALREADY_SIGNED, "You have already joined this tournament")
            ok(true)
        }
        r[p(API.TONGITS_SIGNCANCEL)] = { req ->
            val a = req.account()
            val m = req.match()
            if (!signed(m.listId).remove(a.loginName)) throw ApiFail(NOT_SIGNED, "You have not joined this tournament")
            ok(true)
        }
        r[p(API.TONGITS_TONGITS_SIGN_LIST)] = { req ->
            val a = req.account()
            ok(SignListBean(ArrayList(signUps.filterValues { a.loginName in it }.keys.map { it.toString() })))
        }
        r[p(API.TONGITS_RANKING_CONFIG)] = { req -> req.session(); ok(rankings.toList()) }
        r[p(API.TONGITS_RANKING_LIST)] = { req ->
            req.session()
            val type = req.json.get("rankType")?.asInt ?: 0
            ok(board(type).mapIndexed { i, (name, score) ->
                val a = Backend.state.accounts[name]
                RankingListBean(name, score.toString(), i + 1, award(type, i + 1), customerId = a?.customerId.orEmpty(), rankRules = rankings.first { it.rankType == type }.rankRules)
            })
        }
        r[p(API.TONGITS_RANKING_RANKS)] = { req ->
            val a = req.account()
            val type = req.json.get("rankType")?.asInt ?: 0
            val b = board(type)
            val i = b.indexOfFirst { it.first == a.loginName }
            if (i < 0) ok(MyRankBean(a.loginName, "0", 0, "0", differenceScore = (b.lastOrNull()?.second ?: 0).toString()))
            else ok(MyRankBean(a.loginName, b[i].second.toString(), i + 1, award(type, i + 1), differenceScore = (if (i == 0) 0 else b[i - 1].second - b[i].second).toString()))
        }
        r[p(API.TONGITS_TAG_LIST)] = { req -> req.session(); ok(tags.sortedBy { it.sort }) }
    }
}
