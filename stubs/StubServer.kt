// Stand-in for the weather and place servers the app talks to (Open-Meteo forecast, air quality and
// geocoding, MET Norway, the US National Weather Service, GeoNames), used by the tests and by the
// README's start command. Point the app at it with -Dweathermaster.api.base=<baseUrl>. Every answer
// is computed from the request: places and time zones from places.tsv, forecasts generated for the
// asked coordinates and the current time, NWS data only inside the United States.
package stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

class StubServer private constructor(private val server: HttpServer) {
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    companion object {
        /** Starts on [port] of the loopback interface; 0 picks a free port. */
        fun start(port: Int = 0): StubServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
            server.createContext("/") { handle(it) }
            server.start()
            return StubServer(server)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            println(start(args.firstOrNull()?.toInt() ?: 0).baseUrl)
            Thread.currentThread().join()
        }
    }
}

private class Place(
    val name: String, val admin: String, val country: String, val countryCode: String,
    val latitude: Double, val longitude: Double, val timezone: String
)

private class BadRequest(message: String) : Exception(message)

private class Answer(val status: Int, val body: Any?)

private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

private val places: List<Place> by lazy {
    val text = (StubServer::class.java.getResource("/places.tsv") ?: StubServer::class.java.getResource("/stubs/places.tsv"))
        ?.readText() ?: File("stubs/places.tsv").readText()
    text.lines().drop(1).filter { it.isNotBlank() }.map { line ->
        val f = line.split('\t')
        Place(f[0], f[1], f[2], f[3], f[4].toDouble(), f[5].toDouble(), f[6])
    }
}

private const val RAD = PI / 180

private fun r1(value: Double): Double = (value * 10).roundToInt() / 10.0

private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val x = (lon2 - lon1) * cos((lat1 + lat2) / 2 * RAD)
    return sqrt(x * x + (lat2 - lat1) * (lat2 - lat1))
}

private fun nearestPlace(lat: Double, lon: Double, among: List<Place> = places): Place =
    among.minBy { distance(lat, lon, it.latitude, it.longitude) }

/** Prefix matches first, then names that contain the text, case-insensitively. */
private fun findPlaces(text: String, count: Int): List<Place> {
    val q = text.trim().lowercase()
    if (q.isEmpty()) return emptyList()
    val (prefix, other) = places.filter { q in it.name.lowercase() }.partition { it.name.lowercase().startsWith(q) }
    return (prefix + other).take(count)
}

private fun isInUnitedStates(lat: Double, lon: Double): Boolean =
    (lat in 24.5..49.5 && lon in -125.0..-66.9) || (lat in 51.0..72.0 && lon in -170.0..-129.0) ||
        (lat in 18.5..22.5 && lon in -161.0..-154.0)

/** The generated weather of one moment at one place; a smooth, deterministic function of both. */
private class Hour(lat: Double, lon: Double, val epochSecond: Long) {
    private val h = epochSecond / 3600.0
    private val seed = ((sin(lat * 12.9898 + lon * 78.233) * 43758.5453) % 1 + 1) % 1
    private val dayOfYear = (epochSecond / 86400.0) % 365.25
    private val solarHour = ((h + lon / 15) % 24 + 24) % 24
    private val systems = sin(h / 19 + lat * 0.7 + seed * 6) * cos(h / 31 - lon * 0.3)
    private val daily = cos(2 * PI * (solarHour - 15) / 24)

    val cloudCover = (50 + 55 * systems + 15 * sin(h / 5 + seed * 10)).coerceIn(0.0, 100.0)
    val precipitation = if (systems > 0.35) r1((systems - 0.35) * 8 * (0.6 + 0.4 * sin(h / 3 + seed * 20))) else 0.0
    val temperature = r1(
        30 - 0.45 * abs(lat) + cos(2 * PI * (dayOfYear - 196) / 365.25) * sign(lat) * 0.15 * abs(lat) +
            5 * daily * (1 - cloudCover / 200) - 2 * systems
    )
    val humidity = (65 + 25 * systems - 8 * daily).coerceIn(15.0, 100.0).roundToInt()
    val dewPoint: Double = run {
        val g = ln(humidity / 100.0) + 17.62 * temperature / (243.12 + temperature)
        r1(243.12 * g / (17.62 - g))
    }
    val windKph = r1(8 + 12 * abs(systems) + 4 * sin(h / 7 + seed * 3))
    val windDirection = ((seed * 360 + h * 3) % 360).roundToInt()
    val pressure = r1(1013 - 12 * systems)
    val probability = ((systems + 0.2) * 100).coerceIn(0.0, 100.0).roundToInt() / 5 * 5
    val isDay: Boolean
    val uvIndex: Double

