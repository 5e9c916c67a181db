/*
 * Creates an AndroidWebViewClient from a GetWebViewCacheAssetLoader, a GetAdAssetLoader and a
 * GetCachedAsset, each resolved from the registry by class on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

internal class AndroidWebViewClientFactory(
    private val registry: ServicesRegistry,
) : Function0<AndroidWebViewClient> {
    override fun invoke(): AndroidWebViewClient {
        // A registry entry of the wrong type fails the cast here, whenever the client is built.
        return AndroidWebViewClient(registry.resolveService(ServiceKey("", GetWebViewCacheAssetLoader::class)) as GetWebViewCacheAssetLoader, registry.resolveService(ServiceKey("", GetAdAssetLoader::class)) as GetAdAssetLoader, registry.resolveService(ServiceKey("", GetCachedAsset::class)) as GetCachedAsset)
    }
}
