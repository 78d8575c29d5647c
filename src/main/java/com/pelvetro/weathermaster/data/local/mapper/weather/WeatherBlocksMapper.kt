/*
 * Copies weather blocks between the stored row and the domain model field by field. Because the id
 * is kept, a block that is read, changed and written back keeps its row identity.
 */
package com.pelvetro.weathermaster.data.local.mapper.weather

import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlock
import com.pelvetro.weathermaster.data.local.entity.weather.blocks.WeatherBlockEntity

fun WeatherBlockEntity.toDomain(): WeatherBlock = WeatherBlock(
    id = id,
    isDaily = isDaily,
    type = type,
    isHidden = isHidden,
    position = position
)

fun WeatherBlock.toEntity(): WeatherBlockEntity = WeatherBlockEntity(
    id = id,
    isDaily = isDaily,
    type = type,
    isHidden = isHidden,
    position = position
)