    init {
        val declination = 23.44 * sin(2 * PI * (dayOfYear - 80) / 365.25)
        val sinElevation = sin(lat * RAD) * sin(declination * RAD) +
            cos(lat * RAD) * cos(declination * RAD) * cos((solarHour - 12) * 15 * RAD)
        isDay = sinElevation > 0
        uvIndex = r1((10 * sinElevation * (1 - cloudCover / 150)).coerceAtLeast(0.0))
    }

    val isSnow get() = temperature <= 0.5
    val rain get() = if (isSnow) 0.0 else precipitation
    val snowfallCm get() = if (isSnow) r1(precipitation * 0.7) else 0.0
    val visibility = (24140 - cloudCover * 60 - precipitation * 2500 - (if (humidity >= 97) 20000 else 0))
        .coerceAtLeast(400.0).roundToInt()
    val apparentTemperature: Double get() {
        val vapour = humidity / 100.0 * 6.105 * exp(17.27 * temperature / (237.7 + temperature))
        return r1(temperature + 0.33 * vapour - 0.70 * windKph / 3.6 - 4.0)
    }

    /** WMO weather code; a higher code is a more severe condition. */
    val code: Int get() = when {
        precipitation > 3 && temperature > 18 -> 95
        precipitation > 0 -> (if (isSnow) 71 else 61) + (if (precipitation < 0.5) 0 else if (precipitation < 2) 2 else 4)
        humidity >= 97 -> 45
        cloudCover < 15 -> 0
        cloudCover < 40 -> 1
        cloudCover < 75 -> 2
        else -> 3
    }
}

private fun hours(lat: Double, lon: Double, from: Long, count: Int, stepSeconds: Long = 3600) =
    (0 until count).map { Hour(lat, lon, from + it * stepSeconds) }

// ---------------------------------------------------------------- dispatch

