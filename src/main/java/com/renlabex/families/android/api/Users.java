/*
 * Retrofit endpoints for the current user and related resources: profile, notification
 * preferences, purchases, onboarding, invitations and a test push. Calls typed Observable<Void>
 * report only completion or error, and the rest emit the parsed response.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.request.onboard.OnboardingCompleteRequest;
import com.renlabex.families.android.model.request.store.PurchaseFreeRequest;
import com.renlabex.families.android.model.request.store.PurchaseRequest;
import com.renlabex.families.android.model.response.NotificationsPreferencesResponse;
import com.renlabex.families.android.model.response.OnboardingTokenResponse;
import com.renlabex.families.android.model.response.UserResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface Users {
  @DELETE("users/{id}")
  Observable<Void> delete(@Path("id") String userId);

  @GET("users/me")
  Observable<UserResponse> me();

  @GET("users/me/notifications/preferences")
  Observable<NotificationsPreferencesResponse> notificationPreferences(
      @Query("client_name") String clientName
  );

  /**
   * The body is typed Object, so whatever shape the caller passes is serialized by the converter
   * the Retrofit instance is configured with.
   */
  @PATCH("users/me/notifications/preferences/{id}")
  Observable<Void> updateNotificationPreference(
      @Path("id") String preferenceId, @Body Object preferenceUpdateRequest
  );

  @DELETE("users/announcements/{id}")
  Observable<Void> deleteAnnouncement(@Path("id") String announcementId);

  @PATCH("users/me")
  Observable<UserResponse> update(@Body MultipartBody body);

  /**
   * This is the same PATCH on users/me as update, and only the multipart fields the caller builds
   * differ.
   */
  @PATCH("users/me")
  Observable<UserResponse> changePassword(@Body MultipartBody body);

  @POST("users/me/purchases")
  Observable<UserResponse> purchase(@Body PurchaseRequest purchase);

  /**
   * Shares the purchases endpoint with purchase and differs only in the request body type.
   */
  @POST("users/me/purchases")
  Observable<UserResponse> purchaseFree(@Body PurchaseFreeRequest freePurchase);

  @POST("users/{id}/resend")
  Observable<Void> resendInvitation(@Path("id") String userId);

  /**
   * startOnboarding sends no body and returns a token response, while completeOnboarding posts an
   * OnboardingCompleteRequest and returns the user.
   */
  @POST("users/onboarding/start")
  Observable<OnboardingTokenResponse> startOnboarding();

  @POST("users/onboarding/complete")
  Observable<UserResponse> completeOnboarding(@Body OnboardingCompleteRequest request);

  @POST("users/me/send_test_push_notification")
  Observable<Void> testPush();
}
