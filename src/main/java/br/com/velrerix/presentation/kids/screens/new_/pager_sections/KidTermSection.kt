/*
 * Holds the kids' terms as sections with a title and an icon, and draws the head above them. Each
 * inner list of a KidTermSection's items is one paragraph made of CustomText runs, so one
 * paragraph can mix styles. LogoTitle stacks the kids' logo over the terms title, centred, with 16
 * dp below the pair.
 */
package br.com.velrerix.presentation.kids.screens.new_.pager_sections

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.velrerix.presentation.base.compose.widgets.multi_text.CustomText
import br.com.velrerix.vndvivendonovodeus.R

/** One section of the kids' terms: its [title], its [icon] and its paragraphs of runs. */
data class KidTermSection(
    val title: String,
    @DrawableRes val icon: Int,
    val items: List<List<CustomText>>,
)

/** The terms page's head: the kids' logo over the terms' title. */
@Composable
fun LogoTitle() {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The logo has no content description, as the title text below says what the page is. It
        // is tinted with the theme's primary colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_kids_term_group),
            contentDescription = null,
            tint = MaterialTheme.colors.primary,
        )
        Text(
            text = stringResource(id = R.string.kids_term_title),
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}