private fun handle(exchange: HttpExchange) {
    // Request headers are never read, so a request without an identifying User-Agent still gets
    // data here, unlike MET Norway, which refuses such requests with 403.
    val answer = try {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        route(exchange.requestURI.path.trim('/'), query)
    } catch (e: BadRequest) {
        Answer(400, mapOf("error" to true, "reason" to e.message))
    } catch (e: Exception) {
        Answer(500, mapOf("error" to true, "reason" to e.toString()))
    }
    val bytes = gson.toJson(answer.body).toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

private fun Map<String, String>.double(key: String): Double =
    this[key]?.toDoubleOrNull() ?: throw BadRequest("Parameter '$key' is required and must be a number")

private val notFound = Answer(404, mapOf("error" to true, "reason" to "Not found"))

private fun route(path: String, q: Map<String, String>): Answer {
    val nwsGrid = Regex("""nws/gridpoints/([A-Z]{3})/(\d+),(\d+)(/stations|/forecast|/forecast/hourly)?""").matchEntire(path)
    val nwsPoint = Regex("""nws/points/(-?[\d.]+),(-?[\d.]+)""").matchEntire(path)
    val nwsStation = Regex("""nws/stations/K(\d{4})(\d{4})(\d)/observations/latest""").matchEntire(path)
    return when {
        path == "open-meteo/v1/forecast" -> Answer(200, openMeteoForecast(q))
        path == "open-meteo-aqi/v1/air-quality" -> Answer(200, airQuality(q))
        path == "geocoding/v1/search" -> Answer(200, openMeteoSearch(q))
        path == "met/weatherapi/locationforecast/2.0/complete" -> Answer(200, metNorway(q.double("lat"), q.double("lon")))
        path == "geonames/searchJSON" -> Answer(200, geoNamesSearch(q))
        path == "geonames/timezoneJSON" -> Answer(200, geoNamesTimezone(q.double("lat"), q.double("lng")))
        nwsPoint != null -> nwsPoints(nwsPoint.groupValues[1].toDouble(), nwsPoint.groupValues[2].toDouble())
        nwsGrid != null -> nwsGrid.groupValues.let { nwsGridPoint(it[2].toInt(), it[3].toInt(), it[4]) }
        nwsStation != null -> nwsStation.groupValues.let { nwsObservation(it[1].toInt(), it[2].toInt(), it[3].toInt()) }
        else -> notFound
    }
}

// ---------------------------------------------------------------- Open-Meteo

private fun openMeteoVariable(name: String, hour: Hour): Any = when (name) {
    "temperature_2m" -> hour.temperature
    "relative_humidity_2m" -> hour.humidity
    "apparent_temperature" -> hour.apparentTemperature
    "dew_point_2m" -> hour.dewPoint
    "precipitation_probability" -> hour.probability
    "precipitation" -> hour.precipitation
    "rain" -> hour.rain
    "snowfall" -> hour.snowfallCm
    "weather_code" -> hour.code
    "cloud_cover" -> hour.cloudCover.roundToInt()
    "pressure_msl" -> hour.pressure
    "visibility" -> hour.visibility
    "wind_speed_10m" -> hour.windKph
    "wind_direction_10m" -> hour.windDirection
    "uv_index" -> hour.uvIndex
    "is_day" -> if (hour.isDay) 1 else 0
    else -> throw BadRequest("Cannot initialize WeatherVariable from invalid String value $name")
}

private fun openMeteoDaily(name: String, day: List<Hour>): Any = when (name) {
    "weather_code" -> day.maxOf { it.code }
    "temperature_2m_max" -> day.maxOf { it.temperature }
    "temperature_2m_min" -> day.minOf { it.temperature }
    "uv_index_max" -> day.maxOf { it.uvIndex }
    "rain_sum" -> r1(day.sumOf { it.rain })
    "snowfall_sum" -> r1(day.sumOf { it.snowfallCm })
    "precipitation_sum" -> r1(day.sumOf { it.precipitation })
    "precipitation_probability_max" -> day.maxOf { it.probability }
    "wind_speed_10m_max" -> day.maxOf { it.windKph }
    "wind_direction_10m_dominant" -> ((atan2(
        day.sumOf { sin(it.windDirection * RAD) }, day.sumOf { cos(it.windDirection * RAD) }
    ) / RAD + 360) % 360).roundToInt()
    else -> throw BadRequest("Cannot initialize DailyWeatherVariable from invalid String value $name")
}

private fun zoneFor(timezone: String?, lat: Double, lon: Double): ZoneId = when (timezone) {
    null, "", "GMT", "UTC" -> ZoneOffset.UTC
    "auto" -> ZoneId.of(nearestPlace(lat, lon).timezone)
    else -> runCatching { ZoneId.of(timezone) }.getOrElse { throw BadRequest("Invalid timezone") }
}

private fun openMeteoForecast(q: Map<String, String>): Map<String, Any?> {
    val lat = q.double("latitude")
    val lon = q.double("longitude")
    val zone = zoneFor(q["timezone"], lat, lon)
    // A forecast_days above 16 is cut to 16 here, whereas Open-Meteo answers an out-of-range value
    // with an error.
    val days = (q["forecast_days"]?.toIntOrNull() ?: 7).coerceIn(1, 16)
    val unix = q["timeformat"] == "unixtime"
    val now = Instant.now()
    val offset = zone.rules.getOffset(now).totalSeconds
    val localFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
    fun time(epochSecond: Long): Any = if (unix) epochSecond
    else Instant.ofEpochSecond(epochSecond).atZone(zone).format(localFormat)
    fun variables(param: String?) = param?.split(',')?.filter { it.isNotBlank() }.orEmpty()

    val midnight = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond()
    val hourly = hours(lat, lon, midnight, days * 24)
    // generationtime_ms and elevation are fixed values here; Open-Meteo reports its real
    // processing time and the ground elevation of the point.
    val answer = linkedMapOf<String, Any?>(
        "latitude" to lat, "longitude" to lon, "generationtime_ms" to 0.1, "utc_offset_seconds" to offset,
        "timezone" to zone.id, "timezone_abbreviation" to zone.getDisplayName(TextStyle.SHORT, Locale.ROOT),
        "elevation" to 0.0
    )
    q["current"]?.let { param ->
        val current = Hour(lat, lon, now.epochSecond / 900 * 900)
        answer["current"] = linkedMapOf<String, Any?>("time" to time(current.epochSecond), "interval" to 900) +
            variables(param).associateWith { openMeteoVariable(it, current) }
    }
    q["hourly"]?.let { param ->
        answer["hourly"] = mapOf("time" to hourly.map { time(it.epochSecond) }) +
            variables(param).associateWith { name -> hourly.map { openMeteoVariable(name, it) } }
    }
    q["daily"]?.let { param ->
        val dayStarts = (0 until days).map { LocalDate.now(zone).plusDays(it.toLong()).atStartOfDay(zone).toEpochSecond() }
        val dayHours = dayStarts.map { start -> hourly.filter { it.epochSecond in start until start + 86400 } }
        answer["daily"] = mapOf("time" to dayStarts.map { if (unix) it else LocalDate.ofEpochDay((it + offset) / 86400).toString() }) +
            variables(param).associateWith { name -> dayHours.map { openMeteoDaily(name, it) } }
    }
    return answer
}

/** US AQI from the PM2.5 concentration (EPA breakpoints). */
private fun usAqi(pm25: Double): Int {
    val breakpoints = listOf(
        doubleArrayOf(0.0, 9.0, 0.0, 50.0), doubleArrayOf(9.1, 35.4, 51.0, 100.0),
        doubleArrayOf(35.5, 55.4, 101.0, 150.0), doubleArrayOf(55.5, 125.4, 151.0, 200.0),
        doubleArrayOf(125.5, 225.4, 201.0, 300.0), doubleArrayOf(225.5, 325.4, 301.0, 500.0)
    )
    val b = breakpoints.firstOrNull { pm25 <= it[1] } ?: return 500
    return ((b[3] - b[2]) / (b[1] - b[0]) * (pm25.coerceAtLeast(b[0]) - b[0]) + b[2]).roundToInt()
}

private fun airQuality(q: Map<String, String>): Map<String, Any?> {
    val lat = q.double("latitude")
    val lon = q.double("longitude")
    val now = Instant.now().epochSecond / 3600 * 3600
    val seed = ((sin(lat * 7.13 + lon * 3.71) * 9631.7) % 1 + 1) % 1
    val wave = sin(now / 3600.0 / 8 + seed * 7)
    val pm25 = r1(4 + 20 * seed + 6 * wave)
    val values = mapOf(
        "pm2_5" to pm25, "pm10" to r1(pm25 * 1.6 + 3), "us_aqi" to usAqi(pm25),
        "carbon_monoxide" to r1(180 + 120 * seed + 40 * wave), "nitrogen_dioxide" to r1(8 + 25 * seed + 5 * wave),
        "sulphur_dioxide" to r1(1 + 6 * seed), "ozone" to r1(60 - 20 * wave + 10 * seed)
    )
    val current = linkedMapOf<String, Any?>("time" to now, "interval" to 3600) +
        q["current"].orEmpty().split(',').filter { it.isNotBlank() }.associateWith {
            values[it] ?: throw BadRequest("Cannot initialize AirQualityVariable from invalid String value $it")
        }
    // The timezone and timeformat parameters are ignored, so the answer is always GMT with
    // unix-second time; Open-Meteo honours both and sends ISO times by default.
    return mapOf("latitude" to lat, "longitude" to lon, "utc_offset_seconds" to 0, "timezone" to "GMT", "current" to current)
}

/** Like the real service, "results" is left out when nothing matches. */
private fun openMeteoSearch(q: Map<String, String>): Map<String, Any?> {
    val found = findPlaces(q["name"] ?: throw BadRequest("Parameter 'name' is required"), q["count"]?.toIntOrNull() ?: 10)
    val results = found.map {
        // Ids here are 1000 plus the row in places.tsv, not the GeoNames ids that Open-Meteo's
        // geocoding returns.
        mapOf(
            "id" to 1000 + places.indexOf(it), "name" to it.name, "latitude" to it.latitude, "longitude" to it.longitude,
            "elevation" to 0.0, "feature_code" to "PPL", "country_code" to it.countryCode, "timezone" to it.timezone,
            "country" to it.country, "admin1" to it.admin
        )
    }
    return if (results.isEmpty()) mapOf("generationtime_ms" to 0.1) else mapOf("results" to results, "generationtime_ms" to 0.1)
}

// ---------------------------------------------------------------- MET Norway

private fun metSymbol(hour: Hour): String = when (hour.code) {
    0 -> "clearsky"
    1 -> "fair"
    2 -> "partlycloudy"
    3 -> "cloudy"
    45 -> "fog"
    61 -> "lightrain"
    63 -> "rain"
    65 -> "heavyrain"
    71 -> "lightsnow"
    73 -> "snow"
    75 -> "heavysnow"
    else -> "rainandthunder"
}.let { if (hour.code <= 2) it + if (hour.isDay) "_day" else "_night" else it }

private fun metWindow(window: List<Hour>, details: Boolean = true): Map<String, Any?> = mapOf(
    "summary" to mapOf("symbol_code" to metSymbol(window.maxBy { it.code })),
    "details" to if (details) mapOf(
        "precipitation_amount" to r1(window.sumOf { it.precipitation }),
        "probability_of_precipitation" to window.maxOf { it.probability }.toDouble()
    ) else mapOf("probability_of_precipitation" to window.maxOf { it.probability }.toDouble())
)

/** Hourly steps for about sixty hours, then six-hourly ones up to ten days, as MET Norway sends them. */
private fun metNorway(lat: Double, lon: Double): Map<String, Any?> {
    val start = Instant.now().truncatedTo(ChronoUnit.HOURS)
    val times = generateSequence(start) { t ->
        val hourly = t.isBefore(start.plus(60, ChronoUnit.HOURS)) || t.atZone(ZoneOffset.UTC).hour % 6 != 0
        t.plus(if (hourly) 1 else 6, ChronoUnit.HOURS)
    }.takeWhile { it.isBefore(start.plus(10, ChronoUnit.DAYS)) }.toList()
    val timeseries = times.mapIndexed { i, t ->
        val next = hours(lat, lon, t.epochSecond, 12)
        val now = next.first()
        val data = linkedMapOf<String, Any?>(
            "instant" to mapOf(
                "details" to mapOf(
                    "air_pressure_at_sea_level" to now.pressure, "air_temperature" to now.temperature,
                    "cloud_area_fraction" to r1(now.cloudCover), "dew_point_temperature" to now.dewPoint,
                    "relative_humidity" to now.humidity.toDouble(), "ultraviolet_index_clear_sky" to now.uvIndex,
                    "wind_from_direction" to now.windDirection.toDouble(), "wind_speed" to r1(now.windKph / 3.6)
                )
            ),
            "next_12_hours" to metWindow(next, details = false),
            "next_6_hours" to metWindow(next.take(6))
        )
        if (times.getOrNull(i + 1)?.let { it.epochSecond - t.epochSecond == 3600L } == true) {
            data["next_1_hours"] = metWindow(next.take(1))
        }
        mapOf("time" to t.toString(), "data" to data)
    }
    // meta carries only updated_at, set to the current hour. MET Norway also sends the unit of
    // each detail, and its updated_at is the time its forecast was last updated.
    return mapOf(
        "type" to "Feature",
        "geometry" to mapOf("type" to "Point", "coordinates" to listOf(lon, lat, 0)),
        "properties" to mapOf("meta" to mapOf("updated_at" to start.toString()), "timeseries" to timeseries)
    )
}

// ---------------------------------------------------------------- NWS

/** Grid cells encode their coordinates: x = (lon + 180) * 10, y = lat * 10. */
private fun gridLatitude(y: Int) = y / 10.0
private fun gridLongitude(x: Int) = x / 10.0 - 180

private val nwsTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")
private val compass = listOf("N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW")
private fun compassPoint(degrees: Int) = compass[((degrees + 11.25) / 22.5).toInt() % 16]
private fun fahrenheit(celsius: Double) = (celsius * 9 / 5 + 32).roundToInt()
private fun mph(kph: Double) = (kph / 1.609344).roundToInt()
private fun quantity(unit: String, value: Number?) = mapOf("unitCode" to "wmoUnit:$unit", "value" to value)

private fun nwsIcon(hour: Hour, isDay: Boolean = hour.isDay): String {
    val code = when (hour.code) {
        0 -> "skc"; 1 -> "few"; 2 -> "sct"; 3 -> "ovc"; 45 -> "fog"
        61, 63, 65 -> "rain"; 71, 73, 75 -> "snow"; else -> "tsra"
    }
    return "https://api.weather.gov/icons/land/${if (isDay) "day" else "night"}/$code,${hour.probability}?size=medium"
}

private fun nwsText(hour: Hour): String = when (hour.code) {
    0 -> if (hour.isDay) "Sunny" else "Clear"; 1 -> if (hour.isDay) "Mostly Sunny" else "Mostly Clear"
    2 -> "Partly Cloudy"; 3 -> "Cloudy"; 45 -> "Fog"; 61 -> "Light Rain"; 63 -> "Rain"; 65 -> "Heavy Rain"
    71 -> "Light Snow"; 73 -> "Snow"; 75 -> "Heavy Snow"; else -> "Thunderstorms"
}

private fun nwsNotFound(detail: String) = Answer(
    404, mapOf("title" to "Not Found", "type" to "https://api.weather.gov/problems/NotFound", "status" to 404, "detail" to detail)
)

private fun nwsPoints(lat: Double, lon: Double): Answer {
    if (!isInUnitedStates(lat, lon)) return Answer(
        404, mapOf(
            "title" to "Data Unavailable For Requested Point", "type" to "https://api.weather.gov/problems/InvalidPoint",
            "status" to 404, "detail" to "Unable to provide data for requested point $lat,$lon"
        )
    )
    val x = ((lon + 180) * 10).roundToInt()
    val y = (lat * 10).roundToInt()
    val office = nwsOffice(gridLatitude(y), gridLongitude(x))
    val place = nearestPlace(lat, lon, places.filter { it.countryCode == "US" })
    return Answer(
        200, mapOf(
            "properties" to mapOf(
                "gridId" to office, "gridX" to x, "gridY" to y, "timeZone" to place.timezone,
                "forecast" to "https://api.weather.gov/gridpoints/$office/$x,$y/forecast",
                "forecastHourly" to "https://api.weather.gov/gridpoints/$office/$x,$y/forecast/hourly",
                "observationStations" to "https://api.weather.gov/gridpoints/$office/$x,$y/stations",
                "relativeLocation" to mapOf("properties" to mapOf("city" to place.name, "state" to place.admin))
            )
        )
    )
}

/** The office of a grid cell: the first three letters of the nearest US place. */
private fun nwsOffice(lat: Double, lon: Double): String =
    nearestPlace(lat, lon, places.filter { it.countryCode == "US" }).name.filter { it.isLetter() }.take(3).uppercase()

private fun nwsGridPoint(x: Int, y: Int, endpoint: String): Answer {
    val lat = gridLatitude(y)
    val lon = gridLongitude(x)
    if (!isInUnitedStates(lat, lon)) return nwsNotFound("Grid point $x,$y is outside the forecast area")
    val zone = ZoneId.of(nearestPlace(lat, lon, places.filter { it.countryCode == "US" }).timezone)
    val start = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.HOURS)
    return Answer(200, when (endpoint) {
        "/stations" -> mapOf("features" to (1..3).map { n ->
            mapOf("properties" to mapOf("stationIdentifier" to "K%04d%04d%d".format(x, y, n), "name" to "Station $n of $x,$y"))
        })
        "/forecast/hourly" -> mapOf("properties" to mapOf("periods" to hours(lat, lon, start.toEpochSecond(), 156).mapIndexed { i, hour ->
            mapOf(
                "number" to i + 1, "name" to "",
                "startTime" to Instant.ofEpochSecond(hour.epochSecond).atZone(zone).format(nwsTime),
                "endTime" to Instant.ofEpochSecond(hour.epochSecond + 3600).atZone(zone).format(nwsTime),
                "isDaytime" to hour.isDay, "temperature" to fahrenheit(hour.temperature), "temperatureUnit" to "F",
                "probabilityOfPrecipitation" to quantity("percent", hour.probability),
                "dewpoint" to quantity("degC", hour.dewPoint), "relativeHumidity" to quantity("percent", hour.humidity),
                "windSpeed" to "${mph(hour.windKph)} mph", "windDirection" to compassPoint(hour.windDirection),
                "icon" to nwsIcon(hour), "shortForecast" to nwsText(hour)
            )
        }))
        "/forecast" -> mapOf("properties" to mapOf("periods" to nwsPeriods(lat, lon, start)))
        else -> mapOf("properties" to nwsGridData(lat, lon, zone))
    })
}

