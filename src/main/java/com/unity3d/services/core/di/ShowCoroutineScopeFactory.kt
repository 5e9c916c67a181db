/*
 * Delegates to UnityAdsModule.showCoroutineScope, passing it the registry's ISDKDispatchers and
 * the values stored under the "sdk" and "public_job" names, and returns the result typed as t.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler

import qe.t
import qe.x0_2

internal class ShowCoroutineScopeFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : () -> t {
    // The exception handler and the job are registered under named keys
    override fun invoke(): t {
        // Explicit type arguments fix the return type of each lookup.
        return this.module.showCoroutineScope(this.registry.resolveService<ISDKDispatchers>(ServiceKey("", ISDKDispatchers::class)), this.registry.resolveService<CoroutineExceptionHandler>(ServiceKey("sdk", CoroutineExceptionHandler::class)), this.registry.resolveService<x0_2>(ServiceKey("public_job", x0_2::class)))
    }
}
