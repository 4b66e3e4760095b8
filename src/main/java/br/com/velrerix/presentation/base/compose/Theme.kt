/*
 * Builds the Material theme that Compose content is wrapped in. The colours are read from
 * resources at composition time, and typography and shapes are fixed values. VelreRixTheme hands
 * all three to MaterialTheme, so any composable under it reads them through MaterialTheme.colors,
 * typography and shapes.
 */
package br.com.velrerix.presentation.base.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The app's Compose theme: its light colours (from the colour resources), typography and shapes.
 * Source form of LightColorsKt, TypographyKt and ShapesKt.
 */
@Composable
fun VelreRixTheme(content: @Composable () -> Unit) {
    // The colours are built again on each recomposition of the theme, while typography and shapes
    // are top-level values built only once.
    MaterialTheme(
        colors = lightColors(),
        typography = typography,
        shapes = shapes,
        content = content,
    )
}

/**
 * The Material colours read from the app's colour resources, so they follow the resource
 * configuration; works only inside a composition.
 */
@Composable
fun lightColors(): Colors = androidx.compose.material.lightColors(
    primary = colorResource(R.color.primary),
    primaryVariant = colorResource(R.color.primary_variant),
    secondary = colorResource(R.color.secondary),
    secondaryVariant = colorResource(R.color.secondary_variant),
    background = colorResource(R.color.background),
    surface = colorResource(R.color.surface),
    error = colorResource(R.color.error),
    onPrimary = colorResource(R.color.on_primary),
    onSecondary = colorResource(R.color.on_secondary),
    onBackground = colorResource(R.color.on_background),
    onSurface = colorResource(R.color.on_surface),
    onError = colorResource(R.color.on_error),
)

/** Small, medium and large corner sizes of 4, 8 and 12 dp. */
val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp),
)

/**
 * Takes size in sp, a weight and the default font family. A null letterSpacing leaves spacing
 * Unspecified, so the style sets no spacing of its own; body1 is the only style built that way.
 */
private fun style(size: Int, weight: FontWeight, letterSpacing: Double? = null) = TextStyle(
    fontSize = size.sp,
    fontWeight = weight,
    fontFamily = FontFamily.Default,
    letterSpacing = letterSpacing?.sp ?: androidx.compose.ui.unit.TextUnit.Unspecified,
)

/**
 * Each entry is style(size in sp, weight, letter spacing in sp). For example, h1 is 96 sp Light
 * with -1.5 sp spacing, and negative values draw the letters closer together.
 */
val typography = Typography(
    h1 = style(96, FontWeight.Light, -1.5),
    h2 = style(60, FontWeight.Light, -0.5),
    h3 = style(48, FontWeight.Normal, 0.0),
    h4 = style(34, FontWeight.Normal, 0.25),
    h5 = style(24, FontWeight.Medium, 0.15),
    h6 = style(20, FontWeight.Medium, 0.15),
    subtitle1 = style(16, FontWeight.Medium, 0.15),
    subtitle2 = style(14, FontWeight.Medium, 0.1),
    body1 = style(16, FontWeight.Normal),
    body2 = style(14, FontWeight.Normal, 0.25),
    button = style(14, FontWeight.Medium, 1.0),
    caption = style(12, FontWeight.Normal, 0.4),
    overline = style(14, FontWeight.Normal, 1.5),
)
