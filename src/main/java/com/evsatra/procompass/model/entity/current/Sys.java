/*
 * Gson model for a JSON object with six keys, each mapped by @SerializedName to a public boxed
 * field with a plain getter and setter. @Keep stops the shrinker from removing or renaming the
 * class, so its field names still match the JSON. Boxed types let any field stay null when its key
 * is absent.
 */
package com.evsatra.procompass.model.entity.current;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Sys
{

    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("message")
    @Expose
    public Double message;
    /**
     * Read as Long, so values beyond the int range still fit.
     */
    @SerializedName("sunrise")
    @Expose
    public Long sunrise;
    @SerializedName("sunset")
    @Expose
    public Long sunset;
    @SerializedName("type")
    @Expose
    public Integer type;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getMessage() {
        return message;
    }

    public void setMessage(Double message) {
        this.message = message;
    }

    public Long getSunrise() {
        return sunrise;
    }

    public void setSunrise(Long sunrise) {
        this.sunrise = sunrise;
    }

    public Long getSunset() {
        return sunset;
    }

    public void setSunset(Long sunset) {
        this.sunset = sunset;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
