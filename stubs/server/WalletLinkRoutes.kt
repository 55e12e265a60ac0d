/*
 * Stand-in backend routes of linking a withdrawal account (see BackendServer.kt): the H5 face
 * capture (liveness) session asked for before an account is bound when the customer's data says
 * needFaceCapture. Each session gets its own request id and client configuration; the stand-in
 * keeps them by login name (faceCaptures). An account whose extra[NEED_FACE_CAPTURE] is true gets
 * needFaceCapture in its getById data (CoreRoutes' answer otherwise). The bind itself is
 * WalletRoutes' createBankAccount.
 */
package server

import com.talleren.data.api.API
import com.talleren.data.model.response.H5FaceCaptureData
import com.talleren.data.model.response.IdData
import java.util.concurrent.ConcurrentHashMap

object WalletLinkRoutes {
    const val NEED_FACE_CAPTURE = "needFaceCapture"
    /** The face-capture sessions opened, by login name: request id to the scene (channel) asked for. */
    val faceCaptures = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun install() {
        faceCaptures.clear()
        Backend.routes[API.H5_FACE_CAPTURE.path!!] = { req ->
            val a = req.account()
            val requestId = Backend.state.nextId().toString()
            faceCaptures.getOrPut(a.loginName) { ConcurrentHashMap() }[requestId] = req.str("channel").orEmpty()
            ok(H5FaceCaptureData(clientCfg = "zoloz-$requestId", requestId = requestId))
        }
        val byId = Backend.routes.getValue(API.GET_BY_ID.path!!)
        Backend.routes[API.GET_BY_ID.path!!] = { req ->
            val answer = byId(req)
            if (req.account().extra[NEED_FACE_CAPTURE] == true) ok(((answer as Map<*, *>)["body"] as IdData).copy(needFaceCapture = true)) else answer
        }
    }
}
