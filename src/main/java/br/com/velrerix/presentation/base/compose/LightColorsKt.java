/*
 * Builds a Material Colors palette for a composable scope. Each of twelve R.color ids is passed,
 * with the composer, to k0.c_2.a. The twelve results go in a fixed positional order to ColorsKt.g.
 * The body is bracketed by composer.e at the start and composer.M at the end, and an optional
 * trace start is paired with ComposerKt.W under the same ComposerKt.M check.
 */
package br.com.velrerix.presentation.base.compose;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import br.com.velrerix.vndvivendonovodeus.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LightColorsKt {

    @NotNull
    public static final Colors lightColors(@Nullable Composer composer, int changed) {
        composer.e(-2022780735);
        if (ComposerKt.M()) {
            ComposerKt.traceEventStart(-2022780735, changed, -1, "br.com.velrerix.presentation.base.compose.lightColors (Color.kt:7)");
        }
        long background = k0.c_2.a(R.color.background, composer, 0);
        long onBackground = k0.c_2.a(R.color.on_background, composer, 0);
        long primary = k0.c_2.a(R.color.primary, composer, 0);
        long primaryVariant = k0.c_2.a(R.color.primary_variant, composer, 0);
        long onPrimary = k0.c_2.a(R.color.on_primary, composer, 0);
        long secondary = k0.c_2.a(R.color.secondary, composer, 0);
        long secondaryVariant = k0.c_2.a(R.color.secondary_variant, composer, 0);
        long onSecondary = k0.c_2.a(R.color.on_secondary, composer, 0);
        long error = k0.c_2.a(R.color.error, composer, 0);
        long onError = k0.c_2.a(R.color.on_error, composer, 0);
        // Argument order is positional: primary, primaryVariant, secondary, secondaryVariant,
        // background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError.
        // Swapping two of these longs still compiles.
        Colors colors = ColorsKt.g(
                primary,
                primaryVariant,
                secondary,
                secondaryVariant,
                background,
                k0.c_2.a(R.color.surface, composer, 0),
                error,
                onPrimary,
                onSecondary,
                onBackground,
                k0.c_2.a(R.color.on_surface, composer, 0),
                onError);
        // Closes the trace under the same condition that opened it at the top of the method.
        if (ComposerKt.M()) {
            ComposerKt.W();
        }
        composer.M();
        return colors;
    }
}
