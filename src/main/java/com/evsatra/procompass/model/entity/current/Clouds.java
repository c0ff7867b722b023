/*
 * Gson model for a JSON object with one key, all, read into a Double that stays null when the key
 * is missing.
 */
package com.evsatra.procompass.model.entity.current;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Clouds
{

    @SerializedName("all")
    @Expose
    public Double all;

    public Double getAll() {
        return all;
    }

    public void setAll(Double all) {
        this.all = all;
    }

}
