/*
 * Declares the gateway's HTTP calls for Retrofit: each method is a suspending call that returns
 * retrofit2.Response, so callers check the status code and body themselves instead of getting an
 * exception on error codes.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

/**
 * Retrofit contract for every gateway HTTP endpoint.
 */
public interface GatewayApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's path, keeping
     * any prefix it carries.
     */
    @GET("api/gateway/v1/health")
    Object getHealth(Continuation<? super Response<HealthDto>> continuation);

    /**
     * The login and health paths end in the '/auth/login' and '/health' strings that
     * AuthInterceptor checks for.
     */
    @POST("api/gateway/v1/auth/login")
    Object login(@Body() LoginRequestDto loginRequestDto, Continuation<? super Response<LoginResponseDto>> continuation);

    @GET("api/gateway/v1/tree")
    Object getTree(Continuation<? super Response<TreeDto>> continuation);

    @GET("api/gateway/v1/cameras/{id}/live")
    Object getLiveStream(@Path("id") String id, Continuation<? super Response<LiveStreamDto>> continuation);

    /**
     * A null date leaves the query parameter out of the URL.
     */
    @GET("api/gateway/v1/cameras/{id}/recordings")
    Object listRecordings(@Path("id") String id, @Query("date") String date, Continuation<? super Response<List<RecordingSegmentDto>>> continuation);

    @GET("api/gateway/v1/cameras/{id}/review")
    Object getReviewContext(@Path("id") String id, Continuation<? super Response<ReviewContextDto>> continuation);

    @POST("api/gateway/v1/analytics/events")
    Object queryAnalyticsEvents(@Body() AnalyticsQueryDto analyticsQueryDto, Continuation<? super Response<List<AppearanceDto>>> continuation);

    @POST("api/gateway/v1/analytics/detail")
    Object getAnalyticsDetail(@Body() AnalyticsIdRequest analyticsIdRequest, Continuation<? super Response<AnalyticsEventDetailDto>> continuation);

    @POST("api/gateway/v1/analytics/playback")
    Object getAnalyticsPlayback(@Body() AnalyticsIdRequest analyticsIdRequest, Continuation<? super Response<List<AnalyticsPlaybackPartDto>>> continuation);

    @POST("api/gateway/v1/cameras/{id}/ptz")
    Object controlPtz(@Path("id") String id, @Body() PtzRequestDto ptzRequestDto, Continuation<? super Response<PtzResponseDto>> continuation);

    /**
     * The analytics reads go as POST, with AnalyticsEmptyRequest as the body where no input is
     * needed.
     */
    @POST("api/gateway/v1/analytics/status")
    Object getAnalyticsStatus(@Body() AnalyticsEmptyRequest analyticsEmptyRequest, Continuation<? super Response<AnalyticsEngineStateDto>> continuation);

    @POST("api/gateway/v1/analytics/cameras")
    Object listAnalyticsCameras(@Body() AnalyticsEmptyRequest analyticsEmptyRequest, Continuation<? super Response<List<AnalyticsCameraDto>>> continuation);

    @GET
    @Streaming
    Object downloadFile(@Url() String url, Continuation<? super Response<ResponseBody>> continuation);
}
