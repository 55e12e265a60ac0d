package app.trigger

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The chat server's trigger API. */
interface TriggerService {
    /** Asks the server to run the trigger [name] for the visitor, in [language]. */
    @FormUrlEncoded
    @POST("visitor/v2/triggers")
    suspend fun initiateTrigger(@Field("name") name: String, @Field("language") language: String): Response<TriggerResponse>

    class TriggerResponse(val data: Unit?, val moreDataAvailable: Boolean?)
}
