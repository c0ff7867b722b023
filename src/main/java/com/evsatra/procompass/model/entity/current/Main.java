/*
 * Holds the answer's "main" object with temperature, humidity and pressure, each a boxed Double so
 * that a missing key reads as null instead of 0.
 */
package com.evsatra.procompass.model.entity.current;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Main
{

    @SerializedName("temp")
    @Expose
    public Double temp;
    @SerializedName("humidity")
    @Expose
    public Double humidity;
    @SerializedName("pressure")
    @Expose
    public Double pressure;

    public Double getTemp() {
        return temp;
    }

    public Double getHumidity() {
        return humidity;
    }

    public Double getPressure() {
        return pressure;
    }

}
