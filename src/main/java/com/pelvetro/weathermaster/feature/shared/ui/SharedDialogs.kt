/*
 * Shows a dialog for choosing the weather source of a location, with country-specific recommended
 * sources listed above the global ones. The highlighted choice lives in local Compose state and
 * changes only through the radio rows. Confirming hands that choice to onSave, while dismissing
 * calls onCancel and passes no choice back.
 */
package com.pelvetro.weathermaster.feature.shared.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.model.sources.getWeatherSourcesForCountry
import com.pelvetro.weathermaster.core.model.sources.getWeatherSourcesGlobal
import com.pelvetro.weathermaster.core.ui.components.DialogBasic
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.RadioRow

object SharedDialogs {
    @Composable
    fun WeatherProvidersForLocationDialog(
        countryCode: String?,
        show: Boolean,
        selectedSource: WeatherSource? = WeatherSource.OPEN_METEO,
        isEditing: Boolean = false,
        onSave: (WeatherSource?) -> Unit,
        onCancel: () -> Unit,
    ) {
        // When this list is empty, the recommended section is skipped and selectedSource becomes
        // the initial pick.
        val sources = getWeatherSourcesForCountry(countryCode)
        val sourcesGlobal = getWeatherSourcesGlobal()
        // Preselect the first recommended source unless an existing choice is being edited
        val localSelectedSource = remember(show, selectedSource) {
            // Because the keys are show and selectedSource, reopening the dialog resets any
            // unsaved pick. isEditing is not a key, so changing only isEditing keeps the current
            // pick.
            mutableStateOf(
                if (sources.isNotEmpty() && !isEditing) sources[0]
                else selectedSource
            )
        }
        // onConfirm sends whatever is held, which is null if selectedSource was null and there are
        // no recommended sources.
        DialogBasic(
            show = show,
            title = stringResource(R.string.weather_sources),
            confirmText = stringResource(R.string.action_save),
            cancelText = stringResource(R.string.action_cancel),
            onConfirm = {
                onSave(localSelectedSource.value)
            },
            onDismiss = onCancel
        ) {
            Column {
                if (sources.isNotEmpty()) {
                    DialogTitle(stringResource(R.string.recommended_sources))
                    // Rows are marked selected by equality, so a source that appears in both lists
                    // would show as selected in both sections.
                    sources.forEach { source ->
                        RadioRow(source.displayName, source.toString(), selected = localSelectedSource.value == source) { it ->
                            localSelectedSource.value =
                                WeatherSource.valueOf(it)
                        }
                    }
                    Gap(5.dp)
                }
                DialogTitle(stringResource(R.string.global_sources))
                sourcesGlobal.forEach { source ->
                    RadioRow(source.displayName, source.toString(), selected = localSelectedSource.value == source) { it ->
                        localSelectedSource.value =
                            WeatherSource.valueOf(it)
                    }
                }
            }
        }
    }
}

/**
 * Draws a section header in the primary color and bold label style, used above each list of
 * sources.
 */
@Composable
private fun DialogTitle(title: String) {
    Text(
        text = title,
        fontWeight = FontWeight.W700,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
        modifier = Modifier.padding(start = 16.dp, top = 5.dp, bottom = 5.dp)
    )

}
