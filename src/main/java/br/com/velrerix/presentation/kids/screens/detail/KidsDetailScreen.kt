/*
 * Renders a kid's detail page from the navigation payload, read as a Kid; every line shown comes
 * from that object. The view model is used only to open WhatsApp and to format check-in
 * timestamps. Siblings are derived by walking each guardian's children. Section draws the headers,
 * and GuardianCard draws each guardian, passing a digits-only phone back to the screen's callback.
 * The whole page is one scrolling Column, so every item is composed at once.
 */
package br.com.velrerix.presentation.kids.screens.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.vndvivendonovodeus.R

/**
 * A kid's details: the kid's data, the guardians (each with its WhatsApp link), the kids
 * who share a guardian with this one, and the classroom history.
 */
@Composable
fun KidsDetailScreen(navHostController: NavHostController, viewModel: KidsDetailViewModel, data: Any?) {
    // A null payload or one that is not a Kid returns before anything is composed, leaving the
    // screen blank.
    val kid = data as? Kid ?: return
    // The context is read here because the WhatsApp click lambda runs outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = kid.fullName.orEmpty(), style = MaterialTheme.typography.h6)
        // A blank nickname is treated like a missing one; the class line on 125 follows the same
        // rule.
        kid.nickname?.takeIf { it.isNotBlank() }?.let { Text(text = stringResource(R.string.kids_detail_nickname, it)) }
        // The birthdate line appears only when a birthdate is set. The age suffix is added in
        // parentheses only when age is known; it uses the plural resource with the age as both
        // count and argument.
        kid.birthdate?.let { birthdate ->
            val age = kid.age?.let { LocalContext.current.resources.getQuantityString(R.plurals.kids_home_age, it, it) }
            Text(text = stringResource(R.string.kids_detail_birthdate, util.DateUtil.formatDate(birthdate)) + (age?.let { " ($it)" } ?: ""))
        }
        kid.className?.takeIf { it.isNotBlank() }?.let { Text(text = stringResource(R.string.kids_detail_class, it)) }

        // the guardians' header opens the kid's guardians (the list reads the kid from this entry)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) { Section(stringResource(R.string.kids_detail_guardians)) }
            // The edit icon hands the whole Kid to the guardians route, not just its id.
            IconButton(onClick = { KidsNavigation.Guardians.navigateToEditKidGuardians(navHostController, kid) }) {
                Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.kids_detail_manage_guardians))
            }
        }
        // Each card's WhatsApp tap reaches viewModel.openWhatsApp with the phone's digits and the
        // context captured above.
        kid.relatives.orEmpty().forEach { guardian -> GuardianCard(guardian) { phone -> viewModel.openWhatsApp(phone, context) } }

        // Collects the children of every guardian, drops this kid by id and keeps one entry per
        // id. For example, if two guardians both list kid 7 and this kid is 3, the result is [7]
        // once. Children with a null id collapse into the first one found.
        val siblings = kid.relatives.orEmpty().flatMap { it.childs.orEmpty() }
            .filter { it.id != kid.id }.distinctBy { it.id }
        if (siblings.isNotEmpty()) {
            Section(stringResource(R.string.kids_detail_siblings))
            // A sibling line is the full name plus "(nickname)" when the nickname is not blank;
            // with neither, the line is empty text.
            siblings.forEach { Text(text = listOfNotNull(it.fullName, it.nickname?.takeIf { n -> n.isNotBlank() }?.let { n -> "($n)" }).joinToString(" ")) }
        }

        Section(stringResource(R.string.kids_detail_history))
        val history = kid.classroomHistory.orEmpty()
        // An empty history shows the placeholder, and the forEach below then draws nothing.
        if (history.isEmpty()) Text(text = stringResource(R.string.kids_detail_history_empty))
        history.forEach { item ->
            val checkIn = item.checkIn
            Column {
                // The date header comes from the check-in's validated time; a null result shows as
                // empty text.
                Text(text = viewModel.formatDateHeader(checkIn?.validatedDatetime).orEmpty(), fontWeight = FontWeight.Bold)
                // The classroom title, check-in time and check-out time are joined with " - ", and
                // null parts are dropped. Before checkout, the line holds only the title and the
                // check-in time.
                Text(
                    text = listOfNotNull(
                        checkIn?.classroom?.title,
                        viewModel.extractTime(checkIn?.validatedDatetime),
                        viewModel.extractTime(item.checkOut?.validatedDatetime),
                    ).joinToString(" - "),
                )
            }
        }
    }
}

@Composable
private fun Section(title: String) {
    Text(text = title, fontWeight = FontWeight.Bold, color = MaterialTheme.colors.primary)
}

@Composable
private fun GuardianCard(guardian: Guardian, openWhatsApp: (String) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(), elevation = 1.dp) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = guardian.fullName.orEmpty(), fontWeight = FontWeight.Bold)
                // Kinship is shown through the string resource the Kinship value carries.
                guardian.kinship?.let { Text(text = stringResource(it.stringResource)) }
                // The phone is shown as stored, even when blank, while the button below needs a
                // non-blank phone.
                guardian.cellphone?.let { Text(text = it) }
            }
            // Only non-blank phones get a WhatsApp button. Non-digits are stripped before the
            // callback, so "(11) 2345" is passed as "112345".
            guardian.cellphone?.takeIf { it.isNotBlank() }?.let { phone ->
                IconButton(onClick = { openWhatsApp(phone.filter(Char::isDigit)) }) {
                    Image(
                        painter = painterResource(R.drawable.ic_share_whatsapp),
                        contentDescription = stringResource(R.string.kids_detail_whatsapp),
                        modifier = Modifier.size(32.dp).clip(CircleShape),
                    )
                }
            }
        }
    }
}
