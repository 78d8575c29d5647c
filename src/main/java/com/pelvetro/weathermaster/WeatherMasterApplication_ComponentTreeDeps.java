/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.pelvetro.weathermaster;

public final class WeatherMasterApplication_ComponentTreeDeps {
}
