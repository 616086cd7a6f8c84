/*
 * Retrofit endpoints for the artwork store: categories and a pack by id under API_V1_URL, plus a
 * raw body fetch from a URL the caller gives.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.BuildConfig;
import com.renlabex.families.android.model.response.ArtworkCategoriesResponse;
import com.renlabex.families.android.model.response.ArtworkPackResponse;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface Store {
  @GET(BuildConfig.API_V1_URL + "/store/artwork_categories")
  Observable<ArtworkCategoriesResponse> artworkCategories();

  @GET(BuildConfig.API_V1_URL + "/store/artwork_packs/{id}")
  Observable<ArtworkPackResponse> artworkPacks(@Path("id") String id);

  @GET Observable<ResponseBody> packZip(@Url String url);
}
