package br.com.velrerix.presentation.live.detail;

import com.devbrackets.android.exomedia.core.video.surface.BaseSurfaceEnvelope;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the clearing of a video's surface, which ExoMedia does through EGL when a stream
 * stops on an error: the JVM has no EGL, so under Robolectric the call fails with an
 * UnsatisfiedLinkError. A Robolectric shadow, named in src/test/resources/robolectric.properties,
 * that leaves the surface as it is.
 */
@Implements(BaseSurfaceEnvelope.class)
public class VideoSurfaceStandIn {

    /**
     * Empty: the surface is left as it is, and no native call is made.
     */
    @Implementation
    protected void clearSurface() {
    }
}
