/*
 * Returns a new HandleInvocationsFromAdViewer on every invoke. Its constructor takes no arguments,
 * so no registry is needed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

internal object HandleInvocationsFromAdViewerProvider :
    Function0<HandleInvocationsFromAdViewer> {

    override fun invoke(): HandleInvocationsFromAdViewer = HandleInvocationsFromAdViewer()
}
