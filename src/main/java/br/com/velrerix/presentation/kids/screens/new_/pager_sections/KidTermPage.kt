/*
 * Renders the consent page of the kid registration pager as a scrolling column: a logo header,
 * eight titled term sections, then a footer with reject and accept buttons. KidTermPage builds
 * each section from an icon, a title and the text fragments returned by one of the get...Text
 * helpers, and hands them to MultiTextWidget. Only two sections depend on state. The holders
 * section takes the kid's name from the view model's form and the responsible's name from the
 * AppPreferences singleton user. The goal section reads the sub group name from the same
 * preferences. Accepting forwards SubmitClicked to the view model's event handler.
 */
package br.com.velrerix.presentation.kids.screens.new_.pager_sections

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.multi_text.CustomText
import br.com.velrerix.presentation.base.compose.widgets.multi_text.MultiTextWidget
import br.com.velrerix.presentation.kids.screens.new_.KidsNewViewModel
import br.com.velrerix.vndvivendonovodeus.R

import kidform.KidFormEvent

import app.util.AppPreferences

/**
 * Nothing here is remembered, so the sections list is rebuilt on every recomposition. Each helper
 * is itself composable because stringResource must run inside composition, so the helpers can only
 * be called from a composable like this one.
 */
@Composable
fun KidTermPage(viewModel: KidsNewViewModel) {
    // The order of this list is the order on screen, and its eight entries set how many
    // MultiTextWidget rows follow the header.
    val sections = listOf(
        KidTermSection(
            title = stringResource(id = R.string.kids_term_holders),
            icon = R.drawable.ic_kids_term_group,
            items = getHoldersText(viewModel)
        ),
        KidTermSection(
            title = stringResource(id = R.string.kids_term_goal),
            icon = R.drawable.ic_kids_term_lamp,
            items = getGoalText()
        ),
        KidTermSection(
            title = stringResource(id = R.string.kids_term_personal_data),
            icon = R.drawable.ic_filled_person,
            items = getPersonalDataText()
        ),
        KidTermSection(
            title = stringResource(id = R.string.kids_term_quality_and_veracity),
            icon = R.drawable.ic_kids_term_check,
            items = getQualityAndVeracityText()
        ),
        KidTermSection(
            title = stringResource(id = R.string.kids_term_data_right),
            icon = R.drawable.ic_kids_term_bank,
            items = getDataRightText()
        ),
        KidTermSection(
            title = stringResource(id = R.string.kids_term_data_sharing),
            icon = R.drawable.ic_kids_term_star,
            items = getDataSharingText()
        ),
        KidTermSection(
            title = stringResource(id = R.string.kids_term_security_measures),
            icon = R.drawable.ic_kids_download,
            items = getSecurityMeasuresText()
        ),
        KidTermSection(
            title = stringResource(id = R.string.kids_term_conditions_acceptance),
            icon = R.drawable.ic_warning,
            items = getConditionsAcceptanceText()
        )
    )

    // The header, the sections and the footer are separate lazy items, so the buttons are only
    // composed once the user scrolls near the end.
    LazyColumn(modifier = Modifier.padding(16.dp)) {
        item {
            Row(modifier = Modifier.fillMaxWidth()) {
                LogoTitle()
            }
        }

        // The index is unused and no key is given, so rows are identified by their position in
        // sections.
        itemsIndexed(sections) { _, section ->
            MultiTextWidget(
                icon = section.icon,
                title = section.title,
                items = section.items
            )
        }

        // The footer runs as follows: a 16 dp gap, a divider at 20% of onSurface opacity, another
        // gap, the outlined reject button, a 16 dp gap, then the filled accept button.
        item {
            Spacer(modifier = Modifier.size(16.dp))

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f)
            )

            Spacer(modifier = Modifier.size(16.dp))

            CustomLargeButton(
                text = stringResource(id = R.string.kids_term_reject_term_button),
                onClick = { viewModel.toggleLoading() },
                isOutlined = true,
                contentColor = MaterialTheme.colors.primary
            )

            Spacer(modifier = Modifier.size(16.dp))

            // Submission goes through the view model's onEvent, the same entry point as other form
            // events, instead of acting on the form here.
            CustomLargeButton(
                text = stringResource(id = R.string.kids_term_accept_term_button),
                onClick = { viewModel.onEvent(KidFormEvent.SubmitClicked) }
            )
        }
    }
}

/**
 * Returns one inner list of four fragments that alternate a static label with a bold,
 * secondary-coloured name: label, kid name, label, responsible's full name.
 */
@Composable
fun getHoldersText(viewModel: KidsNewViewModel): List<List<CustomText>> {
    val user = AppPreferences.getInstance().user
    // kidForm.value is read each time this helper composes, so the name shown is whatever the form
    // held at that moment.
    val kid = viewModel.kidForm.value

    return listOf(
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_holders_main)
            ),
            CustomText(
                text = kid.name,
                bold = true,
                color = {
                    MaterialTheme.colors.secondary
                }
            ),
            CustomText(
                text = stringResource(id = R.string.kids_term_holders_responsible)
            ),
            CustomText(
                text = user?.fullName.toString(),
                bold = true,
                color = {
                    MaterialTheme.colors.secondary
                }
            )
        )
    )
}

/**
 * Returns one inner list of three fragments, with the sub group name in bold between two static
 * descriptions. orEmpty turns a null name into an empty string, which leaves the two descriptions
 * next to each other.
 */
@Composable
fun getGoalText(): List<List<CustomText>> {
    val preferences = AppPreferences.getInstance()

    return listOf(
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_goal_first_description)
            ),
            CustomText(
                text = preferences.subGroup.name.orEmpty(),
                bold = true
            ),
            CustomText(
                text = stringResource(id = R.string.kids_term_goal_second_description)
            )
        )
    )
}

/**
 * Unlike the other helpers, this returns five inner lists of one fragment each, one per kind of
 * personal data named by its string resource: responsible name, responsible e-mail, birthday,
 * health and religious conviction.
 */
@Composable
fun getPersonalDataText(): List<List<CustomText>> {
    return listOf(
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_personal_data_resposible_name)
            )
        ),
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_personal_data_responsible_email)
            )
        ),
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_personal_data_birthday)
            )
        ),
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_personal_data_health)
            )
        ),
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_personal_data_religious_conviction)
            )
        )
    )
}

/**
 * This helper and the three below share one shape: a single inner list holding one static
 * description string.
 */
@Composable
fun getQualityAndVeracityText(): List<List<CustomText>> {
    return listOf(
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_quality_and_veracity_description)
            )
        )
    )
}

@Composable
fun getDataRightText(): List<List<CustomText>>{
    return listOf(
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_data_right_description)
            )
        )
    )
}

@Composable
fun getDataSharingText(): List<List<CustomText>> {
    return listOf(
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_data_sharing_description)
            )
        )
    )
}

@Composable
fun getSecurityMeasuresText(): List<List<CustomText>> {
    return listOf(
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_security_measures_description)
            )
        )
    )
}

/**
 * This is the last section on the page and sits directly above the footer buttons.
 */
@Composable
fun getConditionsAcceptanceText(): List<List<CustomText>> {
    return listOf(
        listOf(
            CustomText(
                text = stringResource(id = R.string.kids_term_conditions_acceptance_description)
            )
        )
    )
}
