/*
 * Declares the HTTP endpoints that Retrofit turns into requests, each returned as a Call for the
 * caller to run. Paths with a leading slash resolve from the server root; the others resolve
 * relative to the base URL. The user and payment calls expect the token from getToken in their
 * Authorization header, so the token must be fetched first.
 */
package af.farsroute.farsrouteict.utils;

import af.farsroute.farsrouteict.Models.PackageModel;
import af.farsroute.farsrouteict.Models.PaymentInfoModel;
import af.farsroute.farsrouteict.Models.TokenGeneratorModel;
import af.farsroute.farsrouteict.Models.TrafficModel;
import af.farsroute.farsrouteict.Models.UserInfoModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @GET("/users/")
    Call<String> getStringResponse(); // Using 'String' as the response type

    /**
     * Sends act as a form-encoded request body rather than as a query parameter.
     */
    @FormUrlEncoded
    @POST("/users/commonpages/DSUserProcessLogin.php")
    Call<String> getUserIdFromAutoLogin(
            @Field("act") String act
    );

    @POST("auth/")
    Call<TokenGeneratorModel> getToken(@Query("Action") String action,
                                       @Query("Api_Username") String api_username,
                                       @Query("Api_Key") String api_key);

    /**
     * Shares its path and query parameters with getUserFullInfo; only the model that the JSON list
     * is mapped to differs.
     */
    @GET("user/")
    Call<List<TrafficModel>> getUserInfo(@Query("Action") String action,
                                         @Query("Filter") String filter,
                                         @Header("Authorization") String token);

    @GET("user/")
    Call<List<UserInfoModel>> getUserFullInfo(@Query("Action") String action,
                                              @Query("Filter") String filter,
                                              @Header("Authorization") String token);

    @GET("user.payment/")
    Call<List<PaymentInfoModel>> getPaymentInfo(@Query("User_Id") String userId,
                                                @Header("Authorization") String token);

    /**
     * getPackages and getSlider hit the same root path and are told apart only by their query
     * parameters.
     */
    @GET("/")
    Call<List<PackageModel>> getPackages(@Query("province") String province,
                                         @Query("package") String packageName);

    @GET("/")
    Call<List<PackageModel>> getSlider(@Query("isSlider") String isSlider);

}
