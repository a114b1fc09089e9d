/*
 * Declares the game server's REST calls as Retrofit endpoints that return RxJava Observables, so
 * each caller chooses its threads with subscribeOn and observeOn, as AuthActivity does. Paths are
 * relative to the base URL of the Retrofit instance that creates this interface. Each
 * {placeholder} is filled from the @Path argument of the same name, and each @Body object is
 * serialised by the configured converter. The routes cover sign-in and user lookup, the wallet,
 * matchmaking under online, the quiz stages and chat. Each quiz stage posts its own body type, but
 * all of them reply with QuizResult.
 */
package com.bravaro.speed.services

import com.bravaro.speed.model.Balance
import com.bravaro.speed.model.Chat
import com.bravaro.speed.model.ChatQuiz
import com.bravaro.speed.model.Deposit
import com.bravaro.speed.model.History
import com.bravaro.speed.model.Id
import com.bravaro.speed.model.OnlineDisconnect
import com.bravaro.speed.model.OnlineResponse
import com.bravaro.speed.model.OnlineResult
import com.bravaro.speed.model.QuizCompleted
import com.bravaro.speed.model.QuizPlaying
import com.bravaro.speed.model.QuizQuit
import com.bravaro.speed.model.QuizResponse
import com.bravaro.speed.model.QuizResult
import com.bravaro.speed.model.QuizStarted
import com.bravaro.speed.model.UserResponse
import com.bravaro.speed.model.WalletBalance
import com.bravaro.speed.model.WithdrawRequest
import com.bravaro.speed.model.WithdrawResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The game server's REST routes.
 */
interface ApiService {

    /**
     * The tests expect this body as JSON with id_token and userId, which are the Google ID token
     * and the account id.
     */
    @POST("auth/google")
    fun signIn(@Body id: Id): Observable<Id>

    @GET("users/{id}")
    fun getUser(@Path("id") id: String): Observable<UserResponse>

    @GET("wallet/{id}/balance")
    fun getBalance(@Path("id") id: String): Observable<Balance>

    @GET("wallet/{id}/history")
    fun getHistory(@Path("id") id: String): Observable<List<History>>

    @POST("wallet/payment")
    fun savePayment(@Body deposit: Deposit): Observable<Deposit>

    @GET("wallet/platform-balance")
    fun getWalletBalance(): Observable<WalletBalance>

    @POST("wallet/withdrawal")
    fun createWithdrawal(@Body request: WithdrawRequest): Observable<WithdrawResponse>

    /**
     * In the tests a 200 reply means an opponent was found, and a 404 means there is none yet.
     */
    @POST("online")
    fun sendOnlineUser(@Body online: OnlineResult): Observable<OnlineResponse>

    @POST("online/disconnect")
    fun disconnectUser(@Body disconnect: OnlineDisconnect): Observable<OnlineResponse>

    /**
     * Takes the player id first and the quiz id second, which the tests serve at /quiz/u1/q1.
     */
    @GET("quiz/{id}/{quizId}")
    fun getQuiz(@Path("id") id: String, @Path("quizId") quizId: String): Observable<QuizResponse>

    @POST("quiz/started")
    fun startedQuiz(@Body quiz: QuizStarted): Observable<QuizResult>

    @POST("quiz/playing")
    fun playingQuiz(@Body quiz: QuizPlaying): Observable<QuizResult>

    @POST("quiz/completed")
    fun completedQuiz(@Body quiz: QuizCompleted): Observable<QuizResult>

    @POST("quiz/quit")
    fun quitQuiz(@Body quiz: QuizQuit): Observable<QuizResult>

    @POST("chat")
    fun sendChat(@Body chat: ChatQuiz): Observable<Chat>

    /**
     * Path order is contest, then player id, then quiz, for example chat/QUIZ/u1/q1.
     */
    @GET("chat/{contest}/{id}/{quiz}")
    fun getUserChat(
        @Path("contest") contest: String,
        @Path("id") id: String,
        @Path("quiz") quiz: String
    ): Observable<Chat>
}
