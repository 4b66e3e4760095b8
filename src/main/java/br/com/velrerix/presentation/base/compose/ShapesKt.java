/*
 * Holds one shared Material Shapes instance, built once at class load from g_2.c over h_2.f of 4,
 * 8 and 12, and hands it out through getShapes.
 */
package br.com.velrerix.presentation.base.compose;

import androidx.compose.material.Shapes;

import org.jetbrains.annotations.NotNull;

import r.g_2;

import r0.h_2;

public abstract class ShapesKt {

    @NotNull
    public static final Shapes shapes = new Shapes(g_2.c(h_2.f(4)), g_2.c(h_2.f(8)), g_2.c(h_2.f(12)));

    @NotNull
    public static final Shapes getShapes() {
        return shapes;
    }
}
