/*
 * Object that hands out a new ConfigurationReader, built with no dependencies, on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

internal object ConfigurationReaderFactory : Function0<ConfigurationReader> {
    override fun invoke(): ConfigurationReader {
        return ConfigurationReader()
    }
}
