/*
 * One element of the answer's "weather" array; only its "main" string is read, and every other key
 * is ignored.
 */
package com.evsatra.procompass.model.entity.current;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Weather
{

    @SerializedName("main")
    @Expose
    public String main;

    public String getMain() {
        return main;
    }

}
