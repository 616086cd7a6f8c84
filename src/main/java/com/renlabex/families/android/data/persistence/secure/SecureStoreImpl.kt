/*
 * Keeps secure values in EncryptedSharedPreferences named SecureStore, created under an
 * AES-256-GCM master key and rebuilt from scratch if that key no longer fits. value caches one
 * SecureStoreStringValue per key and wraps it in a fresh MutableObjectValue that converts through
 * Gson. destroy disposes the cached values, empties the cache and clears the file. Both methods
 * lock on the instance.
 */
package com.renlabex.families.android.data.persistence.secure

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.renlabex.families.android.data.persistence.MutableObjectValue
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.lang.reflect.Type
import java.security.InvalidKeyException
import java.security.KeyStore
import timber.log.Timber

class SecureStoreImpl(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) : SecureStore {

    /**
     * Shared per key, so every MutableObjectValue for the same key sees one relay and one
     * persistence subscription.
     */
    private var stringValues = mutableMapOf<SecureStoreKey, SecureStoreStringValue>()

    private val secureStorePreferences = try {
        loadEncryptedPreferences()
    } catch (e: InvalidKeyException) {
        // The stored prefs no longer match the master key: drop both and start over
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        // This path must match the SecureStore name given to create. It is resolved under
        // shared_prefs next to filesDir.
        val sharedPrefsFile = File(context.filesDir.parent+"/shared_prefs/SecureStore.xml")
        if(sharedPrefsFile.exists()) {
            sharedPrefsFile.delete()
        }
        Timber.d("Deleted share prefs file and master key. Reloading")
        // Retried once. A second failure escapes the constructor.
        loadEncryptedPreferences()
    }

    private fun loadEncryptedPreferences(): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            "SecureStore",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    override fun <T> value(key: SecureStoreKey, type: Type): MutableObjectValue<T> = synchronized(this) {
        val stringValue = stringValues.getOrPut(key) {
            SecureStoreStringValue(secureStorePreferences, key)
        }
        MutableObjectValue(gson, stringValue, type)
    }

    override fun destroy(): Unit = synchronized(this) {
        stringValues.forEach {
            it.value.dispose()
        }
        stringValues.clear()
        // commit writes synchronously, so the file is empty when destroy returns. Values handed
        // out earlier no longer persist later writes.
        secureStorePreferences.edit().clear().commit()
    }
}
