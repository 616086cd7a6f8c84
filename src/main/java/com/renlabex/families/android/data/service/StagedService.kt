/*
 * Sets the contract for services that hold pending changes to commit or discard.
 */
package com.renlabex.families.android.data.service

interface StagedService {
    fun commitChanges()

    fun resetChanges()
}
