/*
 * Carries one onboarding token string as an ApiResponse with base meta. Two responses are equal
 * when their tokens are equal or both null. The hash is the token's hash, or 0 when the token is
 * null.
 */
package com.renlabex.families.android.model.response;

/**
 * An {@link ApiResponse} model for the onboarding token
 */
public final class OnboardingTokenResponse extends ApiResponse<ApiResponse.BaseMeta> {

    public final String onboardingToken;

    public OnboardingTokenResponse(String onboardingToken) {
        this.onboardingToken = onboardingToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OnboardingTokenResponse that = (OnboardingTokenResponse) o;

        return onboardingToken != null ? onboardingToken.equals(that.onboardingToken) : that.onboardingToken == null;
    }

    @Override
    public int hashCode() {
        return onboardingToken != null ? onboardingToken.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The token text is written inside quotes, so logging this object prints the full token
        // value.
        return "OnboardingTokenResponse{" +
                "onboardingToken='" + onboardingToken + '\'' +
                '}';
    }
}
