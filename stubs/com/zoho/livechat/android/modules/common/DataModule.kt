// Stand-in for the Zoho SalesIQ SDK's DataModule (not served): the SDK's shared Gson, preferences and Retrofit; the chat server is not here, so Retrofit points at this machine.
package com.zoho.livechat.android.modules.common

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zoho.livechat.android.provider.MobilistenInitProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DataModule {

    @get:JvmName("gson")
    val gson: Gson by lazy { Gson() }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @JvmStatic
    fun getGson(): Gson = gson

    /** The SDK's plain preferences, or null before the application is known. */
    @JvmStatic
    fun getSharedPreferences(): SharedPreferences? =
        MobilistenInitProvider.application()?.getSharedPreferences("siq_common_preferences", Context.MODE_PRIVATE)

    /** The preferences that the SDK keeps apart for its secrets. */
    @JvmStatic
    fun getEncryptedSharedPreferences(): SharedPreferences =
        MobilistenInitProvider.application()!!.getSharedPreferences("siq_secure_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getRetrofitInstance(): Retrofit = retrofit
}
