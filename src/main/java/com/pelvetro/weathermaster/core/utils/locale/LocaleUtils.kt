/*
 * Supplies the fixed set of languages the app offers, and reads the locale currently applied
 * through AppCompat's per-app language setting. getAppLanguages builds a fresh list on each call.
 * getCurrentAppLocale falls back to English when no app locale is set.
 */
package com.pelvetro.weathermaster.core.utils.locale

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * Each value is a language tag, with English using plain "en" and code "US". Catalan and Spanish
 * both use code "ES", so code is not a unique key; entries are told apart by value.
 */
fun getAppLanguages() = listOf(
    Language("English", "en", "English", "US"),
    Language("Arabic (Saudi Arabia)", "ar-SA", "العربية", "AR"),
    Language("Azerbaijani", "az-AZ", "Azərbaycan dili", "AZ"),
    Language("Bulgarian", "bg-BG", "Български", "BG"),
    Language("Catalan", "ca-ES", "Català", "ES"),
    Language("Czech", "cs-CZ", "Čeština", "CZ"),
    Language("German", "de-DE", "Deutsch", "DE"),
    Language("Greek", "el-GR", "Ελληνικά", "GR"),
    Language("Spanish", "es-ES", "Español", "ES"),
    Language("Persian", "fa-IR", "فارسی", "IR"),
    Language("Finnish", "fi-FI", "Suomi", "FI"),
    Language("Filipino", "fil-PH", "Filipino", "PH"),
    Language("French", "fr-FR", "Français", "FR"),
    Language("Hungarian", "hu-HU", "Magyar", "HU"),
    Language("Indonesian", "in-ID", "Bahasa Indonesia", "ID"),
    Language("Italian", "it-IT", "Italiano", "IT"),
    Language("Japanese", "ja-JP", "日本語", "JP"),
    Language("Korean", "ko-KR", "한국어", "KR"),
    Language("Dutch", "nl-NL", "Nederlands", "NL"),
    Language("Polish", "pl-PL", "Polski", "PL"),
    Language("Portuguese (Brazil)", "pt-BR", "Português (Brasil)", "BR"),
    Language("Portuguese (Portugal)", "pt-PT", "Português (Portugal)", "PT"),
    Language("Romanian", "ro-RO", "Română", "RO"),
    Language("Russian", "ru-RU", "Русский", "RU"),
    Language("Slovenian", "sl-SI", "Slovenščina", "SI"),
    Language("Serbian (Cyrillic)", "sr-CS", "Српски", "CS"),
    Language("Serbian (Latin)", "sr-SP", "Srpski", "SP"),
    Language("Swedish", "sv-SE", "Svenska", "SE"),
    Language("Thai", "th-TH", "ไทย", "TH"),
    Language("Turkish", "tr-TR", "Türkçe", "TR"),
    Language("Ukrainian", "uk-UA", "Українська", "UA"),
    Language("Vietnamese", "vi-VN", "Tiếng Việt", "VN"),
    Language("Chinese (Simplified)", "zh-CN", "简体中文", "CN"),
    Language("Chinese (Traditional)", "zh-TW", "繁體中文", "TW"),
)



/**
 * When the app follows the system language, getApplicationLocales returns an empty list, so get(0)
 * returns null and the Elvis operator supplies English. Only the first locale in the list is used.
 */
fun getCurrentAppLocale(): Locale =
    AppCompatDelegate.getApplicationLocales()[0] ?: Locale.forLanguageTag("en")
