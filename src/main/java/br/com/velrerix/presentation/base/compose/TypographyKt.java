/*
 * Defines one shared Material Typography, built once at class load and handed out through
 * getTypography. The constructor gets a leading null, then thirteen TextStyle values in positional
 * order, then 1 and null. By position these are h1 to h6, subtitle1, subtitle2, body1, body2,
 * button, caption and overline. Each style sets a size through s_2.d, a weight from
 * FontWeight.Companion, the FontFamily.Companion.b family and a value in the letter-spacing slot.
 */
package br.com.velrerix.presentation.base.compose;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import org.jetbrains.annotations.NotNull;

import r0.s_2;

public abstract class TypographyKt {

    /**
     * Each TextStyle call reads as: 0, size, weight, two nulls, family, null, then the
     * letter-spacing value, with the rest left as passed. Example: the first style is 96 with
     * FontWeight.Companion.c() and s_2.c(-1.5d), and the third is 48 with s_2.d(0). The ninth, the
     * body1 slot at size 16, is the only one that passes a plain 0 for spacing. It also ends with
     * 4194265 where the other twelve use 4194137.
     */
    @NotNull
    public static final Typography typography = new Typography(null, new TextStyle(0, s_2.d(96), FontWeight.Companion.c(), null, null, FontFamily.Companion.b(), null, s_2.c(-1.5d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(60), FontWeight.Companion.c(), null, null, FontFamily.Companion.b(), null, s_2.c(-0.5d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(48), FontWeight.Companion.e(), null, null, FontFamily.Companion.b(), null, s_2.d(0), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(34), FontWeight.Companion.e(), null, null, FontFamily.Companion.b(), null, s_2.c(0.25d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(24), FontWeight.Companion.d(), null, null, FontFamily.Companion.b(), null, s_2.c(0.15d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(20), FontWeight.Companion.d(), null, null, FontFamily.Companion.b(), null, s_2.c(0.15d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(16), FontWeight.Companion.d(), null, null, FontFamily.Companion.b(), null, s_2.c(0.15d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(14), FontWeight.Companion.d(), null, null, FontFamily.Companion.b(), null, s_2.c(0.1d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(16), FontWeight.Companion.e(), null, null, FontFamily.Companion.b(), null, 0, null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194265, null), new TextStyle(0, s_2.d(14), FontWeight.Companion.e(), null, null, FontFamily.Companion.b(), null, s_2.c(0.25d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(14), FontWeight.Companion.d(), null, null, FontFamily.Companion.b(), null, s_2.d(1), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(12), FontWeight.Companion.e(), null, null, FontFamily.Companion.b(), null, s_2.c(0.4d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), new TextStyle(0, s_2.d(14), FontWeight.Companion.e(), null, null, FontFamily.Companion.b(), null, s_2.c(1.5d), null, null, null, 0, null, null, null, null, 0, null, null, null, null, null, 4194137, null), 1, null);

    @NotNull
    public static final Typography getTypography() {
        return typography;
    }
}