/** Fourteen day and night periods, split at 06:00 and 18:00 local time. */
private fun nwsPeriods(lat: Double, lon: Double, start: ZonedDateTime): List<Map<String, Any?>> {
    var from = start
    return (1..14).map { number ->
        val isDaytime = from.hour in 6 until 18
        val end = (if (isDaytime) from.withHour(18) else if (from.hour >= 18) from.plusDays(1).withHour(6) else from.withHour(6))
        val window = hours(lat, lon, from.toEpochSecond(), ((end.toEpochSecond() - from.toEpochSecond()) / 3600).toInt())
        val worst = window.maxBy { it.code }
        val day = from.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)
        val name = when {
            from.toLocalDate() == start.toLocalDate() -> if (isDaytime) "Today" else "Tonight"
            isDaytime -> day
            else -> "$day Night"
        }
        val period = mapOf(
            "number" to number, "name" to name, "startTime" to from.format(nwsTime), "endTime" to end.format(nwsTime),
            "isDaytime" to isDaytime,
            "temperature" to fahrenheit(if (isDaytime) window.maxOf { it.temperature } else window.minOf { it.temperature }),
            "temperatureUnit" to "F", "probabilityOfPrecipitation" to quantity("percent", window.maxOf { it.probability }),
            "windSpeed" to "${mph(window.minOf { it.windKph })} to ${mph(window.maxOf { it.windKph })} mph",
            "windDirection" to compassPoint(window.first().windDirection),
            "icon" to nwsIcon(worst, isDaytime), "shortForecast" to nwsText(worst),
            "detailedForecast" to "${nwsText(worst)}, with a ${if (isDaytime) "high" else "low"} near " +
                "${fahrenheit(if (isDaytime) window.maxOf { it.temperature } else window.minOf { it.temperature })}."
        )
        from = end
        period
    }
}

