/*
 * Four POST endpoints under the client's base address, each taking a raw JSON body. Only getcards
 * decodes into CardsResponse. The other three read only the shared success flag and error code.
 */
package com.jalnoria.eber.driver.network;

import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST("getcards")
    Call<CardsResponse> getCards(@Body RequestBody body);

    @POST("selectcard")
    Call<IsSuccessResponse> selectCard(@Body RequestBody body);

    @POST("deletecard")
    Call<IsSuccessResponse> deleteCard(@Body RequestBody body);

    @POST("addwalletamount")
    Call<IsSuccessResponse> addWalletAmount(@Body RequestBody body);
}
