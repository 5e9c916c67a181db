/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method is the Java form of a
 * Kotlin suspend function: a trailing Continuation parameter and an Object return. Every response
 * comes back as an ApiResponse wrapping the payload type. GET calls pass their arguments as query
 * parameters. Most POST calls send a map or object as the request body. Task creation, product
 * search and the feedback calls send a multipart body that the caller has already built. One token
 * call is form-encoded, and one file upload is declared as a multipart request.
 */
package app.upload;

import ai.interior.design.home.renovation.app.model.ApiResponse;
import ai.interior.design.home.renovation.app.model.CreatingBean;
import ai.interior.design.home.renovation.app.model.DailyFreeCount;
import ai.interior.design.home.renovation.app.model.DetectObjectsCreatingBean;
import ai.interior.design.home.renovation.app.model.HomeServerData;
import ai.interior.design.home.renovation.app.model.LoginResponse;
import ai.interior.design.home.renovation.app.model.PurchaseResponse;
import ai.interior.design.home.renovation.app.model.ScanResultBean;
import ai.interior.design.home.renovation.app.model.SearchProductResult;
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleSeverData;
import ai.interior.design.home.renovation.app.model.UserInfoResponse;

import app.actions.AgentPointsInfoBean;
import app.assistant.AssistantAnswerResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface LoginApi {
    /**
     * Each QueryMap entry becomes one query parameter; Retrofit rejects a null key or value with
     * an exception before sending.
     */
    @GET("api/resource/room/styles/all")
    Object getRoomStyles(@QueryMap Map<String, Object> map, Continuation<ApiResponse<JsonObject>> continuation);

    @GET("api/resource/home/maps")
    Object getHomeMaps(@QueryMap Map<String, Object> map, Continuation<ApiResponse<HomeServerData>> continuation);

    @GET("api/resource/explores/references")
    Object getExploreReferences(@QueryMap Map<String, Object> map, Continuation<ApiResponse<JsonObject>> continuation);

    @GET("api/resource/reference/example")
    Object getReferenceExample(@QueryMap Map<String, Object> map, Continuation<ApiResponse<StyleReferenceExampleSeverData>> continuation);

    @GET("api/task/daily/count")
    Object getDailyFreeCount(@QueryMap Map<String, Object> map, Continuation<ApiResponse<DailyFreeCount>> continuation);

    @POST("api/product/search")
    Object searchProducts(@Body MultipartBody multipartBody, Continuation<ApiResponse<SearchProductResult>> continuation);

    @POST("api/product/search/feedback")
    Object submitSearchFeedback(@Body MultipartBody multipartBody, Continuation<ApiResponse<Object>> continuation);

    @POST("api/product/flux/show")
    Object showFlux(@Body Map<String, Object> map, Continuation<ApiResponse<JsonObject>> continuation);

    @POST("api/product/flux/feedback")
    Object submitFluxFeedback(@Body MultipartBody multipartBody, Continuation<ApiResponse<Object>> continuation);

    /**
     * Both this method and createDetectObjectsTask post to api/task/create, and only the declared
     * payload type differs. The caller picks the method that matches the task it put in the
     * multipart body.
     */
    @POST("api/task/create")
    Object createTask(@Body MultipartBody multipartBody, Continuation<ApiResponse<CreatingBean>> continuation);

    @POST("api/task/create")
    Object createDetectObjectsTask(@Body MultipartBody multipartBody, Continuation<ApiResponse<DetectObjectsCreatingBean>> continuation);

    @POST("api/task/createFlux")
    Object createFluxTask(@Body MultipartBody multipartBody, Continuation<ApiResponse<CreatingBean>> continuation);

    /**
     * The scan result is fetched with a POST, with its lookup keys sent in the body map.
     */
    @POST("api/task/result")
    Object getScanResult(@Body Map<String, Object> map, Continuation<ApiResponse<ScanResultBean>> continuation);

    @POST("api/chat/ChatV2")
    Object chatV2(@Body Map<String, Object> map, Continuation<ApiResponse<AssistantAnswerResponse>> continuation);

    @POST("api/chat/getChatPrompt")
    Object getChatPrompt(@Body Map<String, Object> map, Continuation<ApiResponse<JsonArray>> continuation);

    @POST("api/chat/getMsgAudio")
    Object getChatMsgAudio(@Body Map<String, Object> map, Continuation<ApiResponse<MsgAudioResponse>> continuation);

    @FormUrlEncoded
    @POST("api/v1/token")
    Object requestToken(@FieldMap HashMap<String, Object> hashMap, Continuation<ApiResponse<Object>> continuation);

    @POST("api/user/SignOut")
    Object signOut(@Body Map<String, Object> map, Continuation<ApiResponse<Object>> continuation);

    @POST("api/user/logOut")
    Object logOut(@Body Map<String, Object> map, Continuation<ApiResponse<Object>> continuation);

    @POST("api/user/userLogin")
    Object userLogin(@Body Map<String, Object> map, Continuation<ApiResponse<LoginResponse>> continuation);

    @POST("api/user/GetUserInfo")
    Object getUserInfo(@Body Map<String, Object> map, Continuation<ApiResponse<UserInfoResponse>> continuation);

    @POST("api/user/device")
    Object registerDevice(@Body Map<String, Object> map, Continuation<ApiResponse<Object>> continuation);

    /**
     * This call, subscribe and restoreSubscription all decode into PurchaseResponse.
     */
    @POST("api/subscriptions/Iap")
    Object purchase(@Body Map<String, Object> map, Continuation<ApiResponse<PurchaseResponse>> continuation);

    @POST("api/subscriptions/IapPoints")
    Object addIapPoints(@Body Map<String, Object> map, Continuation<ApiResponse<Object>> continuation);

    @POST("api/subscriptions/GetPoints")
    Object getPoints(@Body Map<String, Object> map, Continuation<ApiResponse<AgentPointsInfoBean>> continuation);

    @POST("api/subscriptions/OffsetPoints")
    Object offsetPoints(@Body Map<String, Object> map, Continuation<ApiResponse<Object>> continuation);

    @POST("api/subscriptions/Subscribe")
    Object subscribe(@Body Map<String, Object> map, Continuation<ApiResponse<PurchaseResponse>> continuation);

    @POST("api/subscriptions/Restore")
    Object restoreSubscription(@Body Map<String, Object> map, Continuation<ApiResponse<PurchaseResponse>> continuation);

    @POST("api/task/cancel")
    Object cancelTask(@Body Map<String, Object> map, Continuation<ApiResponse<Object>> continuation);

    @POST("api/task/noticeSub")
    Object noticeSubscription(@Body Map<String, Object> map, Continuation<ApiResponse<Object>> continuation);

    @POST("api/chat/agentResult")
    Object getAgentResult(@Body Map<String, Object> map, Continuation<ApiResponse<AssistantAnswerResponse>> continuation);

    @Multipart
    @POST("api/v1/uploadFeedBackFile")
    Object uploadFeedbackFile(@PartMap HashMap<String, RequestBody> hashMap, @Part MultipartBody.Part part, Continuation<ApiResponse<Object>> continuation);

    /**
     * The FeedbackParams object is converted into the request body by the configured converter.
     */
    @POST("api/v2/feedbackinsert")
    Object insertFeedback(@Body FeedbackParams feedbackParams, Continuation<ApiResponse<Object>> continuation);
}