/** Raw grid series from today's local midnight for seven days; validTimes in UTC with an ISO duration. */
private fun nwsGridData(lat: Double, lon: Double, zone: ZoneId): Map<String, Any?> {
    val today = LocalDate.now(zone)
    fun validTime(start: ZonedDateTime, hours: Int) =
        "${start.withZoneSameInstant(ZoneOffset.UTC).format(nwsTime)}/PT${hours}H"
    val sixHours = (0 until 28).map { today.atStartOfDay(zone).plusHours(6L * it) }
        .map { it to hours(lat, lon, it.toEpochSecond(), 6) }
    val highs = (0L until 7).map { today.plusDays(it).atStartOfDay(zone).withHour(6) }
    val lows = (0L until 7).map { today.plusDays(it - 1).atStartOfDay(zone).withHour(18) }
    return mapOf(
        "updateTime" to ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS).format(nwsTime),
        "maxTemperature" to mapOf("uom" to "wmoUnit:degC", "values" to highs.map {
            mapOf("validTime" to validTime(it, 13), "value" to hours(lat, lon, it.toEpochSecond(), 13).maxOf { h -> h.temperature })
        }),
        "minTemperature" to mapOf("uom" to "wmoUnit:degC", "values" to lows.map {
            mapOf("validTime" to validTime(it, 14), "value" to hours(lat, lon, it.toEpochSecond(), 14).minOf { h -> h.temperature })
        }),
        "quantitativePrecipitation" to mapOf("uom" to "wmoUnit:mm", "values" to sixHours.map { (start, window) ->
            mapOf("validTime" to validTime(start, 6), "value" to r1(window.sumOf { it.precipitation }))
        }),
        "snowfallAmount" to mapOf("uom" to "wmoUnit:mm", "values" to sixHours.map { (start, window) ->
            mapOf("validTime" to validTime(start, 6), "value" to r1(window.filter { it.isSnow }.sumOf { it.precipitation } * 10))
        })
    )
}

