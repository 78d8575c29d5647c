/*
 * Filters a list of weather blocks down to those that suit the current view and data, then shows
 * them in an adaptive grid where the cards can be dragged into a new order. WeatherBlocks converts
 * the chosen day's rain and snow totals, gathers validity flags into BlockRules, and shouldShow
 * checks each block against them. A long-press drag reorders the visible list, reports it through
 * updatedBlockOrder, and saves it through the view model with the hidden blocks appended. The same
 * converted totals drive both the filter and the rain and snow cards.
 */
package com.pelvetro.weathermaster.feature.shared.components.blocks

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.pelvetro.weathermaster.core.model.domain.airquality.AirQuality
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlock
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlockType
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.utils.weather.BlockRules
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import com.pelvetro.weathermaster.core.utils.weather.cache.isCurrentAirQualitySafe
import com.pelvetro.weathermaster.feature.shared.WeatherViewModel

import sh.calvin.reorderable.DragGestureDetector
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState

/**
 * dailyIndex is used directly to index weather.daily, so it must fall within that list. isDaily
 * selects whether daily or current blocks pass the filter.
 */
@Composable
fun WeatherBlocks(
    weather: Weather,
    airQuality: AirQuality?,
    units: WeatherUnits,
    context: Context,
    blocks: List<WeatherBlock>,
    isDaily: Boolean = false,
    updatedBlockOrder: (List<WeatherBlock>) -> Unit = {},
    dailyIndex: Int = 0
) {
    val viewModel: WeatherViewModel = hiltViewModel()

    // The rain sum is taken as millimetres and converted to the user's unit; a sum of 0.0 stays
    // 0.0 and makes shouldShow hide the rain block.
    val convertedTotalPrecipitation: Double = UnitConverter.convertPrecipitation(
        value = weather.daily[dailyIndex].rainSum,
        fromUnit = PrecipitationUnits.MM,
        toUnit = units.precipitationUnit
    )

    // A null snowfall sum counts as 0.0, which hides the snow block; the source value is taken as
    // centimetres.
    val convertedSnow: Double = UnitConverter.convertPrecipitation(
        value = weather.daily[dailyIndex].snowfallSum ?: 0.0,
        fromUnit = PrecipitationUnits.CM,
        toUnit = units.precipitationUnit
    )

    val isOnlyPrecipitation: Boolean = !weather.location.source.providesSnowFall()

    val isAqiNotNull: Boolean = airQuality != null
    // This is false when airQuality is null, and the left-hand check keeps isCurrentAirQualitySafe
    // from being reached without data.
    val isAqiSafe: Boolean = isAqiNotNull && isCurrentAirQualitySafe(airQuality)

    val isUvIndexMaxValid = weather.daily[dailyIndex].isUvIndexMaxValid
    val isUvIndexValid = weather.current.isUvIndexValid
    // The UV block needs both the daily maximum and the current index to be valid.
    val hasUvIndex: Boolean = isUvIndexMaxValid && isUvIndexValid

    val hasAirPressure = weather.current.isPressureValid
    val hasVisibility = weather.current.isVisibilityValid
    val hasWindSpeed = weather.current.isWindSpeedValid

    val rules = BlockRules(
        isDaily = isDaily,
        rainForTheDay = convertedTotalPrecipitation,
        snowForTheDay = convertedSnow,
        isAirQualityValid = isAqiSafe,
        isUvIndexValid = hasUvIndex,
        isPressureValid = hasAirPressure,
        isVisibilityValid = hasVisibility,
        isWindValid = hasWindSpeed
    )

    val visibleBlocks = blocks.filter { block ->
        shouldShow(block, rules)
    }
    // This holds every block that failed shouldShow, including blocks for the other mode, so that
    // saving the order does not drop them.
    val hiddenBlocks = blocks.filter { block -> block !in visibleBlocks }

    val state = rememberLazyGridState()

    // Grid items are exactly visibleBlocks, so from.index and to.index are positions in that list.
    // For example, moving index 0 to 2 in [A,B,C] removes A to leave [B,C], then inserts it at 2
    // to give [B,C,A].
    val reorderableState = rememberReorderableLazyGridState(state) { from, to ->

        val mutable = visibleBlocks.toMutableList()

        mutable.add(to.index, mutable.removeAt(from.index))

        updatedBlockOrder(mutable)

        // The reordered visible blocks come first and the hidden blocks follow unchanged, so the
        // saved list still holds every block.
        viewModel.saveBlocks(mutable + hiddenBlocks, isDaily = isDaily)
    }


    // Adaptive(140.dp) fits as many columns of at least 140dp as the width allows; the height is
    // capped at 1500dp.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(140.dp),
        modifier = Modifier
            .fillMaxSize()
            .heightIn(max = 1500.dp),
        state = state,
        contentPadding = PaddingValues(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        items(
            count = visibleBlocks.size,
            key = { index -> visibleBlocks[index].id },
            contentType = { null }
        ) { index ->
            val block = visibleBlocks[index]
            ReorderableItem(
                reorderableState,
                key = block.id
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .draggableHandle(dragGestureDetector = DragGestureDetector.LongPress),
                    contentAlignment = Alignment.TopStart
                ) {
                    when (block.type) {
                        WeatherBlockType.HUMIDITY_BLOCK -> {
                            HumidityBlock(weather, units)
                        }
                        WeatherBlockType.VISIBILITY_BLOCK -> {
                            VisibilityBlock(weather, units, context)
                        }
                        WeatherBlockType.UV_INDEX_BLOCK -> {
                            UvIndexBlock(weather, context, isDaily, dailyIndex = dailyIndex)
                        }
                        WeatherBlockType.PRESSURE_BLOCK -> {
                            PressureBlock(weather, units, context)
                        }
                        WeatherBlockType.SUN_BLOCK -> {
                            SunBlock(
                                weather = weather, dailyIndex = dailyIndex,
                            )
                        }

                        WeatherBlockType.MOON_BLOCK -> {
                            MoonBlock(
                                weather = weather, dailyIndex = dailyIndex,
                            )
                        }

                        WeatherBlockType.AIR_QUALITY_BLOCK -> {
                            AirQualityBlock(airQuality, context)
                        }

                        WeatherBlockType.RAIN_BLOCK -> {
                            // The rain card receives the same converted total that the filter
                            // tested, so a shown card never has a zero amount.
                            RainBlock(
                                convertedTotalPrecipitation, context, units,
                                isOnlyPrecipitation = isOnlyPrecipitation
                            )
                        }

                        WeatherBlockType.SNOW_BLOCK -> {
                            SnowBlock(convertedSnow, context, units)
                        }

                        WeatherBlockType.WIND_BLOCK -> {
                            WindBlock(weather, context, isDaily, dailyIndex, units)
                        }

                    }
                }
            }
        }
    }
}

