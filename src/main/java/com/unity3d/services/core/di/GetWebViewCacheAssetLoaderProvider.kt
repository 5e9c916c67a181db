/*
 * Returns a GetWebViewCacheAssetLoader built by provideGetWebViewCacheAssetLoader from the
 * registry's Context. It follows the same pattern as GetAdAssetLoaderProvider but produces the web
 * view cache loader.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader

internal class GetWebViewCacheAssetLoaderProvider(private val registry: ServicesRegistry) : Function0<GetWebViewCacheAssetLoader> {
    override fun invoke(): GetWebViewCacheAssetLoader = provideGetWebViewCacheAssetLoader(
        context = registry.resolveService<Context>(ServiceKey("", Context::class)),
    )

}
