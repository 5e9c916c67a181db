/*
 * Exposes UnityAdsModule.mainDispatcher as a Function0 and calls it again on each invoke.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

internal class MainDispatcherProvider(private val module: UnityAdsModule) :
    Function0<CoroutineDispatcher> {

    override fun invoke(): CoroutineDispatcher = module.mainDispatcher()
}
