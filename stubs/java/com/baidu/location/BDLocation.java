// Stand-in for the Baidu location SDK (not served): only what the app calls.
// No fix is ever had here, so a location carries only its error type.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 500; // values chosen here
    public static final int TypeNetWorkException = 501;
    public static final int TypeCriteriaException = 502;

    public int getLocType() {
        return TypeServerError;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}
