/*
 * Marks a Service subtype that adds no members of its own.
 */
package com.renlabex.families.android.data.service

interface Daemon : Service
