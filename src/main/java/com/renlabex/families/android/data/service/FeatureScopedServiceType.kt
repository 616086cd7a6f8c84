package com.renlabex.families.android.data.service

/**
 *  Interface for services that manage their own lifespan.
 *
 *  @see Service
 */
interface FeatureScopedServiceType : Service
