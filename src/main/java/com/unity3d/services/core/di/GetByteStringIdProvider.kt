/*
 * A singleton provider with no fields; every call returns a new AndroidGenerateByteStringId and
 * needs nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.GetByteStringId

internal object GetByteStringIdProvider : () -> GetByteStringId {

    override fun invoke(): GetByteStringId {
        return AndroidGenerateByteStringId()
    }
}
