/*
 * Builds a GetAdAssetLoader by passing the Context resolved from the registry to
 * provideGetAdCacheAssetLoader, once per invoke call.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader

internal class GetAdAssetLoaderProvider(private val registry: ServicesRegistry) : Function0<GetAdAssetLoader> {
    override fun invoke(): GetAdAssetLoader = provideGetAdCacheAssetLoader(
        context = registry.resolveService<Context>(ServiceKey("", Context::class)),
    )

}
