/*
 * Assembles an AndroidDeviceInfoRepository from four registry entries, each found by its type and
 * cast to it: the static, dynamic and privacy device-info data sources, plus the
 * SessionRepository. The provider holds only the registry, so none of these need exist until it is
 * invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository

internal class DeviceInfoRepositoryProvider(private val registry: ServicesRegistry) :
    () -> DeviceInfoRepository {
    override fun invoke(): DeviceInfoRepository {
        // Kotlin evaluates the four lookups left to right, so the registry is queried in this
        // order. The trailing comma is allowed and adds no argument.
        return AndroidDeviceInfoRepository(
            registry.resolveService(ServiceKey("", StaticDeviceInfoDataSource::class)) as StaticDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", DynamicDeviceInfoDataSource::class)) as DynamicDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", PrivacyDeviceInfoDataSource::class)) as PrivacyDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
    }

}
