/*
 * Mutable, serializable record of one mobile network reading: text fields hold values ready to
 * show, and two ints hold signal strength as numbers. reset clears the record so it can be reused
 * for a new operator.
 */
package cache.wind.signal.models;

import java.io.Serializable;

public class MobileSignal extends BaseObject implements Serializable {
    
    /**
     * Sentinel meaning no dBm reading. Both the field initializer and reset use it, so a new
     * object and a reset one look the same.
     */
    public final static int INVALID_RSSI = -1;
    /**
     * Sentinel meaning no ASU reading, applied the same way as INVALID_RSSI.
     */
    public final static int INVALID_ASU = 99;
    
    public String mobileSignalIp;
    public String mobileSignalExternalIp;
    public String mobileSignalNetType;
    public String mobileSignalNetStrength;
    public String mobileSignalDataState;
    public String mobileSignalDataActivity;
    public String mobileSignalCell;
    public String mobileSignalNetOperator;
    public String mobileSignalSimOperator;
    public String mobileSignalMnc;
    public String mobileSignalMcc;
    public String mobileSignalCountryCode;
    public String mobileSignalRoaming;
    public String mobileSignalDeviceId;
    public String mobileSignalPhoneType;
    public int mobileSignalNetStrengthDbmInt = INVALID_RSSI;
    public int mobileSignalNetStrengthAsuInt = INVALID_ASU;
    
    /**
     * Stores operator, which may be null, and nulls every other text field. It then sets both ints
     * back to their sentinels, so no value from the previous reading survives.
     */
    public void reset(String operator) {
        this.mobileSignalNetOperator = operator;
        
        mobileSignalSimOperator = null;
        mobileSignalNetType = null;
        mobileSignalNetStrength = null;
        mobileSignalDataState = null;
        mobileSignalDataActivity = null;
        mobileSignalCell = null;
        mobileSignalMnc = null;
        mobileSignalMcc = null;
        mobileSignalCountryCode = null;
        mobileSignalIp = null;
        mobileSignalExternalIp = null;
        mobileSignalRoaming = null;
        mobileSignalPhoneType = null;
        mobileSignalDeviceId = null;
        
        mobileSignalNetStrengthDbmInt = INVALID_RSSI;
        mobileSignalNetStrengthAsuInt = INVALID_ASU;
    }
    
}
