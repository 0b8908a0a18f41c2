/*
 * Gson-mapped delivery window made of a day range and open and close times, all kept as raw
 * strings exactly as the JSON sends them.
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDeliveryTimesResponse {

    /**
     * No time parsing happens here, so callers that compare closeTime with openTime must parse
     * both first. As strings the ordering is only lexical, so "9:00" sorts after "17:00".
     */
    @SerializedName("closeTime")
    @Expose
    private String closeTime;
    @SerializedName("dayRange")
    @Expose
    private String dayRange;
    @SerializedName("openTime")
    @Expose
    private String openTime;

    /**
     * 
     * @return
     *     The closeTime
     */
    public String getCloseTime() {
        return closeTime;
    }

    /**
     * 
     * @return
     *     The dayRange
     */
    public String getDayRange() {
        return dayRange;
    }

    /**
     * 
     * @return
     *     The openTime
     */
    public String getOpenTime() {
        return openTime;
    }

    /**
     * 
     * @param closeTime
     *     The closeTime
     */
    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * 
     * @param dayRange
     *     The dayRange
     */
    public void setDayRange(String dayRange) {
        this.dayRange = dayRange;
    }

    /**
     * 
     * @param openTime
     *     The openTime
     */
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

}
