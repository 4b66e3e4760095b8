/*
 * Keeps composable content lambdas as objects created once, grouped under one nested object per
 * card name, so the same instance can be reused on every composition. Each lambda first checks
 * whether it can skip. If it cannot, it draws its content between optional trace events. The
 * guardians card group holds a clipped WhatsApp share image and an icon, and the same-guardian
 * card group holds one lambda.
 */
package br.com.velrerix.presentation.kids.screens.detail.components

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.c_2
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.dp
import br.com.velrerix.vndvivendonovodeus.R
import r.g_2
import s.a_2

internal object ComposableSingletons {
    object KidsGuardiansCardKt {
        @Suppress("FunctionName")
        val `lambda-1` = ComposableLambdaKt.composableLambdaInstance(1041573420, false) { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Trace start and end run only while tracing is in progress and are always paired
                // around the content.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1041573420, changed, -1, "br.com.velrerix.presentation.kids.screens.detail.components.ComposableSingletons\$KidsGuardiansCardKt.lambda-1.<anonymous> (KidsGuardiansCard.kt:52)")
                }
                // A null content description makes the image decorative for accessibility; the
                // modifier sizes it with 32 dp and clips it to the shape g_2.f() returns.
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_share_whatsapp, composer, 0), null, ClipKt.clip(SizeKt.y(Modifier.Companion, 32.dp), g_2.f()), null, c_2.a.b(), 0.0f, null, composer, 24632, 104)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }

        @Suppress("FunctionName")
        val `lambda-2` = ComposableLambdaKt.composableLambdaInstance(61282632, false) { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(61282632, changed, -1, "br.com.velrerix.presentation.kids.screens.detail.components.ComposableSingletons\$KidsGuardiansCardKt.lambda-2.<anonymous> (KidsGuardiansCard.kt:74)")
                }
                // The null content description marks this icon as decorative as well.
                IconKt.Icon(t.h_2.a(a_2.a.a()), null, null, 0L, composer, 48, 12)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }

    object KidsWithSameGuardianCardKt {
        @Suppress("FunctionName")
        val `lambda-1` = ComposableLambdaKt.composableLambdaInstance(-1668473685, false) { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1668473685, changed, -1, "br.com.velrerix.presentation.kids.screens.detail.components.ComposableSingletons\$KidsWithSameGuardianCardKt.lambda-1.<anonymous> (KidsWithSameGuardianCard.kt:44)")
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }
}
