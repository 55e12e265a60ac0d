/*
 * Stand-in backend routes of Tongits tournaments (see BackendServer.kt): the match list (matches, set
 * by a test in Backend.state, with the number signed up and whether this user is), signing up for a match and
 * cancelling it (refused for an unknown match, a second sign-up, or a cancel without a sign-up), and
 * the ids of the matches the user signed up for. State: matches here, sign-ups by listId.
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.SignListBean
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
    }
}
