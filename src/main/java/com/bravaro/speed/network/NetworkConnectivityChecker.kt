/*
 * Keeps a LiveData flag that says whether the active network is connected. init must run first: it
 * gets the ConnectivityManager, registers a callback on a request with no added requirements so
 * that each network gain or loss re-checks, and then checks once. checkForConnection posts the
 * result, so observers added through observe are called on the main thread. Calling
 * checkForConnection before init fails on the uninitialised manager.
 */
package com.bravaro.speed.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Whether the device is online, as LiveData: true when the active network is connected.
 */
object NetworkConnectivityChecker {
    private lateinit var connectivityManager: ConnectivityManager
    private val isConnected = MutableLiveData<Boolean>()

    fun init(context: Context) {
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = checkForConnection()
                override fun onLost(network: Network) = checkForConnection()
            })
        checkForConnection()
    }

    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        isConnected.observe(owner, observer)
    }

    @Suppress("DEPRECATION")
    fun checkForConnection() {
        // activeNetworkInfo is null when no network is active, and comparing that null with true
        // gives false, so the flag is never null.
        isConnected.postValue(connectivityManager.activeNetworkInfo?.isConnected == true)
    }
}
