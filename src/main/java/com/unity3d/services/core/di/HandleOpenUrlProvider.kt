/*
 * Builds an AndroidHandleOpenUrl around the Android Context held in the registry, resolved by type
 * and cast; an entry of another type throws ClassCastException.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.HandleOpenUrl

internal class HandleOpenUrlProvider(private val registry: ServicesRegistry) : () -> HandleOpenUrl {

    override fun invoke(): HandleOpenUrl {
        return AndroidHandleOpenUrl(
            registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