/**
 * The latest observation of station n of a grid cell, taken at :53 of the previous hour. The
 * nearest station (n = 1) reports no temperature, as real stations often do.
 */
private fun nwsObservation(x: Int, y: Int, n: Int): Answer {
    val lat = gridLatitude(y) + 0.02 * n
    val lon = gridLongitude(x) - 0.02 * n
    if (!isInUnitedStates(gridLatitude(y), gridLongitude(x)) || n !in 1..3) return nwsNotFound("Station not found")
    val time = Instant.now().truncatedTo(ChronoUnit.HOURS).minusSeconds(7 * 60)
    val hour = Hour(lat, lon, time.epochSecond)
    val amount = when {
        hour.cloudCover < 5 -> "CLR"; hour.cloudCover < 25 -> "FEW"; hour.cloudCover < 50 -> "SCT"
        hour.cloudCover < 87 -> "BKN"; else -> "OVC"
    }
    return Answer(200, mapOf("properties" to mapOf(
        "station" to "https://api.weather.gov/stations/K%04d%04d%d".format(x, y, n),
        "timestamp" to time.atZone(ZoneOffset.UTC).format(nwsTime),
        "textDescription" to nwsText(hour), "icon" to nwsIcon(hour).substringBefore(',') + "?size=medium",
        "temperature" to quantity("degC", if (n == 1) null else hour.temperature),
        "dewpoint" to quantity("degC", hour.dewPoint),
        "windDirection" to quantity("degree_(angle)", hour.windDirection),
        "windSpeed" to quantity("km_h-1", hour.windKph),
        "barometricPressure" to quantity("Pa", (hour.pressure * 100 - 150).roundToInt()),
        "seaLevelPressure" to quantity("Pa", (hour.pressure * 100).roundToInt()),
        "visibility" to quantity("m", hour.visibility),
        "relativeHumidity" to quantity("percent", hour.humidity),
        "heatIndex" to quantity("degC", if (hour.temperature > 26.7) hour.apparentTemperature else null),
        "windChill" to quantity("degC", if (hour.temperature < 10 && hour.windKph > 4.8) hour.apparentTemperature else null),
        "cloudLayers" to listOf(mapOf("base" to quantity("m", 1200), "amount" to amount))
    )))
}

