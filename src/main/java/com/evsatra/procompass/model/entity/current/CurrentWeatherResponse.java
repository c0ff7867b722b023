/*
 * Gson model of the current-weather JSON answer, which WeatherClient parses the whole response
 * body into and hands to its callback. Each field is filled from the JSON key in its
 * SerializedName. Keys missing from the answer leave the field null, and keys with no matching
 * field are dropped.
 */
package com.evsatra.procompass.model.entity.current;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CurrentWeatherResponse
{

    @SerializedName("main")
    @Expose
    public Main main;
    @SerializedName("weather")
    @Expose
    public List<Weather> weather;
    /**
     * A boxed Double, so a missing visibility stays null rather than reading as 0.
     */
    @SerializedName("visibility")
    @Expose
    public Double visibility;
    @SerializedName("wind")
    @Expose
    public Wind wind;
    @SerializedName("clouds")
    @Expose
    public Clouds clouds;
    @SerializedName("sys")
    @Expose
    public Sys sys;

    public Main getMain() {
        return main;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Double getVisibility() {
        return visibility;
    }

    public Wind getWind() {
        return wind;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public Sys getSys() {
        return sys;
    }

}