/**
 * This returns false at the first failing check. Rain and snow are hidden only when their totals
 * are exactly 0.0, so any positive amount, however small, still shows.
 */
private fun shouldShow(block: WeatherBlock, rules: BlockRules): Boolean {

    if (block.isHidden) {
        return false
    }

    if (rules.isDaily != block.isDaily) {
        return false
    }

    if (rules.rainForTheDay == 0.0 && block.type == WeatherBlockType.RAIN_BLOCK) {
        return false
    }

    if (rules.snowForTheDay == 0.0 && block.type == WeatherBlockType.SNOW_BLOCK) {
        return false
    }

    if (!rules.isAirQualityValid && block.type == WeatherBlockType.AIR_QUALITY_BLOCK) {
        return false
    }

    if (!rules.isUvIndexValid && block.type == WeatherBlockType.UV_INDEX_BLOCK) {
        return false
    }

    if (!rules.isPressureValid && block.type == WeatherBlockType.PRESSURE_BLOCK) {
        return false
    }

    if (!rules.isVisibilityValid && block.type == WeatherBlockType.VISIBILITY_BLOCK) {
        return false
    }

    if (!rules.isWindValid && block.type == WeatherBlockType.WIND_BLOCK) {
        return false
    }

    // Humidity, sun and moon blocks have no data check, so only the hidden and mode tests can
    // remove them.
    return true
}