// ---------------------------------------------------------------- GeoNames

private fun geoNamesSearch(q: Map<String, String>): Map<String, Any?> {
    // Any non-blank username is accepted here, whereas GeoNames checks it against its registered
    // accounts.
    if (q["username"].isNullOrBlank()) return mapOf("status" to mapOf("message" to "invalid username", "value" to 10))
    val found = findPlaces(q["q"] ?: q["name"] ?: "", q["maxRows"]?.toIntOrNull() ?: 100)
    // totalResultsCount is the number of rows returned after maxRows is applied, whereas GeoNames
    // gives the total of all matches.
    return mapOf("totalResultsCount" to found.size, "geonames" to found.map {
        mapOf(
            "geonameId" to 1000 + places.indexOf(it), "name" to it.name, "toponymName" to it.name,
            "lat" to it.latitude.toString(), "lng" to it.longitude.toString(), "countryName" to it.country,
            "countryCode" to it.countryCode, "adminName1" to it.admin, "fcl" to "P", "fcode" to "PPL"
        )
    })
}

private fun geoNamesTimezone(lat: Double, lon: Double): Map<String, Any?> {
    val place = nearestPlace(lat, lon)
    val zone = ZoneId.of(place.timezone)
    val now = Instant.now()
    val raw = zone.rules.getStandardOffset(now).totalSeconds / 3600.0
    val current = zone.rules.getOffset(now).totalSeconds / 3600.0
    // Here gmtOffset is the standard offset and dstOffset is the offset right now. GeoNames gives
    // the offsets on 1 January and 1 July, so in a northern winter this dstOffset equals rawOffset
    // where the real one does not. The sunrise and sunset fields are also left out.
    return mapOf(
        "lat" to lat, "lng" to lon, "timezoneId" to place.timezone, "countryCode" to place.countryCode,
        "countryName" to place.country, "rawOffset" to raw, "gmtOffset" to raw, "dstOffset" to current,
        "time" to now.atZone(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
    )
}
